/*
 * Scores entities for the avoidance behavior set up by AircraftController: unengaged entities
 * score 0.4 on this aircraft's team and 1 otherwise, while engaged ones start at 2 and score more
 * when on another team.
 */
package nl.veltabex.pacf.entities.classes.aircraft;

import nl.veltabex.core.behavior.EntityWeight;
import nl.veltabex.core.entity.Entity;
import nl.veltabex.pacf.GameAssets;

class ThreatWeighting implements EntityWeight
{
   final AircraftController controller;
   private final EntityAircraft aircraft;

   ThreatWeighting(AircraftController controller, EntityAircraft instance)
   {
      this.controller = controller;
      aircraft = instance;
   }

   @Override public float weigh(Entity e)
   {
      float value = 1.0f;

      if(e.isEngaged())
      {
         value += 1.0f;
         if(aircraft.getTeam() != e.getTeam())
         {
            value += 1.0f;

            // Adds 0.5 per difficulty level when the heading difference to the engaged enemy
            // exceeds 135 either way; e.g. difficulty 2 gives 1 + 1 + 1 + 1 = 4.
            if(Math.abs(aircraft.getBounds().headingDifference(aircraft.getHeight(), e.getBounds())) > 135)
            {
               value += 0.5f * GameAssets.gameState.getDifficulty();
            }
         }
      } else
      {
         value = (e.getTeam() == aircraft.getTeam()) ? 0.4f : 1.0f;
      }
      return value;
   }
}
