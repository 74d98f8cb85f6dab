/*
 * Context task that, when executed, makes the cockpit screen of its owning mission listener switch
 * to the entity fixed at construction.
 */
package nl.veltabex.pacf.cockpit;

import nl.veltabex.core.entity.Entity;
import nl.veltabex.gfx.android.render.ContextTask;

class AttachEntityTask extends ContextTask
{
    private final Entity entity;
    final MissionChoiceListener owner;

    AttachEntityTask(MissionChoiceListener owner, Entity entity)
    {
        this.owner = owner;
        this.entity = entity;
    }

    @Override
    public void execute()
    {
        owner.screen.switchToAircraft(entity);
    }
}
