package nl.veltabex.gfx.android.render;

import java.util.ArrayList;
import java.util.Collections;

public class SortedRenderList extends ArrayList
{
    @Override
    public boolean add(Object obj)
    {
        // Routes every add through sorted insertion so the list stays ordered.
        return insertSorted( (SceneNode) obj);
    }
    
    /**
     * A disabled sortable node is skipped, but true is still returned.
     */
    public boolean insertSorted(SceneNode data)
    {
        // Sortable nodes are only inserted while enabled
        if (!data.isDirty() || data.enabledFlag)
        {
            int index = Collections.binarySearch(this, data);

            // If non-negative, the element was found
            if(index>=0) 
                add(index, data);
            // Otherwise it was not found but 'index' can be used to figure out where it should go
            else 
                add(-index - 1, data);
        }
        
        return true;
    }
    
    public void visitAll(NodeVisitor2 nv)
    {
        for (int i=0; i<size(); i++) {
            nv.visit((SceneNode)get(i));
        }
    }

}
