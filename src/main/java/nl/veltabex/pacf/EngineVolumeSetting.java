/*
 * Adapts the stored engine volume to the Indexed interface so a slider can read and write it as an
 * index.
 */
package nl.veltabex.pacf;

class EngineVolumeSetting implements Indexed {
    final SoundMenu owner;

    EngineVolumeSetting(SoundMenu owner) {
        this.owner = owner;
    }

    @Override
    public void setIndex(int index) {
        GameAssets.gameState.setEngineVolume(index);
    }

    @Override
    public int getIndex() {
        return GameAssets.gameState.getEngineVolume();
    }
}
