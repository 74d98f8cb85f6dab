package nl.veltabex.core;

/**
 * Moves the focus to the previous enabled, visible button. Runs on the UI thread.
 */
class FocusPrevTask implements Runnable
{
	final MogaFocusNavigator owner;

	FocusPrevTask(MogaFocusNavigator owner)
	{
		this.owner = owner;
	}

	@Override
	public void run()
	{
		owner.focusPrevVisible();
	}
}
