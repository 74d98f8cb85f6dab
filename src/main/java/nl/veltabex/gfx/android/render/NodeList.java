/*
 * Holds a node's children, its parent and a dirty flag. Every list starts on one shared empty list
 * and gets its own list only when a child is first added.
 */
package nl.veltabex.gfx.android.render;

import java.util.ArrayList;

/**
 * Holds a list of child {@link SceneNode} objects.
 *
 * @see SceneNode
 */
public class NodeList {
    private static final ArrayList<SceneNode> EMPTY_LIST = new ArrayList<SceneNode>();
    private ArrayList<SceneNode> children = EMPTY_LIST;
    protected SceneNode parent = null;
    public String label = null;
    protected boolean dirty;

    public boolean isEmpty() {
        return childCount()==0;
    }

    protected ArrayList<SceneNode> getChildren() {
        return children;
    }

    public int childCount() {
        return children.size();
    }

    public void reset2() {
        for (int i = 0, count = childCount(); i < count; i++) {
            children.get(i).reset2();
        }

        children.clear();
    }

    /**
     * Skips a node whose parent is already this list; this method does not set the node's parent
     * itself.
     */
    public void add2(SceneNode node) {
        if (node.parent != this) {
            reset();
            children.add(node);
        }
    }

    /**
     * If no child was ever added, this searches the shared empty list and returns false.
     */
    public boolean remove2(SceneNode node) {
        return children.remove(node);
    }

    public SceneNode getChild(int index) {
        return children.get(index);
    }

    // replaces the shared empty list by an own list
    private void reset() {
        if (children == EMPTY_LIST) {
            children = new ArrayList<SceneNode>(4);
        }
    }
}
