/*
 * Caches GL limits in static fields, which queryCaps fills and the getters read back. Until
 * queryCaps has run, getMaxTextureUnits returns 0.
 */
package nl.veltabex.gfx.android.render;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.IntBuffer;

import android.opengl.GLES20;
import nl.veltabex.gl.GlExtended;

public class GlCaps
{
    private static int maxTextureUnits;
    private static int maxTextureSize;
    private static float lineWidth;

	
	/**
	 * Get the OpenGL max combined texture image units as queried by queryCaps
	 */
	public static int getMaxTextureUnits()
	{
	    return maxTextureUnits;
	}
	
	public static void queryCaps(GlExtended ge)
	{
	    lineWidth = 2.0f;
	    
        // glGetIntegerv fills the buffer from index 0. This direct native-order buffer holds eight
        // ints, and only the first is read.
        IntBuffer buf = ByteBuffer.allocateDirect(32).order(ByteOrder.nativeOrder()).asIntBuffer();
        ge.glGetIntegerv(GLES20.GL_MAX_COMBINED_TEXTURE_IMAGE_UNITS, buf);
        maxTextureUnits = buf.get(0); 
        ge.debugLabel("getCaps 1 ");

        IntBuffer buf2 = ByteBuffer.allocateDirect(32).order(ByteOrder.nativeOrder()).asIntBuffer();
        ge.glGetIntegerv(GLES20.GL_MAX_TEXTURE_SIZE, buf2);
        maxTextureSize = buf2.get(0);
        maxTextureSize = (maxTextureSize+1)-1;
        ge.debugLabel("getCaps 2 ");
	}
}
