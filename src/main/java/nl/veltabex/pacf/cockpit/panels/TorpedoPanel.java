/*
 * Two-light panel: setState shows the first light when indicatorOn is true, and the second only
 * when indicatorOn and armedState are both true.
 */
package nl.veltabex.pacf.cockpit.panels;

import nl.veltabex.geometry.Vector3;

/**
 * shows status of 2 "torpedo" icons
 */
public class TorpedoPanel extends LightPanel {

	public TorpedoPanel() {
		super("torp-pnl");
		addLight(new Vector3(-0.17745f, 0.06687f, 0.0f));
		addLight(new Vector3(-0.19185f, -0.16376f, 0.0f));
	}

	public void setState(boolean indicatorOn, boolean armedState) {
		getLight(0).setVisible(indicatorOn);
		getLight(1).setVisible(indicatorOn && armedState);
	}
}
