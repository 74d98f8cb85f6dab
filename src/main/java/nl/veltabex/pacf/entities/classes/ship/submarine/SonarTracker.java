package nl.veltabex.pacf.entities.classes.ship.submarine;

import nl.veltabex.core.entity.Entity;
import nl.veltabex.core.util.ElapsedTimer;
import nl.veltabex.logging.Log2;
import nl.veltabex.geometry.Vector3;
import nl.veltabex.pacf.entities.classes.ship.EntityShip;

/**
 * Tracks submarine contacts
 */
public class SonarTracker {

    private final float detectRange = 2500f;
    private final float attackRange = 350f;
    private final boolean enabled = true;
    private final EntityShip ship;
    private final Vector3 smoothedPosition = new Vector3();
    private float strength = 0;
    private float elapsed = 0;
    private final ElapsedTimer timer = new ElapsedTimer();
    private final float jitter = 100;
    private final Vector3 jitterPosition = new Vector3();

    public SonarTracker(EntityShip ship) {
        this.ship = ship;
    }

    /**
     * Detect the object and return if the object was detected.
     * Objects that are not submarines are always reported as detected.
     */
    public boolean detect(Entity entity, float range) {
        // Entities that are not submarines count as detected with no range check.
        boolean detected = true;
        if (entity instanceof EntitySubmarine) {

            // detect sonar
            SubmarineContact contact = ((EntitySubmarine) entity).getContact(ship);
            // Sonar uses the 2500 detect range scaled by the sub's sonar level and needs more than
            // 0.1 left to detect. For example, level 1 at range 2000 gives 1 - 2000/2500 = 0.2,
            // which counts as detected.
            float sonarRet = rangeFalloff(contact.sonarLevel, detectRange, range);
            if (sonarRet > 0.1f) {
                detected = true;
                smoothTo(entity.getBounds(), 1.0f);
            } else {
                detected = false;
            }

            // detect torpedoes
            float tr = rangeFalloff(contact.torpedoLevel, attackRange, range);
            // Torpedo contact uses the shorter 350 range. It only refines the position, weighted
            // by its own strength, and never changes the detected result.
            if (tr > 0.1f) {
                smoothTo(entity.getBounds(), tr);
            }
        }
        return detected;
    }

    private float rangeFalloff(float signature, float maxRange, float distance) {

        // no signature means no contact
        if (signature == 0f) {
            return 0f;
        }

        // if 1 this is a unit with full signature and we use max distance
        maxRange *= signature;

        // prevent divide by 0
        if (distance == 0) {
            distance = 0.1f;
        }

        // Clamping to maxRange keeps the result at 0 or above. For example, signature 0.5 gives
        // maxRange 1250, and distance 1000 gives 1 - 1000/1250 = 0.2.
        distance = distance > maxRange ? maxRange : distance;

        // results in 1 at 0 range and 0 at maxRange
        float ret = 1f - distance / maxRange;
        Log2.setVerbose(ret >= 0 && ret <= 1);
        return ret;
    }

    private void smoothTo(Vector3 position, float strength) {

        // apply a pos instead of fixed and add random jitter
        Vector3 jittered = jitterAround(position, strength);

        // make the blend so that we get close to the new one over time
        // the closer we are the stronger the influence of the new point
        if (this.strength == 0) {
            // With no live contact, the first fix starts from the true position instead of a stale
            // one.
            smoothedPosition.setFrom(position);
        }
        // A full-strength fix replaces the position outright, with no jitter at strength 1. Weaker
        // fixes move it by 20% of their strength, so strength 0.5 gives a blend of 0.1.
        float blend = strength == 1f ? strength : strength * 0.2f;
        float iblend = 1f - blend;
        smoothedPosition.set(
                smoothedPosition.x * iblend + jittered.x * blend,
                smoothedPosition.y * iblend + jittered.y * blend,
                smoothedPosition.z * iblend + jittered.z * blend);

        // restart the decay timer
        timer.start();

        // remember the contact strength
        this.strength = strength;
        elapsed = 0;
    }

    private Vector3 jitterAround(Vector3 position, float strength) {
        // The offset grows as strength drops: none at 1, and up to 100 on x and y and 50 on z at
        // 0. The offset is only ever positive. The returned vector is shared and overwritten on
        // every call.
        strength = 1f - strength;
        jitterPosition.set(
                position.x + ((float) Math.random() * jitter) * strength,
                position.y + ((float) Math.random() * jitter) * strength,
                position.z + ((float) Math.random() * jitter) * strength * 0.5f);

        return jitterPosition;
    }

    public void update() {
        // Once elapsed is exactly 1 the decay is finished and the timer is no longer read.
        if (elapsed != 1f) {
            long timeMs = timer.elapsedSeconds();
            if (timeMs == 0) timeMs = 1;
            // Strength decays linearly over 30 seconds, and a zero reading counts as one second.
            // For example, 15 s gives elapsed 0.5.
            elapsed = timeMs / 30f;
            if (elapsed > 1f) {
                elapsed = 1f; // strength has fully decayed
                strength = 0f;
            }
        }
    }

    /**
     * Get the reported sonar position
     */
    public Vector3 getPosition() {
        // This is the live internal vector, so writes to it change the tracked position.
        return smoothedPosition;
    }

    /**
     * Get the strength of the sonar detection.
     * The strength gradually decays over time
     *
     * @return the strength from 0-1
     */
    public float getStrength() {
        // For example, strength 0.8 after 15 s gives 0.8 × 0.5 = 0.4.
        return strength * (1f - elapsed);
    }
}
