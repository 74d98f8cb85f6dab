/*
 * Maps each kind of ammunition to a display-name string resource and to the weapon entity class
 * that carries it; gunfire (NONE) has no weapon class, so getWeaponClass returns null for it.
 */
package nl.veltabex.pacf.entities.ammo;

import nl.veltabex.pacf.MessageLog;
import nl.veltabex.pacf.drawable.StringIds;

public enum AmmoType {
	BOMB(StringIds.ammo_typename_bomb, EntityBomb.class),
	TORPEDO(StringIds.ammo_typename_torpedo, EntityTorpedo.class),
	ROCKET(StringIds.ammo_typename_rocket, EntityRocket.class),
	NONE(StringIds.ammo_typename_gunfire, null);

	private final int nameRes;
	private final Class<? extends EntityVisualWeapon> weaponClass;

	private AmmoType(int name, Class<? extends EntityVisualWeapon> weaponClass) {
		this.nameRes = name;
		this.weaponClass = weaponClass;
	}

	@Override
	public String toString() {
		// The name is formatted from the resource id on every call rather than stored as text.
		return MessageLog.formatString(nameRes, null);
	}

	public Class<? extends EntityVisualWeapon> getWeaponClass() {
		return weaponClass;
	}

}
