/*
 * Steers an aircraft each frame: update turns the pose from the body's blend group into throttle,
 * pitch and roll targets on the attitude's values, lets terrain clearance raise the roll target,
 * caps height at the player state's maximum altitude, then sets smoothing and response speed. The
 * constructor registers enemyContacts with the path's group list and sets up an avoidance behavior
 * scored by ThreatWeighting. That behavior's weight later selects the faster response speeds.
 */
package nl.veltabex.pacf.entities.classes.aircraft;

import nl.veltabex.core.behavior.AvoidanceBehavior;
import nl.veltabex.core.behavior.BlendGroup;
import nl.veltabex.core.behavior.BlendPose;
import nl.veltabex.core.behavior.EntityRangeGroup;
import nl.veltabex.core.behavior.RangeGroupList;
import nl.veltabex.core.entity.EntityClampedValue;
import nl.veltabex.core.entity.EntitySmoothValue;
import nl.veltabex.core.terrain.Intersection;
import nl.veltabex.geometry.Vector3;
import nl.veltabex.pacf.GameAssets;

public class AircraftController
{
   private boolean groundAvoidance = true;

   private final EntityAircraft aircraft; // aircraft holding this controller
   private final AircraftAttitude controls; // flight model controller is driving
   private final Intersection inputState; // terrain probe result

   // state/tuning
   private final TerrainClearance clearance;
   private final RangeGroupList sensorGroup;
   private final BlendGroup radar;
   private final EntityRangeGroup enemyContacts;
   private final EntityRangeGroup otherContacts;
   private final AvoidanceBehavior targeting;

   public AircraftController(EntityAircraft entity, AircraftAttitude spec, Intersection probe)
   {
      this.aircraft = entity;
      this.controls = spec;
      this.inputState = probe;

      clearance = new TerrainClearance(entity, probe);

      sensorGroup = entity.getPath();
      radar = entity.getBody();
      enemyContacts = new EntityRangeGroup(100f, EntityAircraft.class, -1);
      sensorGroup.addGroup(enemyContacts);
      // Not added to sensorGroup here; it is reachable only through getOtherContacts.
      otherContacts = new EntityRangeGroup(75f, null, -1);

      targeting = new AvoidanceBehavior(entity);
      targeting.setScale(10.0f);
      targeting.setInterval(200);
      targeting.setDecay(0.4f);
      targeting.setGroupRanges(enemyContacts, 10.0f, 0.1f, 0.15f, 2.0f, 0.05f, 2.5f);
      targeting.setWeighter(new ThreatWeighting(this, entity));
   }

   public void update(Vector3 position)
   {
      boolean processing = false;
      // The avoidance behavior runs only while enemyContacts holds entities.
      targeting.setActive(!enemyContacts.isEmpty());

      BlendPose drive = radar.blend();

      EntitySmoothValue pitch = controls.farSensor;
      EntitySmoothValue roll = controls.midSensor;
      EntityClampedValue throttle = controls.owner;

      // Blend-driven targets are set only when the blend group is enabled, its weight is positive
      // and the aircraft is not engaged; otherwise the previous targets stay as they were.
      processing = radar.isEnabled() && drive.weight > 0.0f && !aircraft.isEngaged();
      if(processing)
      {
         // Throttle scales the remaining blend fraction by size and is clamped to [half size,
         // size]; e.g. size 10 and remaining 0.3 give 3, which is raised to 5.
         float newThrottle = (drive.remaining * aircraft.getSize());
         if(newThrottle < aircraft.getHalfSize())
         {
            newThrottle = aircraft.getHalfSize();
         } else if(newThrottle > aircraft.getSize())
         {
            newThrottle = aircraft.getSize();
         }
         throttle.setTarget(newThrottle);

         // compute pitch step
         float newPitch = Vector3.ZERO.headingDifference(aircraft.getHeight(), drive);
         if(newPitch > 85)
         {
            newPitch = 85;
         }
         pitch.setTarget(newPitch < -85 ? -85 : newPitch);

         float newRoll = drive.elevation();
         if(newRoll > 55)
         {
            newRoll = 55;
         } else if(newRoll < -55)
         {
            newRoll = -55;
         }
         // Below 0.4 blend weight the roll target is levelled to 0 instead of taking the elevation
         // clamped to ±55.
         roll.setTarget(drive.weight < 0.4f ? 0.0f : newRoll);
      }

      float minGround = aircraft.getBounds().z;

      if(groundAvoidance && !aircraft.isEngaged() && !aircraft.isDepleted() && !aircraft.isAirborne())
      {
         // Clearance sampling only advances on frames that pass this check. Demand is the sampled
         // peak plus 10 minus the current z; e.g. clearance 40 and z 45 give 5, so the roll target
         // is raised to at least 40 and never lowered.
         float requiredClimb = clearance.getClearance(position) + 10 - minGround;

         if(requiredClimb > 0)
         {
            float requiredRoll = 8.0f * requiredClimb;
            if(roll.getTarget() < requiredRoll)
            {
               roll.setTarget(requiredRoll);
            }
         }
      }

      // At or above the ceiling, z is snapped down to it and the roll target is zeroed, overriding
      // the terrain demand set just above.
      if(minGround >= GameAssets.playerState.maxAltitude)
      {
         aircraft.getBounds().z = GameAssets.playerState.maxAltitude;
         roll.setTarget(0);
      }

      // smoothing is off when depleted
      boolean depleted = aircraft.isDepleted();
      roll.setSmoothing(!depleted);
      pitch.setSmoothing(!depleted);

      // faster control response while avoidance is strong or when engaged
      processing = (targeting.weight > 0.1f) || aircraft.isEngaged();
      // Fast response gives pitch 138 and roll about 63; otherwise pitch is 60 and roll 30.
      pitch.setSpeed((processing) ? 138.f : 60.0f);
      roll.setSpeed((processing) ? 62.999996f : 60.0f * 0.5f);
   }

   public EntityRangeGroup getOtherContacts()
   {
      return otherContacts;
   }

   @Override public String toString()
   {
      StringBuilder b = new StringBuilder();
      b.append(controls.toString());
      b.append(" CS: ");
      b.append(enemyContacts.size());
      b.append(" CC: ");
      b.append(otherContacts.size());
      b.append(" BH: ");
      b.append(radar.getChildren().size());
      b.append(radar.isEnabled() ? "(on)" : "(off)");

      return b.toString();
   }
}
