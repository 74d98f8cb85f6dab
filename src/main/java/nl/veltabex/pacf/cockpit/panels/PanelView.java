/*
 * Button hit area that keeps its panel with the exact type T, so notifyStateChanged returns it
 * without a cast, for example to call setLitCount.
 */
package nl.veltabex.pacf.cockpit.panels;

import nl.veltabex.gfx.android.widget.Button2;
import nl.veltabex.gfx.android.widget.ButtonListener;

/**
 * button hit area for standard panels
 */
public class PanelView<T extends LightPanel> extends Button2 {
	private final T panel;

	public PanelView(String name, T panel, int shape, ButtonListener listener) {
		super(name, panel, shape, listener);
		this.panel=panel;
	}

	public T notifyStateChanged() {
		 
		return panel;
	}


}
