/*
 * Gives each MapElement a single cached wrapper that exposes the element's designer fields and
 * walks its child lists. Field lists are built lazily once per wrapper. Transform callbacks write
 * the element's "position" Vector3 in place and then notify the owner. setVisible recurses through
 * the whole tree, applying forces and drawing connections through a DesignerVisitor.
 */
package nl.veltabex.designer.core;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;
import java.util.WeakHashMap;
import nl.veltabex.designer.annotation.DesignerClass;
import nl.veltabex.designer.visitor.DesignerVisitor;
import nl.veltabex.designer.visitor.TransformVisitor;
import nl.veltabex.designer.visitor.VisibilityTarget;
import nl.veltabex.geometry.Vector3;
import nl.veltabex.logging.Log2;

public class NodeWrapper implements TransformVisitor {

    /**
     * Keys are compared with equals and hashCode, as in HashMap, so elements that are equal share
     * one wrapper.
     */
    private final static Map<MapElement, NodeWrapper> instances = new WeakHashMap<MapElement, NodeWrapper>();

    public static final void clearCache() {

        instances.clear();
        // Clearing the wrappers also resets the current MapModel.
        MapModel.current = null;
    }

    public static final FieldEntry findField(MapElement owner, String name) {

        FieldList fields = wrap(owner).getFields();
        return fields.findByName(name);
    }

    public static final NodeWrapper wrap(MapElement node) {

        // Wrapping a wrapper is refused with an exception, so the cache only ever maps elements to
        // wrappers.
        if(node instanceof NodeWrapper) throw new RuntimeException("attempt to wrap wrapper");
        NodeWrapper result = instances.get(node);
        if(result == null) {

            result = new NodeWrapper(node);
            instances.put(node, result);
        }

        return result;
    }

    public MapElement target;
    private FieldList fieldList;

    private NodeWrapper(MapElement target) {

        this.target = target;
        // Every new wrapper sets the global Log2 verbosity, which is on whenever the target is
        // non-null.
        Log2.setVerbose(target != null);
    }

    public Class<? extends MapElement> getType() {

        return target.getClass();
    }

    /**
     * Walks depth-first in pre-order: the visitor sees each child before its descendants. The
     * first non-null result from any level is returned straight up, and null means the whole tree
     * was walked. Non-list fields and read-only list fields are skipped.
     */
    public Object visit(NodeVisitor visitor) {

        for(FieldEntry entry : getFields()) {

            if(entry.isAnnotatedFlag() || !entry.isList()) continue;
            Collection<MapElement> data = entry.getChildren();
            if(data == null) continue;

            // A copy is walked: an include applied by the visitor adds its elements to the list.
            for(MapElement n : new ArrayList<MapElement>(data)) {

                final NodeWrapper wrapper = wrap(n);
                Object object = visitor.visit(this, entry, wrapper);
                if(object != null) return object;

                if((object = wrapper.visit(visitor)) != null) return object;
            }
        }

        return null;
    }

    @Override public void setBounds(float left, float top, float right, float bottom) {

        // Only right and bottom are used, as the new x and y; setBounds(0, 0, 40, 30) moves the
        // point to (40, 30).
        setPosition(right, bottom);
    }

    private void setPosition(float x, float y) {

        // The point is changed in place, with z left as it was; nothing happens when there is no
        // position field or its value is null.
        final Vector3 point = getPosition();
        if(point == null) return;

        point.x = x;
        point.y = y;

        // The owner is told through onAttach with the position entry after both coordinates are
        // written.
        getPositionField().notifyOwner();
    }

    @Override public void translate(float deltaX, float deltaY) {

    }

    @Override public void scale(float x, float y) {

        // Both arguments are taken as the new absolute coordinates, not as scale factors.
        setPosition(x, y);
    }

    @Override public void setVisible(DesignerVisitor visitor, boolean visible) {

        final Vector3 point = getPosition();
        // The order is: a force on this node's own point, the target's own visibility handling,
        // recursion into every list child, and finally the connection.
        if(visitor.accepts(this) && point != null) {
            visitor.applyForce(point, 2000, -12303292);
        }
        if(target instanceof VisibilityTarget) {

            VisibilityTarget convert = (VisibilityTarget) target;
            convert.setVisible(visitor, visible);
        }
        for (FieldEntry entry : getFields()) {
            // Unlike visit, read-only lists are included here; getChildren returns null for
            // non-list fields, which are skipped.
            ArrayList<MapElement> data = entry.getChildren();
            if(data == null) continue;
            for (MapElement n : data) {

                NodeWrapper wrapper = wrap(n);
                wrapper.setVisible(visitor, visible);
            }
        }

        // A FieldList whose flag is set suppresses the connection for this node.
        if(point != null && !getFields().getFlag()) {
            visitor.connect(point, this, 0xFF0000FF, toString(), 0xFFCCCCCC);
        }
    }

    public final Vector3 getPosition() {

        FieldEntry f = getPositionField();
        // Null when there is no "position" field or it holds null; a non-Vector3 value makes
        // getPoint throw ClassCastException.
        return f == null ? null : f.getPoint();
    }

    public final FieldEntry getPositionField() {

        return getFields().findByName("position");
    }

    @Override public String toString() {

        DesignerClass annotation = getType().getAnnotation(DesignerClass.class);
        // The DesignerClass name replaces the simple class name when that annotation is present.
        String result = annotation == null ? getType().getSimpleName() : annotation.name();

        if(target != null) {

            String prefix = target.toString();
            if(prefix != null && prefix.trim().length() > 0) {

                // For example, a target printing " door " on class Door gives "door(Door)".
                return prefix.trim() + "(" + result + ")";
            }
        }

        return result;
    }

    public FieldList getFields() {

        // Built on first use and then reused for the life of the wrapper.
        if(fieldList == null) fieldList = new FieldList(target);
        return fieldList;
    }
}
