/*
 * Toggles the stored Android version between 0 and 1 on hold or cancel alike, then relabels the
 * sound menu's button and reattaches physics on the renderer.
 */
package nl.veltabex.pacf;

import nl.veltabex.core.GameGlobals;
import nl.veltabex.gfx.android.render.SceneRenderer;
import nl.veltabex.gfx.android.widget.ButtonListenerAdapter;

class AndroidVersionToggle extends ButtonListenerAdapter {
    final SoundMenu owner;

    AndroidVersionToggle(SoundMenu owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onHold() {
        toggleAndroidVersion();
    }

    @Override
    public void onCancel() {
        toggleAndroidVersion();
    }

    /**
     * Any nonzero stored value also becomes 0; the cast throws ClassCastException if renderManager
     * is not a SceneRenderer.
     */
    private void toggleAndroidVersion() {
        GameAssets.gameState
                .setAndroidVersion(GameAssets.gameState.getAndroidVersion() == 0 ? 1 : 0);
        owner.refreshAndroidVersionLabel();
        ((SceneRenderer) GameGlobals.renderManager).reattachPhysics();
    }
}
