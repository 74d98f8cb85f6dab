/*
 * Stores weapon flags as bits of one int and tests them. Each constant is a separate power of two,
 * so flags combine with OR; for example BOMB | ROCKET = 17. supports builds a temporary mask from
 * a weapon class and checks that this mask contains it.
 */
package nl.veltabex.pacf.entities.classes.aircraft;

import nl.veltabex.pacf.entities.ammo.EntityBomb;
import nl.veltabex.pacf.entities.ammo.EntityRocket;
import nl.veltabex.pacf.entities.ammo.EntityTorpedo;
import nl.veltabex.pacf.entities.ammo.EntityVisualWeapon;

/**
 *         bitfield for aircraft information.
 */
public class WeaponMask {
	public static int BOMB = 1;
	public static int TORPEDO = 2;
	public static int LASER = 4;
	public static int MINE = 8;
	public static int ROCKET = 16;
	public static int DECOY = 32;
	
	private int weaponMask = 0;
	
	public WeaponMask(int weaponMask) {
		this.weaponMask = weaponMask;
	}
	
	public WeaponMask() {
	}
	
	public void setMask(int n) {
		this.weaponMask  = n;
	}
	
	/**
	 * Every flag set in the given mask must also be set here; for example this = 5 (bomb and
	 * laser) contains 1 but not 16. DECOY is not compared.
	 */
	public boolean containsAll(WeaponMask mask) {
		return (!mask.hasBomb() || hasBomb())
				&& (!mask.hasTorpedo() || hasTorpedo()) 
				&& (!mask.hasLaser() || hasLaser())
				&& (!mask.hasMine() || hasMine()) 
				&& (!mask.hasRocket() || hasRocket());
	}
	
	public boolean hasMine() {
		return (weaponMask & MINE)==MINE;
	}
	
	public boolean hasDecoy() {
		return (weaponMask & DECOY)==DECOY;
	}
	
	public boolean hasTorpedo() {
		return (weaponMask & TORPEDO)==TORPEDO;
	}
	
	public boolean hasRocket() {
		return (weaponMask & ROCKET)==ROCKET;
	}
	
	public boolean hasBomb() {
		return (weaponMask & BOMB)==BOMB;
	}
	
	public boolean hasLaser() {
		return (weaponMask & LASER)==LASER;
	}
	
	/**
	 * True when the flag of the weapon class is set here; a class without a flag is always
	 * supported.
	 */
	public boolean supports(Class<? extends EntityVisualWeapon> clazz) {
		WeaponMask mask = new WeaponMask();
		mask.addWeaponClass(clazz);
		return containsAll(mask);
	}

	/**
	 * Only the exact bomb, rocket and torpedo classes add a flag, since equals does not match
	 * subclasses. Flags accumulate, and other classes leave the mask unchanged.
	 */
	public void addWeaponClass(Class<? extends EntityVisualWeapon> clazz) {
		if(clazz.equals(EntityBomb.class))
			weaponMask |= BOMB;
		if(clazz.equals(EntityRocket.class))
			weaponMask |= ROCKET;
		if(clazz.equals(EntityTorpedo.class))
			weaponMask |= TORPEDO;
	}
}
