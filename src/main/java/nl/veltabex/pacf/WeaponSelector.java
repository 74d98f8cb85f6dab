/*
 * Tracks which weapon class the player's fighter fires: null means guns, otherwise bombs, rockets
 * or torpedoes. cycleWeapon and fireAllWeapons both go through selectWeapon, which stores the
 * requested class before checking it, so even a failed selection changes the state. Availability
 * checks use the current entity of GameGlobals.world. fireWeapon instead acts on the selected
 * entity of the world given to the constructor.
 */
package nl.veltabex.pacf;

import nl.veltabex.core.GameGlobals;
import nl.veltabex.core.GameWorld;
import nl.veltabex.core.View3dActivity;
import nl.veltabex.core.entity.Entity;
import nl.veltabex.core.entity.EntityAction;
import nl.veltabex.pacf.cockpit.CockpitScreen;
import nl.veltabex.pacf.entities.ammo.EntityBomb;
import nl.veltabex.pacf.entities.ammo.EntityRocket;
import nl.veltabex.pacf.entities.ammo.EntityTorpedo;
import nl.veltabex.pacf.entities.ammo.EntityVisualWeapon;
import nl.veltabex.pacf.entities.classes.aircraft.AircraftActionWaitForLaunchByUser;
import nl.veltabex.pacf.entities.classes.aircraft.EntityAircraft;
import nl.veltabex.pacf.entities.classes.aircraft.EntityFighter;

public class WeaponSelector {
    private final GameWorld world;
    private final CockpitScreen weaponHost;
    /**
     * Null selects guns in fireWeapon.
     */
    protected Class<? extends EntityVisualWeapon> weaponClass = null;

    public WeaponSelector(View3dActivity activity, CockpitScreen host, GameWorld theWorld) {
        this.world = theWorld;
        this.weaponHost = host;
    }

    public void cycleWeapon() {
        // The cycle order is guns, bomb, rocket, torpedo, then back to guns. Because selectWeapon
        // assigns before it checks, a missing weapon falls through to the next test. For example,
        // from null with only torpedoes loaded, the bomb and rocket tests fail and torpedo is
        // kept.
        if ((this.weaponClass == null && selectWeapon(EntityBomb.class)) || ((this.weaponClass == EntityBomb.class && selectWeapon(EntityRocket.class)) || (this.weaponClass == EntityRocket.class && selectWeapon(EntityTorpedo.class)))) {
            return;
        }
        // Reached when no later weapon is available, which includes every press made while
        // torpedoes are selected.
        selectWeapon(null);
    }

    private boolean selectWeapon(Class<? extends EntityVisualWeapon> wpn) {
        boolean result;
        this.weaponClass = wpn;
        if (this.weaponClass == null) {
            result = true;
        } else {
            EntityAircraft plane = getPlayerFighter();
            // With no fighter as the current entity, any non-null class reports as unavailable,
            // though it stays stored.
            if (plane == null) {
                result = false;
            } else {
                result = plane.getWeaponManager().hasWeapon(this.weaponClass);
            }
        }
        return result;
    }

    public void fireWeapon() {
        if (this.world.getSelected() != null && (this.world.getSelected() instanceof EntityFighter)) {
            EntityFighter entity = (EntityFighter) this.world.getSelected();
            EntityAction action = entity.actions.peek();
            // Fires only if the fighter is actionable or its next action is waiting for the user
            // to launch.
            if (!entity.isActionable() && (action == null || !(action instanceof AircraftActionWaitForLaunchByUser))) {
                return;
            }
            if (this.weaponClass == null) {
                if (entity instanceof EntityFighter) {
                    // With guns selected, this sets the ammo to 10 rather than starting a weapon.
                    entity.setAmmo(10);
                }
            } else {
                entity.getWeaponManager().startFiring(null, this.weaponClass);
            }
        }
    }

    /**
     * Tries bomb, then torpedo, then rocket, firing each one that is available. The selection is
     * left on EntityRocket afterwards, whether or not rockets were available.
     */
    public void fireAllWeapons() {
        if (selectWeapon(EntityBomb.class)) {
            fireWeapon();
        }
        if (selectWeapon(EntityTorpedo.class)) {
            fireWeapon();
        }
        if (selectWeapon(EntityRocket.class)) {
            fireWeapon();
        }
    }

    public Class<? extends EntityVisualWeapon> getWeaponClass() {
        return this.weaponClass;
    }

    public void clearInvalidWeapon() {
        EntityFighter entity = getPlayerFighter();
        // Falls back to guns when there is no fighter or the fighter lacks the selected class.
        if (entity == null || !entity.getWeaponManager().hasWeapon(this.weaponClass)) {
            this.weaponClass = null;
        }
    }

    public boolean isAimSteady() {
        EntityAircraft aircraft = getPlayerFighter();
        // Steady only when a fighter is current and all three thresholds hold; with no fighter it
        // returns false.
        return aircraft != null && aircraft.getBounds().z < 9.0f && Math.abs(aircraft.getMidValue()) < 10.0f
                && Math.abs(aircraft.getFarValue()) < 5.0f;
    }

    public EntityFighter getPlayerFighter() {
        Entity entity = GameGlobals.world.getCurrentEntity();
        // Returns null if the current entity is missing or is not a fighter.
        if (entity == null || !(entity instanceof EntityFighter)) {
            return null;
        }
        return (EntityFighter) entity;
    }
}
