/*
 * Entity whose getScale is its damage; the constructor runs initState, setting a life of one tick.
 */
package nl.veltabex.core.entity;

public abstract class EntityAmmo extends Entity
{
	protected float damage;

	public EntityAmmo(Entity owner)
	{
		super(owner);
		
		initState();
	}
	
	@Override
	public float getScale() { return damage; }
	
	@Override
	public void initState()
	{
    	setLifeTime(1);
	}
}
