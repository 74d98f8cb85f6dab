/*
 * Builds a flight of aircraft from a FlightSpec and keeps it laid out in formation. create
 * reserves the spec's resources and places the flight, either at its AirBase owner or at a spawn
 * position found from the target. For strikes it also adds form-up and ingress waypoints and an
 * attack signal. It then calls addFormation for the primary and secondary slots, which create
 * aircraft with role-specific actions. refreshVisuals sorts content by role into the shared
 * scratch lists _bombers and _escorts, rebuilds content in a staggered formation and assigns
 * escort leaders. addFormation's strike branch relies on _attackSignal, which create sets before
 * calling it.
 */
package nl.veltabex.pacf.game.missions.builders;

import java.util.ArrayList;

import nl.veltabex.core.GameGlobals;
import nl.veltabex.core.util.WeightedVector;
import nl.veltabex.core.entity.Entity;
import nl.veltabex.core.entity.EntityAction;
import nl.veltabex.core.entity.EntityGroup;
import nl.veltabex.core.entity.EntityGroupWaypoint;
import nl.veltabex.core.entity.EntityVisual;
import nl.veltabex.designer.annotation.DesignerClass;
import nl.veltabex.designer.annotation.DesignerField;
import nl.veltabex.designer.annotation.DesignerOrder;
import nl.veltabex.designer.core.FieldEntry;
import nl.veltabex.designer.core.MapElement;
import nl.veltabex.designer.core.MapSignal;
import nl.veltabex.geometry.Vector3;
import nl.veltabex.pacf.GameAssets;
import nl.veltabex.pacf.ai.AirOpsController;
import nl.veltabex.pacf.entities.ammo.AmmoType;
import nl.veltabex.pacf.entities.ammo.EntityBomb;
import nl.veltabex.pacf.entities.ammo.EntityRocket;
import nl.veltabex.pacf.entities.ammo.EntityTorpedo;
import nl.veltabex.pacf.entities.classes.aircraft.AircraftActionEscort;
import nl.veltabex.pacf.entities.classes.aircraft.AircraftActionNavigate;
import nl.veltabex.pacf.entities.classes.aircraft.AircraftActionProtect;
import nl.veltabex.pacf.entities.classes.aircraft.AircraftRole;
import nl.veltabex.pacf.entities.classes.aircraft.BomberActionDiveBomb;
import nl.veltabex.pacf.entities.classes.aircraft.BomberActionRocketStrafe;
import nl.veltabex.pacf.entities.classes.aircraft.BomberActionTorpedoBomb;
import nl.veltabex.pacf.entities.classes.aircraft.CallsignGenerator;
import nl.veltabex.pacf.entities.classes.aircraft.EntityAircraft;
import nl.veltabex.pacf.entities.classes.aircraft.EntityFighter;
import nl.veltabex.pacf.entities.classes.ship.EntityShip;
import nl.veltabex.pacf.radio.MapPacificFighterRadioMessage;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;

@DesignerClass(name = "AC group")
public class EntityGroupAircraft extends EntityGroup<EntityAircraft> implements MapElement
{
    /**
     * Serialized list of planes, also returned by getVisuals; refreshVisuals clears it and re-adds
     * the planes in formation order.
     */
    @DesignerField
	@DesignerOrder
    @ElementList(name = "planes", empty = false, required = false)
    public ArrayList<EntityAircraft> content = new ArrayList<EntityAircraft>();
    /**
     * refreshVisuals copies this into position.z, and getActivePosition reports it as z.
     */
    @DesignerOrder
    @Element(name = "altitude")
    public int altitude = 40;
    public String orderText = "";
    /**
     * Static, so it is shared by every group: each recon aircraft advances it by 45, which rotates
     * the next recon pattern, even across groups.
     */
    private static int _reconAngle = 0;
    /**
     * Scratch lists that only refreshVisuals fills; they are emptied again at the end of each
     * call.
     */
    private final AircraftList _bombers = new AircraftList(this);
    private final AircraftList _escorts = new AircraftList(this);
    /**
     * Set by create only for strike flights; the strike branch of addFormation adds receptors to
     * it, so it must exist before that call.
     */
    private MapSignal _attackSignal;

    @Override
    public ArrayList<EntityAircraft> getVisuals()
    {
        return content;
    }

    @Override
    public float getSpacing()
    {
        return 15f;
    }

