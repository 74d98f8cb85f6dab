/*
 * Configures the mexpl particle program with its own blend setup and a small threshold that scales
 * with random.
 */
package nl.veltabex.shaders;

import android.opengl.GLES20;

import nl.veltabex.gfx.android.render.ShaderProgram;

public class MexplShader extends ShaderProgram
{
	public MexplShader()
	{
		super("mexpl", "raw/mexpl_v", "raw/mexpl_f");

		// Edits the inherited cacheKey's fields instead of assigning a shared RenderState
		// constant. Depth writes are off, and blending is additive: the source is scaled by its
		// alpha and added to the destination.
		cacheKey.depthWrite = false;
		cacheKey.blendEnabled = true;
		cacheKey.srcBlend = GLES20.GL_SRC_ALPHA;
		cacheKey.dstBlend = GLES20.GL_ONE;

		usesViewProjection = true;
		usesViewTranspose = true;
		usesParticlePosition = true;
		usesTime0X = true;
		usesScale = true;

		hasPosition = true;
		hasTexture = true;
	}

	@Override
	protected float getAlphaThreshold(float random)
	{
		// random 0.4 gives 0.1, and random 0 gives 0.
		return 0.25f*random;
	}
}
