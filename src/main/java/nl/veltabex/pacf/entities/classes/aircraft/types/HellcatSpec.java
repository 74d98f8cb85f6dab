/*
 * Defines the Hellcat, a slower type (maxSpeed 7, speedFactor 0.8) with no entity class of its
 * own: createFighter builds a plain EntityFighter from the shared instance, and createDefinition
 * uses the f6Hellcat textures with the blur effect. The static aileron and rudder parts are
 * created before instance, so the constructor can pass them to the base setters.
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

public class HellcatSpec extends AircraftSpec
{
    static SpawnPoint leftAileronModel = new SpawnPoint("raw/hellcat_aileron_left_obj",
            new Vector3(-1.5402f, -0.19433f, -0.03145f), new Vector3(0.012f, 3.977f, 2.508f));
    static SpawnPoint rightAileronModel = new SpawnPoint("raw/hellcat_aileron_right_obj",
            new Vector3(1.52629f, -0.19501f, -0.03892f), new Vector3(0.016f, -3.800f, -2.381f));

    static SpawnPoint leftRudderModel = new SpawnPoint("raw/hellcat_rudder_left_obj",
            new Vector3(-0.40938f, -1.67184f, 0.04669f), new Vector3(0, 0, 0));
    static SpawnPoint rightRudderModel = new SpawnPoint("raw/hellcat_rudder_right_obj",
            new Vector3(0.39137f, -1.67510f, 0.05270f), new Vector3(0, 0, 0));
    /**
     * Only the tail rudder has a non-zero second vector; both side rudders use zero.
     */
    static SpawnPoint tailRudderModel = new SpawnPoint("raw/hellcat_rudder_tail_obj",
            new Vector3(0f, -1.74275f, 0.21919f), new Vector3(-2.216f, 0, 0));

    public static AircraftSpec instance = new HellcatSpec();

    public HellcatSpec()
    {
        super("Hellcat", "raw/hellcat_parts_obj", "raw/hellcat_obj", "raw/hellcat_low_obj");

        // The mask is set before the weapon helpers, so every mounted class is added to it
        // afterwards through addWeaponClass.
        capabilities.setMask(WeaponMask.LASER | WeaponMask.DECOY | WeaponMask.BOMB |
                WeaponMask.ROCKET | WeaponMask.TORPEDO | WeaponMask.MINE);
        setAilerons(leftAileronModel, rightAileronModel);
        setRudders(leftRudderModel, rightRudderModel, tailRudderModel);

        // add wing positions to fold out
        setWingPivots(new Vector3(-0.52317f, 0.23159f, -0.08195f), new Vector3(0.52317f, 0.23159f, -0.08195f), 90);
        // Pitch runs from -12 to 45, a span of 57, about a pivot on the centre line (x = 0).
        setPitchLimits(new Vector3(0, -1.19379f, -0.14791f), -12, 45);

        // Mirrored pairs give four bomb mounts and eight rocket mounts; all four rocket calls
        // share y = -0.33312 and differ only in x and z.
        addWeaponPair(EntityBomb.class, -0.47789f, 0.02981f, -0.18176f);
        addWeaponPair(EntityBomb.class, -0.31168f, 0.02981f, -0.18973f);

        addWeaponPair(EntityRocket.class, -1.11683f, -0.33312f, -0.11255f);
        addWeaponPair(EntityRocket.class, -1.02198f, -0.33312f, -0.11746f);
        addWeaponPair(EntityRocket.class, -0.92878f, -0.33312f, -0.12564f);
        addWeaponPair(EntityRocket.class, -0.83743f, -0.33312f, -0.13054f);

        addWeapon(EntityTorpedo.class, 0, 0.2f, -0.3f);

        health = 110.0f;

        cockpitPosition = new Vector3(0, 0.93330f, 0f);
        // This is below the default of 1.0; flaps are never set, so leftFlap and rightFlap stay
        // null.
        speedFactor = 0.8f;

        leftGearPosition = new Vector3(-0.62790f, 0.43640f, -0.07421f);
        rightGearPosition = new Vector3(0.62790f, 0.43640f, -0.07421f);
        maxSpeed = 7;
        drag = 0.448f;
    }

    @Override
    public EntityFighter createFighter(Entity parent)
    {
        // Builds a generic EntityFighter and hands it the shared static spec.
        return new EntityFighter(parent, instance);
    }

    @Override
    public AircraftVisual createDefinition()
    {
        return new AircraftVisual(EffectsFactory.getBlurEffect(), GameAssets.f6Hellcat, GameAssets.f6HellcatNormal, this);
    }
}
