package nl.veltabex.pacf;

import nl.veltabex.gfx.android.ui.widget.ClickListener;

/** Listener to handle clicks on the "Continue" button. */
class ContinueClickListener2 extends ClickListener {

    final ViewAwardsScreen screen;

    ContinueClickListener2(ViewAwardsScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onClick() {
        // Same call as ViewAwardsScreen.onBack.
        PNFActivity.adState.runAfterAds(null);
    }

}
