/*
 * Static harbour house with no moving parts. Its bounds are set up the same way as the crane's
 * base: the minimum comes from the given vector, the maximum z from the given height, and the
 * passed bounds node is detached. Its lifetime is set in initState from the player state's default
 * value, while EntityCrane sets the same value in its constructor.
 */
package nl.veltabex.pacf.entities.classes.harbour;

import nl.veltabex.core.GameGlobals;
import nl.veltabex.core.entity.Entity;
import nl.veltabex.core.entity.EntityVisual;
import nl.veltabex.gfx.api.SceneNode;
import nl.veltabex.geometry.Vector3;
import nl.veltabex.pacf.GameAssets;

public class EntityHouseA extends EntityVisual {
    public EntityHouseA(Entity source, SceneNode bounds, Vector3 min, float max){
        super(source,null);
        graphic = GameGlobals.renderManager.createNode("raw/house_a_obj",null,null, GameAssets.scenery,null,null,false);
        graphic.getBoundsMin().setFrom(min);
        // As with the crane, only the maximum z bound is set here.
        graphic.getBoundsMax().z = max;
        graphic.detachChild(bounds);
    }

    @Override protected void initState() {
        setLifeTime(GameAssets.playerState.defaultState);
    }
}
