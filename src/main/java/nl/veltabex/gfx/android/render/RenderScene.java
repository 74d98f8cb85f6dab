/*
 * Acts as the root scene node and the Renderer facade for one scene. It keeps a sorted sprite list
 * fed by addTransform and removeTransform, a map of named parameters, and optional terrain used to
 * resolve points. It also holds the camera and scene node given to attach. Child nodes go through
 * the parent links of SceneNode. reset2 empties the list and the map and releases the terrain, but
 * the camera, shader and render state stay set.
 */
package nl.veltabex.gfx.android.render;

import java.util.HashMap;
import java.util.Map;

import nl.veltabex.core.lighting.SceneRenderer;
import nl.veltabex.core.listener.ValueListener;
import nl.veltabex.core.terrain.Intersection;
import nl.veltabex.geometry.Vector3;
import nl.veltabex.gfx.android.widget.ScreenManager;
import nl.veltabex.gfx.api.GfxHost;
import nl.veltabex.gfx.api.Renderer;
import nl.veltabex.gfx.api.Transform;
import nl.veltabex.gfx.terrain.Terrain;

public class RenderScene extends SceneNode implements Renderer
{
    private final SpriteList renderList = new SpriteList();
    private final ValueListener context;
    private Terrain terrain;
    private ScreenManager renderer2;
    private GfxHost camera;
    private nl.veltabex.gfx.api.SceneNode sceneNode;
    /**
     * SceneRenderer here is the imported core.lighting type, because a single-type import shadows
     * the same-named class in this package. Each scene starts with its own instance.
     */
    private SceneRenderer clock = new SceneRenderer();
    private final Map<String, Object> properties = new HashMap<String, Object>();

    public RenderScene(ValueListener context)
    {
        super("rtscne");
        this.context = context;
        
        visible = true;
        inView = true;
        
        getAnimation().reset();
    }
    
    @Override
    public void setTerrain(Terrain terrain)
    {
        this.terrain = terrain;
    }

    @Override
    public Terrain getTerrain()
    {
        return this.terrain;
    }

    public SpriteList getRenderList()
    {
        return renderList;
    }

    public ValueListener getContext()
    {
        return context;
    }
    
    @Override
    public SceneRenderer getRenderState()
    {
        return clock;
    }
    
    @Override
    public void setRenderState(SceneRenderer clock)
    {
        this.clock = clock;
    }
    
    @Override
    public void reset2()
    {    
        super.reset2();
        renderList.clear();

        if (terrain !=null)
            terrain.release();
        
        properties.clear();
    }    

    /**
     * Only SpriteNode transforms are accepted. Any other Transform fails the cast with
     * ClassCastException before the list is touched.
     */
    @Override
    public void addTransform(Transform e)
    {
        renderList.addSorted((SpriteNode) e);
    }
    
    @Override
    public void removeTransform(Transform e)
    {
        renderList.removeFromQueue((SpriteNode) e);
    }


    @Override
    public ScreenManager getShader()
    {
        return renderer2;
    }

    @Override
    public void setShader(ScreenManager shader)
    {
        this.renderer2 = shader;
    }

    @Override
    public void addNode(nl.veltabex.gfx.api.SceneNode sceneNode)
    {
        addChild(sceneNode);
    }

    /**
     * A node that has no parent is ignored.
     */
    @Override
    public void removeNode(nl.veltabex.gfx.api.SceneNode sceneNode)
    {
        if (sceneNode.getParent() != null)
            sceneNode.getParent().removeChild(sceneNode);
    }

    /**
     * Callers must use the returned object. With no terrain, the passed res is reset and returned;
     * otherwise the terrain's result is returned, which may be a different instance.
     */
    @Override
    public Intersection resolve(Vector3 test, Intersection res)
    {
        if (terrain == null)
            res.reset();
        else
            res = terrain.resolve(test, res);
        
        return res;
    }

    /**
     * Parameters last until reset2. A repeated name replaces the earlier value, and getParameter
     * returns null for an unknown name.
     */
    @Override
    public void setParameter(String name, Object value)
    {
        properties.put(name, value);
    }

    @Override
    public Object getParameter(String string)
    {
        return properties.get(string);
    }

    public GfxHost getCamera()
    {
        return camera;
    }

    public nl.veltabex.gfx.api.SceneNode getSceneNode()
    {
        return sceneNode;
    }

    @Override
    public void attach(GfxHost camera, nl.veltabex.gfx.api.SceneNode scNode)
    {
        this.camera = camera;
        sceneNode = scNode;
    }

}
