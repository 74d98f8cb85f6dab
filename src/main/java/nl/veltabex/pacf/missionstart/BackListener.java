/*
 * When focused, hands the owning panel's layout to the global menu handler's showPanel; OrderPanel
 * binds it to the Start control.
 */
package nl.veltabex.pacf.missionstart;

import nl.veltabex.gfx.android.widget.EmptyButtonListener;
import nl.veltabex.pacf.PNFActivity;

/**
 * Back listener.
 */
class BackListener extends EmptyButtonListener
{
	final OrderPanel owner;

	BackListener(OrderPanel owner)
	{
		this.owner = owner;
	}

	@Override
	public void onFocus()
	{
		PNFActivity.menuHandler.showPanel(this.owner.layout);
	}
}
