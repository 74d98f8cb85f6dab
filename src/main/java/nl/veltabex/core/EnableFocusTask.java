package nl.veltabex.core;

/**
 * Makes the buttons focusable and focuses the first when the controller connects. Runs on the UI
 * thread.
 */
class EnableFocusTask implements Runnable
{
	final MogaFocusNavigator owner;

	EnableFocusTask(MogaFocusNavigator owner)
	{
		this.owner = owner;
	}

	@Override
	public void run()
	{
		owner.setButtonsFocusable(true);
		owner.attachToFocus();
	}
}
