/*
 * Holds one float per vertex and writes float arrays into the float view through the GlExtended
 * taken from GlContext once, when the class loads. The stored buffer is the same view object that
 * getFloats returns, so all the position methods act on that one view.
 */
package nl.veltabex.gfx.android.buffer;

import java.nio.Buffer;
import java.nio.FloatBuffer;

import nl.veltabex.gl.GlContext;
import nl.veltabex.gl.GlExtended;

public class ScalarBuffer extends GlBuffer {
    private final FloatBuffer buffer;
    private static final GlExtended gl2 = GlContext.getExtended();


    public ScalarBuffer(int vertexCount, boolean direct) {
        super(vertexCount, 4, 1, direct);
        buffer = floatsAt(0);
    }

    public void rewind2() {
        ((Buffer) buffer).rewind();
    }

    public int getPosition2() {
        return getFloats().position();
    }

    public void setPosition2(int i) {
        ((Buffer) buffer).position(i);
    }

    public FloatBuffer putFloats(float[] data, int offset, int count) {
        gl2.floatPut(buffer, data, offset, count, 0);
        return getFloats();
    }


    public void appendFloats(float[] data, int offset, int count) {
        appendFloatsTo(buffer, data, offset, count);
    }

    public static void appendFloatsTo(FloatBuffer buffer, float[] data, int offset, int count) {
        // The position read here is passed on and then advanced by count, whatever floatPut does
        // to it.
        int pos = buffer.position();
        gl2.floatPut(buffer, data, offset, count, pos);
        ((Buffer) buffer).position(pos + count);
    }
}
