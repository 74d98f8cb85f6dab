/*
 * Binds at most one Label at a time to a TextMesh of 40 characters per line and 4 lines, takes the
 * mesh over from any earlier label, and records the frame it was last used.
 */
package nl.veltabex.gfx.android.pool;

import nl.veltabex.gfx.android.render.SceneRenderer;

public class PoolSlot{
	private Label label;
	private long lastUsed = Long.MAX_VALUE;
	private final TextMesh mesh = new TextMesh( null, 40, 4 );

	public void release()
	{
		if ( label != null )
		{
			label.poolSlot = null;
			label.setRenderable( null );
		}
		label = null;
	}

	public void assign( Label label )
	{
		release();
		this.label = label;
		this.label.poolSlot = this;
		this.label.setRenderable( mesh );
		touch();
	}

	public long age()
	{
		// Frames since the last touch; LabelPool evicts the slot with the largest value.
		return SceneRenderer.getFrameNumber() - lastUsed;
	}

	public Label getLabel()
	{
		return label;
	}

	public void touch()
	{
		// The label's text must be non-null here, since layoutText calls equals and split on it.
		mesh.layoutText( label.getText() );
		lastUsed = SceneRenderer.getFrameNumber();
	}
}
