package nl.veltabex.pacf;

import nl.veltabex.gfx.android.render.widget.FocusListenerAdapter;

/**
 * Starts the single mission when the Play button gains focus.
 */
class PlayClickListener extends FocusListenerAdapter {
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
