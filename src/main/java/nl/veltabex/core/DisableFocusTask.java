package nl.veltabex.core;

/**
 * Takes the focus off the buttons when the controller disconnects. Runs on the UI thread.
 */
class DisableFocusTask implements Runnable
{
	final MogaFocusNavigator owner;

	DisableFocusTask(MogaFocusNavigator owner)
	{
		this.owner = owner;
	}

	@Override
	public void run()
	{
		owner.setButtonsFocusable(false);
	}
}
