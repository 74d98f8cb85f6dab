/*
 * Captures a thread and its throwable, so that running this Runnable later forwards both to the
 * renderer's exception handler.
 */
package nl.veltabex.gfx.android.render;

class ExceptionReporter implements Runnable
{
	private final Throwable throwable;
	private final Thread thread;
	final SceneRenderer r;

	ExceptionReporter(SceneRenderer r, Thread thread, Throwable throwable)
	{
	    this.r = r;
		this.thread = thread;
		this.throwable = throwable;
	}

	@Override
	public void run()
	{
		r.exceptionHandler.handleException(thread, throwable);
	}
}
