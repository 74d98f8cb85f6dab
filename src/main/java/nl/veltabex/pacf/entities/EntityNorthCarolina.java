/*
 * Builds the US battleship from three main turrets at the static positions, added via addTurret,
 * and four side guns added via addGun, plus flag and effect placement. addTurret wraps each
 * YamatoGunTurret with its arc and limit ranges and adds it to shipWeapons.
 */
package nl.veltabex.pacf.entities;

import nl.veltabex.core.util.AngleRange;
import nl.veltabex.core.entity.Entity;
import nl.veltabex.designer.annotation.DesignerClass;
import nl.veltabex.gfx.android.render.Texture;
import nl.veltabex.geometry.Vector3;
import nl.veltabex.pacf.GameAssets;
import nl.veltabex.pacf.NationSide;
import nl.veltabex.pacf.entities.moving.YamatoGunTurret;
import nl.veltabex.pacf.entities.classes.EntityBattleShip;

@DesignerClass(name = "U.S. Battleship")
public class EntityNorthCarolina extends EntityBattleShip {
    public EntityNorthCarolina() {
        this(NationSide.US.getEntitySide());
    }

    public EntityNorthCarolina(Entity team) {
        super(team,"raw/ncarol_obj", 41.848f);
        score = 90;
        speedFactor = 0.5f;

        // The static positions below are set when the class loads, before any constructor runs, so
        // they already hold their values here.
        addTurret(turretForward, new AngleRange(225.0f,135.0f), new AngleRange(136.0f,224.0f), 0.f);
        addTurret(turretMidship, new AngleRange(225.0f,135.0f), new AngleRange(136.0f,224.0f), 0.f);
        // The aft turret turns 180 and takes arc 90..270 with limits 271..89; the two forward
        // turrets use 225..135 with limits 136..224.
        addTurret(turretAft, new AngleRange(90.0f,270.0f), new AngleRange(271.0f,89.0f), 180.f);

        // Negative-x guns take arc 181..359 with limits 0..180; positive-x guns take the reverse.
        addGun(new Vector3(-4.08271f,4.40648f,3.35386f), new AngleRange(181.0f,359.0f), new AngleRange(0.0f,180.0f), 359.f, GameAssets.playerState.leftTurretModel,true);
        addGun(new Vector3(4.08271f,4.40648f,3.35386f), new AngleRange(0.0f,180.0f), new AngleRange(181.0f,359.0f), 0.f, GameAssets.playerState.rightTurretModel,false);

        // The aft pair swaps models and the last flag relative to the forward pair: here negative
        // x gets rightTurretModel and false.
        addGun(new Vector3(-4.08271f,-6.22199f,3.35386f), new AngleRange(181.0f,359.0f), new AngleRange(0.0f,180.0f), 181.f, GameAssets.playerState.rightTurretModel,false);
        addGun(new Vector3(4.08271f,-6.22199f,3.35386f), new AngleRange(0.0f,180.0f), new AngleRange(181.0f,359.0f), 180.f, GameAssets.playerState.leftTurretModel,true);

        flagNode.getBoundsMin().set(0.f, 8.0092f, 14.5216f);
        addEffectNode(0.f, 0.74259f, 9.5f,2.f);
        addEffectNode(0.f, -6.18741f, 9.5f,2.f);
    }

    public static final Vector3 turretForward = new Vector3(0.0f,24.98551f,4.21022f);
    public static final Vector3 turretMidship = new Vector3(0.0f,19.22838f,5.41882f);
    public static final Vector3 turretAft = new Vector3(0.0f,-20.67055f,4.12886f);

    /**
     * arcList is added to the turret's list, while arcLimits replaces the turret's limit range
     * outright.
     */
    private void addTurret(Vector3 pos,AngleRange arcList,AngleRange arcLimits,float rot) {
        YamatoGunTurret t = new YamatoGunTurret(this, pos, rot,1600.0f);
        t.arcList.add(arcList);
        t.arcLimits = arcLimits;
        shipWeapons.add(t);
    }

    @Override
    protected String updateTrails() {
        return "raw/yamato_aa_obj";
    }

    @Override
    protected Vector3 getGunMount() {
        return new Vector3(0.f,0.41282f,0.66212f);
    }

    @Override
    protected Texture getHullTexture()
    {
        return GameAssets.nCarol;
    }
}
