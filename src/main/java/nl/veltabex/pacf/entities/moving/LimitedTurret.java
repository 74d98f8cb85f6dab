/*
 * Turns the owner's sprite toward a target heading while the owner is not engaged, feeding a
 * TurretMount the remaining angle and spinning at a rate taken from the mount's smoothed value.
 */
package nl.veltabex.pacf.entities.moving;

import nl.veltabex.core.entity.EntityVisual;
import nl.veltabex.logging.Log2;
import nl.veltabex.geometry.Vector3;

/**
 * Rotate a turret-type object toward its target heading, driving the mount with the angle difference clamped to 45 degrees
 */
public class LimitedTurret extends TurretRotation
{
  private final TurretMount base;

  /**
   * Create a rotation task to turn the sprite.
   */
  public LimitedTurret(EntityVisual owner,float speed, TurretMount base )
  {
    super( owner, speed);
    this.base = base;
    this.model =owner.getSprite();
  }

  @Override
  public boolean update()
  {
    float limit =45;
    boolean busy =false;

    if (!visual.isEngaged() )
    {
      float p= target;
      float diff = Vector3.angleDifference(target, value);

      // A 100 degree gap asks the mount for 45, and a -60 gap asks for -45.
      if (diff>limit) diff = limit;
      else if (diff < -limit) diff =-limit;
      base.setTarget( diff);

      // The spin speed follows the mount's current smoothed value, not diff.
      float spinRate=this.base.getValue()*visual.getScale()*0.005f*speed;
      float rate = spinRate*engine.deltaTime;
      value= Vector3.wrapDegrees(value +rate );
      model.getBoundsMax().z =value;
      rate= Math.abs( rate);
      float delta=Math.abs( diff);
      // Snap to the target and release the mount once this step would reach or pass it.
      if (rate >= delta || delta <0.05f )
      {
        value =p;
        model.getBoundsMax().z =value;
        base.setTarget( 0);
      }
      else
      {
        Log2.setEnabled((value >=0&& value <=360));

        busy =true;
      }
    }
    return busy;
  }

  @Override
  public void setValue(float alpha)
  {
    Log2.setVerbose(alpha >= 0 && alpha <= 360);
    super.setValue( alpha );
    model.getBoundsMax().z =value;
  }
}
