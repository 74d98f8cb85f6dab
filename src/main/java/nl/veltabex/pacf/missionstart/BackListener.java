package nl.veltabex.pacf.missionstart;

import nl.veltabex.gfx.android.ui.widget.ActionListener;
import nl.veltabex.pacf.PNFActivity;

/**
 * Back listener.
 */
class BackListener extends ActionListener
{
	final OrderPanel owner;

	BackListener(OrderPanel owner)
	{
		this.owner = owner;
	}

	@Override
	public void onAction()
	{
		// The Start button returns to the owner's root view through the menu handler.
		PNFActivity.menuHandler.showPanel(this.owner.rootView);
	}
}
