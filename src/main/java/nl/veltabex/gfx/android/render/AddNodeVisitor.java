/*
 * Passes each visited node to the renderer's prepareAndQueue, with false as second argument.
 */
package nl.veltabex.gfx.android.render;

class AddNodeVisitor implements NodeVisitor2
{
	final SceneRenderer r;

	AddNodeVisitor(SceneRenderer r) {
	    this.r = r;
	}

	@Override
	public void visit(SceneNode node) 
	{
		r.prepareAndQueue(node, false);
	}
}
