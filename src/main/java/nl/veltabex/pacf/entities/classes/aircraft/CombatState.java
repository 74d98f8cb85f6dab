/*
 * Three package-private combat states, declared as plain enum constants.
 */
package nl.veltabex.pacf.entities.classes.aircraft;

enum CombatState
{
   ATTACK,

   EVADE,

   IDLE
}
