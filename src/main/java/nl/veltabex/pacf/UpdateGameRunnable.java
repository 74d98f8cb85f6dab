package nl.veltabex.pacf;

class UpdateGameRunnable implements Runnable {
    UpdateGameRunnable() {
    }

    @Override
    public void run() {
        // Only refreshes the shared ribbon list and holds no state of its own.
        PNFActivity.ribbonList.update();
    }
}
