package nl.veltabex.service.check;

/**
 * Outcome of the online service check.
 */
public enum CheckResult
{
	/** Not decided yet: the check has not run or is still running. */
	PENDING,
	OKAY,
	NOT_OKAY
}
