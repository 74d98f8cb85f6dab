/*
 * Trail program that adds one per-vertex float attribute, aAlpha, fed from the buffer given to
 * setExtraBuffer. build looks up the attribute, draw binds and enables it after the base draw, and
 * release disables it before the base release.
 */
package nl.veltabex.shaders;

import nl.veltabex.core.lighting.SceneRenderer;
import nl.veltabex.geometry.Vector3;
import nl.veltabex.gfx.android.buffer.GlBuffer;
import nl.veltabex.gfx.android.render.GlStateCache;
import nl.veltabex.gfx.android.render.Mesh;
import nl.veltabex.gfx.android.render.ShaderProgram;
import nl.veltabex.gfx.state.RenderState;
import nl.veltabex.gl.GlExtended;

public class ShipTrailShader extends ShaderProgram 
{
	/**
	 * Stays -1 until build finds aAlpha; draw and release skip the attribute while it is -1.
	 */
	protected int alphaLocation = -1;
		
	private GlBuffer extraBuffer;
		
	public ShipTrailShader()
	{
		super("shiptrail", "raw/shiptrail_v", "raw/shiptrail_f");

		// Reads BwexShader's static flag, so that flag must be set before this constructor runs;
		// the wave snippet reads time, hence usesTime.
		if(BwexShader.debugWavePos)
			vertexShader.replaceSource("/*wavepos*/", WavePosShaderSource.waveShaderSource());

		cacheKey = RenderState.TRANS_NO_ZWT;

		usesModelViewProjection = true;
		if(BwexShader.debugWavePos)
			usesTime = true;
		
		hasPosition 	= true;
		hasTexCoord		= true;
		hasAlpha		= true;
		hasTexture 		= true;
	}

	@Override
	protected boolean build(GlStateCache gl, GlExtended gl2)
	{
		boolean r = super.build(gl, gl2);

		if(r) alphaLocation 		= getLocation("aAlpha", false);
		
		return r;
	}
	

	@Override
	protected void applyUniforms(float dt, Vector3 camera, long t, SceneRenderer renderer)
	{
		super.applyUniforms(dt,camera,t,renderer);
	}

	@Override 
	public void draw( Mesh mesh, long t )
	{
		super.draw(mesh,t);

		if(alphaLocation != -1)			
		{
			// Binds one float per vertex from extraBuffer, which must have been set through
			// setExtraBuffer before drawing.
			bindAttribute(alphaLocation, 1, extraBuffer);
			renderer.setVertexAttribEnabled(alphaLocation, true);
		}
	}

	@Override
	public void release()
	{
		if(alphaLocation != -1) 		renderer.setVertexAttribEnabled(alphaLocation, false);
		
		super.release();
	}

	
	/**
	 * TrailEmitter passes its per-vertex value buffer here from isCulledBy.
	 */
	public void setExtraBuffer(GlBuffer b)
	{
		this.extraBuffer = b;
	}
}
