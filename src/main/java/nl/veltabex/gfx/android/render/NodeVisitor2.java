package nl.veltabex.gfx.android.render;

public interface NodeVisitor2 {
    /**
     * Called with one SceneNode at a time.
     */
    void visit(SceneNode node);
}
