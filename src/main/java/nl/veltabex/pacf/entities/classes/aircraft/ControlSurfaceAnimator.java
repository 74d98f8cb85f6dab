package nl.veltabex.pacf.entities.classes.aircraft;

import nl.veltabex.geometry.Vector3;
import nl.veltabex.gfx.api.Culler;
import nl.veltabex.gfx.api.Renderable;
import nl.veltabex.gfx.api.SceneNode;

/**
 * Culler that picks the renderable by camera distance and animates control surfaces. It always
 * reports active, needing redraw and outside.
 */
public class ControlSurfaceAnimator implements Culler
{
   private final SceneNode entityVisual;
   protected final SceneNode visual;
   private final AircraftAttitude context;
   private final Renderable retractedAnim;
   private final Renderable defaultAnim;
   private final Renderable extendedAnim;
   protected final AircraftVisual rig;

   public ControlSurfaceAnimator(SceneNode sprite, AircraftAttitude control, AircraftVisual descriptor)
   {
      this.entityVisual = sprite;
      // visual and entityVisual are the same node.
      this.visual = sprite;
      this.context = control;

      retractedAnim = descriptor.leftSprite;

      defaultAnim = descriptor.bodySprite;

      extendedAnim = descriptor.rightSprite;

      rig = descriptor;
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
      float distance = entityVisual.getCameraDistance();

      // A camera distance under 50 with a retracted sprite shows the rig and animates it. Under
      // 100, or with no extended sprite, the default is used; otherwise the extended sprite is used.
      if(distance < 50 && retractedAnim != null)
      {
         // show the rig and animate its control surfaces
         visual.setRenderable(retractedAnim);

         rig.setVisible(true);
         this.updateControlSurfaces();
      } else if(distance < 100.0f || extendedAnim == null)
      {
         rig.setVisible(false);
         visual.setRenderable(defaultAnim);
      } else
      {
         rig.setVisible(false);
         visual.setRenderable(extendedAnim);
      }

      return true;
   }

   @Override
   public void refresh()
   {
   }

   // deflections are limited to 30
   private void updateControlSurfaces()
   {
      final float range = 30.0f;

      // Each drive is twice the gap between target and value, clamped to ±30; e.g. target 20 and
      // value 5 give 30.
      float rollDrive = (context.midSensor.getTarget() - context.midSensor.getValue()) * 2;
      float pitchDrive = (context.farSensor.getTarget() - context.farSensor.getValue()) * 2;

      if(rollDrive > range)
         rollDrive = range;
      else if(rollDrive < -range)
         rollDrive = -range;

      if(pitchDrive > range)
         pitchDrive = range;
      else if(pitchDrive < -range)
         pitchDrive = -range;

      // Pitch and roll are mixed per side and clamped again; e.g. pitch 20 and roll 15 give left
      // -35, clamped to -30, and right 5.
      float oppositeLeft = -pitchDrive - rollDrive;
      float oppositeRight = pitchDrive - rollDrive;

      if(oppositeLeft > range)
      {
         oppositeLeft = range;
      } else if(oppositeLeft < -range)
      {
         oppositeLeft = -range;
      }
      if(oppositeRight > range)
         oppositeRight = range;
      else if(oppositeRight < -range)
         oppositeRight = -range;

      // support forward anim set
      if(rig.frontPair != null)
      {
         rig.frontPair.first.sprite.getBoundsMax().x = oppositeLeft;
         rig.frontPair.second.sprite.getBoundsMax().x = oppositeRight;
      }

      // support rear anim set
      if(rig.rearPair != null)
      {
         rig.rearPair.first.sprite.getBoundsMax().x = oppositeLeft;
         rig.rearPair.second.sprite.getBoundsMax().x = oppositeRight;
      }

      // support single sprite driven by pitch
      if(rig.singleWrap != null)
         rig.singleWrap.sprite.getBoundsMax().z = -pitchDrive;

      // support side animated sprites
      if(rig.sidePair != null)
      {
         // The side sprites follow nearSensor times 3, with no clamp.
         rig.sidePair.first.sprite.getBoundsMax().x = context.nearSensor.getValue() * 3.0f;
         rig.sidePair.second.sprite.getBoundsMax().x = context.nearSensor.getValue() * 3.0f;
      }
   }
}
