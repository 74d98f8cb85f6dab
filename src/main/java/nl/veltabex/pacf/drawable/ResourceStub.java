/*
 * Declares an empty final class with no members of its own.
 */
package nl.veltabex.pacf.drawable;

public final class ResourceStub {
}
