/*
 * Package-private enum with the same two constants as CombineMode.
 */
package nl.veltabex.designer.core;

enum JoinMode {

    AND,
    OR
}
