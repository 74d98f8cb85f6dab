/*
 * Designer map element for one waypoint on a group route, holding a position, an optional signal
 * fired when the group passes it, and a display label built from the owning group's name.
 */
package nl.veltabex.core.entity;

import nl.veltabex.designer.annotation.DesignerClass;
import nl.veltabex.designer.annotation.DesignerOrder;
import nl.veltabex.designer.core.FieldEntry;
import nl.veltabex.designer.core.MapElement;
import nl.veltabex.designer.core.MapSignal;
import nl.veltabex.designer.core.NodeWrapper;
import nl.veltabex.geometry.Vector3;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "groupwaypoint")
@DesignerClass(name = "Group waypoint")
public class EntityGroupWaypoint implements MapElement
{
    @Element(name = "signal", required = false)
    @DesignerOrder
    public MapSignal signal;

    @Element(name = "position")
    @DesignerOrder
    public Vector3 position = new Vector3();

    @Element(name = "Name", required = false)
    @DesignerOrder
    public String name = "";

    /**
     * Text returned by toString; empty until onUpdate runs.
     */
    private String label = "";

    @Override
    public void apply(boolean forward)
    {

    }

    @Override
    public void revert(boolean forward)
    {

    }

    @Override
    public void onUpdate(FieldEntry field, int index)
    {
        // field.owner is expected to be the owning group; each missing step of the lookup throws
        // rather than leaving the label unset.
        NodeWrapper wrap = NodeWrapper.wrap(field.owner);
        if (wrap == null)
            throw new RuntimeException("NPE;" + field.owner);

        if (wrap.getFields() == null)
            throw new RuntimeException("NPE;getProp");

        if (wrap.getFields().findByName("name") == null)
            throw new RuntimeException("NPE;getName;" + wrap.getClass().getName());

        String groupName = wrap.getFields().findByName("name").getString();
        // Example: group "Alpha", index 0 and name "Gate" give "Alpha[1] Gate".
        label = groupName + "[" + Integer.toString(index + 1) + "] " + name;
    }

    @Override
    public void onAttach(FieldEntry field)
    {

    }

    @Override
    public String toString()
    {
        return label;
    }

    public EntityGroupWaypoint copyAt(Vector3 offset)
    {
        // The copy carries no signal and has an empty label until its own onUpdate runs.
        EntityGroupWaypoint waypoint = new EntityGroupWaypoint();
        waypoint.position.setFrom(position);
        waypoint.position.add(offset);
        waypoint.name = name + "(copy)";
        return waypoint;
    }
}
