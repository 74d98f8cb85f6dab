package nl.veltabex.pacf;

import nl.veltabex.gfx.android.widget.EmptyButtonListener;

/** Listener to handle clicks on an historic mission button. */
class HistoricMissionClickListener extends EmptyButtonListener {

    final MissionMenuScreen screen;

    HistoricMissionClickListener(MissionMenuScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onFocus() {
        super.onFocus();
        // Shows the instance held by the menu rather than a new screen.
        screen.historicScreen.show(screen.activity);
    }

}
