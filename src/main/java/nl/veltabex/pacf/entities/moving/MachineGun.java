package nl.veltabex.pacf.entities.moving;

import nl.veltabex.core.GameGlobals;
import nl.veltabex.core.entity.Entity;
import nl.veltabex.core.entity.EntityVisual;
import nl.veltabex.geometry.Vector3;
import nl.veltabex.gfx.api.Viewport;
import nl.veltabex.pacf.GameAssets;
import nl.veltabex.pacf.drawable.DrawableIds;
import nl.veltabex.pacf.entities.ammo.EntityGunFire3d;
import nl.veltabex.playback.PlaybackControl;

/**
 * Machine gun turret
 *
 */
public class MachineGun extends GunTurret {
    protected float scale = 1.5f;
    protected PlaybackControl fireSound;
    /** Plays the firing loop on the gun model. */
    protected final GunAudio audio = new GunAudio(model);

    /**
     * instantiate a new MachineGun
     *
     * @param owner         node owning turret
     * @param geometryPref  geometry prefix
     * @param pivotPosition position of pivot
     * @param pivotRotation rotation from owner to pivot space
     * @param sliceResting  resting position
     * @param rotationRate  rate of rotation
     * @param ammoId        ammo id
     */
    public MachineGun(EntityVisual owner, String geometryPref, Vector3 pivotPosition, Vector3 pivotRotation, float sliceResting, float rotationRate, int ammoId) {
        super(owner, geometryPref, pivotPosition, pivotRotation, sliceResting, 0, rotationRate, ammoId, 0.02f);
        targeting.setRelativeAim(true);
        retargetTimer.setPeriod(200);
        maxRange = GameAssets.playerState.SLOT_J;
        fireSound = GameGlobals.renderManager.createTrigger(null, DrawableIds.rec_mgun, 0.6f, 1.2f, 100f);
        setAim(0, 0, 85);
        trackingFilter.setSpeed(50);
        turnRate = 1.3f;
        audio.setDistance(200);
        barrel.setLodDistance(200);
        audio.setEnabled(false);
        setAim(0, 0, 80);
        playEffects = false;
    }

    @Override
    public boolean update() {
        alternateFrame();
        // alternateFrame runs every update, so the interval tracks the setting. When SLOT_A is
        // false, super.update is skipped and this returns false.
        return GameAssets.playerState.SLOT_A && super.update();
    }

    /**
     * update firing rate
     */
    protected void alternateFrame() {
        int lifetime = updateFiring();
        // A setting of 5 gives 150 + 5*20 = 250.
        lifetime = 150 + lifetime * 20;
        fireTimer.track(lifetime);
    }

    @Override
    public Entity createShell(Vector3 origin, Vector3 target, float entitySwing, float verticalRotation) {
        EntityGunFire3d shell = new EntityGunFire3d(visual, origin, fireDirection, fireRange, maxRange, 0.9f, shellsPerShot, 1.5f);
        shell.name = "AA gunfire";
        return shell;
    }

    @Override
    public void onRetarget() {
    }

    @Override
    public void onRelease() {
    }

    @Override
    protected void onFireStart() {
        // Sound starts once here and stops in onFireStop; playFireSound is empty, so single shots
        // add no sound.
        audio.play(fireSound);
    }

    @Override
    protected void onFireStop() {
        audio.stop(fireSound);
    }

    @Override
    protected void playFireSound(Vector3 offset) {
    }

    /**
     * query firing rate setting depending on the shooter's team
     */
    public int updateFiring() {
        // The result feeds alternateFrame's interval, so friendly and hostile guns can fire at
        // different rates.
        return visual.getTeam() == engine.getSideIndex() ? GameAssets.playerState.escortA : GameAssets.playerState.escortB;
    }

    @Override
    public int configureEffect(Viewport view) {
        // randomize the effect for each new shot
        view.getColor().setRgba(2.0f + (float) Math.random(), 0.5f + (float) Math.random() * 0.5f, 0f, 1f);
        // The random matrix values fall in [2, 3) and [0.5, 1).
        view.setRadius(scale);
        // Returns a random value from 50 to 149.
        return (int) (Math.random() * 100d) + 50;
    }
}
