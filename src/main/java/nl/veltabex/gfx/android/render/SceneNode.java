/*
 * A scene-graph node that holds a full-detail model and a reduced one, textures, a shader, a
 * transform and a child list, and provides what drawing, picking and collision code needs from it.
 * Points move between spaces through resolve, which walks up the parents applying rotation and
 * then position, and setPivot, its exact reverse from the topmost node reached down to this one.
 * Both stop at the first node whose isEnabled is false, and the bounds, hit and collision tests
 * are built on them. compareTo orders nodes for drawing, tickTimer reports an expired lifetime,
 * and selectLod picks a model by camera distance. Several static scratch objects are shared by all
 * instances, so results such as the HitResult from checkCollision are overwritten by the next
 * call.
 */
package nl.veltabex.gfx.android.render;

import java.util.ArrayList;

import nl.veltabex.core.GameGlobals;
import nl.veltabex.core.util.Color2;
import nl.veltabex.gfx.android.buffer.IndexBuffer;
import nl.veltabex.gfx.android.pool.Label;
import nl.veltabex.gfx.api.Culler;
import nl.veltabex.gfx.api.NodeCallback;
import nl.veltabex.gfx.api.Renderable;
import nl.veltabex.gfx.api.RenderCondition;
import nl.veltabex.gfx.api.Viewport;
import nl.veltabex.gfx.state.RenderState;
import nl.veltabex.geometry.BoxCorners;
import nl.veltabex.geometry.Vector3;
import nl.veltabex.playback.PlaybackControl;

public class SceneNode extends NodeList implements Comparable<nl.veltabex.gfx.android.render.SceneNode>, nl.veltabex.gfx.api.SceneNode {
    /**
     * Counts nodes built without the "prealloc" name: the constructor raises it and finalize
     * lowers it, so it drops only when the garbage collector finalizes such a node.
     */
    public static int instanceCount;
    public long sequenceId = -1;
    public String label2;
    public RenderState customShape;
    public boolean visible = true;
    
    public SceneNode(String name) {
        this(name,null,null,null,null);
    }
    
