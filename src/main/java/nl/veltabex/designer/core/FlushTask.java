package nl.veltabex.designer.core;

class FlushTask implements Runnable {

    final MapTimer timer;

    FlushTask(MapTimer timer) {

        this.timer = timer;
    }

    /**
     * Each run flushes the timer's output; that output must be set before the task runs.
     */
    @Override public void run() {

        timer.output.trigger();
    }
}
