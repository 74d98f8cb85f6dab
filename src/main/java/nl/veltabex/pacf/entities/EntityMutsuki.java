/*
 * Builds the IJN destroyer. The constructor sets up four guns: two GunTurret instances are added
 * to shipWeapons here, and two come from addGun with their arcs set afterwards. onInit adds two
 * propulsion points mirrored in x. initState sets only the destroyer life, and getModelName
 * returns a path separate from the one given to the constructor.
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

@DesignerClass(name = "I.J.N. destroyer")
public class EntityMutsuki extends EntityDestroyer {
    public EntityMutsuki() {
        this(NationSide.IJN.getEntitySide());
    }

    public EntityMutsuki(Entity team) {
        super(team,"raw/mutsuki_obj", 1.75f,16.f);
        name = MessageLog.formatString(StringIds.name_destroyer_escort_ship_type, null);
        setHealth(10000);

        // This vector is shared by the forward and aft turrets.
        Vector3 min = new Vector3(0,0.26536f,0.33727f);
        GunTurret t = new GunTurret(this,"raw/mutsukigun_obj",new Vector3(0.f,9.50499f,1.267f),min,0.f,4000,1000.f, GameAssets.playerState.gunEffect,0.2f);
        // Arc 225..135 and limits 136..224 share their ends one degree apart, at 135/136 and
        // 224/225.
        t.arcList.add(new AngleRange(225.0f,135.0f));
        t.arcLimits = new AngleRange(136.0f,224.0f);
        shipWeapons.add(t);

        t = addGun(new Vector3(0.f,-7.29806f,1.57111f), null, null, 0.f, GameAssets.playerState.gunModel,true);
        t.arcList.add(new AngleRange(225.0f,135.0f));
        t.arcLimits = new AngleRange(136.0f,224.0f);

        t = addGun(new Vector3(0.f,-10.7677f,1.57111f), null, null, 180.f,GameAssets.playerState.gunModelAlt,false);
        t.arcList.add(new AngleRange(45.0f,315.0f));
        t.arcLimits = new AngleRange(316.0f,44.0f);

        // Unlike the forward turret, the aft turret is rotated 180 and uses arc 45..315 with
        // limits 316..44, the same as the gun added just before it.
        t = new GunTurret(this,"raw/mutsukigun_obj",new Vector3(0.f,-12.5667f,1.05595f),min,180.f,4000,1000.f, GameAssets.playerState.gunEffect,0.2f);
        t.arcList.add(new AngleRange(45.0f,315.0f));
        t.arcLimits = new AngleRange(316.0f,44.0f);
        shipWeapons.add(t);

        rudderControl.setRange(0.7f, 1.f);
        flagNode.getBoundsMin().set(0.f, -8.845f, 4.f);
        addEffectNode(0.f, 3.30656f, 3.35f,1.f);
        addEffectNode(0.f, -1.811f, 3.2f,1.f);
    }

    @Override
    protected Texture getHullTexture()
    {
        return GameAssets.mutsukiTexture;
    }

    @Override
    protected void onInit()
    {
        super.onInit();

        // The two points differ only in x, at -0.341 and 0.341, so they sit symmetric about x = 0;
        // both are added after super.onInit.
        applyPropulsion(new Vector3(-0.341f,-15.787f,-1.463f),1);
        applyPropulsion(new Vector3(0.341f,-15.787f,-1.463f),1);
    }

    @Override
    public void initState() {
        // There is no super call, so only the destroyer life is set.
        setLifeTime(GameAssets.playerState.destroyerTask);
    }

    @Override
    protected String getModelName() {
        return "raw/mutsuki_lq_obj";
    }

    @Override
    protected String updateTrails() {
        return "raw/mutsuki_aa_obj";
    }

    /**
     * A new vector is built on each call, so a caller can change the result without affecting
     * later calls.
     */
    @Override
    protected Vector3 getGunMount() {
        return new Vector3(0.f,0.24258f,0.46505f);
    }
}
