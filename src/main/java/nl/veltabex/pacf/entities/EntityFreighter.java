/*
 * Sets up a cargo ship on top of EntityShip. The constructor fixes size, name, rudder range and
 * flag and effect placement, onInit adds one propulsion point after the base init, and initState
 * ties its life to the player state's cargo task.
 */
package nl.veltabex.pacf.entities;

import nl.veltabex.core.entity.Entity;
import nl.veltabex.gfx.android.render.Texture;
import nl.veltabex.geometry.Vector3;
import nl.veltabex.pacf.GameAssets;
import nl.veltabex.pacf.MessageLog;
import nl.veltabex.pacf.drawable.StringIds;
import nl.veltabex.pacf.entities.classes.ship.EntityShip;

public class EntityFreighter extends EntityShip {
    public EntityFreighter(Entity team) {
        super(team,"raw/freighter_obj", 2.f,23.f);
        size=15.f;
        name = MessageLog.formatString(StringIds.name_cargo_ship_type, null);
        rudderControl.setRange(0.9f, 1.4f);
        flagNode.getBoundsMin().set(0.f, 12.1524f, 7.4799f);
        addEffectNode(0.f, -2.15156f, 7.7f,1.f);
    }

    @Override
    protected Texture getHullTexture()
    {
        return GameAssets.steamer;
    }

    @Override
    protected void onInit()
    {
        super.onInit();

        // This single propulsion point is added only after super.onInit has run.
        applyPropulsion(new Vector3(0.f,-17.353f,-3.182f),1.365f);
    }

    @Override
    public void initState() {
        // There is no super.initState call, so only the cargo ship life is set.
        setLifeTime(GameAssets.playerState.cargoTask);
    }

    @Override
    protected String getModelName() {
        // This path is separate from the one the constructor passes to super.
        return "raw/freighter_lq_obj";
    }
}
