/*
 * Stand-in for the Play licensing library's LicenseChecker (renamed copy used by core/License*):
 * keeps the pending policies and the handler the result and timeout tasks run on. The stand-in
 * server always refuses, so a finished policy never allows access. Nothing starts a check.
 */
package nl.veltabex.core;

import java.security.PublicKey;
import java.util.HashSet;
import java.util.Set;

import android.os.Handler;
import android.os.Looper;

public class LicenseChecker
{
	final Handler handler;
	final Set<LicensePolicy> pendingPolicies = new HashSet<LicensePolicy>();
	final PublicKey publicKey;

	public LicenseChecker(PublicKey publicKey)
	{
		this.publicKey = publicKey;
		this.handler = new Handler(Looper.getMainLooper());
	}

	/**
	 * Drops a policy that no longer waits for an answer.
	 */
	synchronized void removePolicy(LicensePolicy policy)
	{
		pendingPolicies.remove(policy);
	}

	/**
	 * Ends the check of the policy: it leaves the pending set and reports its outcome.
	 */
	static void finishPolicy(LicenseChecker checker, LicensePolicy policy)
	{
		checker.removePolicy(policy);
		policy.finish();
	}
}
