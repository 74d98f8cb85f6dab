package nl.veltabex.pacf.entities.moving;

import nl.veltabex.core.GameGlobals;
import nl.veltabex.core.entity.Entity;
import nl.veltabex.core.entity.EntityVisual;
import nl.veltabex.geometry.Vector3;
import nl.veltabex.pacf.GameAssets;
import nl.veltabex.pacf.drawable.DrawableIds;
import nl.veltabex.pacf.entities.ammo.EntityGunFireAAA;

/**
 * Anti-aircraft gun firing flak shells
 *
 */
public class AaGun extends MachineGun {
    /**
     * instantiate a new AaGun
     *
     * @param owner        owner
     * @param pattern      geometry prefix
     * @param angleLimits  position of pivot
     * @param baseRotation rotation from owner to pivot space
     * @param tilt         resting position
     * @param rate         rate of rotation
     * @param ammoId       ammo id
     */
    public AaGun(EntityVisual owner, String pattern, Vector3 angleLimits, Vector3 baseRotation, float tilt, float rate, int ammoId) {
        super(owner, pattern, angleLimits, baseRotation, tilt, rate, ammoId);
        // Replaces the SLOT_J range set by MachineGun with SLOT_K.
        maxRange = GameAssets.playerState.SLOT_K;
        trackingFilter.setSpeed(50);
        // Replaces the machine-gun sound loaded by the superclass with the flak sound.
        fireSound = GameGlobals.renderManager.createTrigger(null, DrawableIds.rec_flak, 0.75f, 1f, 120f);
    }

    @Override
    public Entity createShell(Vector3 origin, Vector3 target, float entitySwing, float verticalRotation) {
        // Bursts land within 4 units either side of the predicted range; a predicted range of 100
        // gives 96 to 104.
        float tgtDist = targeting.getPredictedRange() - 4f + (8 * (float) Math.random());
        return new EntityGunFireAAA(visual, engine, origin, fireDirection, tgtDist, maxRange, 1.0f);
    }

    @Override
    public boolean update() {
        EntityVisual target = targeting.getTarget();
        if (target != null && target.isEngaged()) {
            // An engaged target gets twice the lead time of any other target.
            targeting.setLeadTime(0.5f);
        } else {
            targeting.setLeadTime(0.25f);
        }
        return super.update();
    }

    @Override
    public int updateFiring() {
        // Gives the flak setting used by alternateFrame below, friendly or hostile by the
        // shooter's team.
        return visual.getTeam() == engine.getSideIndex() ? GameAssets.playerState.escortC : GameAssets.playerState.escortD;
    }

    /**
     * update firing rate
     */
    @Override
    protected void alternateFrame() {
        int lifetime = updateFiring();
        // Flak uses a slower cadence than MachineGun: a setting of 10 gives 10*30+300 = 600,
        // against 150+10*20 = 350.
        lifetime = lifetime * 30 + 300;
        fireTimer.track(lifetime);
    }
}
