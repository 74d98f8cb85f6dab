/*
 * Count button listener: focus and cancel raise the aircraft count and hold lowers it. Hold and
 * cancel then also run the base listener's handling, which focus does not.
 */
package nl.veltabex.pacf.hangar;

import nl.veltabex.gfx.android.widget.EmptyButtonListener;

class CountListener extends EmptyButtonListener
{
    final LoadoutScreen screen;

    CountListener(LoadoutScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onFocus() {
        screen.incrementCount();
    }

    @Override
    public void onHold()
    {
        screen.decrementCount();
        super.onHold();
    }

    @Override
    public void onCancel()
    {
        screen.incrementCount();
        super.onCancel();
    }
}
