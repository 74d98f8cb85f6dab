/*
 * Holds a mesh's geometry either in one interleaved vertex buffer or in separate point, texture
 * coordinate and normal buffers, always alongside an index buffer, and uploads these buffers when
 * rendered. The constructors chain to one that chooses the layout; the data constructor fills the
 * interleaved and index buffers directly from the vertex and face lists and sets their positions.
 * render uploads the indices first, then either the interleaved buffer or each separate buffer
 * present. The bounding boxes are kept as given and returned as the parent and the children.
 */
package nl.veltabex.gfx.android.render;

import java.util.ArrayList;

import nl.veltabex.geometry.BoxCorners;
import nl.veltabex.gfx.android.buffer.IndexBuffer;
import nl.veltabex.gfx.android.buffer.Vec2Buffer;
import nl.veltabex.gfx.android.buffer.Vec3Buffer;
import nl.veltabex.gfx.android.buffer.VertexBuffer;
import nl.veltabex.gfx.api.Renderable;
import nl.veltabex.mesh.data.FaceIndexList;
import nl.veltabex.mesh.data.VertexDataList;
import nl.veltabex.gl.GlExtended;

public class Mesh extends SequencedObject implements Renderable
{

	public final BoxCorners bounds;
	public final ArrayList<BoxCorners> boundingBoxes;
	public final Vec3Buffer pointBuffer;
	public final Vec2Buffer uvBuffer;
	public final Vec3Buffer normalBuffer;
	public final IndexBuffer indexBuffer;
	//OR...
	protected final VertexBuffer interleavedBuffer;

	private boolean interleaved = true;
	private boolean enabled = true;
	private boolean dirty = false;

	public long timestamp;

	public int faceCount;
	protected int vertexCount = 0;
	protected String name = "meshunknown";

	/**
	 * Interleaving is used only when the mesh is also enabled, and each buffer is created with the
	 * negation of enabled. texCoords and normals are Boolean objects, so on the separate-buffer
	 * path a null argument throws NullPointerException when unboxed. faceCount assumes three
	 * indices per face: 300 index slots give 100.
	 */
	public Mesh(int geometryVertexSlots, int geometryFaceSlots, Boolean texCoords, Boolean normals, boolean enabled, boolean interleaved, BoxCorners bounds, ArrayList<BoxCorners> boundingBoxes)
	{
		super();

		this.bounds = bounds;
		this.boundingBoxes = boundingBoxes;
		this.interleaved = enabled && interleaved;
		this.enabled = enabled;

		if (!this.interleaved)
		{
			this.pointBuffer = new Vec3Buffer("Point", geometryVertexSlots, !enabled);
			this.uvBuffer = texCoords ? new Vec2Buffer(geometryVertexSlots, !enabled) : null;
			this.normalBuffer = normals ? new Vec3Buffer("Normal", geometryVertexSlots, !enabled) : null;
			this.indexBuffer = new IndexBuffer(geometryFaceSlots, !enabled);

			this.interleavedBuffer = null;
		}
		else
		{
			this.pointBuffer = null;
			this.uvBuffer = null;
			this.normalBuffer = null;
			this.indexBuffer = new IndexBuffer(geometryFaceSlots, !enabled);

			this.interleavedBuffer = new VertexBuffer(geometryVertexSlots, normals, texCoords, !enabled);
		}
		faceCount = geometryFaceSlots / 3;
	}

	public Mesh(int geometryVertexSlots, int geometryFaceSlots)
	{
		// Defaults to no texture coordinates or normals, enabled, and separate buffers.
		this(geometryVertexSlots, geometryFaceSlots, false, false, true, false);
	}

	public Mesh(int geometryVertexSlots, int geometryFaceSlots, boolean enabled, boolean interleaved)
	{
		// Requests both texture coordinates and normals.
		this(geometryVertexSlots, geometryFaceSlots, true, true, enabled, interleaved);
	}

	public Mesh(int geometryVertexSlots, int geometryFaceSlots, Boolean texCoords, Boolean normals, boolean enabled, boolean interleaved)
	{
		this(geometryVertexSlots, geometryFaceSlots, texCoords, normals, enabled, interleaved, new BoxCorners("BBTotal"), new ArrayList<BoxCorners>());
	}