    @Override
    public Vector3 getActivePosition()
    {
        // Keeps x and y from the base position but always reports altitude as z.
        Vector3 av = super.getActivePosition();
        av.z = altitude;
        return av;
    }

    @Override
    public int getInterval()
    {
        return 150;
    }

    @Override
    public void refreshVisuals()
    {
        // The group position is pinned to altitude before any layout.
        position.z = altitude;

        // An empty group has no owner and nothing to lay out.
        if(getVisuals().isEmpty())
        {
            owner = null;
            return;
        }

        // BOMBER, CAP and RECON aircraft all go into the lead list, in that order, and ESCORT
        // aircraft into the other list. Aircraft with any other role are not re-added when content
        // is rebuilt below.
        _bombers.clear();
        collectByRole(AircraftRole.BOMBER, _bombers);
        collectByRole(AircraftRole.CAP, _bombers);
        collectByRole(AircraftRole.RECON, _bombers);
        collectByRole(AircraftRole.ESCORT, _escorts);

        AircraftList bombers = _bombers;
        AircraftList escorts = _escorts;
        // With no lead aircraft, the escorts become the leads, so an escort-only flight still
        // forms up and gets an owner.
        if(bombers.isEmpty())
        {
            bombers.addAll(escorts);
            escorts.clear();
        }

        content.size();
        // Cleared only after collectByRole has read it, since the role lists are built from
        // content.
        content.clear();

        // spread out the planes in formation
        Vector3 spread = new Vector3(15, 3, 1);
        // Lead i is offset by point, then point advances by spread. Leads 0, 1 and 2 get offsets
        // (0,0,0), (15,3,1) and (30,6,2).
        Vector3 point = new Vector3(0, 0, 0);
        // Cleared so that addAircraft picks the first active aircraft added below as owner.
        owner = null;

        // n is the length of the longer list, so leads and escorts are interleaved as lead i, then
        // escort i.
        int n = bombers.size() > escorts.size() ? bombers.size() : escorts.size();

        for(int i = 0; i < n; i++)
        {
            if(i < bombers.size())
            {
                // add all bombers in formation
                EntityAircraft fighter = bombers.get(i);

                Vector3 lp = fighter.getLastPosition();
                lp.add(point);
                point.add(spread);

                addAircraft(fighter);
            }

            if(i < escorts.size())
            {
                // add all escorts in formation, slightly 3d shifted
                EntityAircraft fighter = escorts.get(i);
                Vector3 lp = fighter.getLastPosition();
                lp.add(point);

                // Escort i takes the point after lead i has advanced it, shifted 10 down in y and
                // 10 up in z. Escort 0 gets (15,-7,11). Once the leads run out, point stops
                // moving, so any extra escorts share one offset.
                lp.y -= 10;
                lp.z += 10;

                addAircraft(fighter);
            }
        }

        // make escorts follow the bombers
        n = 0;
        // Escorts are spread round-robin over the leads, each with the distance 500. With 3 leads
        // and 5 escorts, escorts 0 to 4 follow leads 0, 1, 2, 0, 1.
        for(int i = 0; i < escorts.size(); i++)
        {
            escorts.get(i).assignLeader(bombers.isEmpty() ? null : bombers.get(n), 500);
            n++;
            if(n >= bombers.size())
                n = 0;
        }

        // Both scratch lists are emptied so the next call starts clean and they hold no aircraft
        // between calls.
        _bombers.clear();
        _escorts.clear();
    }

    private void addAircraft(EntityAircraft fighter)
    {
        // The owner becomes the first aircraft added while owner is null for which isActive2 is
        // true.
        if(owner == null && fighter.isActive2())
            setOwner(fighter);
        content.add(fighter);
        fighter.setGroup(this);
    }

    /**
     * Appends matching aircraft in content order, without clearing the list first, and creates a
     * new list when given null.
     */
    private AircraftList collectByRole(AircraftRole role, AircraftList list)
    {
        if(list == null)
            list = new AircraftList(this);
        for(int i = 0; i < content.size(); i++)
        {
            EntityAircraft fighter = content.get(i);
            if(fighter.getRole() == role)
                list.add(fighter);
        }

        return list;
    }


    @Override
    public void onUpdate(FieldEntry editorPart, int change)
    {
    }

    @Override
    public void apply(boolean wp)
    {
        // After the base apply, every aircraft reloads its weapons.
        super.apply(wp);

        for(EntityAircraft fighter : getVisuals())
        {
            fighter.reloadWeapons();
        }
    }


