/*
 * Passes each visited node to the renderer's drawNode.
 */
package nl.veltabex.gfx.android.render;

class RemoveNodeVisitor implements NodeVisitor2
{
	final SceneRenderer r;

	RemoveNodeVisitor(SceneRenderer r) {
	    this.r = r;
	}

	@Override
	public void visit(SceneNode node) 
	{
		r.drawNode(node);
	}
}
