/*
 * Handles a received license response on the owner's handler: cancels the timeout, has the policy
 * verify the response with the checker's public key, then finishes the policy.
 */
package nl.veltabex.core;

class LicenseResultTask implements Runnable 
{
	final LicenseResultHandler owner;
    private final int responseCode;
    private final String signedData;
    private final String signature;
    
	LicenseResultTask(LicenseResultHandler owner, int responseCode,
			String signedData, String signature) {
		super();
		this.owner = owner;
		this.responseCode = responseCode;
		this.signedData = signedData;
		this.signature = signature;
	}

	@Override
    public void run()
    {           	
        // A policy no longer pending is ignored, so a late reply does nothing.
        if ( !owner.owner.pendingPolicies.contains( owner.policy ) )
        {
            return;
        }

        // Cancel the timeout task.
        owner.cancelTimeout();

        // Verify the response.
        owner.policy.processResponse( owner.owner.publicKey, responseCode, signedData, signature );
        LicenseChecker.finishPolicy( owner.owner, owner.policy);
    }
}