    @Override
    public void revert(boolean wp)
    {
        super.revert(wp);
    }

    /**
     * Returns null when tryReserve fails, or for a strike whose target is not live.
     */
    public static EntityGroupAircraft create(FlightSpec spec)
    {
        if(!spec.tryReserve())
            return null;

        EntityGroupAircraft flight = new EntityGroupAircraft();
        Entity owner = spec.getPrimaryEntity();
        EntityVisual target = spec.getTargetVisual();
        // scale is the owner's bounds when the owner has an AirOpsController task, and the origin
        // otherwise. In that case the flight is moved to a spawn position derived from the target,
        // so this path needs a target.
        Vector3 scale = new Vector3();

        if(spec.getTask() != null)
        {
            scale = owner.getBounds();
        } else
        {
            WeightedVector pos = GameGlobals.world.findSpawnPosition(target.getBounds(), 2000, 200, true, EntityShip.class, 2000, spec.getPrimaryEntity().team);
            flight.position.add(pos);
        }

        if(spec.isStrike())
        {
            // A strike on a target that is no longer live yields no flight.
            if(!target.isLive())
                return null;

            // add wp
            if(spec.getTask() != null)
            {
                // Two form-up waypoints, mirrored on x with wp2 higher. Both are rotated about z
                // by owner.getHeight() and then moved by scale (the owner's position).
                flight.resetWaypoint();
                EntityGroupWaypoint wp1 = new EntityGroupWaypoint();
                EntityGroupWaypoint wp2 = new EntityGroupWaypoint();
                wp1.name = "Form formation wp1";
                wp1.position.set(-200, 300, 40);
                wp1.position.rotate(0, 0, owner.getHeight());
                wp1.position.add(scale);
                flight.waypoints.add(wp1);
                wp2.name = "Form formation wp2";
                wp2.position.set(200, 300, 80);
                wp2.position.rotate(0, 0, owner.getHeight());
                wp2.position.add(scale);

                flight.waypoints.add(wp2);
            }

            EntityGroupWaypoint wp = new EntityGroupWaypoint();
            wp.name = "Ingress to target";
            // Ingress point: 0.7 of the way from scale (the owner's position, or the origin) to
            // the target, with z fixed at 120. Example: a target at (1000, 500) gives (700, 350, 120).
            wp.position.add(target.getBounds());
            wp.position.subtract(scale);
            wp.position.scale(0.7f);
            wp.position.add(scale);
            wp.position.z = 120;

            // set ingress waypoint
            flight.waypoints.add(wp);
            // The ingress waypoint fires this signal, which is registered with the map's signals.
            // addFormation hooks each strike aircraft's first action to it, so the attack begins
            // at ingress.
            flight._attackSignal = new MapSignal();
            flight._attackSignal.name = "Start attack";
            GameGlobals.world.getMap().signals.add(flight._attackSignal);
            wp.signal = flight._attackSignal;

            // announce the strike over the radio when the flight belongs to the player's team
            if(owner.getTeam() == GameAssets.gameState.getPlayerTeam())
            {
                MapPacificFighterRadioMessage msg = new MapPacificFighterRadioMessage();
                flight._attackSignal.receptors.add(msg);
                msg.trigger = flight._attackSignal;
                msg.message = "The strike on " + target.getLabel(false) + " begins!";

            }
        }

        // Primary aircraft are added first, then the secondary slot; addFormation skips a null
        // slot.
        flight.addFormation(spec, spec.getPrimarySlot(), scale);
        flight.addFormation(spec, spec.getSecondarySlot(), scale);

        // Laid out only after both formations exist, so roles are set and every aircraft takes
        // part in the formation.
        flight.refreshVisuals();
        // Flights with an AirOpsController task are not applied here; only standalone flights are
        // applied at once.
        if(spec.getTask() == null)
            flight.apply(false);

        // Only strike, CAP and recon flights get an order; a search-and-destroy flight keeps an
        // empty orderText.
        flight.orderText = "";
        if(spec.isStrike())
            flight.orderText = "Attack " + target.getLabel(false);
        else if(spec.isCap())
            flight.orderText = "Patrol";
        else if(spec.isRecon())
            flight.orderText = "Recon";

        return flight;
    }

