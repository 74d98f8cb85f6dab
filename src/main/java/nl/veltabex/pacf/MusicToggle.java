/*
 * Steps the music setting through -2, -1, 0, 1 and 2 with wraparound, then relabels the sound menu
 * and calls PNFActivity.showNextScreen.
 */
package nl.veltabex.pacf;

import nl.veltabex.gfx.android.widget.ButtonListenerAdapter;

class MusicToggle extends ButtonListenerAdapter {
    final SoundMenu owner;

    MusicToggle(SoundMenu owner) {
        this.owner = owner;
    }

    @Override
    public void onHold() {
        int musicIndex = GameAssets.gameState.getMusic() + 1;
        // Example: from 2 a hold gives 3, which wraps to -2; from -2 a cancel gives -3, which
        // wraps to 2.
        if (musicIndex == 3)
            musicIndex = -2;
        GameAssets.gameState.setMusic(musicIndex);
        owner.refreshMusicLabel();
        PNFActivity.showNextScreen();
    }

    @Override
    public void onCancel() {
        int musicIndex = GameAssets.gameState.getMusic() - 1;
        if (musicIndex == -3)
            musicIndex = 2;
        GameAssets.gameState.setMusic(musicIndex);
        owner.refreshMusicLabel();
        PNFActivity.showNextScreen();
    }
}
