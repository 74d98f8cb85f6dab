/*
 * Declares an empty final class with no members or behaviour.
 */
package nl.veltabex.effects;

public final class EmptyResources
{
}