    /**
     * Creates getCount aircraft of the slot's aircraft type for the owner and gives each one a
     * role and actions from the spec's category.
     */
    private void addFormation(FlightSpec spec, ResourceSlot formation, Vector3 scale)
    {
        if(formation == null)
            return;

        EntityVisual target = spec.getTargetVisual();
        Entity owner = spec.getPrimaryEntity();
        // The slot name is set on CallsignGenerator before the loop, and each label is then
        // formatted from the team, the index k and the count.
        CallsignGenerator.setCurrentName(formation.getName());
        for(int k = 0; k < formation.getCount(); k++)
        {
            EntityFighter fighter = formation.getPrimaryResource().getType().createFighter(owner);
            fighter.setLabel(CallsignGenerator.formatName(owner.getTeam(), k, formation.getCount()));
            fighter.setGroup(this);

            // No weapon class when the slot has no weapon stock, as with the escort slot that
            // FlightSpec builds with null.
            Class<?> weaponClass = formation.getSecondaryResource() == null ? null : formation.getSecondaryResource().getWeaponClass();

            if(spec.isCap())
            {
                fighter.setRole(AircraftRole.CAP);
                AircraftActionProtect action = new AircraftActionProtect(fighter, target);
                fighter.actions.add(action);
            } else if(spec.isRecon())
            {
                fighter.setRole(AircraftRole.RECON);
                // Recon pattern: basePos at (0, 1400, 0.8 × cruise altitude) is rotated about z by
                // _reconAngle plus 45, 135, 225 and 315, giving four points a quarter turn apart
                // around the target.
                float dx = 0;
                float dy = 1400;
                float dz = GameAssets.playerState.cruiseAltitude * 0.8f;

                Vector3 basePos = new Vector3(dx, dy, dz);
                Vector3 wp1 = new Vector3(basePos);
                Vector3 wp2 = new Vector3(basePos);
                Vector3 wp3 = new Vector3(basePos);
                Vector3 wp4 = new Vector3(basePos);
                wp1.rotate(0, 0, _reconAngle + 45);
                wp2.rotate(0, 0, _reconAngle + 135);
                wp3.rotate(0, 0, _reconAngle + 225);
                wp4.rotate(0, 0, _reconAngle + 315);

                // A recon flight cannot be built without a target.
                if(target != null)
                {
                    wp1.add(target.getBounds());
                    wp2.add(target.getBounds());
                    wp3.add(target.getBounds());
                    wp4.add(target.getBounds());

                } else
                {
                    throw new RuntimeException("EGA-NA-RECON");
                }

                // The next recon aircraft's pattern is turned 45 further than this one's.
                _reconAngle += 45;

                fighter.actions.add(new AircraftActionNavigate(fighter, wp1, 0.9f));
                fighter.actions.add(new AircraftActionNavigate(fighter, wp2, 0.9f));
                fighter.actions.add(new AircraftActionNavigate(fighter, wp3, 0.9f));
                fighter.actions.add(new AircraftActionNavigate(fighter, wp4, 0.9f));
            } else if(spec.isStrike())
            {
                // In a strike, aircraft without a weapon class escort and aircraft with one bomb.
                if(weaponClass == null)
                {
                    fighter.setRole(AircraftRole.ESCORT);
                    fighter.actions.add(new AircraftActionEscort(fighter));
                } else
                    fighter.setRole(AircraftRole.BOMBER);

                if(weaponClass != null)
                {
                    // add weapon class
                    for(AmmoType type : AmmoType.values())
                    {
                        if(type.getWeaponClass() == weaponClass)
                        {
                            fighter.weapon = type;
                            fighter.reloadWeapons();
                            break;
                        }
                    }
                }

                // The attack action depends on the weapon class; escorts already got their escort
                // action above.
                if(weaponClass == EntityRocket.class)
                    fighter.actions.add(new BomberActionRocketStrafe(fighter, target));
                else if(weaponClass == EntityBomb.class)
                    fighter.actions.add(new BomberActionDiveBomb(fighter, target));
                else if(weaponClass == EntityTorpedo.class)
                    fighter.actions.add(new BomberActionTorpedoBomb(fighter, target));

                // The action at index 0 of fighter.actions waits for the attack signal, and the
                // signal lists it as a receptor.
                EntityAction action = fighter.actions.get(0);
                action.trigger = _attackSignal;
                _attackSignal.receptors.add(action);
            }

            // Added to the group first, then registered with the owner's AirOpsController, if
            // there is one.
            addAircraft(fighter);

            AirOpsController task = spec.getTask();
            if(task != null)
                task.addAircraft(fighter);
        }
    }

}
