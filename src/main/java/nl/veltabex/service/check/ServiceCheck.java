package nl.veltabex.service.check;

/**
 * Process-wide state of the online service check: the checker that runs it and its last result.
 * No checker is set by default, which the campaign menu counts as a passed check.
 */
public class ServiceCheck
{
	/**
	 * Runs the check and stores its outcome in {@link #result}.
	 */
	public interface Checker
	{
		void start();
		void restart();
	}

	public static Checker checker;
	public static volatile CheckResult result = CheckResult.PENDING;

	protected ServiceCheck()
	{
	}
}
