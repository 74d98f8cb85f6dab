package nl.veltabex.pacf.entities.moving;

import java.util.ArrayList;
import java.util.Random;

import nl.veltabex.core.entity.Entity;
import nl.veltabex.geometry.Vector3;

/**
 * List of entities for efficient storage and random fetching.
 *
 */
@SuppressWarnings("serial")
public class EntityList extends ArrayList {

	private final Random random = new Random();

	/**
	 * Check the entity and if it is alive and not already added push to the list.
	 * @param object entity to test.
	 * @return true if activated and added.
	 */
	@Override
	public boolean add(Object object)
	{
		// Any object that is not an Entity throws ClassCastException here.
		return addIfValid((Entity)object);
	}

	public boolean addIfValid(Entity entity)
	{
		boolean bR = false;

		// Null, dead, invisible and already present entities are rejected; contains makes each add
		// linear in the list size.
		if (isAlive(entity) && entity.isVisible() && !contains(entity))
		{
			super.add(entity);
			bR = true;
		}

		return bR;
	}

	/**
	 * Remove any entities that are beyond the specified range from center location.
	 * Also removes any entities that have expired or inactive.
	 * @param center location point.
	 * @param range range in metres.
	 */
	public void removeOutOfRange(Vector3 center, float range)
	{
		for (int i=0;i<size();i++){
			Entity entity =(Entity)get(i);
			// The i-- makes the element that shifts into slot i be tested next.
			if (!isAlive(entity) ||
					!center.isWithin(entity.getBounds(),range))
				super.remove(i--);
		}
	}

	private boolean isAlive(Entity entity) {
		return entity!=null && entity.isLive();
	}

	/**
	 * Return a randomly selected live entity.
	 * @return randomly selected.
	 */
	public Entity pickRandom()
	{
		// Dead entries are removed while picking, so the loop ends with a live entity or an empty
		// list, which gives null.
		while(!isEmpty())
		{
			int pos = random.nextInt(size());
			Entity e = (Entity)get(pos);
			if (isAlive(e))
				return e;
			else
				remove(pos);
		}

		return null;
	}
}
