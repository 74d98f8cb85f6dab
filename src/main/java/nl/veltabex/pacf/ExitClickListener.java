package nl.veltabex.pacf;

import nl.veltabex.gfx.android.render.widget.FocusListenerAdapter;

class ExitClickListener extends FocusListenerAdapter {
	final AwardScreen owner;

	ExitClickListener(AwardScreen owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onFocus() {
		// Goes straight to the menu state without checking for awards.
		PNFActivity.menuState.enter(null);
	}
}
