/*
 * Three package-private attack phases, declared as plain enum constants.
 */
package nl.veltabex.pacf.entities.classes.aircraft;

enum AttackPhase
{
   ATTACK,

   TAKEDISTANCE,

   INGRESS,
}
