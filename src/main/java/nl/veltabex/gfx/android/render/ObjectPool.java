package nl.veltabex.gfx.android.render;

import java.util.ArrayList;

import nl.veltabex.gfx.api.Renderable;

/**
 * Pool of preallocated scene nodes that are reused instead of newly created.
 */
public class ObjectPool {
    private final ArrayList<SceneNode> available = new ArrayList<SceneNode>(150);
    private final ArrayList<SceneNode> inUse = new ArrayList<SceneNode>(150);
    /**
     * All 150 nodes are made up front under the "prealloc" name, so they are not counted in
     * instanceCount. The pool never grows.
     */
    public ObjectPool() {
        // Create all 150 objects
        while(available.size()<150) available.add(new SceneNode("prealloc", null, null,null, null, null));
    }
    /**
     * Get an object from the available pool.
     * Must be released manually.
     * @return the SceneNode or null when the pool is empty
     */
    public SceneNode acquire(String name, Renderable model, Renderable _drawable, ShaderProgram shape, Texture geom, Texture colorGeom) {
        SceneNode node;
        if(!available.isEmpty()) {
            // Taking from the end avoids shifting the list.
            node = available.remove(available.size()-1);
            node.reset(name, model, _drawable,shape,geom, colorGeom);
            inUse.add(node);
        } else
            node = null;
        return node;
    }
    public void release(SceneNode node) {
        // Nodes that are not preallocated are ignored and never pooled.
        if(node.isPreallocated()) {
            inUse.remove(node);
            available.add(node);
        }
    }
    public void releaseAll() {
        // Every node is reset, including those already available.
        available.addAll(inUse);
        inUse.clear();
        for(int i = 0 ; i< available.size() ; i++) {
            SceneNode node = available.get(i);
            node.reset(null, null, null, null, null, null);
        }
    }
}
