package nl.veltabex.pacf.entities.moving;

import nl.veltabex.core.entity.EntityVisual;
import nl.veltabex.geometry.Vector3;
import nl.veltabex.gfx.api.SceneNode;

/**
 * Support for tracking a target with a turret.
 *
 */
public class TargetTracker {

	/**
	 * Direct distance from the reference position to the target bounds, refreshed on each
	 * successful update.
	 */
	private float range;				//range to target (directly)
	private float predictedRange;		//expected/predicted range
	private float azimuth;				//turn heading to face target
	private float elevation;			//sight elevation to face target
	private float leadTime = 0.0f;		//set the intended lead time
	private EntityVisual target;	//the target to track
	private final SceneNode mount;
	private final SceneNode reference;
	private final float projectileSpeed;	//projectile speed for lead calculation
	private boolean relativeAim = true;	//true if relative aiming
	private float maxElevation = 40;	//maximum sight elevation
	private float minElevation = -5;	//minimum sight elevation

	/**
	 * Receives the output of setPivot on each update; reusing it avoids allocating a vector per
	 * frame.
	 */
	private final Vector3 scratch = new Vector3();

	/**
	 * Create a target tracker using the specified turret rotation.
	 * @param mount scene node that will aim (point).
	 * @param reference scene node whose position is the source location.
	 * @param projectileSpeed muzzle speed for predicted track.
	 */
	public TargetTracker(SceneNode mount, SceneNode reference, float projectileSpeed)
	{
		this.mount = mount;
		this.reference = reference;
		this.projectileSpeed = projectileSpeed;
	}

	/**
	 * Passed unchanged to getOffsetTransform on every update; it is not converted here.
	 */
	public void setLeadTime(float timeMs) {
		this.leadTime = timeMs;
	}

	/**
	 * Get the target assigned.
	 * @return target.
	 */
	public EntityVisual getTarget() {
		return target;
	}

	/**
	 * Set the target to track.
	 * @param target target or null.
	 */
	public void setTarget(EntityVisual target) {
		this.target = target;
	}

	/**
	 * Update just the target tracking.
	 * @return true if target valid.
	 */
	public boolean update()
	{
		// A dead target is cleared and false is returned; azimuth, elevation and the ranges keep
		// their last values.
		boolean bR = false;

		if (target!=null)
		{
			if (!target.isLive())
				target = null;
			else
			{
				Vector3 myPos = reference.getPosition();		//get source location
				range = target.getBounds().distance(myPos);	//range to target
				//estimate where to aim
				Vector3 aimPoint = target.getOffsetTransform(range, projectileSpeed, leadTime);
				predictedRange = aimPoint.distance(myPos);
				mount.setPivot(aimPoint, scratch);
				// The heading is offset by the mount's getBoundsMax().z and then wrapped with
				// Vector3.wrapDegrees.
				azimuth = Vector3.wrapDegrees(Vector3.ZERO.headingTo(scratch)+mount.getBoundsMax().z);
				// Without relative aim, elevation grows with range, e.g. range 500 gives 20,
				// before clamping.
				if (relativeAim)
					elevation = Vector3.ZERO.elevationTo(scratch);
				else
					elevation = range / 25.0f;
				// Clamps to [minElevation, maxElevation]; the defaults are -5 and 40.
				if (elevation < minElevation)
					elevation = minElevation;
				else
				if (elevation > maxElevation)
					elevation = maxElevation;
				bR = true;
			}
		}

		return bR;
	}

	public float getAzimuth() {
		return azimuth;
	}

	public float getElevation() {
		return elevation;
	}

	/**
	 * Predicted range to interception.
	 * @return range
	 */
	public float getPredictedRange() {
		// Without a target this is Float.MAX_VALUE, so any comparison against a real range fails.
		return target!=null ? predictedRange : Float.MAX_VALUE;
	}

	/**
	 * Return the direct distance to target.
	 * @return range or Float.MAX_VALUE if no target.
	 */
	public float getRange() {
		return target!=null ? range : Float.MAX_VALUE;
	}

	/**
	 * Assign the maximum elevation the tracker will allow.
	 * @param maxElevation maximum value.
	 */
	public void setMaxElevation(float maxElevation) {
		this.maxElevation = maxElevation;
	}

	/**
	 * Assign the minimum elevation the tracker will allow.
	 * @param minElevation minimum value.
	 */
	public void setMinElevation(float minElevation) {
		this.minElevation = minElevation;
	}

	/**
	 * Specify if the aiming is relative (pitch) or not (altitude).
	 * @param relativeAim true for relative aiming.
	 */
	public void setRelativeAim(boolean relativeAim) {
		this.relativeAim = relativeAim;
	}
}
