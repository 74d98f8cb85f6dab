/*
 * Japanese carrier built on EntityCarrier. The no-argument constructor picks the IJN side. The
 * main constructor loads the carrier model, adds a lift node that the elevator moves, and places
 * four side guns, the flag and an effect node. The three overrides hand the base class a model
 * path, a gun mount offset and the hull texture.
 */
package nl.veltabex.pacf.entities;

import nl.veltabex.core.entity.Entity;
import nl.veltabex.core.util.AngleRange;
import nl.veltabex.designer.annotation.DesignerClass;
import nl.veltabex.geometry.Vector3;
import nl.veltabex.gfx.android.render.Texture;
import nl.veltabex.pacf.GameAssets;
import nl.veltabex.pacf.NationSide;
import nl.veltabex.pacf.entities.classes.EntityCarrier;

/**
 * Carrier IJN Shokaku
 *
 */
@DesignerClass(name = "I.J.N. Carrier")
public class EntityShokaku extends EntityCarrier {
    /**
     * instantiate a new EntityShokaku
     */
    public EntityShokaku() {
        // Delegates with the IJN entity side, so this no-argument form always yields an IJN ship.
        this(NationSide.IJN.getEntitySide());
    }

    /**
     * instantiate a new EntityShokaku
     *
     * @param side side
     */
    public EntityShokaku(Entity side) {
        super(side, "raw/carrier_jp_obj", 42f);

        // model for elevator animations
        launchAltitude = 18.7475f;
        // The lift node reuses the sprite's material, and its minimum bound takes launchAltitude
        // and deckHeight. The elevator value also starts at deckHeight, so the node and the
        // elevator begin from the same deck value.
        model = renderer.createNode("raw/saratogalift_obj", null, null, getSprite().getMaterial(), null, null, false);
        model.getBoundsMin().set(0, launchAltitude, deckHeight);
        model.setLodDistance(2000f);
        elevator.setValue(deckHeight);
        graphic.addChild(model);

        // add guns
        addGun(new Vector3(-8.41880f, 16.53136f, 3.73687f), new AngleRange(181, 359), new AngleRange(0, 180), 270, GameAssets.playerState.SLOT_E, true);
        addGun(new Vector3(-8.41880f, -2.65795f, 3.73687f), new AngleRange(181, 359), new AngleRange(0, 180), 270, GameAssets.playerState.SLOT_D, false);
        addGun(new Vector3(8.49147f, 4.57889f, 3.73687f), new AngleRange(0, 180), new AngleRange(181, 359), 90, GameAssets.playerState.SLOT_E, true);
        addGun(new Vector3(8.49147f, 16.53136f, 3.73687f), new AngleRange(0, 180), new AngleRange(181, 359), 0, GameAssets.playerState.SLOT_D, false);

        flagNode.getBoundsMin().set(6.85300f, 8.53550f, 13.59190f);
        addEffectNode(6.83250f, 5.80817f, 12.20083f, 1f);
    }

    @Override
    protected String updateTrails() {
        return "raw/saratoga_aa_obj";
    }

    @Override
    protected Vector3 getGunMount() {
        return new Vector3(0, 0.55605f, 0.62729f);
    }

    @Override
    protected Texture getHullTexture() {
        return GameAssets.shokaku;
    }
}
