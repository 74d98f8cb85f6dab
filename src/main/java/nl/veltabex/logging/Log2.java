/*
 * Static logging entry points with empty bodies, so the enable and verbosity switches and all
 * messages have no effect; sink starts null.
 */
package nl.veltabex.logging;

/**
 * Logging facade; all calls are no-ops.
 */
public class Log2 {

    public static LogSink sink = null;

    public static void setEnabled(boolean enabled) {

    }

    public static void setVerbose(boolean enabled) {

    }

    public static void logInfo(String origin, String text) {

    }

    public static void logError(String origin, String text) {

    }

}
