package nl.veltabex.net.check;

import nl.veltabex.service.check.ServiceCheck;

/**
 * The online check under the name the retry screen uses; its checker and result are those of
 * {@link ServiceCheck}.
 */
public final class OnlineCheck extends ServiceCheck
{
	private OnlineCheck()
	{
	}
}
