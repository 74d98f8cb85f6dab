package nl.veltabex.core;

/**
 * Moves the focus to the next enabled, visible button. Runs on the UI thread.
 */
class FocusNextTask implements Runnable
{
	final MogaFocusNavigator owner;

	FocusNextTask(MogaFocusNavigator owner)
	{
		this.owner = owner;
	}

	@Override
	public void run()
	{
		owner.focusNextVisible();
	}
}
