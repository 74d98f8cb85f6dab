/*
 * Waits for one license result for a policy: the constructor starts a 10-second timeout, and
 * either a reply or the timeout becomes a task posted to the owning checker's handler, so both run
 * on that handler's thread one after the other.
 */
package nl.veltabex.core;

class LicenseResultHandler extends LicenseCallbackStub
{
    final LicenseChecker owner;      
    
    final LicensePolicy policy;
    private final Runnable timeoutTask;   
    
    public LicenseResultHandler( LicenseChecker owner, LicensePolicy policy )
    {       
        this.owner = owner;
        this.policy = policy;       
        this.timeoutTask = new LicenseTimeoutTask(this);
        
        scheduleTimeout();
    }

    @Override
    public void onMessage(int responseCode, String signedData, String signature)
    {       
        // Posting moves the result handling off the caller's thread and queues it behind or ahead
        // of the timeout task.
        owner.handler.post( new LicenseResultTask(this, responseCode,signedData,signature));
    }

    /**
     * Set a timeout to wait for a response.
     */
    private void scheduleTimeout()
    {
        owner.handler.postDelayed( timeoutTask, 10 * 1000 );
    }

    /**
     * Cancel the pending timeout.
     */
    final void cancelTimeout()
    {
        owner.handler.removeCallbacks( timeoutTask );
    }
}
