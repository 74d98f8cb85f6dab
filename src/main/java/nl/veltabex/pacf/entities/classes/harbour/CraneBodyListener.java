/*
 * Culler callback for a CraneBody: each call advances the body's rotation and copies its current
 * value into the model's maximum z bound.
 */
package nl.veltabex.pacf.entities.classes.harbour;

import nl.veltabex.gfx.api.CullerCallback;
import nl.veltabex.geometry.Vector3;

class CraneBodyListener extends CullerCallback {
    final CraneBody owner;

    CraneBodyListener(CraneBody owner){
        super();
        this.owner = owner;
    }

    @Override
    public boolean onCollide(Vector3 rotation) {
        // update() runs first, so the bound takes this call's value rather than the previous one.
        owner.update();
        owner.bodyModel.getBoundsMax().z = owner.getValue();
        // Always returns true.
        return true;
    }
}
