/*
 * Dismisses the shared ad state with no follow-up task; run does not read the stored activity.
 */
package nl.veltabex.pacf;

class DismissRunnable implements Runnable {
    final PNFActivity activity;

    DismissRunnable(PNFActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        PNFActivity.adState.dismiss((Runnable) null);
    }
}
