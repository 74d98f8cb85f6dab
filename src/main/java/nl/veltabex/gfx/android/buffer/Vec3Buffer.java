/*
 * Writes three floats per vertex, either at the cursor or at a given vertex, and then moves the
 * cursor to the vertex after the one written.
 */
package nl.veltabex.gfx.android.buffer;

import java.nio.FloatBuffer;

/**
 * Specialized abstraction, which uses a FloatBuffer and hides direct vec3 entries.
 *
 */
public class Vec3Buffer extends GlBuffer {


    /**
     * Static, so every Vec3Buffer shares it and each put overwrites it.
     */
    static float[] scratch = new float[3];
    private final String name;


    public Vec3Buffer(String name, int vertexCount, boolean direct) {
        super(vertexCount, 4, 3, direct);
        this.name = name;
    }

	public void putVec3(float x, float y, float z) {
		putVec3(getPosition(), x, y, z);
	}
	
	public void putVec3(int pos, float x, float y, float z) {
        FloatBuffer fb = floatsAt(pos);
        scratch[0] = x;
        scratch[1] = y;
        scratch[2] = z;
        fb.put(scratch);
        setPosition(pos+1);
    }
	

}
