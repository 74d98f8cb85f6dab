/*
 * A WaterTerrain node that carries an aiming marker sprite as its child. While a gun lock is
 * reported, updateIndicator resolves the target position through the active renderer and writes
 * the result into the sprite. followCamera then shows the sprite only if the lock is on and the
 * shared switch is enabled, so a visibility change takes effect on the camera pass, not when the
 * lock changes.
 */
package nl.veltabex.pacf;

import nl.veltabex.core.GameGlobals;
import nl.veltabex.core.terrain.Intersection;
import nl.veltabex.effects.factory.EffectsFactory;
import nl.veltabex.geometry.Vector3;
import nl.veltabex.gfx.android.render.AnimatedSprite;
import nl.veltabex.gfx.android.render.SceneRenderer;
import nl.veltabex.gfx.api.SceneNode;
import nl.veltabex.gfx.state.RenderState;
import nl.veltabex.pacf.environment.sea.WaterTerrain;

public class BombIndicator extends WaterTerrain{
	private final AnimatedSprite bombIndicatorSprite;
    /**
     * Static, so this one switch covers every indicator instance.
     */
    private static boolean indicatorEnabled = true;
    private boolean indicatorVisible = false;
    /**
     * Reused by each resolve, so it only ever holds the latest result.
     */
    private final Intersection targetInfo = new Intersection();

	public BombIndicator() {
		bombIndicatorSprite = new AnimatedSprite("BombIndicator", GameAssets.ingTexture, EffectsFactory.dustEffect);
        bombIndicatorSprite.customShape = RenderState.FORCE_EFFECT;
		bombIndicatorSprite.setLodDistance(0.0f);
		bombIndicatorSprite.getBoundsMax().x=90;
        bombIndicatorSprite.setVisibleAt(false, 10000);
		bombIndicatorSprite.setFrame(2);
		addChild((SceneNode) bombIndicatorSprite);
	}

    @Override
    public void followCamera(final SceneRenderer renderer) {
        super.followCamera(renderer);
        bombIndicatorSprite.setVisible(indicatorVisible && indicatorEnabled);
    }

    public void updateIndicator(final boolean gunLock, final Vector3 tgtPos,
			final float stepTime) {
        indicatorVisible = gunLock;
		// Without a lock the sprite keeps its last values and is simply hidden on the next
		// followCamera.
		if (gunLock) {
            GameGlobals.renderManager.getActiveRenderer().resolve(tgtPos, targetInfo);

			bombIndicatorSprite.getBoundsMax().set(targetInfo.plane.x,
					targetInfo.plane.y, 0);
			bombIndicatorSprite.getBoundsMin().set(tgtPos.x,tgtPos.y,targetInfo.distance);
			bombIndicatorSprite
					.getCenter().set(stepTime, stepTime, 1);
		}
	}

}
