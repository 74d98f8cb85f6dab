package nl.veltabex.gfx.android.buffer;

/**
 * Simple 2D float vector buffer.
 *
 */
public class Vec2Buffer extends GlBuffer {

    public Vec2Buffer(int count, boolean direct) {
        // Two floats per vertex, which is 8 bytes, bound as GL_ARRAY_BUFFER.
        super(count, 4, 2, direct);
    }

}
