/*
 * Two constants, AND and OR, with no behaviour of their own.
 */
package nl.veltabex.designer.core;

public enum CombineMode {

    AND,
    OR
}
