/*
 * Declares no members beyond VisibilityTarget; TransformVisitor extends it.
 */
package nl.veltabex.designer.visitor;

public interface VisibilityNode extends VisibilityTarget
{
	
}
