/*
 * Defines the D4y-Judy type, whose displayName differs from its class and asset names. Its
 * constructor fills the base spec with aileron and rudder parts, a 90 wing fold, a pitch range of
 * -12 to 45, bomb, rocket and torpedo mounts, and flight figures (maxSpeed 9, speedFactor 0.9,
 * drag 0.440). createFighter returns a plain EntityFighter built from the shared instance, and
 * createDefinition uses the d4yJudy textures.
 */
package nl.veltabex.pacf.entities.classes.aircraft.types;

import nl.veltabex.core.entity.Entity;
import nl.veltabex.effects.factory.EffectsFactory;
import nl.veltabex.geometry.Vector3;
import nl.veltabex.pacf.GameAssets;
import nl.veltabex.pacf.entities.ammo.EntityBomb;
import nl.veltabex.pacf.entities.ammo.EntityRocket;
import nl.veltabex.pacf.entities.ammo.EntityTorpedo;
import nl.veltabex.pacf.entities.classes.aircraft.AircraftVisual;
import nl.veltabex.pacf.entities.classes.aircraft.EntityFighter;
import nl.veltabex.pacf.entities.classes.aircraft.SpawnPoint;
import nl.veltabex.pacf.entities.classes.aircraft.WeaponMask;

public class JudySpec extends AircraftSpec
{
    static SpawnPoint leftAileronModel = new SpawnPoint("raw/judy_aileron_left_obj",
            new Vector3(-1.97406f, -0.01800f, -0.02948f), new Vector3(0.123f, 2.351f, 6.977f));
    static SpawnPoint rightAileronModel = new SpawnPoint("raw/judy_aileron_right_obj",
            new Vector3(1.95389f, -0.02307f, -0.02972f), new Vector3(-0.220f, -1.844f, -6.970f));

    static SpawnPoint leftRudderModel = new SpawnPoint("raw/judy_rudder_left_obj",
            new Vector3(-0.42304f, -2.16081f, 0.11555f), new Vector3(0, 0, 0));
    static SpawnPoint rightRudderModel = new SpawnPoint("raw/judy_rudder_right_obj",
            new Vector3(0.43357f, -2.15591f, 0.10163f), new Vector3(0, 0, 0));
    /**
     * The static parts sit above instance, so class initialization creates them before the
     * constructor reads them.
     */
    static SpawnPoint tailRudderModel = new SpawnPoint("raw/judy_rudder_tail_obj",
            new Vector3(0f, -2.07414f, 0.46581f), new Vector3(-1.587f, 0, 0));
    public static AircraftSpec instance = new JudySpec();

    public JudySpec()
    {
        super("D4y-Judy", "raw/judy_parts_obj", "raw/judy_obj", "raw/judy_low_obj");

        setAilerons(leftAileronModel, rightAileronModel);
        setRudders(leftRudderModel, rightRudderModel, tailRudderModel);

        // Set before the weapon helpers, which add each class they mount through addWeaponClass.
        capabilities.setMask(WeaponMask.LASER | WeaponMask.DECOY | WeaponMask.BOMB |
                WeaponMask.ROCKET | WeaponMask.TORPEDO | WeaponMask.MINE);

        setWingPivots(new Vector3(-0.66365f, 0.45524f, -0.07597f), new Vector3(0.66365f, 0.45524f, -0.07597f), 90);
        setPitchLimits(new Vector3(0, -1.02693f, -0.21533f), -12, 45);

        // Each call mirrors x, so -0.60458 yields mounts at -0.60458 and 0.60458; the two calls
        // give four bomb mounts and the four rocket calls give eight.
        addWeaponPair(EntityBomb.class, -0.60458f, 0.08667f, -0.16980f);
        addWeaponPair(EntityBomb.class, -0.42575f, 0.08667f, -0.16980f);

        addWeaponPair(EntityRocket.class, -1.41884f, -0.10361f, -0.10390f);
        addWeaponPair(EntityRocket.class, -1.32554f, -0.09372f, -0.10778f);
        addWeaponPair(EntityRocket.class, -1.23030f, -0.08551f, -0.11362f);
        addWeaponPair(EntityRocket.class, -1.13312f, -0.07152f, -0.11750f);

        // A centre-line torpedo, added once with addWeapon.
        addWeapon(EntityTorpedo.class, 0, 0.2f, -0.3f);

        // Replaces the base default of 100; speedFactor 0.9 below likewise replaces 1.0, while
        // hasTailWheel stays true.
        health = 110.0f;

        cockpitPosition = new Vector3(0, 1.54830f, 0f);
        speedFactor = 0.9f;

        leftGearPosition = new Vector3(0, 0.79700f, 0.37200f);
        rightGearPosition = new Vector3(0, 0.79700f, 0.37200f);
        maxSpeed = 9;
        drag = 0.440f;
    }

    @Override
    public EntityFighter createFighter(Entity parent)
    {
        return new EntityFighter(parent, instance);
    }

    @Override
    public AircraftVisual createDefinition()
    {
        return new AircraftVisual(EffectsFactory.getBlurEffect(), GameAssets.d4yJudy, GameAssets.d4yJudyNormal, this);
    }
}
