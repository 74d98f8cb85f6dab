package nl.veltabex.designer.core;

class FlushTask implements Runnable {

    final MapTimer timer;

    FlushTask(MapTimer timer) {

        this.timer = timer;
    }

    /**
     * Each run flushes the timer's output; a timer without an output flushes nothing.
     */
    @Override public void run() {

        if (timer.output != null)
            timer.output.trigger();
    }
}
