package nl.veltabex.pacf;

import nl.veltabex.gfx.android.widget.EmptyButtonListener;

/** Listener to handle clicks on the "Continue" button. */
class ContinueClickListener2 extends EmptyButtonListener {

    final ViewAwardsScreen screen;

    ContinueClickListener2(ViewAwardsScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onFocus() {
        // Same call as ViewAwardsScreen.onBack.
        PNFActivity.adState.runAfterAds(null);
    }

}
