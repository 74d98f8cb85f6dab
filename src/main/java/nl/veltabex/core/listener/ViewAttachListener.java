/*
 * Notified when a ViewListener is attached, either plainly or at a given index.
 */
package nl.veltabex.core.listener;

public interface ViewAttachListener {
    void onViewAttached(ViewListener view);
    void onViewAttachedAt(ViewListener view, int index);
}
