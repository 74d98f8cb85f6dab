/*
 * Describes the Zero fighter type as one shared specification built the same way as the other
 * aircraft types: static spawn points for ailerons and rudders, then a constructor that passes a
 * name and three model resources to the superclass and sets weapon flags, control surfaces, wing
 * pivots, pitch limits, weapon mounts, size, health, positions, speed and drag. createFighter
 * wraps a source entity in a plain EntityFighter tied to INSTANCE, and createDefinition builds the
 * visual from the blur effect and this type's textures.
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

public class ZeroAircraft extends AircraftSpec {
    static SpawnPoint aileronLeft = new SpawnPoint("raw/zero_aileron_left_obj", new Vector3(-1.72251f,0.26975f, -0.11624f),new Vector3(-0.216f, 2.438f,5.058f) );
    /**
     * As with the left entry, the rotation's second and third components change sign between sides
     * (2.438 and 5.058 against -3.356 and -5.132), though the magnitudes differ.
     */
    static SpawnPoint aileronRight= new SpawnPoint("raw/zero_aileron_right_obj", new Vector3(1.64639f, 0.26564f, -0.11440f), new Vector3(-0.301f,-3.356f,-5.132f));

    static SpawnPoint rudderLeft = new SpawnPoint("raw/zero_rudder_left_obj", new Vector3(-0.53904f, -1.71835f,0.03972f), new Vector3(0f,0f,0f));
    static SpawnPoint rudderRight = new SpawnPoint("raw/zero_rudder_right_obj", new Vector3(0.52221f, -1.71785f,0.04223f), new Vector3(0f,0f,0f));
    /**
     * All three rudders here have zero rotation, including the tail.
     */
    static SpawnPoint rudderTail = new SpawnPoint("raw/zero_rudder_tail_obj", new Vector3(0.01073f, -1.91189f,0.40658f), new Vector3(0f,0f,0f));

    /**
     * Declared after the spawn points so they are already initialized when this constructor reads
     * them.
     */
    public static AircraftSpec INSTANCE = new ZeroAircraft();

    public ZeroAircraft(){
        super("Zero","raw/zero_parts_obj","raw/zero_ijn_obj","raw/zero_ijn_low_obj");

        // Six flags are combined, LASER included.
        capabilities.setMask(WeaponMask.BOMB | WeaponMask.ROCKET | WeaponMask.TORPEDO | WeaponMask.LASER | WeaponMask.DECOY | WeaponMask.MINE);

        setAilerons(aileronLeft,aileronRight);
        setRudders(rudderLeft,rudderRight,rudderTail);

        setWingPivots(new Vector3(-0.54200f, 0.68855f, -0.16204f), new Vector3(0.54200f, 0.68855f, -0.16204f), 90);
        setPitchLimits(new Vector3(0,-1.61417f,-0.10661f),-11,40);

        addWeaponPair(EntityBomb.class,-0.64051f, 0.28371f, -0.28621f);
        addWeaponPair(EntityBomb.class,-0.44785f, 0.28371f, -0.29728f);

        // The rocket mounts step by about 0.095 to 0.098 along x, from -1.16875 to -0.87934.
        addWeaponPair(EntityRocket.class,-1.16875f,0.12257f, -0.19585f);
        addWeaponPair(EntityRocket.class,-1.07370f,0.13219f, -0.20226f);
        addWeaponPair(EntityRocket.class,-0.97759f,0.13861f, -0.20973f);
        addWeaponPair(EntityRocket.class,-0.87934f,0.14186f, -0.22575f);

        addWeapon(EntityTorpedo.class,0, -0.15f, -0.3f);

        scale = 1.1f;
        health = 120;

        cockpitPosition = new Vector3(0f,1.40000f,0f);
        leftGearPosition = new Vector3(-0.82752f,0.82481f, -0.14969f);
        rightGearPosition = new Vector3(0.82752f,0.82481f, -0.14969f);

        maxSpeed = 9;
        drag = 0.44805f;
    }
    /**
     * No subclass is used: the generic fighter receives INSTANCE, so every Zero shares this one
     * specification object.
     */
    @Override public EntityFighter createFighter(Entity source) { return new EntityFighter(source,INSTANCE); }
    @Override public AircraftVisual createDefinition() { return new AircraftVisual(EffectsFactory.getBlurEffect(), GameAssets.acJp, GameAssets.zeroN, this); }
}
