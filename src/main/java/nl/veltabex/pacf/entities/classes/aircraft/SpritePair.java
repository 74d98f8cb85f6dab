/*
 * Holds a left and a right wrapper, so that both are attached to a parent node and shown or hidden
 * together.
 */
package nl.veltabex.pacf.entities.classes.aircraft;

import nl.veltabex.gfx.api.SceneNode;

public class SpritePair {
	protected SpriteWrap first,second;
	
	public SpritePair(SpriteWrap m1, SpriteWrap m2) {
		this.first = m1;
		this.second = m2;
	}
	
	protected void applyTo(SceneNode graphic) {
		// Both members must be non-null; AircraftVisual builds a pair only when both sides exist.
		graphic.addChild(first.node);
		graphic.addChild(second.node);
	}
	
	protected void setVisible(boolean visible) {
		this.first.node.setVisible(visible);
		this.second.node.setVisible(visible);
	}
}
