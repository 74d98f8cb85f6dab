/*
 * Mission picker callback for one entity. The attach task is built once, then either handed to a
 * new MissionStarter when a mission is chosen or run directly on cancel.
 */
package nl.veltabex.pacf.cockpit;

import nl.veltabex.core.entity.Entity;
import nl.veltabex.pacf.game.missions.builders.FlightSpec;
import nl.veltabex.pacf.missionstart.MissionListener;
import nl.veltabex.pacf.missionstart.MissionStarter;

class MissionChoiceListener implements MissionListener
{
    Runnable runnable;
    final CockpitScreen screen;

    MissionChoiceListener(CockpitScreen screen, Entity entity)
    {
        this.screen = screen;
        runnable = new AttachEntityTask(this, entity);
    }

    @Override
    public void onMissionChosen(FlightSpec spec)
    {
        // No reference to the starter is kept.
        new MissionStarter(screen.activity, screen.sim, spec, runnable);
    }

    @Override
    public void onCancel()
    {
        runnable.run();
    }
}
