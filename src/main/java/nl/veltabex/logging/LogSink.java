/*
 * Interface with no methods; it is the type of Log2.sink.
 */
package nl.veltabex.logging;

public interface LogSink {
}
