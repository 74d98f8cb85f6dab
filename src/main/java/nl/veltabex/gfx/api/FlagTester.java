/*
 * One-method filter that accepts or rejects an int of flags.
 */
package nl.veltabex.gfx.api;

public interface FlagTester {
    boolean accepts(int flags);
}
