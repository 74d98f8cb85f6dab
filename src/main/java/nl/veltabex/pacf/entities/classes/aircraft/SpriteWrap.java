/*
 * Pairs a positioned wrapper node with the sprite node parented under it.
 */
package nl.veltabex.pacf.entities.classes.aircraft;

import nl.veltabex.gfx.api.SceneNode;

public class SpriteWrap {
	SceneNode node;
	SceneNode sprite;
	
	protected SpriteWrap() {
	}
}
