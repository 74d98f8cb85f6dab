/*
 * Draws flat geometry with one color per node. build looks up the solidColor uniform, and
 * applyMatrices uploads the node's RGBA color after the base matrices. The second constructor lets
 * subclasses reuse this color path with other shader sources.
 */
package nl.veltabex.shaders;

import nl.veltabex.core.lighting.SceneRenderer;
import nl.veltabex.core.util.Color2;
import nl.veltabex.gfx.android.render.GlStateCache;
import nl.veltabex.gfx.android.render.MatrixStack;
import nl.veltabex.gfx.android.render.SceneNode;
import nl.veltabex.gfx.android.render.ShaderProgram;
import nl.veltabex.gl.GlExtended;

public class SolidShader extends ShaderProgram
{
	protected int colorLocation = -1;

	public SolidShader()
	{
		super("solid", "raw/solid_v", "raw/solid_f");
		
		hasPosition = true;
		usesModelViewProjection = true;		
	}

	public SolidShader(String cacheId, String pathVert, String pathFrag)
	{
		super(cacheId, pathVert, pathFrag);

		hasPosition = true;
		usesModelViewProjection = true;
	}

	@Override
	protected boolean build(GlStateCache glState, GlExtended gl)
	{
		boolean rr=true;
		boolean r = super.build(glState,gl);

		// Returns false when the base build fails; colorLocation then stays -1 and no color is
		// uploaded.
		if(r) colorLocation = getLocation("solidColor", true);
		else  rr=false;

		return rr;
	}

	@Override
	protected void applyMatrices(MatrixStack matStack, SceneNode n, SceneRenderer r)
	{
		Color2 c = n.getColor();

		super.applyMatrices(matStack, n, r);

		if(colorLocation != -1) 
			gl.glUniform4f(colorLocation, c.red, c.green, c.blue, c.alpha); 
	}
}
