/*
 * Harbour crane that a ground unit can target, made of a static base node and a CraneBody that
 * turns on top of it. The constructor sets the base model's bounds from the given minimum and
 * height, detaches the passed bounds node, and adds the body. isActive runs the crane's idle
 * motion: whenever the body has settled and the timer fires, it picks a new random wait and sends
 * the body to the other end of its swing.
 */
package nl.veltabex.pacf.entities.classes.harbour;

import java.util.Random;

import nl.veltabex.core.GameGlobals;
import nl.veltabex.core.entity.Entity;
import nl.veltabex.core.util.Throttle;
import nl.veltabex.gfx.api.SceneNode;
import nl.veltabex.geometry.Vector3;
import nl.veltabex.pacf.GameAssets;
import nl.veltabex.pacf.entities.classes.EntityGroundUnit;

public class EntityCrane extends EntityGroundUnit {
    private static final Random RANDOM = new Random();

    /** Timer for the next turn of the crane body */
    private final Throttle respawnTimer = new Throttle(8000);

    private final CraneBody craneBody;

    public EntityCrane(Entity source, SceneNode bounds, Vector3 min, float max){
        super(source,null);
        graphic = GameGlobals.renderManager.createNode("raw/crane_base_obj",null,null, GameAssets.scenery,null,null,false);
        graphic.getBoundsMin().setFrom(min);
        // Only the z component of the maximum bound is set; x and y keep whatever the new node
        // started with.
        graphic.getBoundsMax().z = max;
        graphic.detachChild(bounds);

        craneBody = new CraneBody(this);

        setLifeTime(GameAssets.playerState.defaultState);
        // Enlarges the sprite's geometry radius by half, so a radius of 4 becomes 6.
        getSprite().getGeometry().radius *= 1.5f;
        shownOnMap = true;
        graphic.setLodDistance(1000f);
    }

    /**
     * Left empty because the lifetime is already set in the constructor.
     */
    @Override protected void initState() { }

    @Override
    public boolean isActive() {
        // Reports false while the unit is inactive, and also while the body is still turning and
        // the unit is not depleted; a depleted crane reports true without moving.
        boolean isActive = false;
        if(super.isActive()){
            if(isDepleted()) isActive = true;
            else if(craneBody.isSettled()){
                isActive = true;
                if(respawnTimer.tick()){
                    // nextInt(5000) yields 0 to 4999, so the next wait falls between 5000 and
                    // 9999.
                    respawnTimer.track(5000 + RANDOM.nextInt(5000));
                    // swing between 0 and 135
                    craneBody.setTarget(craneBody.getValue() == 0f ? 135 : 0);
                }
            }
        }
        return isActive;
    }
}
