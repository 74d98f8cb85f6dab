/*
 * Keeps a native-order byte array for vertex or index data, with short and float views over the
 * same bytes and a vertex cursor that subclasses advance as they write. Capacity is counted in
 * vertices, laid out by bytesPerComponent and componentsPerVertex. upload copies the bytes into a
 * new GL buffer once, through the GlStateCache it is given. It also stores that cache and gl for
 * uploadRange, so upload must run before uploadRange.
 */
package nl.veltabex.gfx.android.buffer;

import android.opengl.GLES20;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

import nl.veltabex.gfx.android.render.GlStateCache;
import nl.veltabex.gl.GlExtended;

/**
 * Base class for representing an opengl buffer. Short and float views on the backing bytes are kept.
 *
 */
public abstract class GlBuffer {

    protected final int bytesPerComponent;
    protected final int componentsPerVertex;
    private final int target;
    protected final int bytesPerVertex;
    protected int bufferId;
    private GlStateCache glState;
    private GlExtended gl;
    private final int capacityBytes;
    private int dataBytes;
    protected int usage = GLES20.GL_STATIC_DRAW;
    private final ShortBuffer shorts;
	private final FloatBuffer floats;
	/**
	 * Vertex cursor used by subclasses for appends, separate from the NIO positions of the three
	 * views.
	 */
	private int position = 0;
	private final ByteBuffer bytes;
	private final boolean direct;

	public GlBuffer(int target, int capacity, int bytesPerComponent, int componentsPerVertex, boolean direct) {
        this.bytesPerComponent = bytesPerComponent;
        this.componentsPerVertex = componentsPerVertex;
        this.bytesPerVertex = bytesPerComponent*componentsPerVertex;
        // Capacity is in vertices; for example 100 vertices of three 4-byte floats give 12 bytes
        // per vertex and 1200 bytes.
        capacityBytes = (this.bytesPerVertex *capacity);

			bytes = direct ? ByteBuffer.allocateDirect(capacityBytes) : ByteBuffer.allocate(capacityBytes);
			// The order must be set before the views are made, because asShortBuffer and
			// asFloatBuffer take the byte order at creation; the views share the bytes but keep
			// their own positions.
			bytes.order(ByteOrder.nativeOrder());
			shorts = bytes.asShortBuffer();
			floats = bytes.asFloatBuffer();
			this.target = target;
			this.direct = direct;
	}

	public GlBuffer(int capacity, int bytesPerComponent, int componentsPerVertex, boolean direct) {
		this(GLES20.GL_ARRAY_BUFFER, capacity, bytesPerComponent, componentsPerVertex, direct);
	}

	public int getPosition() {
		return position;
	}

    public void setPosition(int position) {
        this.position = position;
    }

    public int getBytesPerComponent() {
		return bytesPerComponent;
	}

	public int getBytesPerVertex() {
		return bytesPerVertex;
	}

	public int getBufferId() {
		return bufferId;
	}

	public boolean isDirect() {
		return direct;
	}

	public void setUsage(int usage) {
		this.usage = usage;
	}

    /**
     * Uploads the contents to the graphics card, or clears the buffer id when upload is false.
     */
	public void upload(boolean upload, GlExtended gl, GlStateCache glState) {
        this.glState = glState;
        this.gl = gl;
        if (!upload) {
            bufferId = 0;
            return;
        }
        // A buffer that already has an id is not uploaded again, so later calls with upload true
        // change nothing.
        if (bufferId == 0) {
            int[] bufferIds = new int[1];
			// Heap bytes are copied, from the start, into a new direct buffer, so GL receives a
			// direct buffer in either case.
			ByteBuffer source = isDirect() ? bytes : ByteBuffer.allocateDirect(capacityBytes);
            if (!isDirect()) {
                ((Buffer) bytes).rewind();
                source.put(bytes);
            }
            ((Buffer) source).rewind();
            // Counts bytes from zero to the limit; drawTriangles checks index counts against this
            // value.
            dataBytes = source.remaining();
			gl.glGenBuffers(1, bufferIds, 0);
			// Binds through the state cache, so the cached binding stays in step with GL.
			glState.bindBuffer(getTarget(), bufferIds[0]);
            gl.glBufferData(getTarget(), capacityBytes, source, usage);
            bufferId = bufferIds[0];
        }
    }

    public int getDataBytes() {
        return dataBytes;
    }

    public void uploadRange(int pos, int count, GlBuffer source) {
        ByteBuffer temp = source.getBytes();
        glState.bindBuffer(getTarget(), bufferId);
        int bpc = getBytesPerComponent();
        // pos and count are in components; for a three-float buffer, pos 6 and count 9 give byte
        // offset 24, length 36 and a cursor of 5 vertices.
        gl.glBufferSubData(getTarget(), pos * bpc, count * bpc, temp);
		setPosition((pos + count) / componentsPerVertex);
        glState.bindBuffer(getTarget(), 0);
    }

	/**
	 * Unlike shortsAt and floatsAt, i here is a byte index, not a vertex index.
	 */
	public ByteBuffer bytesAt(int i) {
		((Buffer) bytes).position(i);
		return bytes;
	}

    public ByteBuffer getBytes() {
        return bytes;
    }

    public ShortBuffer shortsAt(int i) {
        ((Buffer) shorts).position(componentsPerVertex *i);
        return shorts;
    }

    public FloatBuffer floatsAt(int i) {
        ((Buffer) floats).position(componentsPerVertex *i);
        return floats;
    }

    public FloatBuffer getFloats() {
        return floats;
    }

    public int getCapacityBytes() {
        return capacityBytes;
    }

    public int getTarget() {
        return target;
    }
}
