/*
 * SolidShader variant that loads the clrz sources with texture coordinates and a texture under
 * BLEND2D. build and draw only delegate, so the solidColor lookup and per-node color upload still
 * apply.
 */
package nl.veltabex.shaders.clear;

import nl.veltabex.gfx.android.render.GlStateCache;
import nl.veltabex.gfx.android.render.Mesh;
import nl.veltabex.gfx.state.RenderState;
import nl.veltabex.gl.GlExtended;
import nl.veltabex.shaders.SolidShader;

public class ClearShader extends SolidShader 
{
	public ClearShader()
	{
		super("clrz", "raw/clrz_v", "raw/clrz_f");

		hasTexCoord = true;
		hasTexture = true;
		// Assigned after the parent constructor, so it replaces whatever cacheKey the parent set.
		this.cacheKey = RenderState.BLEND2D;
	}
	
	@Override 
	protected boolean build( GlStateCache glState, GlExtended gl )
	{
		return super.build(glState,gl);
	}
	
	@Override
	public void draw(Mesh mesh, long t) 
	{
		super.draw(mesh, t);
	}
}
