/*
 * Serves as base for destructible objects placed in the map designer. It builds its scene node
 * from a model name, takes its life value from the constructor and keeps an XML-serialized
 * position, orientation and name. Attaching and applying both place the graphic on the terrain at
 * the designed spot, and apply then spawns it. Revert despawns it, and resetLife spawns a flash
 * sized to half the model radius before despawning.
 */
package nl.veltabex.pacf.entities.solid;

import nl.veltabex.effects.factory.EffectsFactory;
import nl.veltabex.core.GameGlobals;
import nl.veltabex.core.entity.Entity;
import nl.veltabex.designer.annotation.DesignerOrder;
import nl.veltabex.designer.core.FieldEntry;
import nl.veltabex.designer.core.MapElement;
import nl.veltabex.geometry.Vector3;
import nl.veltabex.pacf.GameAssets;
import nl.veltabex.pacf.entities.classes.EntityGroundUnit;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;

/**
 * A static object that is designed for in the designer and destructible
 *
 */
public class EntityStaticGroundObject extends EntityGroundUnit implements MapElement {

    @Element(name = "position")
    @DesignerOrder
    public Vector3 position = new Vector3();

    @Element(name = "orientation")
    @DesignerOrder
    public int orientation = 0;

    private final int lifeTime;

    @DesignerOrder
    @Attribute(empty = "", name = "name", required = false)
    public String name = "";

    public EntityStaticGroundObject(Entity entity, String graphic, int lifeTime) {
        super(entity, null);
        this.lifeTime = lifeTime;

        // Runs after lifeTime is assigned, so setLifeTime gets the constructor value; graphic is
        // still unset at this point.
        initState();

        this.graphic = GameGlobals.renderManager.createNode(graphic, null, null, GameAssets.scenery, null, null, false);
        this.graphic.setLodDistance(1000.0f);
    }

    @Override
    protected void initState() {
        setLifeTime(lifeTime);
    }

    @Override
    public void resetLife() {
        super.resetLife();

        // spawn an effect at our position
        EffectsFactory.getInstance().spawnFlash(null, getBounds(), graphic.getGeometry().radius * 0.5f);

        despawn();
    }


    @Override
    public void onAttach(FieldEntry entry) {
        super.onAttach(entry);
        this.placeGraphic();
    }

    // place the graphic on the terrain at the designed position and orientation
    private void placeGraphic() {
        graphic.getBoundsMin().setFrom(position);
        // The designed z is replaced by the terrain height under the position, so the object sits
        // on the ground.
        graphic.getBoundsMin().z = world.getTerrainHeight(position);
        // Orientation is carried in the z of the max bounds vector.
        graphic.getBoundsMax().z = orientation;
    }

    @Override
    public void apply(boolean redeployed) {
        super.apply(redeployed);
        placeGraphic();
        // Placement runs before spawn so the object appears at its designed spot.
        spawn();
    }

    @Override
    public void revert(boolean redeployed) {
        super.revert(redeployed);
        despawn();
    }
}
