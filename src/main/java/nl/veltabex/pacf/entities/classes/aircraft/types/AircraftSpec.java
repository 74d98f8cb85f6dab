/*
 * Holds the per-type data of an aircraft: model paths, control-surface parts, gear and cockpit
 * positions, pitch and wing-fold limits, speed and health figures, and where each weapon class is
 * mounted. A subclass constructor calls the base constructor and then fills the public fields,
 * either directly or through the package-private helpers, each of which sets a group of related
 * fields together. The two abstract factories then turn the filled spec into a fighter entity and
 * its visual definition. All fields are public and mutable, so every holder of a spec shares the
 * same values.
 */
package nl.veltabex.pacf.entities.classes.aircraft.types;

import nl.veltabex.core.entity.Entity;
import nl.veltabex.geometry.Vector3;
import nl.veltabex.pacf.entities.ammo.EntityVisualWeapon;
import nl.veltabex.pacf.entities.classes.aircraft.AircraftVisual;
import nl.veltabex.pacf.entities.classes.aircraft.EntityFighter;
import nl.veltabex.pacf.entities.classes.aircraft.SpawnPoint;
import nl.veltabex.pacf.entities.classes.aircraft.WeaponMask;
import nl.veltabex.pacf.entities.classes.aircraft.WeaponRegistry;

public abstract class AircraftSpec
{
    /**
     * Collects weapon classes; every addWeapon and addWeaponPair call also adds its class here, on
     * top of whatever a subclass sets with setMask.
     */
    public WeaponMask capabilities = new WeaponMask();
    public Vector3 cockpitPosition;
    public Vector3 leftGearPosition;
    public Vector3 rightGearPosition;
    public Vector3 leftWingPivot; // position at which wings fold
    public Vector3 rightWingPivot; // position at which wings fold
    public float wingFoldAngle; // angle at which wings fold
    public Vector3 elevatorPivot; // elevator/hinge to pitch down/up
    public float minElevatorAngle, maxElevatorAngle; // max degrees we can pitch down/up by
    public boolean hasTailWheel = true;
    public float health = 100;
    public float maxSpeed;
    public String displayName;
    public String modelPath;
    public String lowDetailModelPath;
    public String partsModelPath;
    public float drag;
    public float speedFactor = 1.0f;
    /**
     * Mounting positions per weapon class, appended in call order; field initializers run before
     * any subclass constructor body, so the helpers can use this at once.
     */
    public WeaponRegistry weapons = new WeaponRegistry();

    public float scale = 1.0f;

    /**
     * Control-surface parts; any that a subclass never sets, such as the flaps when setFlaps is
     * not called, stay null.
     */
    public SpawnPoint leftAileron, rightAileron, leftFlap,
            rightFlap, leftRudder, rightRudder, tailRudder;


    protected AircraftSpec(String displayName, String partsModelPath, String modelPath, String lowDetailModelPath)
    {
        this.displayName = displayName;
        this.modelPath = modelPath;
        this.lowDetailModelPath = lowDetailModelPath;
        this.partsModelPath = partsModelPath;
    }

    void addWeapon(Class<? extends EntityVisualWeapon> weaponClass, float x, float y, float z)
    {
        weapons.getWeaponList(weaponClass).add(new Vector3(x, y, z));
        capabilities.addWeaponClass(weaponClass);
    }

    /**
     * Appends (x, y, z) and then its mirror (-x, y, z), so x = -0.5 gives mounts at -0.5 and 0.5;
     * with x = 0 the same position is added twice.
     */
    void addWeaponPair(Class<? extends EntityVisualWeapon> weaponClass, float x, float y, float z)
    {
        weapons.getWeaponList(weaponClass).add(new Vector3(x, y, z));
        weapons.getWeaponList(weaponClass).add(new Vector3(-x, y, z));
        capabilities.addWeaponClass(weaponClass);
    }

    void setPitchLimits(Vector3 pivot, float minAngle, float maxAngle)
    {
        elevatorPivot = pivot;
        minElevatorAngle = minAngle;
        maxElevatorAngle = maxAngle;
    }

    void setWingPivots(Vector3 leftPivot, Vector3 rightPivot, float foldAngle)
    {
        leftWingPivot = leftPivot;
        rightWingPivot = rightPivot;
        wingFoldAngle = foldAngle;
    }

    void setAilerons(SpawnPoint leftAileron, SpawnPoint rightAileron)
    {
        this.leftAileron = leftAileron;
        this.rightAileron = rightAileron;
    }

    void setFlaps(SpawnPoint leftFlap, SpawnPoint rightFlap)
    {
        this.leftFlap = leftFlap;
        this.rightFlap = rightFlap;
    }

    void setRudders(SpawnPoint leftRudder, SpawnPoint rightRudder, SpawnPoint tailRudder)
    {
        this.leftRudder = leftRudder;
        this.rightRudder = rightRudder;
        this.tailRudder = tailRudder;
    }

    public abstract EntityFighter createFighter(Entity parent);

    public abstract AircraftVisual createDefinition();
}
