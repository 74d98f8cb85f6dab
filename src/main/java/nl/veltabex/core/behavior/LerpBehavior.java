/*
 * Pulls the controller toward a target point with a weight that is zero inside a dead zone of
 * height, grows linearly past it over radius, and is capped at 1. The direction is made unit
 * length, optionally tilted toward the z axis when damped, then scaled by strength times weight.
 * Every setter except setDamped resets the timer on a change so the next check runs at once.
 */
package nl.veltabex.core.behavior;

import nl.veltabex.geometry.Vector3;
import nl.veltabex.logging.Log2;

public class LerpBehavior extends TimedBehavior
{
    private Vector3 target;
    private float radius;
    private float strength;
    private float height;
    private boolean damped;


    public LerpBehavior(Pose controller) {
        super(controller);

        this.height = 0;
        this.strength = 0.75f;
        this.damped = false;
        this.colour = -16776961;

        setInterval(3000);
        setScale(1.f);
    }

    public void setHeight(float height) {
        if (this.height != height) {
            this.height = height;
            resetTimer();
        }
    }

    public void setTarget(Vector3 target, float radius, float strength) {
        Log2.setEnabled(strength <= 1.0f);
        // Compared by reference, so passing the same vector after changing its contents does not
        // reset the timer.
        if (this.target != target) {
            this.target = target;
            resetTimer();
        }
        if (this.strength != strength) {
            this.strength = strength;
            resetTimer();
        }
        if (this.radius != radius) {
            this.radius = radius;
           resetTimer();
        }
    }

    public void setDamped(boolean damped) {
        this.damped = damped;
    }

    @Override
    protected void execute()
    {
        reset();
        if (this.target != null)
        {
            setFrom(deltaVector(this.controller.getBounds(), this.target));
            // remaining keeps the raw distance before the vector is divided down to unit length.
            this.remaining = length();
            float range = this.radius + this.height;
            if (this.remaining <= this.height) {
                this.weight = 0.0f;
            } else if (range <= 0.0f) {
                this.weight = 1.0f;
            } else {
                float effectiveDistance = this.remaining - this.height;
                // For example height 2, radius 4 and distance 5 give (5 - 2) / 4 = 0.75.
                this.weight = (this.remaining < effectiveDistance ? this.remaining : effectiveDistance) / this.radius;
                if (this.weight > 1.0f) {
                    this.weight = 1.0f;
                } else if (this.weight < 0.0f) {
                    this.weight = 0.0f;
                }
            }
            divide(this.remaining);
            if (this.damped) {
                // Multiplying z by 5 before renormalizing tilts the unit direction toward the z
                // axis.
                this.z *= 5.0f;
                normalize();
            }
            // For example strength 0.75 and weight 0.75 give a vector of length about 0.56.
            scale(this.strength * this.weight);
        }
    }
}
