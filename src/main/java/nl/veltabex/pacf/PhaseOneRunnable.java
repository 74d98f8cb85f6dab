/*
 * Calls the activity's pauseLock when run and holds no other state.
 */
package nl.veltabex.pacf;

class PhaseOneRunnable implements Runnable {
    private final PNFActivity activity;

    PhaseOneRunnable(PNFActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.pauseLock();
    }
}
