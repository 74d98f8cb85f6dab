/*
 * Recomputes a ClickablePanel's tap rectangle each time onCollide runs. The panel's corners, sized
 * by its center x and y, are resolved through the panel and projected to the screen, then ordered
 * and flipped against the viewport height.
 */
package nl.veltabex.pacf.cockpit.panels;

import nl.veltabex.core.GameGlobals;
import nl.veltabex.gfx.android.render.SceneRenderer;
import nl.veltabex.gfx.api.CullerCallback;
import nl.veltabex.gfx.api.SceneFactory;
import nl.veltabex.geometry.Vector3;

/**
 * updates bounds of panel used for intercepting touch events
 */
class PanelBoundsUpdater extends CullerCallback {
	final ClickablePanel owner;
	
	PanelBoundsUpdater(ClickablePanel owner) {
		this.owner = owner;
	}
	
	@Override
	public boolean onCollide(Vector3 v) {

		// render bounds 
		SceneFactory r = GameGlobals.renderManager;

		float w = owner.getCenter().x;
		float h = owner.getCenter().y;

		// For a width of 2 and a height of 1 the corners are (-1, 0.5) and (1, -0.5).
		ClickablePanel.topLeft.x = (-w / 2);
		ClickablePanel.topLeft.y = (+h / 2);

		ClickablePanel.bottomRight.x = (-ClickablePanel.topLeft.x);
		ClickablePanel.bottomRight.y = (-ClickablePanel.topLeft.y);

		owner.resolve(ClickablePanel.topLeft, ClickablePanel.topLeft);
		owner.resolve(ClickablePanel.bottomRight, ClickablePanel.bottomRight);

		r.projectToScreen(ClickablePanel.topLeft);
		r.projectToScreen(ClickablePanel.bottomRight);

		owner.bounds2.set((int) ClickablePanel.topLeft.x, (int) ClickablePanel.topLeft.y, (int) ClickablePanel.bottomRight.x, (int) ClickablePanel.bottomRight.y);

		if (owner.bounds2.left > owner.bounds2.right) {
			int old = owner.bounds2.left;
			owner.bounds2.left = owner.bounds2.right;
			owner.bounds2.right = old;
		}
		// Y is flipped against the viewport height, so 700 in an 800-high viewport becomes 100.
		// The swaps keep left at most right and top at most bottom.
		owner.bounds2.bottom = SceneRenderer.viewportHeight - owner.bounds2.bottom;
		owner.bounds2.top = SceneRenderer.viewportHeight - owner.bounds2.top;

		if (owner.bounds2.bottom < owner.bounds2.top) {
			int old = owner.bounds2.top;
			owner.bounds2.top = owner.bounds2.bottom;
			owner.bounds2.bottom = old;
		}
		return true;
	}
}
