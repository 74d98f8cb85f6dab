/*
 * Options menu holding a stick-sensitivity item, a stick-mode selector and a MOGA Options button.
 * updateVisibility shows that button only while MogaInput reports a connected controller and hides
 * it otherwise. show refreshes both option items from their current settings before the menu is
 * displayed.
 */
package nl.veltabex.pacf;

import nl.veltabex.core.MogaInput;
import nl.veltabex.core.listener.ViewAttachListener;
import nl.veltabex.gfx.android.widget.TextButton;
import nl.veltabex.gfx.android.widget.Visibility;

/**
 * Controller options screen; the "MOGA Options" button is only shown while a MOGA controller is
 * connected.
 *
 */
public class MogaOptionsScreen extends MenuScreen {

	private final StickSensitivityMenu musicOptions;
	private final StickModeSelector controllerOptions;
	private final TextButton mogaButton;

	public MogaOptionsScreen() {
		musicOptions = (StickSensitivityMenu) addMenuItem(new StickSensitivityMenu());
		controllerOptions = (StickModeSelector) addMenuItem(new StickModeSelector());
		mogaButton = addButton("MOGA Options", new MogaOptionsClickListener(this));
		buildMenu();
	}

	@Override
	public void updateVisibility() {
		final boolean connected = MogaInput.isConnected();
		mogaButton.setVisibility(connected ? Visibility.VISIBLE : Visibility.HIDDEN);
		super.updateVisibility();
	}

	/** {@inheritDoc} */
	@Override
	public void show(ViewAttachListener listener) {
		// Refreshed before super.show so both items display current values when the screen
		// appears.
		controllerOptions.notifyStateChanged();
		musicOptions.notifyStateChanged();
		super.show(listener);
	}

}
