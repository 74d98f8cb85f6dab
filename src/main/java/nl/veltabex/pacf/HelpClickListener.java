/*
 * On focus, defers the options screen's layout help by handing a HelpRunnable to
 * PNFActivity.runAfterAds.
 */
package nl.veltabex.pacf;

import nl.veltabex.gfx.android.widget.EmptyButtonListener;

class HelpClickListener extends EmptyButtonListener {
    final OptionsScreen owner;

    HelpClickListener(OptionsScreen owner) {
        this.owner = owner;
    }

    @Override
    public void onFocus() {
        super.onFocus();
        PNFActivity.runAfterAds(new HelpRunnable(this));
    }
}
