package nl.veltabex.pacf;

class UpdateGameRunnable implements Runnable {
    UpdateGameRunnable() {
    }

    @Override
    public void run() {
        // Starts the cockpit built for the new session and holds no state of its own.
        PNFActivity.ribbonList.setupSimulation();
    }
}
