/*
 * Passes each visited node straight to the renderer's renderNode.
 */
package nl.veltabex.gfx.android.render;

class NodeVisitor implements NodeVisitor2
{
    final SceneRenderer r;

    NodeVisitor(SceneRenderer r) {
        this.r = r;
    }

    @Override
    public void visit(SceneNode node) 
    {
        r.renderNode(node);
    }

}
