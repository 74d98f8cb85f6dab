/*
 * Builds the US destroyer with four guns. The forward and aft turrets are built directly as
 * GunTurret and added to shipWeapons here, while the two middle guns come from addGun and only get
 * their arcs set. The hull texture is GameAssets.mutsukiTexture, and initState sets only the
 * destroyer life, with no super call.
 */
package nl.veltabex.pacf.entities;

import nl.veltabex.core.util.AngleRange;
import nl.veltabex.core.entity.Entity;
import nl.veltabex.designer.annotation.DesignerClass;
import nl.veltabex.gfx.android.render.Texture;
import nl.veltabex.geometry.Vector3;
import nl.veltabex.pacf.GameAssets;
import nl.veltabex.pacf.NationSide;
import nl.veltabex.pacf.MessageLog;
import nl.veltabex.pacf.drawable.StringIds;
import nl.veltabex.pacf.entities.moving.GunTurret;

@DesignerClass(name = "U.S. destroyer")
public class EntityGridley extends EntityDestroyer {
    public EntityGridley() {
        this(NationSide.US.getEntitySide());
    }

    public EntityGridley(Entity team) {
        super(team,"raw/gridley_obj", 1.75f,18.55f);
        name = MessageLog.formatString(StringIds.name_destroyer_escort_ship_type, null);
        setHealth(10000);

        // This one min vector instance is passed to both turrets that are built directly.
        Vector3 min = new Vector3(0,0.71384f,0.55704f);
        GunTurret t = new GunTurret(this,"raw/gridley_gun_obj",new Vector3(0.f,9.90956f,1.131336f),min,0.f,4000,1000.f, GameAssets.playerState.gunEffect,0.2f);
        // Arc 225..135 and limits 136..224 share their ends one degree apart, at 135/136 and
        // 224/225.
        t.arcList.add(new AngleRange(225.0f,135.0f));
        t.arcLimits = new AngleRange(136.0f,224.0f);
        shipWeapons.add(t);

        t = addGun(new Vector3(0.f,6.9354f,3.32353f), null, null, 0.f, GameAssets.playerState.gunModel,true);
        t.arcList.add(new AngleRange(225.0f,135.0f));
        t.arcLimits = new AngleRange(136.0f,224.0f);

        // This gun is rotated 180 like the aft turret but uses arc 45..315, while the aft turret
        // uses 90..270.
        t = addGun(new Vector3(0.f,-3.99148f,3.75141f), null, null, 180.f,GameAssets.playerState.gunModelAlt,false);
        t.arcList.add(new AngleRange(45.0f,315.0f));
        t.arcLimits = new AngleRange(316.0f,44.0f);

        // The aft turret uses the same model, min and firing values as the forward turret; only
        // position, rotation and arcs differ.
        t = new GunTurret(this,"raw/gridley_gun_obj",new Vector3(0.f,-8.29967f,1.131336f),min,180.f,4000,1000.f, GameAssets.playerState.gunEffect,0.2f);
        t.arcList.add(new AngleRange(90.0f,270.0f));
        t.arcLimits = new AngleRange(271.0f,89.0f);
        shipWeapons.add(t);

        rudderControl.setRange(0.7f, 1.f);
        flagNode.getBoundsMin().set(0.f, -3.0572f, 6.0095f);
        addEffectNode(0.f, -0.15246f, 4.5f, 1.f);
    }

    @Override
    public void initState() {
        setLifeTime(GameAssets.playerState.destroyerTask);
    }

    @Override
    protected Texture getHullTexture()
    {
        return GameAssets.mutsukiTexture;
    }

    @Override
    protected String updateTrails() {
        return "raw/gridley_aa_obj";
    }

    @Override
    protected Vector3 getGunMount() {
        return new Vector3(0.f,0.25712f,0.2931f);
    }

    @Override
    protected String getModelName() {
        return "raw/gridley_lq_obj";
    }
}
