/*
 * Runs a wrapped task directly when ads are off. When the activity's adsEnabled flag is set, it
 * hands the task to a RetryScreen, which is shown with no completion callback.
 */
package nl.veltabex.pacf;

class ConditionalRunnable implements Runnable {
    final PNFActivity activity;
    private final Runnable task;

    ConditionalRunnable(PNFActivity activity, Runnable runnable) {
        this.activity = activity;
        this.task = runnable;
    }

    @Override
    public void run() {
        if (this.activity.adsEnabled) {
            new RetryScreen(this.task).show((Runnable) null);
        } else {
            this.task.run();
        }
    }
}
