/*
 * Steers an attacking entity through three phases, using this action's own coordinates as the
 * waypoint handed to a SimpleLerpBehavior. onActivate arms the navigator, draws a random timer
 * interval, resets the phase to TRANSIT and picks the transit altitude. On each call, onFinish
 * refreshes the waypoint when the timer ticks and moves to the next phase once the entity is
 * within 20 of the waypoint altitude and close enough to the waypoint. A dead target is swapped
 * for a nearby one of the same kind through findTarget, a missing or invalid target removes the
 * action from the head of the entity's queue, and subclasses supply the ranges, altitudes and
 * attack behaviour.
 */
package nl.veltabex.pacf.entities.classes;

import android.graphics.Color;

import nl.veltabex.core.behavior.SimpleLerpBehavior;
import nl.veltabex.core.entity.Entity;
import nl.veltabex.core.entity.EntityVisual;
import nl.veltabex.core.entity.EntityVisualAction;
import nl.veltabex.core.util.Throttle;
import nl.veltabex.designer.annotation.DesignerOrder;
import nl.veltabex.designer.visitor.DesignerVisitor;
import nl.veltabex.designer.visitor.VisibilityTarget;
import nl.veltabex.geometry.Vector3;
import nl.veltabex.pacf.GameAssets;
import nl.veltabex.pacf.entities.classes.ship.EntityShip;
import nl.veltabex.pacf.game.missions.providers.EntitySpawner;

import org.simpleframework.xml.Element;

/** 
 * Action to cause an aircraft to attack an Entity from its flank.
 * 
 * The way this attack works is as follows:
 * <ul>
 * <li>The attacker transits towards the target at a start altitude until it is within the transit range.</li>
 * <li>It then approaches the target from one of its sides at the attack altitude.</li>
 * <li>Once close enough the attack itself starts.</li>
 * </ul>
 */
public abstract class FlankAttackAction extends EntityVisualAction implements VisibilityTarget
{
	protected SimpleLerpBehavior navigator;
	private final Throttle timer = new Throttle(3000);
	
	/**
	 * Bearing added to the target's heading to choose the side to approach from; it is set when
	 * the approach phase starts.
	 */
	private float headingOffset;
		
	private float transitAltitude;
	private float attackAltitude;
	
	protected AttackPhase phase = AttackPhase.TRANSIT;

