package nl.veltabex.pacf;

import nl.veltabex.gfx.android.widget.ButtonListenerAdapter;

/**
 * A listener for the {@link SideSelector} class,
 * which cycles the currently selected side.
 */
class SideCycleListener extends ButtonListenerAdapter 
{
	final SideSelector owner;

	/**
	 * Constructor
	 * 
	 * @param selector The owning side selector button
	 */
	SideCycleListener(SideSelector selector) 
	{
		owner = selector;
	}

	/**
	 * Switch the currently selected side
	 * 
	 * @param left
	 *            when set, switches the side to the left in the list.
	 */
	private void cycleSide(boolean left) 
	{
		// The new side comes from the shared cycler. The label and the stored game-state side are
		// updated together.
		SideSelector.currentSide = SideSelector.sideCycler.findSelectable(SideSelector.currentSide, left);
		owner.notifyStateChanged();
	}

	/**
	 * onHold passes left as true, and onCancel passes it as false.
	 */
	@Override
	public void onHold() { cycleSide(true); }

	@Override
	public void onCancel() { cycleSide(false); }
}
