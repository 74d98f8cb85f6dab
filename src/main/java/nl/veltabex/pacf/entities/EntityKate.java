/*
 * Defines an IJN aircraft with a rear gun mount on top of the EntityFighter behaviour from
 * KateAircraft.INSTANCE. The constructor builds the mount and registers it as a task, and onNear
 * passes it live enemy aircraft as they come close.
 */
package nl.veltabex.pacf.entities;

import nl.veltabex.core.util.AngleRange;
import nl.veltabex.core.entity.Entity;
import nl.veltabex.core.entity.EntityVisual;
import nl.veltabex.designer.annotation.DesignerClass;
import nl.veltabex.geometry.Vector3;
import nl.veltabex.pacf.NationSide;
import nl.veltabex.pacf.entities.moving.CannonMount;
import nl.veltabex.pacf.entities.classes.aircraft.EntityAircraft;
import nl.veltabex.pacf.entities.classes.aircraft.EntityFighter;
import nl.veltabex.pacf.entities.classes.aircraft.types.KateAircraft;

@DesignerClass(name = "I.J.N. Kate")
public class EntityKate extends EntityFighter {
    private final CannonMount turret;
    private static Vector3 turretOffset = new Vector3(0.f,-0.58528f,0.41667f);

    public EntityKate() {
        this(NationSide.IJN.getEntitySide());
    }

    public EntityKate(Entity team) {
        super(team, KateAircraft.INSTANCE);
        turret = new CannonMount(this, "raw/kate_turret_obj", EntityKate.turretOffset, null,180.f);
        addTask(turret);
        // The arc 45..315 and the limits 316..44 meet one degree apart at each end.
        turret.arcList.add(new AngleRange(45.0f,315.0f));
        turret.arcLimits = new AngleRange(316.0f,44.0f);
        turret.setAim(-5.f,20.f,85.f);
    }

    @Override
    public void onNear(Entity e, float distSq) {
        super.onNear(e, distSq);

        // Teams are compared by reference, and the cast to EntityVisual relies on EntityAircraft
        // being one.
        if(e.getTeam()!=getTeam() && e instanceof EntityAircraft && e.isLive()) {
            turret.setTarget((EntityVisual)e);
        }
    }
}
