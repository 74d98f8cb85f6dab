/*
 * Drives a first-person camera fixed to an entity. Each update places the eye at the entity, eases
 * the view pitch and yaw toward their targets, and derives the look-at point and the up vector
 * from the entity orientation. When a Moga controller is connected, the targets come from its
 * right stick. Otherwise they come from setViewport, which reads a screen point, and from reset,
 * which recentres them with a faster return.
 */
package nl.veltabex.android.camera;

import nl.veltabex.core.GameGlobals;
import nl.veltabex.core.MogaInput;
import nl.veltabex.core.camera.EntityCamera;
import nl.veltabex.core.entity.EntityVisual;
import nl.veltabex.geometry.Vector3;
import nl.veltabex.gfx.android.render.SceneRenderer;
import nl.veltabex.gfx.android.widget.Controls;

public class CockpitCamera extends EntityCamera
{
	/**
	 * Look-at offset from the entity position, rebuilt in each update; getCockpitTransform hands
	 * out this same instance, so callers see each new value.
	 */
	private final Vector3 cockpitTransform = new Vector3();
	Vector3 worldRotation = new Vector3();
	private float pitch, yaw, targetPitch, targetYaw;
	private boolean fastReturn;
	public CockpitCamera(EntityVisual source)
	{
		super(source);
	}
	
	@Override
	public boolean update(float timeSinceTick)
	{
		if (MogaInput.isConnected())
		{
			// right stick to steer cockpit view
			targetPitch = 0;
            // Yaw follows stick x at 100 per unit of offset.
            targetYaw = 100 * Controls.offsetX;
            // Pitch is only taken from stick y once yaw leaves the ±10 dead band, so offsetX 0.05
            // (yaw 5) keeps the pitch target at 0.
            if (targetYaw > 10 || targetYaw < -10)
            {
            	targetPitch = Controls.offsetY * (MogaInput.isSwapLookY() ? -1 : 1) * -80;
                if (targetPitch < -20)
                	targetPitch = -20;
            }
		}
		
		worldRotation.setFrom(getTransform().getOrientationVector());
		Vector3 position = getTransform().getPosition();

		// calculate cockpit location
		this.position.set(0, 0, 0);
		this.position.rotate(worldRotation);
		this.position.add(position);
		
		pitch = approach(targetPitch, pitch);
		yaw = approach(targetYaw, yaw);
		
		// The look-at point is 60 units along local y, turned by the view pitch and yaw, then by the
		// entity orientation.
		cockpitTransform.set(0, 60, 0);
		cockpitTransform.rotate(pitch, 0, yaw);
		cockpitTransform.rotate(worldRotation);

		// copy to cam transform
		target.setFrom(cockpitTransform);
		target.add(position);

		// we look out the front
		up.set(0, 0, 1);
		up.rotate(worldRotation);
		
		return true;
	}
	
	public Vector3 getCockpitTransform()
	{
		return cockpitTransform;
	}
	
	/**
	 * Moves from toward to by a fraction of the remaining gap, 2 or 5 times the render manager's
	 * time value, and clamps so it never passes to. Example: from 0, to 100, time 0.1 at the
	 * normal factor gives a step of 2*0.1*100 = 20 and returns 20. Once factor times time reaches
	 * 1 it snaps to the target.
	 */
	public float approach(float to, float from)
	{
		float speed = Math.abs(from - to);
		float spd = (fastReturn ? 5 : 2)*GameGlobals.renderManager.getTime()*speed;
		
		if (from > to)
		{
			from -= spd;
			if (from <= to)
				from = to;
		}
		else
		{
			from += spd;
			if (from >= to)
				from = to;
		}
		return from;
	}
	
	@Override
	public String toString()
	{
		return "cockpitCam";
	}

	@Override
	public void setViewport(float x, float y, float dx, float dy)
	{
		super.setViewport(x, y, dx, dy);
		// Touch steering eases at the normal factor 2; only reset switches to the fast factor 5.
		fastReturn = false;
		if (!MogaInput.isConnected())
		{
			// dx and dy are read as a screen point measured from the viewport center. Example: an
			// 800x480 viewport with dx 600 and dy 480 gives horizontal 0.5 (yaw 50) and vertical
			// 1, whose pitch of -60 is clamped to -25.
			float width = SceneRenderer.viewportWidth;
			float height = SceneRenderer.viewportHeight;
			float centerX = width*0.5f;
			float centerY = height*0.5f;
			float deltaX = dx-centerX;
			float deltaY = dy-centerY;
			// A zero-size screen zeroes both targets and avoids
			// dividing by zero.
			if (centerX == 0 || centerY == 0)
			{
				targetPitch = targetYaw = 0;
			}
			else
			{
				float horizontal = deltaX/centerX;
				float vertical = deltaY/centerY;
				targetPitch = vertical*-60;
		    	if (targetPitch < -25)
		    		targetPitch = -25;
				targetYaw = horizontal*100;
			}
		}
	}
	
	@Override
	public void reset()
	{
		super.reset();
		if (!MogaInput.isConnected())
		{
			// Recentring only applies to touch steering; with a controller the stick keeps setting
			// targets on every update.
			targetPitch = targetYaw = 0;
			fastReturn = true;
		}
	}
}
