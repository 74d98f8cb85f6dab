package nl.veltabex.pacf.entities.classes.aircraft;

import java.util.HashMap;
import java.util.Map;

import nl.veltabex.geometry.VectorList;
import nl.veltabex.pacf.entities.ammo.EntityVisualWeapon;

/**
 * Maps each weapon class to the vectorlist holding the locations of its instances.
 */
public class WeaponRegistry {
	private final Map<Class<? extends EntityVisualWeapon>, VectorList> weaponLists = new HashMap<Class<? extends EntityVisualWeapon>, VectorList>();

	/**
	 * Returns the list of weapons for a given class. If not yet present, it will initialize a vectorlist for it.
	 */
	public VectorList getWeaponList(Class<? extends EntityVisualWeapon> clazz) {
		// An unknown class gets an empty list, which is then kept, so hasWeaponList returns true
		// afterwards even with zero locations.
		if(!weaponLists.containsKey(clazz)) {
			weaponLists.put(clazz, new VectorList());
		}
		return weaponLists.get(clazz);
	}

	/**
	 * Unlike getWeaponList, this never creates an entry.
	 */
	public boolean hasWeaponList(Class<? extends EntityVisualWeapon> clazz) {
		return weaponLists.containsKey(clazz);
	}
}
