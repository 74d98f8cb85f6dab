/*
 * Menu of controller settings: a help button plus three toggles for swapping sticks and for
 * flipping stick Y and look Y. Each toggle changes a flag held by MogaInput and then calls
 * refreshLabels, which rewrites all three labels from those flags.
 */
package nl.veltabex.pacf;

import nl.veltabex.core.MogaInput;
import nl.veltabex.core.listener.ViewAttachListener;
import nl.veltabex.gfx.android.widget.TextButton;

public class OptionsScreen extends MenuScreen {
    private final TextButton swapSticksButton;
    private final TextButton flipStickYButton;
    private final TextButton flipLookYButton;

	public OptionsScreen() {
		addButton("Help (show layout)", new HelpClickListener(this));
        swapSticksButton = addButton("swapSticks", new SwapSticksToggle(this));
        flipStickYButton = addButton("flipStickY", new FlipStickYToggle(this));
        flipLookYButton = addButton("flipLookY", new FlipLookYToggle(this));
	}

    @Override
    public void attach(final ViewAttachListener al) {
        // Labels are rebuilt before super.attach so the screen opens showing the current flags.
        refreshLabels();
        super.attach(al);
    }

    @Override
    public void update(final float timeStep) {
        super.update(timeStep);
        // While MogaInput reports no connected controller, the inherited refresh runs every frame
        // after the normal update.
        if (!MogaInput.isConnected())
            refresh();
    }

    final void refreshLabels() {
        flipLookYButton.setText(MogaInput.isSwapLookY() ? "< Flip look Y: YES >"
                : "< Flip look Y: NO >");
        flipStickYButton.setText(MogaInput.isSwapControlY() ? "< Flip stick Y: YES >"
                : "< Flip stick Y: NO >");
        swapSticksButton.setText(MogaInput.isSwapSticks() ? "< Swap sticks: YES >"
                : "< Swap sticks: NO >");
    }
}
