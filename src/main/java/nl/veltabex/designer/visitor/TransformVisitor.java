/*
 * A visibility node that can also be moved, scaled and given bounds with a scale and origin for
 * each axis.
 */
package nl.veltabex.designer.visitor;

public interface TransformVisitor extends VisibilityNode
{
	void translate(float x, float y);

	// set bounds
	void setBounds(float xScale, float yScale, float xOrigin, float yOrigin); 

	public void scale(float factorX, float factorY);
	
}
