/*
 * Japanese battleship built on EntityBattleShip. The no-argument constructor picks the IJN side.
 * The main constructor sets score and roll scale and mounts three main turrets at the public
 * offsets through addTurret. It then adds four secondary guns and places the flag and an effect
 * node. The overrides supply a model path, a gun mount offset and the hull texture.
 */
package nl.veltabex.pacf.entities;

import nl.veltabex.core.entity.Entity;
import nl.veltabex.core.util.AngleRange;
import nl.veltabex.designer.annotation.DesignerClass;
import nl.veltabex.geometry.Vector3;
import nl.veltabex.gfx.android.render.Texture;
import nl.veltabex.pacf.GameAssets;
import nl.veltabex.pacf.NationSide;
import nl.veltabex.pacf.entities.classes.EntityBattleShip;
import nl.veltabex.pacf.entities.moving.YamatoGunTurret;

/**
 * Battleship IJN Yamato
 *
 */
@DesignerClass(name = "I.J.N. Battleship")
public class EntityYamato extends EntityBattleShip {
    /**
     * mounting position of fore turret
     */
    public static final Vector3 FORE_TURRET_OFFSET = new Vector3(0, 24.98551f, 4.21022f);

    /**
     * mounting position of mid turret
     */
    public static final Vector3 MID_TURRET_OFFSET = new Vector3(0, 19.22838f, 5.41882f);

    /**
     * mounting position of aft turret
     */
    public static final Vector3 AFT_TURRET_OFFSET = new Vector3(0, -20.67055f, 4.12886f);

    /**
     * instantiate a new EntityYamato
     */
    public EntityYamato() {
        this(NationSide.IJN.getEntitySide());
    }

    /**
     * instantiate a new EntityYamato
     *
     * @param owningTeam owning team
     */
    public EntityYamato(Entity owningTeam) {
        super(owningTeam, "raw/yamato_obj", 41.84800f);
        score = 90;
        rollScale = 0.5f;

        // add main battery guns
        addTurret(FORE_TURRET_OFFSET, new AngleRange(225, 135), new AngleRange(136, 224), 0);
        addTurret(MID_TURRET_OFFSET, new AngleRange(225, 135), new AngleRange(136, 224), 0);
        addTurret(AFT_TURRET_OFFSET, new AngleRange(90, 270), new AngleRange(271, 89), 180);

        // secondary guns
        addGun(new Vector3(-4.08271f, 4.40648f, 3.35386f), new AngleRange(181, 359), new AngleRange(0, 180), 359, GameAssets.playerState.SLOT_C, true);
        addGun(new Vector3(4.08271f, 4.40648f, 3.35386f), new AngleRange(0, 180), new AngleRange(181, 359), 0, GameAssets.playerState.SLOT_B, false);
        addGun(new Vector3(-4.08271f, -6.22199f, 3.35386f), new AngleRange(181, 359), new AngleRange(0, 180), 181, GameAssets.playerState.SLOT_B, false);
        addGun(new Vector3(4.08271f, -6.22199f, 3.35386f), new AngleRange(0, 180), new AngleRange(181, 359), 180, GameAssets.playerState.SLOT_C, true);

        flagNode.getBoundsMin().set(0, -10.04010f, 10.38230f);
        addEffectNode(0, 0.418710f, 9.60000f, 2f);
    }

    /**
     * add a main gun
     */
    private void addTurret(Vector3 offset, AngleRange horiz, AngleRange vert, float resting) {
        // Each turret gets its horizontal range appended to arcList and its vertical range set as
        // arcLimits before it is added to shipWeapons.
        YamatoGunTurret turret = new YamatoGunTurret(this, offset, resting, 1600);
        turret.arcList.add(horiz);
        turret.arcLimits = vert;
        shipWeapons.add(turret);
    }

    @Override
    protected String updateTrails() {
        return "raw/yamato_aa_obj";
    }

    @Override
    protected Vector3 getGunMount() {
        return new Vector3(0, 0.41282f, 0.66212f);
    }

    @Override
    protected Texture getHullTexture() {
        return GameAssets.yamato;
    }
}
