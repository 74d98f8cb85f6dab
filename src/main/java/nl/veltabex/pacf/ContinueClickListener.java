/*
 * Forwards a focus on the stats screen's continue button to StatsScreen.continueGame.
 */
package nl.veltabex.pacf;

import nl.veltabex.gfx.android.widget.EmptyButtonListener;

class ContinueClickListener extends EmptyButtonListener {
    final StatsScreen owner;

    ContinueClickListener(StatsScreen owner) {
        this.owner = owner;
    }

    @Override
    public void onFocus() {
        owner.continueGame();
    }
}
