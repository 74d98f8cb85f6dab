package nl.veltabex.designer.visitor;

import nl.veltabex.designer.core.FieldEntry;
import nl.veltabex.designer.core.NodeWrapper;
import nl.veltabex.gfx.api.SceneNode;
import nl.veltabex.geometry.Vector3;
import nl.veltabex.surface.Node;

/**
 * Drawing and linking callbacks handed to designer elements; VisibilityTarget.setVisible receives
 * one.
 */
public interface DesignerVisitor
{
	/**
	 * Render a line
	 */
	void linkNodes(Vector3 from, Vector3 to, int color, String label);
	
	/**
	 * Render a named line
	 */
	void linkNodesNamed(Vector3 from, Vector3 to, int color, String label, String name);
	
	/**
	 * Connect a point to another target
	 */
	void connect(Vector3 from, VisibilityTarget sibling, int distance, String label, int type);
	
	/**
	 * Apply force to given target
	 */
	void applyForce(Vector3 target, float color, int size);
	
	// draw quad
	void drawQuad(Node surface, float x, float y, float width, float height, float z, boolean fill);
	
	/**
	 * Render overlay
	 */
	void renderOverlay(SceneNode node, int mode);
	
	void handleLink(NodeWrapper node, FieldEntry entry, int mode);
	
	boolean accepts(Object type);
}
