/*
 * Sets up an oil tanker as an EntityWarShip with two guns at opposite ends, the second rotated
 * 180. It passes the carrier texture to renderAirWeapons and uses the same trail model and gun
 * mount values as EntitySaratoga, while its hull uses the oil tanker texture.
 */
package nl.veltabex.pacf.entities;

import nl.veltabex.core.entity.Entity;
import nl.veltabex.gfx.android.render.Texture;
import nl.veltabex.geometry.Vector3;
import nl.veltabex.pacf.GameAssets;
import nl.veltabex.pacf.MessageLog;
import nl.veltabex.pacf.drawable.StringIds;
import nl.veltabex.pacf.entities.classes.EntityWarShip;

public class EntityOilTanker extends EntityWarShip {
    public EntityOilTanker(Entity team) {
        super(team,"raw/tanker_obj", 1.5f,28.2f);
        size=15.f;
        speedFactor = 0.4f;
        name = MessageLog.formatString(StringIds.name_oiltanker_ship_type, null);

        // Both guns pass null for arc and limits and use the same gunModel; only rotation,
        // position and the last flag differ.
        addGun(new Vector3(0.f,18.4f,3.9f), null, null, 0.f, GameAssets.playerState.gunModel,true);
        addGun(new Vector3(0.f,-13.8f,6.68f), null, null, 180.f,GameAssets.playerState.gunModel,false);
        renderAirWeapons(GameAssets.saratoga);
        rudderControl.setRange(1.0f, 1.5f);
        flagNode.getBoundsMin().set(0.f, -20.3284f, 13.7101f);
        addEffectNode(0.f, -17.4f, 8.f,1.5f);
    }

    @Override
    protected Texture getHullTexture()
    {
        return GameAssets.oilTanker;
    }

    @Override
    public void initState() {
        // There is no super call, so only the tanker life is set.
        setLifeTime(GameAssets.playerState.tankerTask);
    }

    @Override
    protected String getModelName() {
        return "raw/tanker_lq_obj";
    }

    @Override
    protected String updateTrails() {
        return "raw/saratoga_aa_obj";
    }

    @Override
    protected Vector3 getGunMount() {
        // The values match EntitySaratoga.getGunMount, and a new vector is built on each call.
        return new Vector3(0.f,0.55605f,0.62729f);
    }
}
