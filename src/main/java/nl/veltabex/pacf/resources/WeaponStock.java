/*
 * Counts one weapon entity class. matches accepts either that Class object or an instance whose
 * runtime class is exactly that class, so subclasses never match. getAmmoName maps the three known
 * weapon classes to their AmmoType names.
 */
package nl.veltabex.pacf.resources;

import nl.veltabex.pacf.entities.ammo.AmmoType;
import nl.veltabex.pacf.entities.ammo.EntityBomb;
import nl.veltabex.pacf.entities.ammo.EntityRocket;
import nl.veltabex.pacf.entities.ammo.EntityTorpedo;
import nl.veltabex.pacf.entities.ammo.EntityVisualWeapon;

/**
 * Stock of a single weapon type
 *
 */
public class WeaponStock extends Stock
{
	private final Class<? extends EntityVisualWeapon> weaponClass;

	public WeaponStock(Class<? extends EntityVisualWeapon> weaponClass)
	{
		this.weaponClass = weaponClass;
	}

	public Class<? extends EntityVisualWeapon> getWeaponClass()
	{
		return weaponClass;
	}

	/**
	 * A null argument is not a Class and then fails on getClass with a NullPointerException.
	 */
	public boolean matches(Object o)
	{
		if (o instanceof Class)
			return o.equals(weaponClass);
		else
			return o.getClass().equals(weaponClass);
	}

	/**
	 * Returns null for any class other than torpedo, bomb or rocket.
	 */
	public String getAmmoName()
	{
		return weaponClass == EntityTorpedo.class ? AmmoType.TORPEDO.toString()
				: weaponClass == EntityBomb.class ? AmmoType.BOMB.toString()
				: weaponClass == EntityRocket.class ? AmmoType.ROCKET.toString()
				: null;
	}
}
