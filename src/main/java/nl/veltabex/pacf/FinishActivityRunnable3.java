/*
 * Finishes the activity held by its StartupRunnable, which passes this object as the last argument
 * to startMission.
 */
package nl.veltabex.pacf;

class FinishActivityRunnable3 implements Runnable {
    final StartupRunnable startupRunnable;

    FinishActivityRunnable3(StartupRunnable startupRunnable) {
        this.startupRunnable = startupRunnable;
    }

    @Override
    public void run() {
        this.startupRunnable.activity.finish();
    }
}
