package nl.veltabex.pacf.entities.classes.aircraft;

import java.lang.reflect.Constructor;
import java.util.ArrayList;

import nl.veltabex.core.entity.Entity;
import nl.veltabex.core.entity.EntityVisual;
import nl.veltabex.geometry.Vector3;
import nl.veltabex.geometry.VectorList;
import nl.veltabex.gfx.api.SceneNode;
import nl.veltabex.pacf.entities.ammo.EntityVisualWeapon;

/**
 * Holds the weapons loaded on an aircraft and releases them.
 */
public class WeaponManager  {
    private boolean enabled = true;

    private final EntityAircraft aircraft;

    // loaded ordnance
    private final ArrayList<EntityVisualWeapon> weapons;
    private boolean releasePending; // set when a weapon should be released on the next update
    private Entity target; // target for the next released weapon
    private Class<? extends EntityVisualWeapon> weaponClass;
    private final WeaponRegistry weaponRegistry;

    public WeaponManager(EntityAircraft e) {
        weapons = new ArrayList<EntityVisualWeapon>();

        target = null;
        releasePending = false;
        weaponClass = null;

        aircraft = e;
        weaponRegistry = e.getSpec().weapons;
    }

    /**
     * This counts registry locations, not loaded weapons. An unknown class gets an empty registry
     * entry as a side effect.
     */
    public int getAmmoCount(Class<? extends EntityVisualWeapon> clazz) {
        final VectorList origins = weaponRegistry.getWeaponList(clazz);
        return origins.size();
    }

    /**
     * Load all weapons of given class type assigned to this entity.
     *
     * @param clazz type to load
     */
    public void loadWeapons(Class<? extends EntityVisualWeapon> clazz) {
        // Existing weapons are cleared first, so a reload replaces the load rather than adding to
        // it.
        detachWeapons();

        final VectorList locations = weaponRegistry.getWeaponList(clazz);
        // One weapon is made per registry location. The class needs a public (EntityVisual,
        // Vector3) constructor; a failure at one location is printed and skipped, so fewer weapons
        // may load.
        for(int index = 0; index < locations.size(); index++) {
            try {
                final Constructor<?> c = clazz.getConstructor(EntityVisual.class, Vector3.class);
                final EntityVisualWeapon weapon = (EntityVisualWeapon) c.newInstance(aircraft, locations.get(index));
                weapons.add(weapon);
            } catch(Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Remove all weapons, detaching their nodes from the aircraft's node.
     */
    public void detachWeapons() {
        final SceneNode parent = aircraft.getSprite();
        for(int i = 0; i < weapons.size(); i++) {
            EntityVisualWeapon weapon = weapons.get(i);
            final SceneNode attachmentNode = weapon.getSprite();
            // Only nodes still parented to the aircraft sprite are detached, but every weapon is
            // dropped from the list.
            if(attachmentNode.getParent() == parent) {
                parent.removeChild(attachmentNode);
            }
        }
        weapons.clear();
    }

    public void startFiring(Entity target, Class<? extends EntityVisualWeapon> clazz) {
        // prepareFire runs even when the request is refused below.
        aircraft.prepareFire();

        if(!aircraft.isDepleted() && isEnabled()) {
            releasePending = true;
            weaponClass = clazz;
            // Engaged aircraft release with no target. A second call before update overwrites the
            // pending class and target, and at most one weapon is released per update.
            this.target = aircraft.isEngaged() ? null : target;
        }
    }

    /**
     * Releases a pending weapon.
     */
    public void update() {
        releaseWeapon();
    }

    /**
     * Launches the first loaded weapon of the requested class at the target and removes it from the list of loaded ordnance.
     */
    private void releaseWeapon() {
        // The flag is cleared even if no matching weapon is found, so a request is never retried.
        if(!releasePending) return;

        releasePending = false;

        // find first matching instance of weapon
        EntityVisualWeapon weapon = null;
        final int count = weapons.size();
        for(int i = 0; i < count; i++) {
            EntityVisualWeapon w = weapons.get(i);
            // This is an exact class match, so subclasses of the requested class are not picked.
            // getWeaponCount works the same way.
            if(w.getClass().equals(weaponClass)) {
                weapon = w;
                break;
            }
        }

        if(weapon != null) {
            weapon.launch(target);
            // Only the first occurrence is removed, using equals.
            weapons.remove(weapon);
        }
    }

    /**
     * Get if aircraft has weapons loaded
     *
     * @return true is aircraft has weapons
     */
    public boolean hasWeapons() {
        return weapons.size() > 0;
    }

    /**
     * Get the number of weapons loaded of a certain type for this aircraft.
     */
    public int getWeaponCount(Class<? extends EntityVisualWeapon> clazz) {

        int count = 0;
        final int size = weapons.size();
        for(int index = 0; index < size; index++) {
            final EntityVisualWeapon w = weapons.get(index);
            if(w.getClass().equals(clazz)) {
                count++;
            }
        }
        return count;
    }

    /**
     * Returns if at least one weapon of the given type is loaded.
     */
    public boolean hasWeapon(Class<? extends EntityVisualWeapon> clazz) {
        return getWeaponCount(clazz) > 0;
    }

    /**
     * Set if all weapons release nodes are visible or not
     */
    public void setVisible(final boolean visible) {
        final int size = weapons.size();
        for(int i = 0; i < size; i++) {
            EntityVisualWeapon w = weapons.get(i);
            w.getSprite().setVisible(visible);
        }
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
