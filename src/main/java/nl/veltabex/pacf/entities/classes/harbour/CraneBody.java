/*
 * Turning upper body of a harbour crane, built on TurretRotation with a rate of 10. The
 * constructor loads the body model, sets its minimum z bound and level-of-detail distance, and
 * hangs it under the owner's sprite. The model's culler is a CraneBodyListener, which advances the
 * rotation and stretches the model's maximum z bound whenever it is called.
 */
package nl.veltabex.pacf.entities.classes.harbour;

import nl.veltabex.core.entity.EntityVisual;
import nl.veltabex.gfx.api.Culler;
import nl.veltabex.gfx.api.SceneNode;
import nl.veltabex.pacf.GameAssets;
import nl.veltabex.pacf.entities.moving.TurretRotation;

public class CraneBody extends TurretRotation {
    final SceneNode bodyModel;

    public CraneBody(EntityVisual owner)
    {
        super(owner,10f);
        // The node is built through the owner's renderer, so its scenery assets and resources
        // match the owning entity.
        bodyModel = owner.renderer.createNode("raw/crane_body_obj",null,null, GameAssets.scenery,null,null,false);
        bodyModel.getBoundsMin().set(0f,0f,11.92471f);
        // animator is already set here even though it is declared below, because field
        // initializers run before the rest of the constructor body.
        bodyModel.setCuller(animator);
        bodyModel.setLodDistance(1000f);
        owner.getSprite().addChild(bodyModel);
    }

    final Culler animator = new CraneBodyListener(this);
}
