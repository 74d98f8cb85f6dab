/*
 * Writes four floats, or a color's red, green, blue and alpha, at a given vertex index.
 */
package nl.veltabex.gfx.android.buffer;

import java.nio.FloatBuffer;

import nl.veltabex.core.util.Color2;

/**
 * Implementation of a gl buffer to be able to use 4 floats as color or custom variables.
 *
 */
public class Vec4Buffer extends GlBuffer {

    private final String name;
    /**
     * Static scratch shared by all Vec4Buffer instances.
     */
    static float[] scratch = new float[4];

    public Vec4Buffer(String name, int vertexCount, boolean isDirect) {
        super(vertexCount, 4, 4, isDirect);
        this.name = name;
    }


    public void putVec4(int idx, Color2 v) {
        putVec4(idx, v.red, v.green, v.blue, v.alpha);
    }

    public void putVec4(int idx, float x, float y, float z, float w) {
        FloatBuffer fb = floatsAt(idx);
        scratch[0] = x;
        scratch[1] = y;
        scratch[2] = z;
        scratch[3] = w;
        fb.put(scratch);
        int pos = idx+1;
        // The cursor only grows: with it at 5, writing index 2 leaves 5 and writing index 7 sets
        // 8.
        if (pos > getPosition()) {
            setPosition(pos);
        }

    }
}
