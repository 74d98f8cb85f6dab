/*
 * Holds decoded vertex data: two flags, a count, then a number of floats equal to the count times
 * a stride of three position values, plus three for normals and two for UVs.
 */
package nl.veltabex.mesh.data;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Arrays;

/**
 * Interleaved vertex data of one mesh as stored in the mesh pack: position, then the normal and
 * UV when present.
 */
public class VertexDataList {

	public final boolean hasNormals;
	public final boolean hasUvs;

	public final int vertexCount;
	public final float[] data;

	/**
	 * Describes a layout only; there are no vertices and data stays null.
	 */
	public VertexDataList(boolean normals, boolean uv) {

		this.hasNormals = normals;
		this.hasUvs = uv;

		this.data = null;
		this.vertexCount = 0;
	}

    public VertexDataList(DataInputStream stream) throws IOException {

        this.hasNormals = stream.readBoolean();
        this.hasUvs = stream.readBoolean();

        this.vertexCount = stream.readInt();

        if(vertexCount < 0) throw new IOException("invalid vertex count: " + vertexCount);

        // The product is computed as a long to catch overflow; for example, 100 vertices with
        // normals but no UVs give 100 × 6 = 600 floats.
        long totalLength = (long) vertexCount * (3 + (hasNormals ? 3 : 0) + (hasUvs ? 2 : 0));
        if(totalLength > Integer.MAX_VALUE) throw new IOException("vertex data too large: " + totalLength);
        int dataLength = (int) totalLength;

        // The buffer starts at 1024 floats at most and doubles up to dataLength as values arrive.
        // A large declared count on a short stream therefore fails with EOFException from
        // readFloat before a huge array is allocated.
        float[] values = new float[Math.min(dataLength, 1024)];
        for(int i = 0; i < dataLength; i++) {

            if(i == values.length) {

                values = Arrays.copyOf(values, (int) Math.min((long) dataLength, 2L * values.length));
            }
            values[i] = stream.readFloat();
        }
        this.data = values;
    }
}
