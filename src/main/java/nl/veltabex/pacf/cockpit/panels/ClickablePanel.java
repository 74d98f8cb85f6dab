/*
 * A tappable panel with three lights that passes its on-screen rectangle to the view layer. The
 * PanelBoundsUpdater set as its culler writes the projected screen rectangle into bounds2.
 * layoutOn copies that rectangle out, and scaleBy forwards to the listener's onFocus; the
 * remaining ViewListener callbacks do nothing.
 */
package nl.veltabex.pacf.cockpit.panels;

import android.graphics.Rect;
import android.view.View;
import nl.veltabex.core.listener.ViewListener;
import nl.veltabex.geometry.Vector3;
import nl.veltabex.gfx.android.widget.ButtonListener;

/**
 * clickable/tappable zone
 */
public class ClickablePanel extends LightPanel implements ViewListener {
	/**
	 * Scratch corners shared by every instance and filled in by PanelBoundsUpdater.
	 */
	static final Vector3 topLeft = new Vector3();
	static final Vector3 bottomRight = new Vector3();
	/**
	 * Screen rectangle written by PanelBoundsUpdater; it stays empty until that culler has run
	 * once.
	 */
	final Rect bounds2 = new Rect();
	private ButtonListener gauge;

	public ClickablePanel(ButtonListener gauge) {
		super("bomb-pnl");

		this.gauge = gauge;

		addLight(new Vector3(-0.25154f + 0, -0.14001f, 0.0f));
		addLight(new Vector3(0.25242f + 0, -0.14344f, 0.0f));

		addLight(new Vector3(0.002125f, 0.24610f, 0.0f));

		setCuller(new PanelBoundsUpdater(this));
	}

	/**
	 * Shows or hides all three lights together.
	 */
	public void setLit(boolean lit) {
		getLight(0).setVisible(lit);
		getLight(1).setVisible(lit);
		getLight(2).setVisible(lit);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see nl.veltabex.core.listener.ViewListener#layoutOn(android.view.
	 * View, android.graphics.Rect)
	 */
	@Override
	public void layoutOn(View view, Rect r) {
		// Hands out the rectangle from the most recent culler run.
		r.set(bounds2);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see nl.veltabex.core.listener.ViewListener#reset()
	 */
	@Override
	public void reset() {
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * nl.veltabex.core.listener.ViewListener#scaleBy(float, float)
	 */
	@Override
	public void scaleBy(float relativeScaleX, float relativeScaleY) {
		// A scale gesture is the only callback that reaches the listener.
		this.gauge.onFocus();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * nl.veltabex.core.listener.ViewListener#setBounds(float, float,
	 * float, float)
	 */
	@Override
	public void setBounds(float left, float top, float right, float bottom) {
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see nl.veltabex.core.listener.ViewListener#setPosition(float,
	 * float)
	 */
	@Override
	public void setPosition(float absoluteX, float absoluteY) {
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see nl.veltabex.core.listener.ViewListener#setZoom(float)
	 */
	@Override
	public void setZoom(float zoom) {
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see nl.veltabex.core.listener.ViewListener#translate(float,
	 * float)
	 */
	@Override
	public void translate(float deltaX, float deltaY) {
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see nl.veltabex.core.listener.ViewListener#moveTo(float, float)
	 */
	@Override
	public void moveTo(float cx, float cy) {
	}

}
