package nl.veltabex.pacf.entities.classes;

/**
 * Phases of a flank attack.
 */
public enum AttackPhase
{
	/**
	 * Phases run in declaration order; FlankAttackAction only moves forward, or back to TRANSIT on
	 * restart.
	 */
	TRANSIT,
	APPROACH,
	ATTACK;
}
