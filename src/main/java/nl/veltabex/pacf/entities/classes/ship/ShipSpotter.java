/*
 * Drives two beam sprites attached to a ship's sprite, updated from their culler callbacks during
 * rendering. updateBeams shows both beams only while the ship is operative with a scale above 0.1,
 * and it places the short beam offset from the sprite. updateSpeedScale sizes both beams from the
 * ship's scale and the gain set by setRange.
 */
package nl.veltabex.pacf.entities.classes.ship;

import nl.veltabex.effects.factory.EffectsFactory;
import nl.veltabex.geometry.Vector3;
import nl.veltabex.gfx.api.SceneNode;

public class ShipSpotter
{
    private float gain;
    private float bias;
    /**
     * Last visibility result; the guarded callback reads it instead of recomputing.
     */
    boolean active;
    /**
     * Starts at -9999, so the first call normally differs from the ship's scale and computes the
     * sizes.
     */
    private float lastSpeed = -9999;
    private final float offsetY;
    private final EntityShip ship;
    private final SceneNode longBeam;
    private final SceneNode shortBeam;

    public ShipSpotter(EntityShip ship, float offsetY)
    {
        this.offsetY = offsetY;
        this.ship = ship;
        this.longBeam = EffectsFactory.getInstance().createFlashSprite();
        this.longBeam.setLodDistance(900);
        this.ship.getSprite().addChild(longBeam);
        this.longBeam.setCuller(new SpotlightCallbackGuarded(this));
        this.shortBeam = EffectsFactory.getInstance().createBlastSprite();
        this.shortBeam.setLodDistance(700);
        this.shortBeam.setCuller(new SpotlightCallback(this));
        this.ship.getSprite().addChild(shortBeam);
        longBeam.setOrientation(shortBeam.getBoundsMin());
        longBeam.setTranslation(shortBeam.getBoundsMax());
    }

    void reset()
    {

    }
    final boolean updateBeams()
    {
        active = this.ship.getScale() > 0.1f && this.ship.isOperative();
        longBeam.setVisible(active);
        shortBeam.setVisible(active);

        if (active)
        {
            float h = this.ship.getHeight();
            final Vector3 bMin = shortBeam.getBoundsMin();
            // The offset is rotated by the ship's heading about z and added to the sprite's
            // bounds, so it turns with the ship.
            bMin.set(0, offsetY, 0);
            bMin.rotate(0, 0, h);
            bMin.add(this.ship.getSprite().getBoundsMin());
            return true;
        }

        return false;
    }

    final boolean updateSpeedScale()
    {
        longBeam.getBoundsMax().set ( 0,0, ship.getHeight() );
        float speed = this.ship.getScale();
        if ( speed == lastSpeed )
            return active;

        lastSpeed = speed;
        // The scale is divided by 15 and capped at 1. A scale of 7.5 gives 0.5, so the long beam
        // gets 0.5 * gain minus the sprite's z magnitude, and the short beam gets 17 times that in
        // x and y.
        float spd = Math.abs(lastSpeed / 15);
        if ( spd > 1 )
            spd = 1;
        float scale = spd * gain;
        scale = scale - Math.abs(Math.abs(this.ship.getSprite().getBoundsMin().z));
        this.longBeam.getCenter().set(scale,scale,scale);
        this.shortBeam.getCenter().set(scale * 17,scale * 17,0);
        return true;
    }

    /** Sets the beam levels; the first one scales the beam length. */
    public void setRange(float high, float low)
    {
        gain = high;
        bias = low;
    }
}
