/*
 * Defines a US fighter that carries its own rear gun mount on top of the EntityFighter behaviour
 * from AvengerSpec. The constructor builds the mount and registers it as a task, and onNear then
 * passes it targets as other entities come close.
 */
package nl.veltabex.pacf.entities;

import nl.veltabex.core.util.AngleRange;
import nl.veltabex.core.entity.Entity;
import nl.veltabex.core.entity.EntityVisual;
import nl.veltabex.designer.annotation.DesignerClass;
import nl.veltabex.geometry.Vector3;
import nl.veltabex.pacf.NationSide;
import nl.veltabex.pacf.entities.moving.CannonMount;
import nl.veltabex.pacf.entities.moving.MachineGun;
import nl.veltabex.pacf.entities.classes.aircraft.EntityAircraft;
import nl.veltabex.pacf.entities.classes.aircraft.EntityFighter;
import nl.veltabex.pacf.entities.classes.aircraft.types.AvengerSpec;

@DesignerClass(name = "U.S. Avenger")
public class EntityAvenger extends EntityFighter {
    static Vector3 turretOffset = new Vector3(0.f,-0.79883f,0.46976f);
    private final MachineGun turret;

    public EntityAvenger() {
        this(NationSide.US.getEntitySide());
    }

    public EntityAvenger(Entity team) {
        super(team,AvengerSpec.instance);
        // The mount sits at the shared static turretOffset and has a base rotation of 180.
        turret = new CannonMount(this, "raw/avanger_turret_obj", EntityAvenger.turretOffset, null,180.f);
        addTask(turret);
        // The allowed arc 45..315 and the limit range 316..44 meet one degree apart, at 315/316
        // and 44/45.
        turret.arcList.add(new AngleRange(45.0f,315.0f));
        turret.arcLimits = new AngleRange(316.0f,44.0f);
        turret.setAim(-10.f,20.f,80.f);
    }

    @Override
    public void onNear(Entity e, float distSq) {
        super.onNear(e, distSq);

        // Teams are compared by reference, and only live aircraft from another team reach the
        // turret; the cast relies on EntityAircraft being an EntityVisual.
        if(e.getTeam()!=getTeam() && e instanceof EntityAircraft && e.isLive())
        {
            turret.setTarget((EntityVisual)e);
        }
    }
}
