/*
 * A scene node that draws a text mesh supplied by a pool slot, scaled uniformly by the shared
 * scale2 and shown or hidden through a LabelFader installed as its culler. It starts with an empty
 * placeholder mesh. setText only stores the text and restarts the fader; the mesh is laid out when
 * the label gets or touches a pool slot.
 */
package nl.veltabex.gfx.android.pool;

import nl.veltabex.gfx.api.Renderable;
import nl.veltabex.gfx.android.render.Mesh;
import nl.veltabex.gfx.android.render.SceneNode;
import nl.veltabex.gfx.android.render.SceneRenderer;
import nl.veltabex.gfx.android.render.ShaderProgram;
import nl.veltabex.gfx.android.render.Texture;
import nl.veltabex.gfx.state.RenderState;

public class Label extends SceneNode {
	private String text;
	private final LabelFader fader;

	protected PoolSlot poolSlot;

	/**
	 * Shared by every Label and copied into each label's scale whenever it is cull-tested, so a
	 * change reaches all labels at their next cull check.
	 */
	public static float scale2 = 16f;

	public static void setScale2( float value )
	{
		new ScaleTask( value ).run();
	}

	@Override
	public boolean isCulledBy( SceneRenderer sceneRenderer )
	{
		scale.set( scale2, scale2, 1f );
		return super.isCulledBy( sceneRenderer );
	}

	private final static Renderable PLACEHOLDER;

	static {
		PLACEHOLDER = new Mesh( 0, 0 );
	}

	public Label( ShaderProgram shader, Texture texture )
	{
		super( "label", PLACEHOLDER, shader, texture, null );
		setLodDistance( 0.0f );
		customShape = RenderState.BLEND2D;
		cachedAppearance = shader;
		fader = new LabelFader( this );
		setCuller( fader );
	}

	public void adjustPosition()
	{
		TextMesh mesh = (TextMesh) overrideDrawable;
		// Moves left by half the scaled widest line and down by half the scaled line count; with
		// maxWidth 2 and scale 16, x shifts by 16. overrideDrawable must hold a TextMesh or the
		// cast throws.
		position.x -= mesh.getMaxWidth() * scale.x * 0.5f;
		position.y -= mesh.getLineCount() * scale.y * 0.5f;
	}

	public String getText()
	{
		return text;
	}

	public void setText( StringBuilder s )
	{
		text = s.toString();
		// Resetting elapsed restarts the fader's 5.5 time window.
		fader.elapsed = 0.0f;
	}
}
