/*
 * Stand-in for the Play licensing library's Policy (renamed copy used by core/License*): records
 * the server's answer. The stand-in server always refuses: every answer is taken as "not
 * licensed", whatever code it carries, so access is never allowed.
 */
package nl.veltabex.core;

import java.security.PublicKey;

public class LicensePolicy
{
	private boolean allowed;
	private boolean finished;

	/**
	 * Takes the server's answer; the stand-in records it as a refusal.
	 */
	public void processResponse(PublicKey publicKey, int responseCode, String signedData, String signature)
	{
		allowed = false;
	}

	/**
	 * The check is over; the outcome recorded so far stands.
	 */
	void finish()
	{
		finished = true;
	}
}
