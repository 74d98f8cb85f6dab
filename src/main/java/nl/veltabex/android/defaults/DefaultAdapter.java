package nl.veltabex.android.defaults;

import nl.veltabex.logging.LogSink;

/**
 * Default LogSink implementation that adds nothing of its own.
 */
public class DefaultAdapter implements LogSink {
}
