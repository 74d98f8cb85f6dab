package nl.veltabex.pacf.cockpit.panels;

import nl.veltabex.geometry.Vector3;

/**
 * panel with 8 lights
 */
public class EightLightPanel extends LightPanel {

	/**
	 * The lights are numbered 0 to 7 in the order added below, and that order sets which lights a
	 * given count shows.
	 */
	public EightLightPanel() {
		super("bomb-pnl");

		addLight(new Vector3(-0.31775f, 0.15272f, 0.0f));
		addLight(new Vector3(0.32618f, 0.15272f, 0.0f));

		addLight(new Vector3(-0.11463f, 0.25857f, 0.0f));
		addLight(new Vector3(0.12255f, 0.25857f, 0.0f));

		addLight(new Vector3(-0.31775f, -0.06942f, 0.0f));
		addLight(new Vector3(0.32618f, -0.06942f, 0.0f));

		addLight(new Vector3(-0.11463f, 0.03459f, 0.0f));
		addLight(new Vector3(0.12255f, 0.03459f, 0.0f));
	}

	/**
	 * set the number of ORDNANCE items left, one light is shown per item
	 * 
	 * @param count
	 */
	public void setLitCount(int count) {
		// Light i is lit when count exceeds i, so counts of 8 or more light all eight.
		for (int i = 0; i < 8; i++) {
			getLight(i).setVisible(count > i);
		}
	}
}
