/*
 * Draws two wire nodes on the owner's sprite, anchored maxDistance apart along x, and while
 * tracking stretches both toward a world point; testSegment reports whether a path crosses the
 * line between the two anchors. The constructor calls reset, which leaves only the first wire
 * attached and aimed at the second. startTracking registers this task, attaches the second wire
 * and stores the point that update keeps re-aiming at.
 */
package nl.veltabex.pacf.ai;

import nl.veltabex.effects.factory.EffectsFactory;
import nl.veltabex.core.entity.EntityTask;
import nl.veltabex.core.entity.EntityVisual;
import nl.veltabex.core.GameGlobals;
import nl.veltabex.gfx.state.RenderState;
import nl.veltabex.geometry.Vector3;

/**
 * Add to air base to mark the wire tracking segments.
 */
public class WireMarker extends EntityTask
{
	/**
	 * World point the wires aim at while tracking; set only by startTracking.
	 */
	private final Vector3 ac = new Vector3();

	private final nl.veltabex.gfx.api.SceneNode wire1, wire2;
	
	private final nl.veltabex.gfx.api.SceneNode localParent;
	private boolean tracking = false;
	private final Vector3 localPivot = new Vector3();
	private final Vector3 sv = new Vector3();
	private final Vector3 rv = new Vector3();

	public WireMarker(EntityVisual owner, Vector3 position, float maxDistance)
	{
		super(owner);
		final nl.veltabex.gfx.api.SceneFactory render = GameGlobals.renderManager;
		wire1 = render.createNode("raw/wire_obj", null, null, EffectsFactory.spotTexture, null, RenderState.TRANS, false);
		wire2 = render.createNode("raw/wire_obj", null, null, EffectsFactory.spotTexture, null, RenderState.TRANS, false);

		wire1.setVisibleAt(false, 1);
		wire2.setVisibleAt(false, 1);

		wire1.setPickable(false);
		wire2.setPickable(false);

		wire1.getBoundsMin().setFrom(position);
		wire2.getBoundsMin().setFrom(position);
		wire2.getBoundsMin().x += maxDistance;

		localParent = owner.getSprite();
		localParent.addChild(wire1);

		reset();
	}

	@Override
	protected boolean update()
	{
		if (!tracking)
			return false;

		updateWires();

		return true;
	}

	private void updateWires()
	{
		alignWire(wire1, ac);
		if (tracking)
			alignWire(wire2, ac);
	}

	private void alignWire(nl.veltabex.gfx.api.SceneNode wire, Vector3 pointTo)
	{
		visual.getSprite().setPivot(pointTo, localPivot);

		// align the wire in model local space to end at the local pivot point.
		final Vector3 min = wire.getBoundsMin();
		// setPivot fills localPivot from pointTo; the wire's heading is then stored in bounds-max
		// z and its length in center y, both measured from its bounds-min anchor.
		wire.getBoundsMax().z = min.headingTo(localPivot);
		wire.getCenter().y = min.distance(localPivot);
	}

	public void startTracking(Vector3 worldPosition)
	{
		if (!tracking)
		{
			tracking = true;
			// Only the first call after a reset registers the task and attaches wire2; later calls
			// just move the target point.
			visual.addTask(this);
			localParent.addChild(wire2);
			wire2.setLodDistance(0);
			wire1.setLodDistance(0);
		}
		ac.setFrom(worldPosition);

		updateWires();
	}

	public void reset()
	{
		tracking = false;

		wire2.setLodDistance(225);
		wire1.setLodDistance(225);
		localParent.addChild(wire2);
		alignWire(wire1, wire2.getPosition());
		localParent.removeChild(wire2);
	}

	public boolean testSegment(Vector3 start, Vector3 end)
	{
		localParent.setPivot(start, sv);
		localParent.setPivot(end, rv);
		return Vector3.intersectSegments(sv, rv, this.wire1.getBoundsMin(), this.wire2.getBoundsMin());
	}
}
