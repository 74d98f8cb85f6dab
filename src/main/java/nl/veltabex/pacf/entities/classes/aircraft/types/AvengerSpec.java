/*
 * Defines the Avenger type. Its control-surface parts are built once as static SpawnPoints, and
 * the constructor of the single shared instance passes them, the gear and cockpit positions, the
 * weapon mounts and the flight figures into the base spec. The factories return an EntityAvenger
 * and a blur-effect visual that uses the acus textures.
 */
package nl.veltabex.pacf.entities.classes.aircraft.types;

import nl.veltabex.core.entity.Entity;
import nl.veltabex.effects.factory.EffectsFactory;
import nl.veltabex.geometry.Vector3;
import nl.veltabex.pacf.GameAssets;
import nl.veltabex.pacf.entities.EntityAvenger;
import nl.veltabex.pacf.entities.ammo.EntityBomb;
import nl.veltabex.pacf.entities.ammo.EntityRocket;
import nl.veltabex.pacf.entities.ammo.EntityTorpedo;
import nl.veltabex.pacf.entities.classes.aircraft.AircraftVisual;
import nl.veltabex.pacf.entities.classes.aircraft.EntityFighter;
import nl.veltabex.pacf.entities.classes.aircraft.SpawnPoint;
import nl.veltabex.pacf.entities.classes.aircraft.WeaponMask;

public class AvengerSpec extends AircraftSpec
{
    /**
     * These static parts are declared above instance, so Java initializes them first; if instance
     * moved higher, its constructor would run while they are still null.
     */
    static SpawnPoint leftAileronModel = new SpawnPoint("raw/avanger_aileron_left_obj",
            new Vector3(-1.94387f, -0.15300f, 0.01143f), new Vector3(-0.77f, 6.084f, 7.231f));
    static SpawnPoint rightAileronModel = new SpawnPoint("raw/avanger_aileron_right_obj",
            new Vector3(1.97009f, -0.15258f, 0.01133f), new Vector3(-0.762f, -5.973f, -7.280f));

    static SpawnPoint leftRudderModel = new SpawnPoint("raw/avanger_rudder_left_obj",
            new Vector3(-0.51789f, -2.42739f, 0.36011f), new Vector3(0, 0, 0));
    static SpawnPoint rightRudderModel = new SpawnPoint("raw/avanger_rudder_right_obj",
            new Vector3(0.51712f, -2.42683f, 0.35986f), new Vector3(0, 0, 0));
    static SpawnPoint tailRudderModel = new SpawnPoint("raw/avanger_rudder_tail_obj",
            new Vector3(0f, -2.36305f, 0.5953f), new Vector3(0, 0, 0));

    public static AircraftSpec instance = new AvengerSpec();

    public AvengerSpec()
    {
        super("Avenger", "raw/avanger_parts_obj", "raw/avanger_obj", "raw/corsair_low_obj");
        // Shrinks the model to 0.7 of its base size; health is then set to 100, the same value as
        // the base default.
        scale = 0.7f;

        health = 100.0f;


        // Only ailerons and rudders are given, so leftFlap and rightFlap remain null for this
        // type.
        setAilerons(leftAileronModel, rightAileronModel);
        setRudders(leftRudderModel, rightRudderModel, tailRudderModel);


        leftGearPosition = new Vector3(-1.46430f, 0.5407f, -0.03505f);
        rightGearPosition = new Vector3(1.46430f, 0.5407f, -0.03505f);
        cockpitPosition = new Vector3(0f, 1.450f, 0f);

        maxSpeed = 11;
        drag = 0.535f;

        // setMask runs before the weapon helpers below, which then add each mounted class through
        // addWeaponClass.
        capabilities.setMask(WeaponMask.DECOY | WeaponMask.BOMB |
                WeaponMask.ROCKET | WeaponMask.TORPEDO | WeaponMask.MINE);

        // Wings fold by 90 about pivots mirrored in x; pitch is limited to the range -16 to 46
        // about the elevator pivot.
        setWingPivots(new Vector3(-0.672f, 0.19f, -0.174f), new Vector3(0.672f, 0.19f, -0.174f), 90);
        setPitchLimits(new Vector3(0f, -2.06187f, 0f), -16, 46);

        // Each pair mirrors x, so the two bomb calls give four mounts and the four rocket calls
        // give eight, all as matching left and right pairs.
        addWeaponPair(EntityBomb.class, -0.24671f, 0.31541f, -0.28706f);
        addWeaponPair(EntityBomb.class, -0.24671f, -0.30185f, -0.28706f);

        addWeaponPair(EntityRocket.class, -0.92452f, -0.05711f, -0.17950f);
        addWeaponPair(EntityRocket.class, -0.81776f, -0.04416f, -0.18291f);
        addWeaponPair(EntityRocket.class, -0.71099f, -0.03655f, -0.19263f);
        addWeaponPair(EntityRocket.class, -0.61066f, -0.03467f, -0.19736f);

        // The torpedo sits on the centre line (x = 0) and uses addWeapon, so it gets one mount and
        // not a duplicated pair.
        addWeapon(EntityTorpedo.class, 0, -0.15f, -0.45f);
    }

    @Override
    public EntityFighter createFighter(Entity parent)
    {
        return new EntityAvenger(parent);
    }

    @Override
    public AircraftVisual createDefinition()
    {
        return new AircraftVisual(EffectsFactory.getBlurEffect(), GameAssets.acus, GameAssets.acusN, this);
    }
}
