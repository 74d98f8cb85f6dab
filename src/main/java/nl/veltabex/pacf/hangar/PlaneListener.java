/*
 * Plane button listener: focus and hold select the previous plane and cancel selects the next.
 * Each then refreshes the screen so the labels and the clamped count follow the new plane.
 */
package nl.veltabex.pacf.hangar;

import nl.veltabex.gfx.android.widget.EmptyButtonListener;

class PlaneListener extends EmptyButtonListener
{
    final LoadoutScreen screen;

    PlaneListener( LoadoutScreen screen ) {
        this.screen = screen;
    }

    @Override
    public void onFocus() {
        screen.loadout.selectPrevPlane();
        screen.refresh();
    }

    @Override
    public void onHold()
    {
        screen.loadout.selectPrevPlane();
        screen.refresh();
    }

    @Override
    public void onCancel()
    {
        screen.loadout.selectNextPlane();
        screen.refresh();
    }
}
