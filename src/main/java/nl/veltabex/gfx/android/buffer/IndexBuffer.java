package nl.veltabex.gfx.android.buffer;

import android.opengl.GLES20;

import java.nio.ShortBuffer;

/**
 * Simple index buffer which is basically a triangle list.
 *
 */
public class IndexBuffer extends GlBuffer {

	/**
	 * Position counts triangles, and triangle n starts at short 3n.
	 */
	public IndexBuffer(int vertexCount, boolean direct) {
		// GL_ELEMENT_ARRAY_BUFFER, 2 bytes per short index, 3 indices per triangle
		super(GLES20.GL_ELEMENT_ARRAY_BUFFER, vertexCount, 2, 3, direct);
	}


	/**
	 * Appends after the last triangle written by position.
	 */
	public void addTriangle(short i1, short i2, short i3) {
        int position = getPosition();
        putTriangle(position, i1, i2, i3);
    }

    public void putTriangle(int position, short i1, short i2, short i3) {
        ShortBuffer buffer = shortsAt(position);
        buffer.put(i1 );
        buffer.put(i2 );
        buffer.put(i3 );
        // Sets the position even when it is lower. putTriangle(0, ...) after 5 triangles leaves
        // the position at 1.
        setPosition(position +1);
    }

}
