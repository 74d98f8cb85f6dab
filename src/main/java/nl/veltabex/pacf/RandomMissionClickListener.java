package nl.veltabex.pacf;

import nl.veltabex.gfx.android.widget.EmptyButtonListener;

/** Listener to handle clicks on a random mission button. */
class RandomMissionClickListener extends EmptyButtonListener {

    final MissionMenuScreen screen;

    RandomMissionClickListener(MissionMenuScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onFocus() {
        super.onFocus();
        // Shows the instance held by the menu rather than a new screen.
        screen.randomScreen.show(screen.activity);
    }

}
