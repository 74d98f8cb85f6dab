package nl.veltabex.gfx.android.buffer;

/**
 * A simple position, normal and 2d texture buffer.
 *
 */
public class VertexBuffer extends GlBuffer {
	private final int normalOffset;
	private final int texCoordOffset;

	/**
	 * Construct a vertex buffer with vertexCount. Vertices contain 3
	 * floats for the position, optionally followed by 3 floats for the
	 * normal and 2 floats for the texture coordinate.
	 */
	public VertexBuffer(int vertexCount, boolean hasNormal, boolean hasTexCoord, boolean direct) {
        // Layout per vertex is position, then normal, then texture coordinate. For example, with
        // both present that is 8 floats, or 32 bytes.
        super(vertexCount, 4, (hasNormal ? 3 : 0) + 3 + (hasTexCoord ? 2 : 0), direct);
		this.normalOffset = hasNormal ? bytesPerComponent * 3 : -1;
		// Byte offsets within a vertex: the texture coordinate starts at 24 with a normal and 12
		// without. -1 means the part is absent.
		this.texCoordOffset = hasTexCoord ? hasNormal ? bytesPerComponent * 6
            : bytesPerComponent * 3 : -1;
	}

	public int getNormalOffset() {
		return normalOffset;
	}

	public int getTexCoordOffset() {
		return texCoordOffset;
	}
}
