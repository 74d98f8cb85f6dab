/*
 * Builds a text button from a parent scene node that holds a text mesh label and a yellow quad at
 * half alpha, both blended in 2D. Position changes rescale and offset the label from the parent's
 * center values. Scale and position callbacks become button events, and enter and leave switch the
 * quad's alpha between 1 and 0.5.
 */
package nl.veltabex.gfx.android.widget;

import nl.veltabex.core.GameGlobals;
import nl.veltabex.core.util.Color2;
import nl.veltabex.gfx.android.pool.TextMesh;
import nl.veltabex.gfx.android.render.QuadMesh;
import nl.veltabex.gfx.android.render.SceneNode;
import nl.veltabex.gfx.android.render.Texture;
import nl.veltabex.gfx.state.RenderState;

/**
 * Text button, scale controls glyph size.
 */
public class TextButton extends Widget implements ButtonListener {
	private final SceneNode shadow;
	private final SceneNode labelView;
	private final TextMesh label;
	private final QuadMesh background;

	public TextButton(String label, int fps) {
		super(new SceneNode("glTxtButton" + label), fps);

		Texture font = GameGlobals.renderManager.getFontTexture();
		this.label = new TextMesh(font, 25, 1);

		labelView = new SceneNode("txtbtn" + label, this.label, GameGlobals.renderManager.getDefaultProgram(), font,
		        null);

		labelView.setLodDistance(0);
		labelView.setColor(Color2.WHITE);
		labelView.setAlpha2(1);
		labelView.setVisibleAt(true, 1);
		labelView.customShape = RenderState.BLEND2D;

		// setText uses only label and labelView, so it can run before the quad is built.
		setText(label);

		background = new QuadMesh(1.0f, 1.0f, false);
		shadow = new SceneNode("txtback" + label, background, GameGlobals.renderManager.getTextProgram(), null, null);

		shadow.setLodDistance(0);
		shadow.setColor(Color2.YELLOW);
		shadow.setAlpha2(0.5f);
		shadow.setVisibleAt(true, 0);
		shadow.customShape = RenderState.BLEND2D;

		// Both child nodes go to the parent view through addChild.
		view.addChild(labelView);
		view.addChild(shadow);
		view.setLodDistance(0);
	}

	public void setBackgroundColor(Color2 color) {
		shadow.setColor(color);
	}

	@Override
	protected void onPositionChanged() {
		super.onPositionChanged();

		// The parent's center x and y serve as w and h. Example: w 4 and h 2 give thirdh 1, so the
		// label center becomes (0.25, 0.5, 1).
		float w = view.getCenter().x;
		float h = view.getCenter().y;

		float thirdh = 0.5f * h;
		labelView.getCenter().set((1 / w) * thirdh, (1 / h) * thirdh, 1);

		notifyStateChanged();
	}

	/**
	 * Sets the label's minimum bounds to minus half the text width and minus half the line count,
	 * each scaled by the label's center.
	 */
	private void notifyStateChanged() {
		labelView.getBoundsMin().x = label.getMaxWidth() * labelView.getCenter().x * -0.5f;
		labelView.getBoundsMin().y = label.getLineCount() * labelView.getCenter().y * -0.5f;
	}

	public void setText(String text) {
		label.layoutText(text);

		notifyStateChanged();
	}

	/**
	 * Returns the mesh's textEquals result for the builder; nothing is appended here.
	 */
	public boolean appendText(StringBuilder builder) {
		return label.textEquals(builder);
	}

	/**
	 * Always raises press first. An adapter listener then gets cancel when front is below half the
	 * center x and hold otherwise; any other listener gets focus. Example: with center x 10, front
	 * 4 gives cancel and front 6 gives hold.
	 */
	@Override
	public void scaleBy(float front, float side) {
		super.scaleBy(front, side);

		onPress();

		if (listener instanceof ButtonListenerAdapter) {
			if (front < view.getCenter().x / 2.0f)
				onCancel();
			else
				onHold();
		} else {
			onFocus();
		}
	}

	@Override
	public void setPosition(float xPos, float yPos) {
		super.setPosition(xPos, yPos);
		onRelease();
	}

	@Override
	public void enter() {
		shadow.setAlpha2(1);
		super.enter();
	}

	@Override
	protected void leave() {
		shadow.setAlpha2(0.5f);
		super.leave();
	}
}
