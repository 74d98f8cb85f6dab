package nl.veltabex.pacf;

import nl.veltabex.gfx.android.ui.widget.ClickListener;

/** Listener to handle clicks on an historic mission button. */
class HistoricMissionClickListener extends ClickListener {

    final MissionMenuScreen screen;

    HistoricMissionClickListener(MissionMenuScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onClick() {
        super.onClick();
        // Shows the instance held by the menu rather than a new screen.
        screen.historicScreen.show(screen.activity);
    }

}
