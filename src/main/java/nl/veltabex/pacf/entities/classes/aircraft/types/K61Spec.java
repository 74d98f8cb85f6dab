/*
 * Defines the K61 type, which mounts no weapons: its mask allows only LASER and DECOY, and the
 * constructor makes no addWeapon or addWeaponPair call, so no mount positions are added. It also
 * never calls setPitchLimits or setFlaps, which leaves elevatorPivot and both flap parts null and
 * both pitch limits at 0. It clears hasTailWheel. The factories return a plain EntityFighter and a
 * blur-effect visual with the ki6 textures.
 */
package nl.veltabex.pacf.entities.classes.aircraft.types;

import nl.veltabex.core.entity.Entity;
import nl.veltabex.effects.factory.EffectsFactory;
import nl.veltabex.geometry.Vector3;
import nl.veltabex.pacf.GameAssets;
import nl.veltabex.pacf.entities.classes.aircraft.AircraftVisual;
import nl.veltabex.pacf.entities.classes.aircraft.EntityFighter;
import nl.veltabex.pacf.entities.classes.aircraft.SpawnPoint;
import nl.veltabex.pacf.entities.classes.aircraft.WeaponMask;

public class K61Spec extends AircraftSpec
{
    static SpawnPoint leftAileronModel = new SpawnPoint("raw/k61_aileron_left_obj",
            new Vector3(-1.31517f, 0.08469f, -0.005272f), new Vector3(0, 2.946f, 5.297f));
    static SpawnPoint rightAileronModel = new SpawnPoint("raw/k61_aileron_right_obj",
            new Vector3(1.30021f, 0.08596f, -0.01158f), new Vector3(0, -3.219f, -5.409f));

    /**
     * Unlike the other types shown, the side rudders here carry a non-zero last component, with
     * opposite signs on left and right.
     */
    static SpawnPoint leftRudderModel = new SpawnPoint("raw/k61_rudder_left_obj",
            new Vector3(-0.29990f, -1.38318f, 0.17359f), new Vector3(0, 0, 4.069f));
    static SpawnPoint rightRudderModel = new SpawnPoint("raw/k61_rudder_right_obj",
            new Vector3(0.30149f, -1.38306f, 0.17310f), new Vector3(0, 0, -4.213f));
    static SpawnPoint tailRudderModel = new SpawnPoint("raw/k61_rudder_tail_obj",
            new Vector3(-0.0f, -1.52868f, 0.35828f), new Vector3(-1.748f, 0, 0));

    /**
     * Declared after the static parts, so they are initialized before this constructor uses them.
     */
    public static AircraftSpec instance = new K61Spec();

    public K61Spec()
    {
        super("K61", "raw/k61_parts_obj", "raw/k61_obj", "raw/k61_low_obj");

        setAilerons(leftAileronModel, rightAileronModel);
        setRudders(leftRudderModel, rightRudderModel, tailRudderModel);

        capabilities.setMask(WeaponMask.LASER | WeaponMask.DECOY);

        // add wing positions to fold out
        setWingPivots(new Vector3(-0.38418f, 0.16746f, -0.02607f), new Vector3(0.38418f, 0.16746f, -0.02607f), 90);

        health = 110.0f;
        displayName = "K61";

        cockpitPosition = new Vector3(0, 1.28760f, 0.08906f);
        speedFactor = 0.8f;

        leftGearPosition = new Vector3(-0.73500f, 0.57870f, -0.03279f);
        rightGearPosition = new Vector3(0.73500f, 0.57870f, -0.03279f);
        maxSpeed = 11;
        drag = 0.423f;
        // Clears the base default of true; this is the only type here that does so.
        hasTailWheel = false;
    }

    @Override
    public EntityFighter createFighter(Entity parent)
    {
        return new EntityFighter(parent, instance);
    }

    @Override
    public AircraftVisual createDefinition()
    {
        return new AircraftVisual(EffectsFactory.getBlurEffect(), GameAssets.ki6Texture, GameAssets.ki6Normal, this);
    }
}
