/*
 * Callback run by NodeWrapper.visit; a non-null result stops the walk.
 */
package nl.veltabex.designer.core;

public interface NodeVisitor {

    Object visit(NodeWrapper parent, FieldEntry field, NodeWrapper child);
}
