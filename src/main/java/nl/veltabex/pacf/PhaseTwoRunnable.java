/*
 * Removes the activity's ad view when run and holds no other state.
 */
package nl.veltabex.pacf;

class PhaseTwoRunnable implements Runnable {
    private final PNFActivity activity;

    PhaseTwoRunnable(PNFActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.removeAdView();
    }
}
