/*
 * Defines the Corsair, the one type here that also passes flap parts to the base spec, so its
 * leftFlap and rightFlap are set. The static SpawnPoints are created before the single shared
 * instance, whose constructor wires them in along with wing-fold, pitch and weapon data and the
 * flight figures. createFighter returns an EntityCorsair, and createDefinition returns a
 * blur-effect visual that uses the acus textures.
 */
package nl.veltabex.pacf.entities.classes.aircraft.types;

import nl.veltabex.core.entity.Entity;
import nl.veltabex.effects.factory.EffectsFactory;
import nl.veltabex.geometry.Vector3;
import nl.veltabex.pacf.GameAssets;
import nl.veltabex.pacf.entities.EntityCorsair;
import nl.veltabex.pacf.entities.ammo.EntityBomb;
import nl.veltabex.pacf.entities.ammo.EntityRocket;
import nl.veltabex.pacf.entities.ammo.EntityTorpedo;
import nl.veltabex.pacf.entities.classes.aircraft.AircraftVisual;
import nl.veltabex.pacf.entities.classes.aircraft.EntityFighter;
import nl.veltabex.pacf.entities.classes.aircraft.SpawnPoint;
import nl.veltabex.pacf.entities.classes.aircraft.WeaponMask;

public class CorsairSpec extends AircraftSpec
{
    static SpawnPoint leftAileronModel = new SpawnPoint("raw/corsair3_aileron_left_obj",
            new Vector3(-1.19040f, 0.28703f, -0.16437f), new Vector3(0, 10.603f, 7.028f));
    static SpawnPoint rightAileronModel = new SpawnPoint("raw/corsair3_aileron_right_obj",
            new Vector3(1.26602f, 0.30538f, -0.16289f), new Vector3(0, -10.061f, -8.690f));

    static SpawnPoint leftFlapModel = new SpawnPoint("raw/corsair3_flap_left_obj",
            new Vector3(-0.38191f, 0.20221f, -0.20998f), new Vector3(0, -19.123f, 0));
    static SpawnPoint rightFlapModel = new SpawnPoint("raw/corsair3_flap_right_obj",
            new Vector3(0.38745f, 0.20873f, -0.20842f), new Vector3(0, 18.346f, -1.358f));

    static SpawnPoint leftRudderModel = new SpawnPoint("raw/corsair3_rudder_left_obj",
            new Vector3(-0.30256f, -1.61984f, 0.09719f), new Vector3(0, 0, 0));
    static SpawnPoint rightRudderModel = new SpawnPoint("raw/corsair3_rudder_right_obj",
            new Vector3(0.16700f, -1.61703f, 0.10261f), new Vector3(0, 0, 0));
    /**
     * Unlike the two side rudder parts, the tail rudder carries a non-zero second vector.
     */
    static SpawnPoint tailRudderModel = new SpawnPoint("raw/corsair3_rudder_tail_obj",
            new Vector3(0f, -1.54978f, 0.45161f), new Vector3(10.002f, 0, 0));

    /**
     * Declared after the static parts, so they already exist when this constructor runs during
     * class initialization.
     */
    public static AircraftSpec instance = new CorsairSpec();

    public CorsairSpec()
    {
        super("Corsair", "raw/corsair3_parts_obj", "raw/corsair_obj", "raw/corsair_low_obj");

        setAilerons(leftAileronModel, rightAileronModel);
        setFlaps(leftFlapModel, rightFlapModel);
        setRudders(leftRudderModel, rightRudderModel, tailRudderModel);

        // Includes LASER, which the Avenger mask does not; it is set before the weapon helpers,
        // which add their own classes afterwards.
        capabilities.setMask(WeaponMask.BOMB | WeaponMask.ROCKET | WeaponMask.TORPEDO |
                WeaponMask.LASER | WeaponMask.DECOY | WeaponMask.MINE);

        // Wings fold by 110 rather than 90, about pivots mirrored in x; pitch is held between -11
        // and 35.
        setWingPivots(new Vector3(-0.542f, 0.490f, -0.26852f), new Vector3(0.542f, 0.490f, -0.26852f), 110);
        setPitchLimits(new Vector3(0f, -1.42670f, -0.08807f), -11, 35);

        // Two bomb pairs and four rocket pairs each mirror x, giving four bomb mounts and eight
        // rocket mounts; the torpedo stays a single mount at x = 0.
        addWeaponPair(EntityBomb.class, -0.23939f, 0.40865f, -0.29175f);
        addWeaponPair(EntityBomb.class, -0.08191f, 0.40865f, -0.27062f);

        addWeaponPair(EntityRocket.class, -1.42163f, 0.11708f, -0.19634f);
        addWeaponPair(EntityRocket.class, -1.32656f, 0.13320f, -0.21804f);
        addWeaponPair(EntityRocket.class, -1.22942f, 0.13816f, -0.23871f);
        addWeaponPair(EntityRocket.class, -1.13745f, 0.14808f, -0.25628f);
        addWeapon(EntityTorpedo.class, 0, 0.2f, -0.3f);

        // These assignments come after the helpers but touch none of the fields the helpers set,
        // so their order does not matter; speedFactor and hasTailWheel keep their defaults of 1.0
        // and true.
        scale = 1.1f;
        health = 120.0f;

        cockpitPosition = new Vector3(0, 1.575f, 0);
        leftGearPosition = new Vector3(-0.713f, 0.932f, -0.229f);
        rightGearPosition = new Vector3(0.713f, 0.932f, -0.229f);
        drag = 0.555f;
        maxSpeed = 12;
    }

    @Override
    public EntityFighter createFighter(Entity parent)
    {
        return new EntityCorsair(parent);
    }

    @Override
    public AircraftVisual createDefinition()
    {
        return new AircraftVisual(EffectsFactory.getBlurEffect(), GameAssets.acus, GameAssets.acusN, this);
    }
}
