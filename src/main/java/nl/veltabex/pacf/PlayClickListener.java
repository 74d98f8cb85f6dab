/*
 * On focus, runs the base focus handling and then asks the single mission menu to start its
 * mission.
 */
package nl.veltabex.pacf;

import nl.veltabex.gfx.android.widget.EmptyButtonListener;

class PlayClickListener extends EmptyButtonListener {
    final SingleMissionMenu owner;

    PlayClickListener(SingleMissionMenu owner) {
        this.owner = owner;
    }

    @Override
    public void onFocus() {
        super.onFocus();
        owner.startSingleMission();
    }
}
