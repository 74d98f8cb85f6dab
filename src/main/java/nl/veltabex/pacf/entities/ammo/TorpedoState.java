/*
 * States that EntityTorpedo's isActive switches on to pick its per-frame update.
 */
package nl.veltabex.pacf.entities.ammo;

enum TorpedoState {
	RUNNING, DROPPING, LAUNCHING
}
