/*
 * Blends a set of timed behaviors into one weighted pose that is kept in this object's own vector
 * fields. Children join or leave through addChild and removeChild, which use each child's active
 * flag to avoid duplicates and set dirty so the next blend() rebuilds. On each blend() call every
 * child is ticked, its weight is multiplied by its scale, and the results are normalised so the
 * factors sum to 1. The sum is rebuilt only when a child reports a change or the group is dirty;
 * otherwise the previous result is returned.
 */
package nl.veltabex.core.behavior;

import java.util.ArrayList;

import nl.veltabex.designer.visitor.DesignerVisitor;
import nl.veltabex.designer.visitor.VisibilityTarget;
import nl.veltabex.logging.Log2;

public class BlendGroup extends BlendPose implements VisibilityTarget
{
	/**
	 * Kept in the order children were added; weights[i] belongs to children.get(i), so the list
	 * must hold no more entries than the size given to the constructor.
	 */
	private final ArrayList<TimedBehavior> children = new ArrayList<TimedBehavior>(8);
	/**
	 * Scratch pose reused for each child, so blend() allocates nothing per call.
	 */
	private final BlendPose accumulator;
	private final float weights[];
	private boolean dirty = true;
	private boolean enabled = true;
	
	public BlendGroup(int nWeights)
	{
		weights = new float[nWeights];
		
		accumulator = new BlendPose();
		
		for (int i = 0; i < nWeights; i++) {
			accumulator.add(new BlendPose());
		}
	}
	
	public BlendGroup()
	{
		this(5);
	}
	
	public void setEnabled(boolean enabled)
	{
		if (!enabled && this.enabled) {
			reset();
			dirty = true;
		}
		
		this.enabled = enabled;
	}
	
	public boolean isEnabled() {
		return enabled;
	}
	
	public BlendPose blend() {
		if (!enabled) {
			reset();
			return this;
		}
		
		// Starts from dirty so that an add, remove or disable forces one rebuild even when no
		// child tick reports a change.
		boolean refreshed = dirty;
		dirty = false;
		
		final int n = children.size();
		
		float total = 0f;
		float gain = 0f;
		
		for (int i = 0; i < n; i++) {
			TimedBehavior m = children.get(i);
			// tick() is called before the || so every child still ticks after refreshed is already
			// true; reversed, short-circuiting would skip the remaining ticks.
			refreshed = m.tick() || refreshed;
			
			total += m.weight;
			weights[i] = m.weight * m.getScale();
			
			gain += weights[i];
		}
		
		if (!refreshed)  {
			return this;
		}
		
		reset();
		
		if (total == 0f || gain == 0f)  {
			return this;
		}
		
		// Example: weights 1 and 1 with scales 1 and 0.5 give gain 1.5, so the factors are 0.667
		// and 0.333.
		float normal = 1f / gain;
		
		for (int i = 0; i < n; i++) {
			TimedBehavior m = children.get(i);
			float f = weights[i] * normal;
			
			if (f > 0f) {
				accumulator.copyFrom(m);
				accumulator.scale(f);
				
				this.add(accumulator);
			}
			
			// After reset() the group weight is 0, so it ends up as the largest child weight.
			if (m.weight > this.weight) {
				this.weight = m.weight;
			}
		}
		
		remaining = length();
		
		Log2.setEnabled( remaining <= 1.01f );
		
		return this;
	}
	
	/**
	 * Returns true without adding when the pose is already active.
	 */
	public boolean addChild(TimedBehavior pose) 
	{
		if (!pose.active) {
			pose.active = true;
			dirty = true;
			return children.add(pose);
		}
		
		return true;
	}
	
	public boolean removeChild(TimedBehavior pose) 
	{
		if (pose.active) {
			pose.active = false;
			dirty = true;
			return children.remove(pose);
		}
		
		return true;
	}
	
	public ArrayList<TimedBehavior> getChildren() {
		return children;
	}
	
	@Override
	public void setVisible(DesignerVisitor visitor, boolean visible)
	{
		int n = children.size();
		
		for (int i = 0; i < n; i++) {
			children.get(i).setVisible(visitor, visible);
		}
	}
}
