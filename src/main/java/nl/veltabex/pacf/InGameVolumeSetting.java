/*
 * Lets a slider change the in-game volume setting through the Indexed interface, with setIndex
 * writing straight into the shared game state.
 */
package nl.veltabex.pacf;

class InGameVolumeSetting implements Indexed {
    final SoundMenu owner;

    InGameVolumeSetting(SoundMenu owner) {
        this.owner = owner;
    }

    @Override
    public void setIndex(int index) {
        GameAssets.gameState.setInGameVolume(index);
    }

    @Override
    public int getIndex() {
        return GameAssets.gameState.getMusicVolume();
    }
}
