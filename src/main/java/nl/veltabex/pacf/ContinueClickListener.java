package nl.veltabex.pacf;

import nl.veltabex.gfx.android.render.widget.FocusListenerAdapter;

/**
 * Focusing the Continue button runs the award check in continueGame.
 */
class ContinueClickListener extends FocusListenerAdapter {
    final StatsScreen owner;

    ContinueClickListener(StatsScreen owner) {
        this.owner = owner;
    }

    @Override
    public void onFocus() {
        owner.continueGame();
    }
}
