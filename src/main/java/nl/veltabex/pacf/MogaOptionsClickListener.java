package nl.veltabex.pacf;

import nl.veltabex.gfx.android.ui.widget.ClickListener;

/** Listens for clicks on the MOGA options button. */
class MogaOptionsClickListener extends ClickListener {

    final MogaOptionsScreen screen;

    MogaOptionsClickListener(MogaOptionsScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onClick() {
        super.onClick();
        // Opens PNFActivity.bannerLayout with this screen's activity.
        PNFActivity.bannerLayout.show(screen.activity);
    }

}
