/*
 * Holds renderable meshes keyed by name and builds scene nodes on them. Meshes come from a binary
 * asset read by loadFromFile or from addMesh. createInstance looks up a near mesh and an optional
 * far mesh, then either reuses a pooled node or builds a new one; recycle and clearPool return
 * nodes to that pool. refreshAll runs a render pass over every cached mesh.
 */
package nl.veltabex.gfx.android.render;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import nl.veltabex.mesh.data.FaceIndexList;
import nl.veltabex.mesh.data.VertexDataList;
import nl.veltabex.gfx.api.Renderable;
import nl.veltabex.gl.GlExtended;
import nl.veltabex.geometry.BoxCorners;
import nl.veltabex.storage.FileStorageHelper;

public class MeshCache
{	
	/**
	 * Static, so it is shared by every cache: once any instance finishes loadFromFile, later calls
	 * on all instances skip loading. It stays true if a read throws, so a later call retries.
	 */
	public static volatile boolean loadPending = true;
	protected static boolean verbose = false;

	protected Map<String, Renderable> meshes  = new HashMap<String, Renderable>(60);
	protected final ArrayList<String> names = new ArrayList<String>();
	protected final ObjectPool pool;
	
	public MeshCache()
	{
		pool = new ObjectPool();
	}
	
	public Renderable getMesh(String file)
	{
		return meshes.get(file);
	}
	
	public SceneNode createInstance(String file, String farfile, ShaderProgram defprogram, Texture skin, Texture skinDot, boolean recycle)
	{		
		if (meshes==null) {
			throw new RuntimeException("lmesh(noCache)");
		}
		Renderable mesh = meshes.get(file);
		Renderable mesh_far = farfile==null?null:meshes.get(farfile);
		if (mesh==null) {
			throw new RuntimeException("mesh " + (file==null?"nullid":file) + " not found");
		}
		if (mesh_far==null && farfile!=null) {
			throw new RuntimeException("meshfar " + (file==null?"nullid":file) + " not found");
		}
		SceneNode node = null;		
		// A pooled node is tried first, and a null from the pool falls through to a new node.
		if (recycle)
			node = pool.acquire(file, mesh, mesh_far, defprogram, skin, skinDot);
		return node==null?new SceneNode(file, mesh, mesh_far, defprogram, skin, skinDot):node;
	}
	
	protected void refreshAll(boolean reload, GlExtended gl, GlStateCache rs)
	{
		if (meshes==null) {
			throw new RuntimeException("lmesh(noCache)");
		}
		for (Renderable mesh : meshes.values()) {
			mesh.render(reload, gl, rs);
		}
	}
	
	public Renderable addMesh(Renderable r, String type)
	{
		// The first mesh stored under a type is rendered once with no GL objects. Later calls for
		// that type return the stored mesh and drop the argument unrendered.
		if (!meshes.containsKey(type)) {
			r.render(false, null, null);
			meshes.put(type, r);
			return r;
		}
		return meshes.get(type);
	}

	public void loadFromFile(String name) throws IOException
	{
		if (loadPending)
		{

			DataInputStream stream = new DataInputStream(FileStorageHelper.openAsset(name));
			try
			{
				stream.available();
				int nameCount = stream.readInt();

				while (nameCount-- > 0)
				{
					Mesh mesh = readMeshEntry(stream);
					meshes.put(mesh.name, mesh);
				}

				loadPending = false;
			}
			finally
			{
				stream.close();
			}
		}
	}

	private Mesh readMeshEntry(DataInputStream stream) throws IOException
	{
		// Dots become underscores and the name gets a raw/ prefix, so tree.obj is stored as
		// raw/tree_obj.
		String name = stream.readUTF().replace(".", "_");
		name = "raw/" + name;
		ArrayList<BoxCorners> corners = new ArrayList<BoxCorners>();
		int sizeCount = stream.readInt();

		while (sizeCount-- > 0)
			corners.add(new BoxCorners(stream));

		VertexDataList vertexData = new VertexDataList(stream);
		FaceIndexList indexList = new FaceIndexList(stream);
		// The first box read is the bounding box and the rest stay in the list. An entry with zero
		// boxes makes get(0) throw.
		BoxCorners boundingBox = corners.get(0);
		corners.remove(0);
		return new Mesh(vertexData, indexList, boundingBox, corners, name);
	}

	public void recycle(SceneNode node)
	{
		pool.release(node);
	}

	public void clearPool()
	{
		pool.releaseAll();
	}
}
