/*
 * Reaches through its listener to the options screen and calls run on that screen's layout.
 */
package nl.veltabex.pacf;

class HelpRunnable implements Runnable {
    final HelpClickListener owner;

    HelpRunnable(HelpClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.owner.layout.run();
    }
}
