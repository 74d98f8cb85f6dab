/*
 * Button listener that forwards focus to the screen's next button only while the select button is
 * held. Otherwise, focus does nothing.
 */
package nl.veltabex.pacf.cockpit;

import nl.veltabex.gfx.android.widget.Controls;
import nl.veltabex.gfx.android.widget.EmptyButtonListener;

class NextButtonHandler extends EmptyButtonListener
{
    final CockpitScreen screen;

    NextButtonHandler(CockpitScreen screen)
    {
        this.screen = screen;
    }

    @Override
    public void onFocus()
    {
        if (Controls.buttonSelect.isPressed())
            screen.nextButton.onFocus();
    }
}
