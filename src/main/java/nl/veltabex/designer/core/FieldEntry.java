/*
 * Binds one reflected public field of a MapElement to its DesignerOrder annotation and the element
 * that owns it. Each value is read reflectively from the owner, and the typed getters cast that
 * value. A field whose type is an ArrayList yields child elements, and indexChildren passes each
 * child its position. Entries sort by the annotation's order number.
 */
package nl.veltabex.designer.core;

import java.lang.reflect.Field;
import java.util.ArrayList;
import nl.veltabex.designer.annotation.DesignerField;
import nl.veltabex.designer.annotation.DesignerOrder;
import nl.veltabex.geometry.Vector3;

/**
 * The raw Comparable makes compareTo cast its argument, so comparing an entry with anything but a
 * FieldEntry throws ClassCastException.
 */
public class FieldEntry implements Comparable {

    @Override public int compareTo(Object o) {

        return compareOrder((FieldEntry) o);
    }

    public final Field field;
    public final DesignerOrder annotation;
    public final MapElement owner;

    public FieldEntry(Field field, DesignerOrder annotation, MapElement owner) {

        this.field = field;
        this.annotation = annotation;
        this.owner = owner;
    }

    public boolean matchesName(String name) {

        return name.equals(field.getName());
    }

    public boolean isList() {

        return ArrayList.class.isAssignableFrom(field.getType());
    }

    /**
     * True only for an ArrayList-typed field whose DesignerField annotation has readOnly set;
     * NodeWrapper.visit skips such entries.
     */
    public boolean isAnnotatedFlag() {

        if(!isList()) return false;
        final DesignerField annotation = field.getAnnotation(DesignerField.class);

        return annotation != null && annotation.readOnly();
    }

    public void notifyOwner() {

        owner.onAttach(this);
    }

    /**
     * Reflective failures, such as an inaccessible field, are rethrown unchecked, so callers get a
     * RuntimeException instead of a checked exception.
     */
    public Object getValue() {

        try {

            return field.get(owner);
        } catch(Exception e) {

            throw new RuntimeException(e);
        }
    }

    public String getString() {

        return (String) getValue();
    }

    public Vector3 getPoint() {

        return (Vector3) getValue();
    }

    /**
     * Null both for a field that is not a list and for a list field that currently holds null.
     */
    public ArrayList<MapElement> getChildren() {

        if(!isList()) return null;
        Object obj = getValue();
        return obj instanceof ArrayList ? (ArrayList<MapElement>) obj : null;
    }

    public void indexChildren() {

        ArrayList<MapElement> data = getChildren();
        if(data == null) throw new RuntimeException("not a container");

        int index = 0;
        for(MapElement node : data) {

            // Positions start at 0 and follow list order, so the third element receives 2.
            node.onUpdate(this, index++);
        }
    }

    public int compareOrder(FieldEntry entry) {

        // Positive when this entry sorts later; for example, orders 3 and 5 give -2, so the
        // order-3 entry comes first.
        return annotation.order() - entry.annotation.order();
    }
}
