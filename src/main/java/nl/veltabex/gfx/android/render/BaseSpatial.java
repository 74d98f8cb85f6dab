/*
 * Caches a spatial's last applied position and scale and passes a change on to the subclass only
 * when it exceeds a small threshold.
 */
package nl.veltabex.gfx.android.render;

public abstract class BaseSpatial implements Spatial {
    private final int index;
    private float posX, posY;
    private float scale = 1;
    private Damper owner;

    public BaseSpatial(int index) {
        this.index = index;
    }

    @Override
    public void setOwner(Damper owner) {
        this.owner = owner;
    }

    @Override
    public Damper getOwner() {
        return owner;
    }

    @Override
    public int getIndex() {
        return index;
    }

    @Override
    public void setPosition(float x, float y) {
        // Applies the change when either coordinate moved more than 0.02 or x is zero. For
        // example, x moving from 1.00 to 1.01 with y unchanged is skipped, and posX/posY keep the
        // last applied values.
        if ((Math.abs(posY - y) > 0.02f ||
                Math.abs(posX - x) > 0.02f) || (x == 0)) {
            applyPosition(x, y);
            posX = x;
            posY = y;
        }
    }

    @Override
    public void setScale(float scale) {
        if (Math.abs(this.scale - scale) > 0.02f) {
            applyScale(scale);
            this.scale = scale;
        }
    }

    protected abstract void applyScale(float scale);

    protected abstract void applyPosition(float x, float y);
}
