/*
 * Harbour crate that lives for 60 and disappears in a flash once its life is reset. Its scene node
 * comes from the shared scenery assets and is drawn up to a level-of-detail distance of 1000.
 */
package nl.veltabex.pacf.entities.classes.harbour;

import nl.veltabex.core.GameGlobals;
import nl.veltabex.core.entity.Entity;
import nl.veltabex.core.entity.EntityVisual;
import nl.veltabex.effects.factory.EffectsFactory;
import nl.veltabex.pacf.GameAssets;

public class EntityCrate extends EntityVisual {
    public EntityCrate(Entity source) {
        super(source,null);
        graphic = GameGlobals.renderManager.createNode("raw/crate_obj",null,null, GameAssets.scenery,null,null,false);
        graphic.setLodDistance(1000f);
    }

    @Override protected void initState() { setLifeTime(60); }

    @Override public void resetLife() {
        super.resetLife();
        // The flash is centred on the crate's bounds and sized 1.5 times the geometry radius, so a
        // radius of 2 gives a flash of 3.
        EffectsFactory.getInstance().spawnFlash(null, getBounds(), graphic.getGeometry().radius * 1.5f);
        // Each call to resetLife ends with despawn, so a reset removes the crate instead of
        // reviving it.
        despawn();
    }
}
