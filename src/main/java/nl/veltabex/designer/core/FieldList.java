/*
 * Collects a FieldEntry for each public field of an element that carries DesignerOrder, in the
 * order reflection reports the fields, without sorting them. The flag is fixed when the list is
 * built, and NodeWrapper reads it to decide whether to draw a connection.
 */
package nl.veltabex.designer.core;

import java.lang.reflect.Field;
import java.util.ArrayList;
import nl.veltabex.designer.annotation.DesignerOrder;

public class FieldList extends ArrayList<FieldEntry> {

    protected static boolean defaultFlag;
    /**
     * This copies defaultFlag when the list is created, so changing defaultFlag afterwards leaves
     * existing lists unchanged.
     */
    private final boolean flag = defaultFlag;

    public boolean getFlag() {

        return flag;
    }

    protected FieldList(MapElement element) {

        // Class.getFields returns only public fields, including inherited ones, so non-public
        // annotated fields never become entries.
        for(Field f : element.getClass().getFields()) {

            if(!f.isAnnotationPresent(DesignerOrder.class)) continue;

            DesignerOrder order = f.getAnnotation(DesignerOrder.class);
            try {

                final FieldEntry entry = new FieldEntry(f, order, element);
                add(entry);
            } catch(IllegalArgumentException e) {

                throw new RuntimeException(e);
            }
        }
    }

    public FieldEntry findByName(String name) {

        for(FieldEntry e : this) {

            // The first entry with that field name is returned; null means no such annotated
            // public field.
            if(e.matchesName(name)) return e;
        }

        return null;
    }
}
