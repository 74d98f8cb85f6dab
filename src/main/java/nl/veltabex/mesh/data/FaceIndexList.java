package nl.veltabex.mesh.data;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Arrays;

/**
 * Index list of one mesh as stored in the mesh pack: a strip (flagged) or a triangle list.
 */
public class FaceIndexList {

	public boolean flagged;
	public short[] indices;

	public FaceIndexList() { }

    /**
     * Reads a boolean, an int count, then that many shorts. A negative count is rejected; a short
     * stream ends in EOFException.
     */
    public FaceIndexList(DataInputStream stream) throws IOException {

        this.flagged = stream.readBoolean();
        int numIndices = stream.readInt();
        if(numIndices < 0) throw new IOException("invalid index count: " + numIndices);

        // The array starts at most 1024 long and doubles as data arrives, so a false large count
        // allocates little. For example, 3000 grows 1024, 2048, 3000.
        short[] values = new short[Math.min(numIndices, 1024)];
        for(int i = 0; i < numIndices; i++) {

            if(i == values.length) {

                values = Arrays.copyOf(values, (int) Math.min((long) numIndices, 2L * values.length));
            }
            values[i] = stream.readShort();
        }
        this.indices = values;
    }

    /**
     * Number of faces: every index after the first two of a strip, or three indices per face of a
     * list. For example, 10 strip indices give 8 faces, 9 list indices give 3.
     */
    public int size() {
        if (indices == null) {
            return 0;
        }
        return flagged ? Math.max(indices.length - 2, 0) : indices.length / 3;
    }
}
