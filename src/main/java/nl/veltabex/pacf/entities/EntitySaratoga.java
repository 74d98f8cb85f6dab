/*
 * Builds the US carrier. The constructor adds a lift model node under the hull graphic, puts the
 * elevator at deck height and adds four side guns. The texture, trail model and gun mount
 * overrides return fixed values.
 */
package nl.veltabex.pacf.entities;

import nl.veltabex.core.util.AngleRange;
import nl.veltabex.core.entity.Entity;
import nl.veltabex.designer.annotation.DesignerClass;
import nl.veltabex.gfx.android.render.Texture;
import nl.veltabex.geometry.Vector3;
import nl.veltabex.pacf.GameAssets;
import nl.veltabex.pacf.NationSide;
import nl.veltabex.pacf.entities.classes.EntityCarrier;

@DesignerClass(name = "U.S. Carrier")
public class EntitySaratoga extends EntityCarrier {
    public EntitySaratoga() {
        this(NationSide.US.getEntitySide());
    }

    public EntitySaratoga(Entity team) {
        super(team,"raw/saratoga_obj", 42.55f);
        // launchAltitude uses the same value as the lift node's y bound set below, 18.7475.
        launchAltitude=18.7475f;
        model = renderer.createNode("raw/saratogalift_obj", null, null, getSprite().getMaterial(), null, null, false);
        // The node's z and the elevator value both start from deckHeight.
        model.getBoundsMin().set(0.0f, 18.7475f, deckHeight);
        model.setLodDistance(2000.0f);
        elevator.setValue(deckHeight);
        graphic.addChild(model);
        // The two negative-x guns face 270 with arc 181..359, and the two positive-x guns face 90
        // with arc 0..180. On each side the models alternate between left and right, with flags
        // true and false.
        addGun(new Vector3(-8.4188f,16.53136f,3.73687f), new AngleRange(181.0f,359.0f), new AngleRange(0.0f,180.0f),270.f, GameAssets.playerState.leftLiftModel,true);
        addGun(new Vector3(-8.4188f,-16.94202f,3.73687f), new AngleRange(181.0f,359.0f), new AngleRange(0.0f,180.0f),270.f, GameAssets.playerState.rightLiftModel,false);
        addGun(new Vector3(8.49147f,-16.94202f,3.73687f), new AngleRange(0.0f,180.0f), new AngleRange(181.0f,359.0f),90.f, GameAssets.playerState.leftLiftModel,true);
        addGun(new Vector3(8.67433f,16.53136f,3.73687f), new AngleRange(0.0f,180.0f), new AngleRange(181.0f,359.0f),90.f, GameAssets.playerState.rightLiftModel,false);
        flagNode.getBoundsMin().set(6.5066f, 4.8384f, 17.3811f);
        addEffectNode(6.50156f, 0.52162f, 14.8f,1.5f);
    }

    @Override
    protected Texture getHullTexture()
    {
        return GameAssets.saratoga;
    }

    @Override
    protected String updateTrails() {
        return "raw/saratoga_aa_obj";
    }

    @Override
    protected Vector3 getGunMount() {
        return new Vector3(0.f,0.55605f,0.62729f);
    }
}
