/*
 * Widget showing a TextMesh: either its own mesh or the shared one of a TextLabel view. setText
 * lays out the mesh and, for a label view, also stores the text so the label re-lays it at cull
 * time. setOffset then shifts the bounds along the axes chosen by the scroll direction.
 */
package nl.veltabex.gfx.android.widget;

import nl.veltabex.core.GameGlobals;
import nl.veltabex.core.util.Color2;
import nl.veltabex.gfx.android.pool.TextMesh;
import nl.veltabex.gfx.android.render.SceneNode;
import nl.veltabex.gfx.android.render.Texture;
import nl.veltabex.gfx.state.RenderState;

/**
 * Widget that shows a text mesh, with optional alignment around its offset.
 */
public class TextView2 extends Widget {
	private final TextMesh textBlock;
	private boolean wrapText;
	private float wrapWidth;
	private ScrollDirection scrollDirection = ScrollDirection.NONE;

	/**
	 * The mesh comes from the view's base model, not from the textBlock argument.
	 */
	public TextView2(SceneNode view, TextMesh textBlock, int fps) {
		super(view, fps);
		this.textBlock = (TextMesh) this.view.getBaseModel();
	}

	public static TextView2 createFixed(int maxLength, String textBuffer, int fps) {
		Texture font = GameGlobals.renderManager.getFontTexture();

		// A maxLength of 0 sizes the mesh from the initial text; for "Score" this passes 5.
		TextMesh textBlock = new TextMesh(font, maxLength == 0 ? textBuffer.length() : maxLength, 3);
		textBlock.layoutText(textBuffer);

		SceneNode view = new SceneNode(textBuffer, textBlock, GameGlobals.renderManager.getDefaultProgram(), font, null);
		view.customShape = RenderState.BLEND2D;

		return new TextView2(view, textBlock, fps);
	}

	public static TextView2 createLabel(String text, int fps) {
		TextLabel label = new TextLabel(text);
		return new TextView2(label, label.reset(), fps);
	}

	/**
	 * Raises the width to at least the aspect ratio, applies it to both size axes with notify on,
	 * and returns it.
	 */
	public float wrapToWidth(float width) {
		wrapWidth = TextLayout.clampWidth(width);
		setSize(wrapWidth, wrapWidth, true);

		return wrapWidth;
	}

	public float getWrapWidth() {
		return wrapWidth;
	}

	public void setText(String text) {
		textBlock.layoutText(text);

		if (this.view instanceof TextLabel)
			((TextLabel) this.view).setText(text);

		refresh();
	}

	/**
	 * Changes the view's alpha; getScale reads the same value back.
	 */
	public void setScale(float alpha) {
		this.view.setAlpha2(alpha);
	}

	public float getScale() {
		return this.view.getAlpha();
	}

	public void setColor(Color2 color) {
		this.view.setColor(color);
	}

	@Override
	public void setOffset(float x, float y) {
		super.setOffset(x, y);
		applyAlignment();
	}

	@Override
	public void setSize(float x, float y, boolean notify) {
		super.setSize(x, y, notify);
	}

	@Override
	public void refresh() {
		super.refresh();
	}

	/**
	 * Adds minus half the scaled width or line count to the current bounds minimum. Example: max
	 * width 6 and center x 0.5 move boundsMin.x by -1.5.
	 */
	private void applyAlignment() {
		if (scrollDirection == ScrollDirection.HORIZONTAL || scrollDirection == ScrollDirection.BOTH) {
			this.view.getBoundsMin().x += textBlock.getMaxWidth() * this.view.getCenter().x * -0.5f;
		}

		if (scrollDirection == ScrollDirection.VERTICAL || scrollDirection == ScrollDirection.BOTH) {
			this.view.getBoundsMin().y += textBlock.getLineCount() * this.view.getCenter().y * -0.5f;
		}
	}

	/**
	 * A new direction only shows on the next setOffset. TextRenderer sets it after the offset, so
	 * it applies one update later.
	 */
	public void setScrollDirection(ScrollDirection direction) {
		scrollDirection = direction;
		refresh();
	}

	/**
	 * A label view passes the flag on as bold, which flips the shared mesh at cull time; an own
	 * mesh is flipped at once.
	 */
	public void setWrapText(boolean wrapText) {
		this.wrapText = wrapText;

		if (this.view instanceof TextLabel)
			((TextLabel) this.view).setBold(wrapText);
		else
			textBlock.setFlipped(wrapText);
	}

	public boolean appendText(StringBuilder builder) {
		if (this.view instanceof TextLabel)
			return false;

		return textBlock.textEquals(builder);
	}
}
