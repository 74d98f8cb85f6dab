/*
 * A final class that declares no fields or methods.
 */
package nl.veltabex.resources;

public final class Defaults {
}