	@DesignerOrder 
	@Element(name="target",required=false)
	public EntityVisual target;
	// --------------------------------------------------------------------------------------------------------------------------------------
	public FlankAttackAction(EntityVisual entity,EntityVisual target)
	{		
		super(entity);
		this.target = target;		
		navigator = new SimpleLerpBehavior(entity);		
	}
	// --------------------------------------------------------------------------------------------------------------------------------------
	protected boolean findTarget()
	{
		Entity target = getTarget();
		
		// The replacement keeps the target's broad kind: any ship or ground unit widens to that
		// base class, and anything else must match its exact class.
		Class<? extends Entity> spawnType = target.getClass();
		if (EntityShip.class.isInstance(target))
			spawnType = EntityShip.class;
		else
		if (EntityGroundUnit.class.isInstance(target))
			spawnType = EntityGroundUnit.class;
		
		EntitySpawner spawner = new EntitySpawner(target.getTeam(),entity.getBounds(),200,spawnType);
		this.target = (EntityVisual)spawner.getEntity();
		
		return this.target!=null;
	}
	// --------------------------------------------------------------------------------------------------------------------------------------
	public Entity getTarget()
	{
		return target;
	}
	// --------------------------------------------------------------------------------------------------------------------------------------
	protected float randomAltitude(float a,float b)
	{
		Entity tgt = getTarget();
		
		float h = tgt.getElevation();
		float y = tgt.getBounds().z;
		// Adds a random value in [a, b) to the target's elevation plus its z, capped at
		// maxAltitude-10. With elevation 0, z 5, a 100, b 200 and a draw of 0.5, the result is
		// 255, or 240 if maxAltitude is 250.
		float r = h+y+a+((b-a)*(float)Math.random());
		float mx = GameAssets.playerState.maxAltitude-10;
		return r>mx ? mx : r;
	}
	// --------------------------------------------------------------------------------------------------------------------------------------		
	@Override
	public void onActivate()
	{
		super.onActivate();

		navigator.setDamped(true);
		navigator.setActive(true);
		
		Entity tgt = getTarget();
		
		if (tgt!=null)
		{
		if (tgt.getHitBox()==null) throw new RuntimeException("FAA.targhdng");

		if (entity==null) throw new RuntimeException("FAA.plnnill");
		if (entity.getHitBox()==null) throw new RuntimeException("FAA.plnpsnill");		
		if (timer==null) throw new RuntimeException("FAA.plnpsnill");
		
		// Each activation draws a new interval between 1000 and 1500 and restarts the timer.
		timer.track(1000+(int)(500*(float)Math.random()));
		timer.reset();
		
		// Reactivation always restarts from TRANSIT, which is how onFinish repeats the whole run
		// while the attack is not complete.
		phase = AttackPhase.TRANSIT;
		
		transitAltitude = getStartAltitude();
		// The attacker aims at this target (relative pitch and heading for the release).
		entity.target = tgt;
		}
	}
	// --------------------------------------------------------------------------------------------------------------------------------------		
	@Override
	public void onDeactivate()
	{
		super.onDeactivate();
		navigator.setActive(false);
	}
	// --------------------------------------------------------------------------------------------------------------------------------------		
	protected abstract boolean hasValidTarget();
	// --------------------------------------------------------------------------------------------------------------------------------------			
	@Override
	public void onFinish()
	{
		super.onFinish();

		if (entity==null) 
		{	entity.actions.removeHead();
			return;
		}		
		
		if (entity.actions==null)throw new RuntimeException("FAA.eanill");
		
		Entity target = getTarget();
		if (target==null || !hasValidTarget())
		{
			entity.actions.removeHead();
			return;
		}
						
		if (!target.isLive())
		{
			// A dead target triggers a search: on success the run restarts through onActivate, and
			// otherwise the action is removed.
			if (findTarget())
			{
				onActivate();
			}else
			{
				entity.actions.removeHead();
			}
			return;
		}else
		{
		
		if (phase== AttackPhase.TRANSIT)
		{
			if (timer==null)throw new RuntimeException("FAA.utnill");
			// The waypoint is refreshed only on timer ticks. It moves to the target's bounds at
			// transitAltitude and is handed to the navigator with the navigation range.
			if (timer.tick())
			{
				setFrom(target.getBounds());
				
				float r = getNavigationRange();
				
				navigator.setTarget(this, r);
				
				z = transitAltitude;
			}
			
			Vector3 cp = entity.getBounds();
			float r = z;
			float dZ = Math.abs(cp.z-r);	
			
			// 20 meters overshoot
			if (dZ>20) return;
			// Leaving TRANSIT needs both checks to pass: the entity is within 20 of the waypoint
			// altitude and within the transit range of the waypoint.
			if (!isWithin(cp,getTransitRange())) return;
			
			timer.reset();
			phase = AttackPhase.APPROACH;
			
			attackAltitude = getAttackAltitude();

			navigator.setDamped(true);
			
			// Approaches from the side the entity is on. The base is 270 or 90 depending on the
			// sign of the heading difference, then it is shifted within a 90-wide window: for
			// example, 90-45+0.5*90 = 90. The offset therefore lies in 45..135 or 225..315.
			headingOffset = target.getBounds().headingDifference(target.getHeight(),entity.getBounds())<0 ? 270 : 90;
			headingOffset -= 45f;
			headingOffset += 90.0f*(float)(Math.random());
		}
		// This is not an else-if, so a switch out of TRANSIT runs this block in the same call.
		if (phase==AttackPhase.APPROACH)
		{
			if (timer.tick())
			{				
				float d = getApproachDistance();
				set(0,d,getAttackSpread());
				
				// Places the waypoint approachDistance out along the target's heading plus the
				// offset, taken modulo 360 (350+90 gives 80), relative to the target's hit box and
				// at attackAltitude.
				rotate(0,0,(getTarget().getHeight()+headingOffset)%360.0f);
				
				add(getTarget().getHitBox());
				
				z = attackAltitude;
			}
			
			Vector3 cp = entity.getBounds();
			float r = this.z;
			float dZ = Math.abs(cp.z-r);			
			// 20 meters overshoot
			if (dZ>20) return;	
			// Entering ATTACK needs the same 20-unit altitude tolerance and the entity within 20
			// of the waypoint; damping is then switched off and the subclass's onAttackStart runs.
			if (!isWithin(cp, 20)) return;
						
			timer.reset();
			phase = AttackPhase.ATTACK;
			
			navigator.setDamped(false);
			
			onAttackStart();			
		}
		// This is reached only in ATTACK, because both earlier phases return until they advance.
		// Until the subclass reports the attack complete, onActivate restarts the run from TRANSIT
		// with a fresh altitude and timer.
		if (!isAttackComplete())
		{						
			onActivate();
			return;
		}
		}
	}
	// --------------------------------------------------------------------------------------------------------------------------------------
	protected abstract float getStartAltitude();
	// --------------------------------------------------------------------------------------------------------------------------------------
	protected abstract float getTransitRange();
	// --------------------------------------------------------------------------------------------------------------------------------------
	protected abstract boolean isAttackComplete();
	// --------------------------------------------------------------------------------------------------------------------------------------		
	protected abstract void onAttackStart();
	// --------------------------------------------------------------------------------------------------------------------------------------
	protected abstract float getAttackSpread();
	// --------------------------------------------------------------------------------------------------------------------------------------
	protected abstract float getApproachDistance();
	// --------------------------------------------------------------------------------------------------------------------------------------
	protected abstract float getAttackAltitude();
	// --------------------------------------------------------------------------------------------------------------------------------------
	protected abstract float getNavigationRange();
	// --------------------------------------------------------------------------------------------------------------------------------------
	@Override
	public String toString()
	{
		return "Flank:"+phase+" cZ="+entity.getBounds().z+" dZ="+z;
	}
	// --------------------------------------------------------------------------------------------------------------------------------------
	@Override
	public void setVisible(DesignerVisitor vis, boolean parentVisible)
	{
		// Draws the designer overlay, and nothing while the action is inactive or has no target.
		// TRANSIT and APPROACH show their range around the target in red, and every phase links
		// the entity to the waypoint, labelled with the phase and altitude.
		if (!isActive()) return;
		if (target==null) return;
		
		Vector3 vfrom = entity.getBounds();
						
		if (phase==AttackPhase.APPROACH)
		{
			vis.applyForce(target.getBounds(),getApproachDistance(),Color.RED);
		}else
		if (phase == AttackPhase.TRANSIT) vis.applyForce(target.getBounds(),getTransitRange(),Color.RED);

		vis.linkNodesNamed(vfrom, this, Color.RED, "", phase.toString()+" alt:"+z);
	}	
	// --------------------------------------------------------------------------------------------------------------------------------------		
}// end of class --------------------------------------------------------------------------------------------------------------------------------------
