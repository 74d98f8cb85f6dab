/*
 * Prepares a world for a mission in a fixed order. It resets player state, loads entity titles for
 * the storage type, makes the world global and sets its terrain, and applies weather. It then
 * rebuilds the visual lists, installs and activates the map, and attaches a stats tracker. The
 * same world object it was given is returned.
 */
package nl.veltabex.pacf;

import nl.veltabex.android.globals.AppGlobals;
import nl.veltabex.android.designer.map.MapSurfaceView;
import nl.veltabex.core.GameGlobals;
import nl.veltabex.core.GameWorld;
import nl.veltabex.designer.core.MapModel;
import nl.veltabex.pacf.entities.classes.names.EntityTitleRepository;
import nl.veltabex.pacf.entities.classes.names.EntityTitleRepository.StorageType;
import nl.veltabex.pacf.filter.VisualLists;
import nl.veltabex.pacf.stats.PlayerStatsTracker;

public class MissionLoader {
    /**
     * Replaced by every load or initVisualLists call, and null until the first one.
     */
    private static VisualLists mapModelHolder = null;

    public static GameWorld load(MapModelSource provider, GameWorld theWorld, StorageType powType) {
        GameAssets.playerState.reset();
        theWorld.setSideIndex(GameAssets.gameState.getPlayerTeam());
        EntityTitleRepository.load(AppGlobals.activity, powType);
        // This must come before the next line, which reaches the renderer through
        // GameGlobals.world rather than through theWorld.
        GameGlobals.world = theWorld;
        GameGlobals.world.getRenderer().setTerrain(new BombIndicator());
        new Weather().apply(false);
        initVisualLists(theWorld);
        MapModel model = provider.getMapModel();
        theWorld.setMap(model);
        model.activate(false);
        new PlayerStatsTracker(theWorld);
        MapSurfaceView.current.ready = false;
        // Sets the time scale back to normal speed once loading is complete.
        theWorld.setTimeScale(1.0f);
        return theWorld;
    }

    public static void initVisualLists(GameWorld theWorld) {
        mapModelHolder = new VisualLists(theWorld);
    }

    public static VisualLists getVisualLists() {
        return mapModelHolder;
    }
}
