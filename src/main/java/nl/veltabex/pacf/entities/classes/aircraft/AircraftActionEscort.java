/*
 * Keeps a fighter in formation behind its leader through a CompositeBehavior. The behavior's
 * spacing and interval come from the fighter's group, and it is turned on and off with the action.
 * Each onFinish call retargets the behavior at the current leader. The action is popped once the
 * leader is missing, inoperative or crashing.
 */
package nl.veltabex.pacf.entities.classes.aircraft;

import nl.veltabex.core.behavior.CompositeBehavior;
import nl.veltabex.geometry.Vector3;
import nl.veltabex.pacf.game.missions.builders.EntityGroupAircraft;
import nl.veltabex.logging.Log2;

/** Move to behind the leader */
public class AircraftActionEscort extends AircraftAction {

	// formation offset relative to the leader
    private static Vector3 formationOffset = new Vector3(5,-10,5);
    /**
     * Typed as EntityFighter because the group and leader lookups are fighter methods.
     */
    private final EntityFighter fighter;
    private final CompositeBehavior composite;

    public AircraftActionEscort( EntityFighter fighter ) {
        super(fighter);
        this.fighter = fighter;
        composite = new CompositeBehavior(fighter);
        // The fighter must already belong to a group when the action is built, since its spacing
        // and interval are read here.
        EntityGroupAircraft group = fighter.getGroup();
        composite.configure(group.getSpacing(), group.getInterval());
        composite.setOrigin(formationOffset);

        // The role is set at construction, not on activation, so building the action marks the
        // fighter as an escort even before it runs.
        fighter.setRole(AircraftRole.ESCORT);
    }

    @Override
    protected void onActivate() {
        super.onActivate();
        composite.setActive(true);
    }

    @Override
    protected void onDeactivate() {
        super.onDeactivate();
        composite.setActive(false);
    }

    @Override
    public void onFinish() {
    	boolean isDebug = composite.isActive();
    	// Verbose logging follows whether the formation behavior is active.
    	Log2.setVerbose(isDebug);

        super.onFinish();

        EntityAircraft leader = fighter.getLeader();
        
        // The leader is passed to the behavior before the check below, so the behavior can receive
        // a null or downed leader in the same frame the action ends.
        composite.setTarget(leader);
        if (leader == null || !leader.isOperative() || leader.isCrashing()) {
            entity.actions.removeHead();
        }
    }
}
