/*
 * Keeps the visual entities that pass a filter, along with a cursor on the current one for
 * stepping forward and back. consider adds entities that pass and drops those that fail, and
 * removal events from the world's group list, which the constructor subscribes to, drop entities
 * too. Cursor moves wrap around the ends and skip entries the filter no longer accepts.
 */
package nl.veltabex.pacf.filter;

import java.util.ArrayList;

import nl.veltabex.core.GameWorld;
import nl.veltabex.core.entity.Entity;
import nl.veltabex.core.entity.EntityVisual;
import nl.veltabex.core.listener.EntityListener;

public class EntityVisualList implements EntityListener
{
	private final ArrayList<EntityVisual> visuals = new ArrayList<EntityVisual>();
	/**
	 * -1 means no position. wrapIndex treats any out-of-range index as 0 before it steps.
	 */
	private int index = -1;
	private EntityVisual current;
	private final EntityFilter filter;
	private final GameWorld sim;
	
	public EntityVisualList(GameWorld inSim, EntityFilter inCriterion)
	{
		this.sim = inSim;
		this.filter = inCriterion;
		
		sim.groupListA.addListener(this);
	}
	
	/**
	 * When the removed entity is the current one, the cursor advances so that current no longer
	 * refers to it.
	 */
	private void onEntityRemoved(Entity e)
	{
		if (e instanceof EntityVisual)
			visuals.remove(e);
		
		if (current == e)
			next();
	}
	
	/**
	 * Adds an accepted entity only once, skipping duplicates. A rejected entity takes the same
	 * path as a removal.
	 */
	public void consider(EntityVisual inEntity)
	{
		if (filter.accepts(inEntity))
		{
			if (!visuals.contains(inEntity))
				visuals.add(inEntity);
		}
		else
			onEntityRemoved(inEntity);
	}
	
	public int size()
	{
		return visuals.size();
	}

	@Override
	public void onAdded(Entity e)
	{
	}

	@Override
	public void onRemoved(Entity e)
	{
		onEntityRemoved(e);
	}

	@Override
	public void onDiscoveredBy(Entity by, Entity e)
	{
	}

	@Override
	public void onDestroyed(Entity e)
	{
	}
	
	public EntityVisual getCurrent()
	{
		if (current == null)
			next();
		
		return current;
	}
	
	private EntityVisual visualAt(int pos)
	{
		if (pos >= 0 && pos < size())
			return visuals.get(pos);
		else
			return null;
	}
	
	/**
	 * With n = 3, stepping 1 from 2 gives 0, stepping -1 from 0 gives 2, and stepping 1 from -1
	 * gives 1. An empty list gives -1.
	 */
	private int wrapIndex(int fromPos, int step)
	{
		int n = size();
		
		if (n <= 0)
			return -1;
		
		int pos = fromPos >= 0 && fromPos < n ? fromPos : 0;
		pos += step;
		
		if (pos >= n)
			pos = 0;
		else if (pos < 0)
			pos = n - 1;
		
		return pos;
	}
	
	/**
	 * Goes once around the list, starting one step past index, and returns the first entry the
	 * filter accepts. If none passes, it keeps index while current still passes and returns -1
	 * otherwise. With an empty list, pos and start are both -1, so the loop ends after a single
	 * pass.
	 */
	private int findMatch(int step)
	{
		int pos = wrapIndex(index, step);
		int start = pos;
		
		do
		{
			EntityVisual e = visualAt(pos);
			
			if (e != null && filter.accepts(e))
				return pos;
			
			pos = wrapIndex(pos, step);
		} while (pos != start);
		
		return (current != null && filter.accepts(current)) ? index : -1;
	}
	
	public EntityVisual next()
	{
		index = findMatch(1);
		current = visualAt(index);
		return current;
	}
	
	public EntityVisual previous()
	{
		index = findMatch(-1);
		current = visualAt(index);
		return current;
	}
	
	/**
	 * Returns null when the search lands back on index, which means no other entry qualifies.
	 */
	public EntityVisual peekNext()
	{
		int i = findMatch(1);
		return i == index ? null : visualAt(i);
	}
	
	public EntityVisual peekPrevious()
	{
		int i = findMatch(-1);
		return i == index ? null : visualAt(i);
	}

	/**
	 * Returns the backing list itself, so callers see every later add and removal.
	 */
	public ArrayList<EntityVisual> getVisuals()
	{
		return visuals;
	}
}
