/*
 * Wraps an animated sprite as a touch button widget that is also its own button listener. A scale
 * call copies the view's center into savedScale and then raises press and focus. setPosition and
 * detach raise release.
 */
package nl.veltabex.gfx.android.widget;

import nl.veltabex.geometry.Vector3;
import nl.veltabex.gfx.android.render.AnimatedSprite;
import nl.veltabex.gfx.android.render.ShaderProgram;
import nl.veltabex.gfx.android.render.SpriteSheet;

/**
 * A touchable button. Press, Release action.
 */
public class Button2 extends Widget implements ButtonListener {
	private final AnimatedSprite sprite;
	private final Vector3 savedScale = new Vector3();

	public Button2(String textureName, SpriteSheet sheet, ShaderProgram program, int fps, ButtonListener listener) {
		super(new AnimatedSprite(textureName, sheet, program), fps);
		setListener(listener);
		// The superclass keeps the new sprite as view, so it is read back with a cast to hold a
		// typed reference.
		sprite = (AnimatedSprite) view;
	}

	public Button2(String textureName, AnimatedSprite sprite, int fps, ButtonListener listener) {
		super(sprite, fps);
		setListener(listener);
		this.sprite = sprite;
	}

	@Override
	public final void scaleBy(float front, float side) {
		super.scaleBy(front, side);

		savedScale.setFrom(view.getCenter());

		onPress();
		onFocus();
	}

	@Override
	public final void setPosition(float xPos, float yPos) {
		onRelease();
	}

	public final void setFrame(int frame) {
		sprite.setFrame(frame);
	}

	@Override
	public void detach() {
		onRelease();
		super.detach();
	}
}
