package nl.veltabex.gfx.android.render;

/**
 * An object with an index, a 2D position, a scale and an owning {@link Damper}.
 */
public interface Spatial {
    /**
     * BaseSpatial fixes the index at construction.
     */
    int getIndex();

    void setScale(float scale);

    void setPosition(float x, float y);

    void setOwner(Damper reference);

    void update();

    void invalidate();

    Damper getOwner();
}
