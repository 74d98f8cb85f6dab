/*
 * Passes a fixed list of recording ids to the scene factory whenever the view changes. Before each
 * call it sets the static SoundPool2.poolName to the name matching the id passed, keeping each
 * name beside its id. The first five ids go through setFrameCount, with rec_flightloop1 and
 * rec_mgun passed twice, and the remaining eight go through getCapacity.
 */
package nl.veltabex.pacf.missionstart;

import nl.veltabex.soundpool.SoundPool2;
import nl.veltabex.core.ViewListener;
import nl.veltabex.gfx.api.SceneFactory;
import nl.veltabex.resources.DrawableIds;

public class SoundPreloader implements ViewListener {

    @Override
    public void onViewChanged(SceneFactory factory) {
        SoundPool2.poolName = "rec_flightloop1";
        factory.setFrameCount(DrawableIds.rec_flightloop1);
        factory.setFrameCount(DrawableIds.rec_flightloop1);
        SoundPool2.poolName = "rec_mgun";
        factory.setFrameCount(DrawableIds.rec_mgun);
        factory.setFrameCount(DrawableIds.rec_mgun);
        SoundPool2.poolName = "rec_flak";
        factory.setFrameCount(DrawableIds.rec_flak);
        SoundPool2.poolName = "rec_divebomb";
        factory.setFrameCount(DrawableIds.rec_divebomb);
        SoundPool2.poolName = "rec_bombfly";
        factory.setFrameCount(DrawableIds.rec_bombfly);
        // From here each id goes through getCapacity once instead of setFrameCount.
        SoundPool2.poolName = "rec_hit1";
        factory.getCapacity(DrawableIds.rec_hit1);
        SoundPool2.poolName = "rec_hit2";
        factory.getCapacity(DrawableIds.rec_hit2);
        SoundPool2.poolName = "rec_16inchgun";
        factory.getCapacity(DrawableIds.rec_16inchgun);
        SoundPool2.poolName = "rec_gun";
        factory.getCapacity(DrawableIds.rec_gun);
        SoundPool2.poolName = "rec_explosion";
        factory.getCapacity(DrawableIds.rec_explosion);
        SoundPool2.poolName = "rec_flakair";
        factory.getCapacity(DrawableIds.rec_flakair);
        SoundPool2.poolName = "rec_raid";
        factory.getCapacity(DrawableIds.rec_raid);
        SoundPool2.poolName = "rec_seashell";
        factory.getCapacity(DrawableIds.rec_seashell);
    }
}
