package nl.veltabex.core;

/**
 * Clicks the focused button. Runs on the UI thread.
 */
class SelectTask implements Runnable
{
	final MogaFocusNavigator owner;

	SelectTask(MogaFocusNavigator owner)
	{
		this.owner = owner;
	}

	@Override
	public void run()
	{
		owner.focusedButton.performClick();
	}
}
