/*
 * A culler whose isOutside call applies the drag: it subtracts (4 + 3 × throttle target) × delta
 * seconds from the y of the vector the node returned as its bounds max at construction. It always
 * reports active, needing redraw and outside.
 */
package nl.veltabex.pacf.entities.classes.aircraft;

import nl.veltabex.core.entity.EntityClampedValue;
import nl.veltabex.core.GameGlobals.TimeStep;
import nl.veltabex.geometry.Vector3;
import nl.veltabex.gfx.api.Culler;
import nl.veltabex.gfx.api.SceneNode;

/**
 * Each step lowers the node's y value at a rate that grows with the throttle target.
 */
public class DragEffect implements Culler
{
   private final Vector3 velocity;
   private final EntityClampedValue throttle;

   public DragEffect(SceneNode entityVisual, EntityClampedValue throttle)
   {
      velocity = entityVisual.getBoundsMax();
      this.throttle = throttle;
   }

   @Override
   public boolean isActive()
   {
      return true;
   }

   @Override
   public boolean needsRedraw()
   {
      return true;
   }

   @Override
   public boolean isOutside(Vector3 cameraPos)
   {
      // E.g. throttle target 2 and delta 0.02 s give drag 10, so y drops by 0.2 this call.
      float drag = 4.0f + throttle.getTarget() * 3.0f;
      velocity.y -= (drag * TimeStep.deltaSeconds);
      return true;
   }

   @Override
   public void refresh()
   {
   }
}