    public SceneNode(String name, Renderable _drawable, ShaderProgram shape, Texture geom, Texture colorGeom) {
        this(name,_drawable,null,shape,geom,colorGeom);
    }
    /**
     * The first drawable becomes the base model and the second the reduced model. lodDistance
     * becomes 100 plus 100 times the base model's bounds radius, so radius 2 gives 300. With no
     * base model the radius is taken as 1, giving 200, and a radius of zero or less keeps the
     * field default of 2000.
     */
    public SceneNode(String name, Renderable _hidetailedDrawable, Renderable _drawable, ShaderProgram shape, Texture geom, Texture colorGeom) {
        label2=name;
        // The match ignores case; ObjectPool builds its nodes with this name, so they are flagged
        // and left out of instanceCount.
        preallocated = "prealloc".equalsIgnoreCase(name);
        if(!preallocated) instanceCount++;
        baseModel=_hidetailedDrawable;
        float opacity = _hidetailedDrawable==null?1.0f:_hidetailedDrawable.getParent().radius;
        lodModel = _drawable;
        geometry=geom;
        collisionGeometry=colorGeom;
        defaultAppearance=shape;
        
        if(opacity>0) {
            lodDistance=100+opacity*100;// the distance where resolution reduction is activated
        }
    }
    /**
     * Puts every field back to its default with new models, textures and shader;
     * ObjectPool.acquire calls it, and releaseAll calls it with all nulls. Listener and effect
     * lists are emptied but kept.
     */
    public void reset(String name, Renderable model, Renderable _drawable, ShaderProgram shape, Texture geom, Texture colorGeom) {
        reset2();
        dirty = false;
        parent=null;
        label2=name;
        defaultAppearance=shape;
        baseModel=model;
        lodModel = _drawable;
        geometry=geom;
        collisionGeometry=colorGeom;
        translation.set(0,0,0);
        renderer=null;
        culler = null;
        callback = null;
        culled = false;
        pinned = false;
        cachedAppearance=null;
        drawable = null;
        overrideDrawable = null;
        visibilityMode = RenderCondition.ALWAYS;
        color.set(HIGHLIGHT_COLOR);
        customShape = null;
        if(effects != null) {
            effects.clear();
        }
        counter= 0;
        renderOrder=10000;
        isDisposed = false;
        enabled = true;
        distance=0;
        lodDistance=2000;
        // lodDistance is derived as in the constructor, e.g. 250 for radius 1.5 or 200 with no
        // model; the 2000 set above survives only for a radius of zero or less.
        float opacity = model==null?1:model.getParent().radius;
        if(opacity>0) {
            lodDistance=100+opacity*100;// the distance where resolution reduction is activated
        }
        inView = true;
        if(listeners!=null) listeners.clear();
        visible = true;
        position.set(0,0,0);
        rotation.set(0,0,0);
        scale.set(1,1,1);
        elapsed=0;
        extraTime=0;
        sortOrder=0;
        isBackground = true;
        customLifetime = Float.MIN_VALUE;
        tint.setRgba(0,0,0,0);
        animation.reset();
        // Set last, so any node that has been reset counts as pool-owned and ObjectPool.release
        // takes it back; finalize then skips the instanceCount decrement for it.
        preallocated = true;
    }
    private boolean preallocated;
    
    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        if(!preallocated) instanceCount--;
    }
    public boolean isPreallocated() { return preallocated; }
    
    protected boolean inView = true;
    
    public nl.veltabex.gfx.android.render.SceneNode getParent2() { return parent; }
    
    private ArrayList<PlaybackControl> listeners;

    
    @Override
    public nl.veltabex.gfx.api.SceneNode getParent() {
        return getParent2();
    }
    @Override
    public void setTerrain(PlaybackControl userListener) {
        // The list is created on the first add, and a listener that is already present (by equals)
        // is not added twice.
        if(listeners==null) listeners = new ArrayList<PlaybackControl>(2);
        if(!listeners.contains(userListener))
            listeners.add(userListener);
    }
    @Override
    public void removeCallback(PlaybackControl callback) {
        if(listeners!=null)
            listeners.remove(callback);
    }
    /**
     * Returns null until the first listener is added.
     */
    public ArrayList<PlaybackControl> getListeners() { return listeners; }
    @Override
    public void setBoundsIn(Vector3 _bounds, Vector3 bounds, nl.veltabex.gfx.api.SceneNode parent) {
        // Carries _bounds from this node's space up the enabled chain, then parent.setPivot brings
        // it into the parent's local space, in place in bounds.
        resolve(_bounds,bounds);
        parent.setPivot(bounds, bounds);
    }
    @Override
    public void resolve(Vector3 localPosition, Vector3 resultPosition) {
        // The walk starts at this node and applies each node's rotation, skipped when all three
        // angles are zero, and then its position. The first node with isEnabled false is still
        // applied before the walk stops, so a root node transforms only by itself.
        nl.veltabex.gfx.android.render.SceneNode current = this;
        resultPosition.setFrom(localPosition);
        while(current!=null) {
            if((current.rotation.z!=0 || current.rotation.x!=0 || current.rotation.y!=0)) resultPosition.rotate(current.rotation);
            resultPosition.add(current.position);
            if(!current.isEnabled()) break;
            current=current.getParent2();
        }
    }

    private final Vector3 worldPosition = new Vector3();
    private final Vector3 worldRotation = new Vector3();
    @Override
    public Vector3 getPosition() {
        // With no enabled parent chain the live local position vector is returned, so writing to
        // the result moves the node.
        if(!isEnabled())
            return position;
        // getBoundsMin is the local position; the result goes into worldPosition, which each call
        // overwrites.
        parent.resolve(getBoundsMin(), worldPosition);
        return worldPosition;
    }
    @Override
    public Vector3 getOrientationVector() {
        // Adds the rotation of every ancestor, enabled or not, then wraps each angle into 0..360:
        // a sum of 400 becomes 40, and -30 stays -30 after % and then becomes 330.
        if(isEnabled()) {
            worldRotation.setFrom(rotation);
            nl.veltabex.gfx.api.SceneNode current = parent;
            while(current!=null) {
                worldRotation.add(current.getBoundsMax());
                current=current.getParent();
            }
            worldRotation.x=worldRotation.x%360;
            worldRotation.y=worldRotation.y%360;
            worldRotation.z=worldRotation.z%360;
            if(worldRotation.x<0) worldRotation.x=360+worldRotation.x;
            if(worldRotation.y<0) worldRotation.y=360+worldRotation.y;
            if(worldRotation.z<0) worldRotation.z=360+worldRotation.z;
            return worldRotation;
        } else
            return rotation;
    }
    @Override
    public void setLifetime(float lifetime) {
        this.customLifetime=lifetime;
    }
    @Override
    public void setLodDistance(float distance) {
        this.lodDistance=distance;
    }
    public float getLodDistance() { return lodDistance; }
    
    /**
     * Scratch objects shared by all instances for setPivot, getAttribute, containsPoint and
     * checkCollision; what they hold is valid only until the next such call.
     */
    private static final ArrayList<SceneNode> tempPath = new ArrayList<SceneNode>(10);
    private static final Vector3 tempVector = new Vector3();
    private static final BoxCorners tempBounds = new BoxCorners("OtherObjBounds");
    private static final HitResult tempCollision = new HitResult();
    @Override
    public BoxCorners getAttribute(Vector3 position) {
        SceneNode obj1 = this;
        if(obj1.isRenderable()) {
            if(!obj1.isDirty()) {
                // Quick reject: outside the model radius around the world position the whole
                // subtree is skipped; inside it, a point that misses every box still goes on to
                // the children.
                if(position.isWithin(getPosition(), baseModel.getParent().radius)) {
                    // test the boxes of this node's own model
                    ArrayList<BoxCorners> bboxes = baseModel.getChildren();
                    int count = bboxes.size();
                    for(int i0 = 0 ; i0< count ; i0++) {
                        BoxCorners bbox = bboxes.get(i0);
                        // Moves the point into this node's local space, where the model boxes are
                        // defined.
                        obj1.setPivot(position, tempVector);
                        if(bbox.contains(tempVector))
                            return bbox;
                    }
                } else
                    return null;
            }
            // Nodes without a base model reach this point directly and are searched only through
            // their children.
            BoxCorners bbox;
            // test the children
            int c = obj1.childCount();
            for(int i = 0; i< c; i++) {
                SceneNode child = obj1.getChild(i);
                if(child.isRenderable()) {
                    bbox = child.getAttribute(position);
                    if(bbox!=null) return bbox;
                }
            }
        }
        return null;
    }
    @Override
    public HitResult onAttach(nl.veltabex.gfx.api.SceneNode po) {
        return HitTester.findHit(this,(SceneNode)po);
    }

    /**
     * Uses the enabled field set by setPickable, not isEnabled().
     */
    protected boolean isRenderable() { return visible && enabled; }
    /**
     * Tests each pair of model boxes from the two nodes and returns at the first overlap. Both
     * nodes need a base model, and the returned HitResult is the shared static one.
     */
    protected HitResult checkCollision(SceneNode other) {
        SceneNode obj1 = this;
        SceneNode obj2 = other;
        ArrayList<BoxCorners> boxes1 = obj2.baseModel.getChildren();
        ArrayList<BoxCorners> boxes2 = baseModel.getChildren();
        
        int count1 = boxes1.size();
        int c1 = boxes2.size();
        int k=0;
        while(k<count1) {
            BoxCorners box1 = boxes1.get(k++);
            for(int i = 0; i< c1; i++) {
                BoxCorners box2 = boxes2.get(i);
               
                // bring the smaller box into the space of the node that owns the larger one
                BoxCorners bbox1,bbox2;
                // The box with the larger radius stays in its own node's space. The other box's
                // corners go out to world space through their owner's resolve (copyBounds) and
                // then into the larger box's node space through setPivot (combineBounds). On equal
                // radii the other node's box is the one kept.
                if(box2.radius>box1.radius) {
                    bbox1 = box2;
                    obj2.copyBounds(box1, tempBounds);
                    obj1.combineBounds(tempBounds, tempBounds);
                    bbox2=tempBounds;
                } else {
                    bbox1 = box1;
                    obj1.copyBounds(box2, tempBounds);
                    obj2.combineBounds(tempBounds, tempBounds);
                    bbox2 = tempBounds;
                }
                // are the boxes overlapping?
                if(       bbox1.contains(bbox2.cornerMaxXMinYMaxZ) 
                        ||bbox1.contains(bbox2.cornerMaxXMaxYMaxZ)
                        ||bbox1.contains(bbox2.cornerMinXMinYMaxZ)
                        ||bbox1.contains(bbox2.cornerMinXMaxYMaxZ)
                        ||bbox1.contains(bbox2.cornerMaxXMinYMinZ)
                        ||bbox1.contains(bbox2.cornerMaxXMaxYMinZ)
                        ||bbox1.contains(bbox2.cornerMinXMinYMinZ)
                        ||bbox1.contains(bbox2.cornerMinXMaxYMinZ)) {
                    // from and fromNormal always hold this node and its box, and to and toNormal
                    // hold the other node, whichever box was transformed.
                    tempCollision.from=this;
                    tempCollision.fromNormal=box2;
                    tempCollision.to=other;
                    tempCollision.toNormal=box1;
                    return tempCollision;
                }
            }
        }
        return null;
    }
    @Override
    public void setMaterial(Texture material) {
        geometry=material;
    }
    @Override
    public Texture getMaterial() { return geometry; }
    
    @Override
    public BoxCorners getGeometry() {
        return baseModel.getParent();
    }
    @Override
    public void setRenderable(Renderable renderable) {
        overrideDrawable = (Mesh)renderable;
    }
    /**
     * These three getters return the live position, rotation and scale vectors, so writes through
     * them change the node.
     */
    @Override
    public Vector3 getBoundsMin() { return position; }
    @Override
    public Vector3 getBoundsMax() { return rotation; }
    @Override
    public Vector3 getCenter() { return scale; }
    @Override
    public void setVisible(boolean visible) {
        this.visible=visible;
    }
    
    @Override
    public String toString() {
        // Builds text such as o3d(label*model or=sortOrder tx=... st=[...] sh=... me:...) with ?
        // for each missing part; any exception on the way is returned as its own text.
        try {
            String ret;
            String _name = "?";
            if(label2!=null) _name = label2;
            if(baseModel!=null) {
                if(baseModel.getName()!=null) _name=_name+"*"+baseModel.getName();
            }
            String _texture = "?";
            if(geometry!=null) _texture = geometry.toString();
            String _shader="?";
            if(customShape!=null) {
                _shader="cus["+customShape+"]";
            } else if(defaultAppearance!=null) {
                _shader = "["+defaultAppearance.cacheKey+"]";
            }

            // mesh name
            String _meshName = "?";
            Mesh mesh = getActiveDrawable();
            if(mesh!=null) {
                _meshName=mesh.getName();
            }
            String _shAppearance = "?";
            if(this.cachedAppearance!=null) {
                _shAppearance=cachedAppearance.toString();
            }
            ret="o3d("+_name
                    +" or="+this.sortOrder
                    +" tx="+_texture
                    +", st="+_shader
                    +", sh="+_shAppearance
                    +" me:"+_meshName+")";
            return ret;
        } catch(Exception exc) { 
            return exc.toString();
        }
    }
    /**
     * Caches defaultAppearance on first use; a later change to defaultAppearance is not seen until
     * reset clears the cache.
     */
    public ShaderProgram getAppearance() {
        if(this.cachedAppearance==null) {
            // fall back to the default appearance
            cachedAppearance=defaultAppearance;
        }
        return cachedAppearance;
    }
    
    @Override
    public int compareTo(SceneNode u1) {
        if(isBackground) {
            if(!u1.isBackground)
                return -1;
        } else if(u1.isBackground)
            return 1;

        // render object in order of render importance
        int finalOrder = sortOrder - u1.sortOrder;
        if(finalOrder!=0) return finalOrder;
        
        // render foreground objects from close to far away
        if(!isBackground) {
            // The difference is truncated to an int, so 10.7 against 10.2 gives 0 and the texture
            // decides.
            finalOrder = (int)(this.distance-u1.distance);
            if(finalOrder!=0) return finalOrder;
        }

        // render objects by texture
        Texture tx1 = getMaterial();
        Texture tx2 = u1.getMaterial();
        if(tx1 !=null && tx2!=null)
            finalOrder = tx1.compareById(tx2);
        else if(tx1==null && tx2!=null) finalOrder=-1;
        else if(tx1!=null && tx2==null) finalOrder=1;
        if(finalOrder!=0) return finalOrder;
        
        // then by appearance
        ShaderProgram _sfx1 = this.getAppearance();
        ShaderProgram _sfx2 = u1.getAppearance();
        if(_sfx1 != null && _sfx2!=null)
                finalOrder = _sfx1.compareTo(_sfx2);
        else if(_sfx1 == null && _sfx2!=null) finalOrder=-1;
        else if(_sfx1 != null && _sfx2==null) finalOrder=1;
        else finalOrder = 0;
        if(finalOrder!=0) return finalOrder;
        
        // then by render state, the custom one taking precedence
        RenderState shape1,shape2;
        // The custom state wins over the appearance's cacheKey, and states are compared by index.
        if(customShape!=null) shape1=customShape;
        else shape1 = _sfx1!=null?_sfx1.cacheKey:null;
        if(u1.customShape!=null) shape2=u1.customShape;
        else shape2 = _sfx2!=null?_sfx2.cacheKey:null;
        
        if(shape1!=null && shape2!=null) finalOrder = shape1.getIndex()-shape2.getIndex();
        else if(shape1==null && shape2!=null) finalOrder=-1;
        else if(shape1!=null && shape2==null) finalOrder=1;
        
        // then by mesh
        if(finalOrder==0) {
            // A node with nothing to draw (empty text, zero alpha) sorts first; drawNode skips it.
            Mesh m1 = getActiveDrawable(), m2 = u1.getActiveDrawable();
            if(m1!=null && m2!=null) finalOrder = m1.compareTo(m2);
            else if(m1==null && m2!=null) finalOrder=-1;
            else if(m1!=null && m2==null) finalOrder=1;
            if(finalOrder==0) {
                // render far away objects first
                if(isBackground) {
                    // The subtraction is reversed so the farther node sorts first: 50 against 20
                    // gives -30.
                    finalOrder = (int)(u1.distance - this.distance);
                    if(finalOrder!=0) return finalOrder;
                }
            }
        }
        
        return finalOrder;
    }

    
    /**
     * Advances the elapsed time of the node.
     * @param timediff the time passed since the last call
     * @return true when the node's lifetime has run out
     */
    public boolean tickTimer(float timediff) {
        boolean remove = false;
        ShaderProgram shader = defaultAppearance;
        // With no default appearance the node never expires and elapsed is not advanced.
        if(shader!=null) {
            // Float.MIN_VALUE means setLifetime was never called, so the shader gives the lifetime
            // for scale.x.
            float timeout = customLifetime==Float.MIN_VALUE?shader.getAlphaThreshold(scale.x):customLifetime;
            // A timeout of 0 turns expiry off. The test is strict, so with timeout 2 and steps of
            // 0.5 the fifth call (elapsed 2.5) is the first to return true.
            if(timeout!=0) {
                this.elapsed+=timediff;
                if(elapsed>timeout) {
                    remove=true;
                }
            }
        }
        return remove;
    }

    /*
     * Base model
     */
    private Renderable baseModel;
    public Renderable getBaseModel() { return baseModel; }

    @Override
    public void setPickable(boolean visible) {
        // The enabled field feeds isRenderable, so false hides the node and its subtree from
        // getAttribute.
        enabled = visible;
    }
    @Override
    public boolean containsPoint(Vector3 position) {
        SceneNode obj3d = this;
        obj3d.setPivot(position, tempVector);
        // The point goes into local space and is tested against the bounds around the whole base
        // model, which must exist.
        return obj3d.getGeometry().contains(tempVector);
    }
    boolean enabled = true;
    @Override
    public void setTranslation(Vector3 vector) {
        // Keeps the caller's vector itself as the rotation, so later changes to it turn the node;
        // setOrientation shares the position the same way.
        rotation=vector;
    }
    private Renderable lodModel;
    protected Texture geometry,collisionGeometry;
    protected ShaderProgram defaultAppearance;
    
    @Override
    public void addChild(nl.veltabex.gfx.api.SceneNode obj2) {
        SceneNode obj3d = (SceneNode)obj2;
        // Adding a current child does nothing; otherwise the child is first taken out of its old
        // parent's list so it appears in only one.
        if(obj3d.parent!=this) {
            if(obj3d.parent!=null && obj3d.parent!=this) {
                obj3d.parent.removeChild(obj2);
            }
            // A node without a base model takes the child's lodDistance.
            if(isDirty()) {
                lodDistance=obj3d.lodDistance;
            }
            add2(obj3d);
            obj3d.parent=this;
        }
    }
    @Override
    public void setOrientation(Vector3 vector) {
        this.position=vector;
    }
    /**
     * Map the child position & orientation to the parent.
     */
    @Override
    public void detachChild(nl.veltabex.gfx.api.SceneNode obj3d) {
        // Works in place on this node: its own position is passed through the given node's resolve
        // and written back, and its rotation gains the given node's orientation. No child list
        // changes.
        obj3d.resolve(getBoundsMin(), getBoundsMin());
        Vector3 startOrient = this.getBoundsMax();
        startOrient.add(obj3d.getOrientationVector());
        startOrient.normalizeAngles(); //new point between 0 and 360
    }
    @Override
    public void setPivot(Vector3 pos, Vector3 to) {
        SceneNode obj3d = this;
        SceneNode current = obj3d;
        tempPath.clear();
        while(current!=null) {
            // Prepending builds the path from the topmost node reached down to this one, stopping
            // at the same node where resolve stops.
            tempPath.add(0,current);
            if(!current.isEnabled())
                break;
            current=current.getParent2();
        }
        to.setFrom(pos);
        int c = tempPath.size();
        // now rebuild the path the other way around
        for(int i = 0 ;i < c ; i++) {
            SceneNode vo = tempPath.get(i);
            Vector3 r = vo.rotation;
            // Each step removes a node's position and then undoes its rotation, the reverse of
            // resolve's order.
            to.subtract(vo.position);
            if(r.z!=0 || r.x!=0 || r.y!=0) to.rotateInverse(r);
        }
        tempPath.clear();
    }
    @Override
    public void removeChild(nl.veltabex.gfx.api.SceneNode child2) {
        SceneNode child = (SceneNode)child2;
        // The parent link is cleared without checking that it pointed to this node.
        child.parent=null;
        remove2(child);
    }

    @Override
    public void setRenderState(Viewport effect) {
        // The list is created lazily. An effect is added only while its isEnabled is false and it
        // is not already present, and it must be a SceneNode2 for the cast.
        if(this.effects==null) this.effects=new ItemList(this);
        if(!effect.isEnabled())
            if(!effects.contains(effect)) {
                effects.add((SceneNode2)effect);
                ((SceneNode2)effect).setVisible(true);
            }
    }

    @Override
    public void removeViewport(Viewport effect) {
        // With no list nothing happens; otherwise the effect is hidden even if it was never in the
        // list.
        if(this.effects!=null) {
            effects.remove(effect);
            ((SceneNode2)effect).setVisible(false);
        }
    }
    private final Color2 tint = new Color2(0,0,0,0);
    @Override
    public boolean isInView() {
        return inView;
    }

    public Renderable selectLod(float screenResolution) {
        Renderable realModel;
        // The reduced model is forced when the global high-mesh flag is off, both models exist and
        // the base model reports itself not visible.
        if(!SceneRenderer.useHighMesh && lodModel!=null && baseModel!=null && !baseModel.isVisible()) {
            realModel=lodModel;
        } else if(lodModel==null || this.lodDistance==0) {
            realModel = baseModel;
        } else {
            // The switch distance scales with screen resolution and is capped at 250. For example,
            // lodDistance 300 at resolution 1 gives 150, so a node at distance 200 gets the
            // reduced model; at resolution 2 the cap of 250 keeps the base model.
            float distanceTest = lodDistance*screenResolution/2.0f;
            if(distanceTest>250) distanceTest = 250;
            if(distance>distanceTest) {
                // far away: use the reduced model
                realModel=lodModel;
            } else {
                // regular model
                realModel=baseModel;
            }
        }
        return realModel;
    }
    
    @Override
    public float getCameraDistance() {
        return distance;
    }
    protected int counter,sortOrder;
    float elapsed,extraTime;
    protected Label renderer;     
    @Override
    public BoxCorners findByName(String name) {
        // Matches names ignoring case and returns the first match; needs a base model.
        ArrayList<BoxCorners> bb = baseModel.getChildren();
        int count = bb.size();
        for(int i = 0; i< count ; i++) {
            BoxCorners o = bb.get(i);
            if(o.getName().compareToIgnoreCase(name)==0)
                return o;
        }
        return null;
    }
    protected Culler culler;
    @Override
    public void setCuller(Culler testFor) {
        this.culler = testFor;
    }
    protected NodeCallback callback;
    @Override
    public void setCallback(NodeCallback callback) {
        this.callback = callback;
    }
    /**
     * Cull result of the last fresh cull; the renderer reuses it for a few frames.
     */
    boolean culled;
    /**
     * Set while the node is held by a moving parent rather than moving freely; its cull result
     * is then never reused.
     */
    boolean pinned;
    @Override
    public void setFreeMoving(boolean freeMoving) {
        pinned = !freeMoving;
    }
    public int getEffectCount() {
        // Reports 0 before any effect was added, since the list is created lazily.
        return effects == null ? 0 : effects.size();
    }
    /**
     * The root of the tree this node is in (the node itself when it has no parent).
     */
    public SceneNode getScene() {
        // Follows parent links whatever isEnabled says.
        SceneNode root = this;
        while (root.parent != null) {
            root = root.parent;
        }
        return root;
    }
    /**
     * Drops all children of the node.
     */
    public void release() {
        reset2();
    }
    protected ShaderProgram cachedAppearance;
    protected Mesh drawable,overrideDrawable;
    protected RenderCondition visibilityMode = RenderCondition.ALWAYS;
    
    /**
     * Moves each corner from this node's space to world space with resolve. The radius is copied
     * as is, and from and to may be the same box.
     */
    public void copyBounds(BoxCorners from, BoxCorners to) {
        nl.veltabex.gfx.android.render.SceneNode o3d = this;
        o3d.resolve(from.cornerMaxXMinYMaxZ, to.cornerMaxXMinYMaxZ);
        o3d.resolve(from.cornerMinXMinYMaxZ, to.cornerMinXMinYMaxZ);
        o3d.resolve(from.cornerMaxXMinYMinZ, to.cornerMaxXMinYMinZ);
        o3d.resolve(from.cornerMinXMinYMinZ, to.cornerMinXMinYMinZ);
        o3d.resolve(from.cornerMaxXMaxYMaxZ, to.cornerMaxXMaxYMaxZ);
        o3d.resolve(from.cornerMinXMaxYMaxZ, to.cornerMinXMaxYMaxZ);
        o3d.resolve(from.cornerMaxXMaxYMinZ, to.cornerMaxXMaxYMinZ);
        o3d.resolve(from.cornerMinXMaxYMinZ, to.cornerMinXMaxYMinZ);
        to.radius = from.radius;
    }
    /**
     * The same with setPivot, from world space into this node's space; checkCollision passes
     * tempBounds as both arguments.
     */
    public void combineBounds(BoxCorners from, BoxCorners to) {
        nl.veltabex.gfx.android.render.SceneNode o3d = this;
        o3d.setPivot(from.cornerMaxXMinYMaxZ, to.cornerMaxXMinYMaxZ);
        o3d.setPivot(from.cornerMinXMinYMaxZ, to.cornerMinXMinYMaxZ);
        o3d.setPivot(from.cornerMaxXMinYMinZ, to.cornerMaxXMinYMinZ);
        o3d.setPivot(from.cornerMinXMinYMinZ, to.cornerMinXMinYMinZ);
        o3d.setPivot(from.cornerMaxXMaxYMaxZ, to.cornerMaxXMaxYMaxZ);
        o3d.setPivot(from.cornerMinXMaxYMaxZ, to.cornerMinXMaxYMaxZ);
        o3d.setPivot(from.cornerMaxXMaxYMinZ, to.cornerMaxXMaxYMinZ);
        o3d.setPivot(from.cornerMinXMaxYMinZ, to.cornerMinXMaxYMinZ);
        to.radius = from.radius;
    }
    @Override
    public void setRenderCondition(RenderCondition on) {
        this.visibilityMode=on;
    }
    public boolean isCulledBy(SceneRenderer painter) {
        return false;
    }
    protected boolean isBackground = true;
    @Override
    public void setVisibleAt(boolean on, int order) {
        // Passing true makes the node foreground, so compareTo sorts it after background nodes and
        // orders it near to far.
        this.isBackground = !on;
        this.sortOrder=order;
    }
    @Override
    public Color2 getColor() {
        return color;
    }
    @Override
    public Color2 getTint() {
        return tint;
    }
    @Override
    public void appendDebugInfo(StringBuilder text, Color2 color, ShaderProgram visibleObjectShader, Texture visibleObjectStyle) {
        // The label is built once, from the given shader and texture or the GameGlobals defaults;
        // later calls ignore those arguments and update only text, color and alpha.
        if(renderer==null) {
            if(visibleObjectShader==null) visibleObjectShader=GameGlobals.Visibility.getDefaultShader();
            if(visibleObjectStyle==null) visibleObjectStyle=GameGlobals.Visibility.getDefaultTexture();
            
            renderer=new Label(visibleObjectShader, visibleObjectStyle);
        }
        renderer.setText(text);
        renderer.setColor(color);
        renderer.setAlpha2(color.alpha);
    }
    
    public void setAlpha2(float alpha) {
        this.color.alpha=alpha;
    }
    public float getAlpha() { return color.alpha; }
    
    /**
     * Red and green full, blue zero, alpha 0.5; color and reset copy it rather than share it.
     */
    private static final Color2 HIGHLIGHT_COLOR = new Color2(1,1,0,0.5f);
    
    private float lodDistance = 2000;
    protected float distance;
    protected Color2 color = new Color2(HIGHLIGHT_COLOR);
    /**
     * Copies only red, green and blue, keeping alpha; setColorRef instead shares the caller's
     * object.
     */
    public void setColor(Color2 color) {
        this.color.red=color.red;
        this.color.green=color.green;
        this.color.blue=color.blue;
    }
    public void setColorRef(Color2 color) {
        this.color=color;
    }
    @Override
    public void invalidate(){ this.renderOrder = 10000; }
    @Override
    public boolean isDirty() { return baseModel==null; }
    protected void applyState(TransformState animation2) {
        animation.setState(position,rotation,scale,animation2);
    }
    protected TransformState getAnimation() {
        return animation;
    }
    @Override
    public boolean isEnabled() {
        nl.veltabex.gfx.android.render.SceneNode parent = getParent2();
        if(parent!=null && !parent.dirty) {
            return (culler!=null?culler.needsRedraw():true);
        }
        return false;
    }
    protected Mesh getActiveDrawable() {
        if(isDirty()) return null;
        // The override mesh wins over drawable, and it is returned only if it has an index buffer,
        // nonzero alpha and either a nonzero buffer position or some vertices; otherwise null,
        // which compareTo sorts first.
        Mesh d2 = overrideDrawable==null?drawable:overrideDrawable;
        IndexBuffer data = !isDirty()?d2.indexBuffer:null;
        if(data!=null && getAlpha()!=0 && (data.getPosition()!=0 || d2.vertexCount!=0))
        {
            return d2;
        }
        return null;
    }
    @Override
    public Texture getStyle() {
        return collisionGeometry;
    }
    protected final Vector3 translation = new Vector3();
    @Override
    public ShaderProgram getRenderStateInfo() {
        return defaultAppearance;
    }
    protected final TransformState animation = new TransformState();
    protected int renderOrder = 10000;
    protected Vector3 position = new Vector3(0,0,0), rotation = new Vector3(0,0,0), scale = new Vector3(1,1,1);
    protected ItemList effects;
    /**
     * Float.MIN_VALUE marks a lifetime that was never set; tickTimer then asks the shader, and
     * reset restores it.
     */
    float customLifetime = Float.MIN_VALUE;
    protected boolean enabledFlag;
    protected boolean isDisposed;
}
