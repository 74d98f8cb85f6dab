/*
 * Declares an empty final class with no members or behaviour.
 */
package nl.veltabex.ui.resources;

public final class Resources2
{
}
