/*
 * Describes one aircraft type as a single shared specification. Static spawn points give each
 * aileron and rudder a model resource, an offset and a rotation vector. The constructor passes a
 * display name and three model resources to the superclass, then sets the control surfaces,
 * allowed weapon flags, wing pivots, pitch limits, weapon mounts, scale, health, cockpit and gear
 * positions, top speed and drag. createFighter turns a source entity into an EntityKate, and
 * createDefinition builds its visual from the blur effect and this type's texture and normal
 * assets.
 */
package nl.veltabex.pacf.entities.classes.aircraft.types;

import nl.veltabex.core.entity.Entity;
import nl.veltabex.effects.factory.EffectsFactory;
import nl.veltabex.geometry.Vector3;
import nl.veltabex.pacf.GameAssets;
import nl.veltabex.pacf.entities.EntityKate;
import nl.veltabex.pacf.entities.ammo.EntityBomb;
import nl.veltabex.pacf.entities.ammo.EntityRocket;
import nl.veltabex.pacf.entities.ammo.EntityTorpedo;
import nl.veltabex.pacf.entities.classes.aircraft.AircraftVisual;
import nl.veltabex.pacf.entities.classes.aircraft.EntityFighter;
import nl.veltabex.pacf.entities.classes.aircraft.SpawnPoint;
import nl.veltabex.pacf.entities.classes.aircraft.WeaponMask;

public class KateAircraft extends AircraftSpec {
    /**
     * The two aileron entries are near mirror images: their x offsets have opposite signs, and the
     * second and third rotation components flip sign (3.865 and 6.919 on the left, -3.793 and
     * -7.066 on the right).
     */
    static SpawnPoint aileronLeft = new SpawnPoint("raw/kate_aileron_left_obj", new Vector3(-2.18599f,-0.14381f, -0.008702f),new Vector3(-0.469f, 3.865f,6.919f) );
    static SpawnPoint aileronRight = new SpawnPoint("raw/kate_aileron_right_obj", new Vector3(2.15981f, -0.14955f, -0.01454f), new Vector3(-0.47f, -3.793f, -7.066f));

    /**
     * The left and right rudders have no rotation, while the tail entry is turned by -1.683 on its
     * first axis only.
     */
    static SpawnPoint rudderLeft = new SpawnPoint("raw/kate_rudder_left_obj", new Vector3(-0.43172f, -2.2247f, 0.02882f), new Vector3(0f,0f,0f));
    static SpawnPoint rudderRight = new SpawnPoint("raw/kate_rudder_right_obj", new Vector3(0.41285f, -2.22457f, 0.02524f), new Vector3(0f,0f,0f));
    static SpawnPoint rudderTail = new SpawnPoint("raw/kate_rudder_tail_obj", new Vector3(-0f, -2.11798f, 0.36371f), new Vector3(-1.683f,0f,0f));

    /**
     * Static fields are initialized in the order they are written, so the spawn points above
     * already exist when this constructor runs; if INSTANCE were declared first, setAilerons and
     * setRudders would receive null.
     */
    public static AircraftSpec INSTANCE = new KateAircraft();

    public KateAircraft(){
        super("B5n-Kate","raw/kate_parts_obj","raw/kate_obj","raw/kate_low_obj");

        setAilerons(aileronLeft,aileronRight);
        setRudders(rudderLeft,rudderRight,rudderTail);
        // Five flags are combined here; LASER is not among them, which the Zero type does allow.
        capabilities.setMask(WeaponMask.DECOY | WeaponMask.BOMB | WeaponMask.ROCKET | WeaponMask.TORPEDO | WeaponMask.MINE);
        setWingPivots(new Vector3(-0.66539f, 0.40636f, -0.06859f), new Vector3(0.66539f, 0.40636f, -0.06859f), 90);
        setPitchLimits(new Vector3(0,-1.47502f,-0.14651f),-12,40);

        addWeaponPair(EntityBomb.class,-1.18374f,0.16944f,-0.12685f);
        addWeaponPair(EntityBomb.class,-0.99118f,0.16944f,-0.13961f);

        // The four rocket mounts step inward along x by about 0.1 each (-1.64877, -1.54801,
        // -1.44725, -1.34537), with only small changes in y and z.
        addWeaponPair(EntityRocket.class,-1.64877f,-0.17417f,-0.04480f);
        addWeaponPair(EntityRocket.class,-1.54801f,-0.15966f,-0.05040f);
        addWeaponPair(EntityRocket.class,-1.44725f,-0.14837f,-0.05711f);
        addWeaponPair(EntityRocket.class,-1.34537f,-0.14676f,-0.06271f);

        // The torpedo is one mount at x = 0, on the centre line, rather than a pair.
        addWeapon(EntityTorpedo.class,0, 0.2f, -0.3f);

        scale = 0.7f;
        health = 100;

        cockpitPosition = new Vector3(0f,1.50740f,0f);
        leftGearPosition = new Vector3(-0.67290f,0.56870f, -0.08780f);
        rightGearPosition = new Vector3(0.67290f,0.56870f, -0.08780f);

        maxSpeed = 8;
        drag = 0.43f;
    }
    @Override
    public EntityFighter createFighter(Entity source) { return new EntityKate(source); }

    @Override
    public AircraftVisual createDefinition() { return new AircraftVisual(EffectsFactory.getBlurEffect(), GameAssets.b5KateTexture, GameAssets.b5KateNormal, this); }
}