	public Mesh(VertexDataList mesh, FaceIndexList indices, BoxCorners bounds, ArrayList<BoxCorners> list, String id)
	{
		// Always enabled and interleaved, so interleavedBuffer is non-null for the puts below.
		this(mesh.vertexCount, indices.indices.length, mesh.hasUvs, mesh.hasNormals, true, true, bounds, list);
		this.name = id;
		this.indexBuffer.shortsAt(0).put(indices.indices);
		// The index position counts faces (indices / 3), while the vertex buffer position below
		// counts vertices.
		this.indexBuffer.setPosition(indices.indices.length / 3);
		// Example for a flagged list: 5 indices give a vertexCount of 5 and 3 faces.
		if (indices.flagged)
		{
			// strip: every index after the first two adds a face
			vertexCount = indices.indices.length;
			faceCount = vertexCount - 2;
		}
		else
			faceCount = indices.size();
		this.interleavedBuffer.floatsAt(0).put(mesh.data);
		this.interleavedBuffer.setPosition(mesh.vertexCount);
	}

	/**
	 * The same usage hint (e.g. GL_DYNAMIC_DRAW) goes to every buffer present, the index buffer
	 * included.
	 */
	public void setSize(int count)
	{
		if (this.pointBuffer != null)
		{
			this.pointBuffer.setUsage(count);
		}
		if (this.uvBuffer != null)
		{
			this.uvBuffer.setUsage(count);
		}
		if (this.normalBuffer != null)
		{
			this.normalBuffer.setUsage(count);
		}
		if (this.indexBuffer != null)
		{
			this.indexBuffer.setUsage(count);
		}
		if (this.interleavedBuffer != null)
		{
			this.interleavedBuffer.setUsage(count);
		}
	}

	@Override
	public void render(boolean t, GlExtended gl, GlStateCache state)
	{
		if (enabled)
		{
			// Positions must come from one of the two layouts, so a mesh with neither fails here
			// before anything is uploaded.
			if (pointBuffer == null && interleavedBuffer == null)
				throw new RuntimeException("msh:vb:pts=n");

			if (this.indexBuffer != null)
			{
				this.indexBuffer.upload(t, gl, state);
			}
			// The interleaved buffer replaces the separate ones, so the two layouts are never
			// uploaded together.
			if (this.interleavedBuffer != null)
			{
				this.interleavedBuffer.upload(t, gl, state);
			}
			else
			{
				if (this.pointBuffer != null)
				{
					this.pointBuffer.upload(t, gl, state);
				}
				if (this.uvBuffer != null)
				{
					this.uvBuffer.upload(t, gl, state);
				}
				if (this.normalBuffer != null)
				{
					this.normalBuffer.upload(t, gl, state);
				}
			}
		}
	}

	@Override
	public String toString()
	{
		// Byte capacities are shown in KiB by integer division and the total in MiB, so a
		// 2,000,000-byte mesh prints TO:1mb.
		int pb = this.pointBuffer != null ? this.pointBuffer.getCapacityBytes() : 0;
		int tb = this.uvBuffer != null ? this.uvBuffer.getCapacityBytes() : 0;
		int fb = this.indexBuffer != null ? this.indexBuffer.getCapacityBytes() : 0;
		int nb = this.normalBuffer != null ? this.normalBuffer.getCapacityBytes() : 0;
		int ib = this.interleavedBuffer != null ? this.interleavedBuffer.getCapacityBytes() : 0;
		int total = pb + tb + fb + nb + ib;
		return "{pt:" + pb / 1024 + " uv:" + tb / 1024 + " no:" + nb / 1024 + " fa:" + fb / 1024 + " il:" + ib / 1024 + " TO:" + total / 1048576 + "mb}";
	}

	@Override
	public boolean isVisible()
	{
		return dirty;
	}

	@Override
	public String getName()
	{
		return name;
	}

	@Override
	public ArrayList<BoxCorners> getChildren()
	{
		// Returns the same list object that was passed to the constructor, so changes the caller
		// makes to it show up here.
		return boundingBoxes;
	}

	@Override
	public BoxCorners getParent()
	{
		return bounds;
	}

}
