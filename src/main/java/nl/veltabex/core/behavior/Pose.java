/*
 * Exposes an entity's size, scale, position, bounds, elevation and height, its facing relative to
 * another pose, its child visuals and its blended body.
 */
package nl.veltabex.core.behavior;

import nl.veltabex.core.entity.EntityFacing;
import nl.veltabex.core.entity.EntityGroup;
import nl.veltabex.core.entity.EntityVisual;
import nl.veltabex.geometry.Vector3;

public interface Pose
{
	public float getSize();
	public EntityFacing getSideFrom( Pose from );
	public float getScale();
	public Vector3 getPosition();
	public EntityGroup<EntityVisual> getChildren();
	public float getElevation();
	public float getHeight();
	public BlendGroup getBody();
	public Vector3 getBounds();
}
