/*
 * Runs when no license reply arrived in time: removes the policy from the checker and finishes it
 * without any response.
 */
package nl.veltabex.core;

class LicenseTimeoutTask implements Runnable 
{
	final LicenseResultHandler owner;
	
	LicenseTimeoutTask(LicenseResultHandler owner) {
		super();
		this.owner = owner;
	}

	@Override
    public void run( )
    {           	
        owner.owner.removePolicy( owner.policy );
        LicenseChecker.finishPolicy( owner.owner, owner.policy );
    }
}
