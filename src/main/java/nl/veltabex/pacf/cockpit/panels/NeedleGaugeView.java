/*
 * Button wrapping a NeedleGauge that it builds itself; notifyStateChanged returns that gauge so
 * callers can call setTargets on it.
 */
package nl.veltabex.pacf.cockpit.panels;

import nl.veltabex.gfx.android.widget.Button2;
import nl.veltabex.gfx.android.widget.ButtonListener;

public class NeedleGaugeView extends Button2{
	private final NeedleGauge gauge;

	public NeedleGaugeView(String name, int shape, ButtonListener listener) {
		super(name, new NeedleGauge(name), shape, listener);
		
		this.gauge = (NeedleGauge) this.view;
	}

	public NeedleGauge notifyStateChanged() {
		 
		return gauge;
	}


}
