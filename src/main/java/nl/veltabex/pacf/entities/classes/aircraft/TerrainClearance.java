/*
 * Estimates how high terrain rises around an aircraft. Each getClearance call first decays the
 * peak toward the average, then samples one of four points offset from the given position and
 * turned by the aircraft's heading, plus the externally supplied probe result. Both samples feed a
 * slow running average and a peak, and the peak is returned. The scratch vector and result are
 * static, so every instance shares them.
 */
package nl.veltabex.pacf.entities.classes.aircraft;

import nl.veltabex.core.GameGlobals;
import nl.veltabex.core.terrain.Intersection;
import nl.veltabex.geometry.Vector3;
import nl.veltabex.gfx.api.Renderer;

public class TerrainClearance
{
   private static Vector3 scratchVector = new Vector3();
   private static Intersection scratchResult = new Intersection();

   private float peakClearance; // peak sampled height, decays toward the average
   private float averageClearance; // running average of sampled heights

   private int sampleIndex = 0; // which probe point to sample next

   private final EntityAircraft aircraft;
   private final Intersection probeResult; // externally supplied probe result
   private final Renderer terrainQuery;

   public TerrainClearance(EntityAircraft aircraft, Intersection probeResult)
   {
      this.aircraft = aircraft;
      this.probeResult = probeResult;
      this.terrainQuery = GameGlobals.world.getRenderer();
   }

   private float probeHeight(Vector3 rotation, float dx, float dy)
   {
      scratchVector.set(dx, dy, 0.0f);
      float aircraftHeading = aircraft.getHeight();
      scratchVector.rotate(0.0f, 0.0f, aircraftHeading); // spin point on yaw
      scratchVector.add(rotation);

      terrainQuery.resolve(scratchVector, scratchResult);
      // A probe that is not in front counts as height 0, which pulls the average down but never
      // lowers the peak directly.
      return scratchResult.isInFront() ? scratchResult.distance : 0.0f;
   }

   private void recordSample(float terrainHeight)
   {
      if(terrainHeight > peakClearance)
      {
         peakClearance = terrainHeight;
      }

      // The average moves 1/300 of the gap per sample, and each call adds two samples.
      averageClearance += (terrainHeight - averageClearance) / 300.0f;
   }

   public float getClearance(Vector3 rotation)
   {
      if(averageClearance < peakClearance)
      {
         // E.g. peak 100 and average 50 give 99 after one call.
         peakClearance += (averageClearance - peakClearance) / 50.0f;
      }

      sampleIndex++;
      // The counter runs 1, 2, 3, 4 and then wraps to 0, so the offsets cycle (50,0), (0,100),
      // (0,50), (-50,0).
      if(sampleIndex == 4)
      {
         // left side
         recordSample(probeHeight(rotation, -50, 0));
         sampleIndex = 0;
      } else if(sampleIndex == 1)
      {
         // right side
         recordSample(probeHeight(rotation, 50, 0));
      } else if(sampleIndex == 2)
      {
         // ahead
         recordSample(probeHeight(rotation, 0, 100));
      } else
      {  // ahead (midpoint)
         recordSample(probeHeight(rotation, 0, 50));
      }

      recordSample(probeResult.isInFront() ? probeResult.distance : 0);

      return peakClearance;
   }
}
