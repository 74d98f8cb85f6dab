package nl.veltabex.designer.visitor;

/**
 * Indicates object can be actively hidden
 *
 */
public interface VisibilityTarget 
{
	/**
	 * BlendGroup forwards this call unchanged to each of its children.
	 */
	public void setVisible(DesignerVisitor visitor, boolean visible);
}
