/*
 * Animation contract: attach to a Transform, reset, and advance by a time value.
 */
package nl.veltabex.gfx.api;

public interface Animator {
    public void reset();

    public void attach(Transform transform);

    public boolean advance(long time);
}
