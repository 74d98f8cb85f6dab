/*
 * A scene node label whose own text lives in a field, while one lazily created static TextMesh is
 * the mesh of every instance. Each cull test re-lays the shared mesh with this label's text and
 * bold flag, so the mesh holds whichever label was tested last.
 */
package nl.veltabex.gfx.android.widget;

import nl.veltabex.core.GameGlobals;
import nl.veltabex.gfx.android.pool.TextMesh;
import nl.veltabex.gfx.android.render.SceneNode;
import nl.veltabex.gfx.android.render.SceneRenderer;

/**
 * Text label that shares a single text mesh between all instances.
 */
public class TextLabel extends SceneNode {
	private static TextMesh sharedFont;

	private static TextMesh getSharedFont() {
		if (sharedFont == null)
			sharedFont = new TextMesh(GameGlobals.renderManager.getFontTexture(), 256, 8);

		return sharedFont;
	}

	private String text;
	private boolean bold;

	public TextLabel(String label) {
		super(label, getSharedFont(), GameGlobals.renderManager.getDefaultProgram(), GameGlobals.renderManager
		        .getFontTexture(), null);

		text = label;
	}

	@Override
	public boolean isCulledBy(SceneRenderer renderer) {
		sharedFont.setFlipped(isBold());
		sharedFont.layoutText(text);
		return super.isCulledBy(renderer);
	}

	public void setText(String text) {
		this.text = text;
	}

	protected TextMesh reset() {
		return sharedFont;
	}

	/**
	 * Also lays out into the shared mesh, replacing any label's layout until the next cull test.
	 */
	public static float measureText(String text) {
		TextMesh shared = getSharedFont();
		shared.layoutText(text);

		return shared.getMaxWidth();
	}

	public boolean isBold() {
		return bold;
	}

	public void setBold(boolean bold) {
		this.bold = bold;
	}
}
