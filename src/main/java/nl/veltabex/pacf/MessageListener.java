/*
 * Callback that MessageLog calls for each accepted message whose text was not already listed.
 */
package nl.veltabex.pacf;

public interface MessageListener {
    void onMessage(Message message);
}
