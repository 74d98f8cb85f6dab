/*
 * Callback contract that takes a thread and a throwable to handle.
 */
package nl.veltabex.callbacks;

public interface ExceptionHandler {
    void handleException(Thread t, Throwable e);
}
