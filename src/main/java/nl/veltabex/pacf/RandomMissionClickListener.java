package nl.veltabex.pacf;

import nl.veltabex.gfx.android.ui.widget.ClickListener;

/** Listener to handle clicks on a random mission button. */
class RandomMissionClickListener extends ClickListener {

    final MissionMenuScreen screen;

    RandomMissionClickListener(MissionMenuScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onClick() {
        super.onClick();
        // Shows the instance held by the menu rather than a new screen.
        screen.randomScreen.show(screen.activity);
    }

}
