/*
 * Two-method contract for objects that can be started and stopped.
 */
package nl.veltabex.surface;

public interface Lifecycle {
    void start();

    void stop();
}
