package nl.veltabex.pacf;

import nl.veltabex.gfx.android.widget.EmptyButtonListener;

/** Listens for clicks on the MOGA options button. */
class MogaOptionsClickListener extends EmptyButtonListener {

    final MogaOptionsScreen screen;

    MogaOptionsClickListener(MogaOptionsScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onFocus() {
        super.onFocus();
        // Opens PNFActivity.optionsState with this screen's activity.
        PNFActivity.optionsState.show(screen.activity);
    }

}
