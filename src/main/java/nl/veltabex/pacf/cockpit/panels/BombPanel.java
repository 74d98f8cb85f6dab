package nl.veltabex.pacf.cockpit.panels;

import nl.veltabex.geometry.Vector3;

public class BombPanel extends LightPanel {

	public BombPanel() {
		super("bomb-pnl");

		addLight(new Vector3(-0.31851f, 0.05815f, 0.0f));
		addLight(new Vector3(0.32714f, 0.05815f, 0.0f));

		addLight(new Vector3(-0.11479f, 0.16308f, 0.0f));
		addLight(new Vector3(0.12352f, 0.16308f, 0.0f));
	}

	/**
	 * set the number of ORDNANCE items left, one light is shown per item
	 * 
	 * @param count
	 */
	public void setLitCount(int count) {
		// Light 3 is lit from one item and light 0 only from four. Zero or negative lights none,
		// and above four all stay lit.
		getLight(0).setVisible(count > 3);
		getLight(1).setVisible(count > 2);
		getLight(2).setVisible(count > 1);
		getLight(3).setVisible(count > 0);
	}
}
