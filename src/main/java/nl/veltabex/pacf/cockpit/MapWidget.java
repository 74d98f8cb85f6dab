/*
 * Widget around a MapView. Its focus events and every scale gesture each call cycleZoom, while
 * press, release, hold and cancel do nothing.
 */
package nl.veltabex.pacf.cockpit;

import nl.veltabex.gfx.android.widget.ButtonListener;
import nl.veltabex.gfx.android.widget.Widget;

public class MapWidget extends Widget implements ButtonListener
{
    /**
     * Field initializers run after the super constructor, so view already holds the MapView
     * created there.
     */
    MapView mapView = (MapView) view;

    public MapWidget(int sl)
    {
        super(new MapView(), sl);
    }

    @Override
    public void scaleBy(float sx, float sy)
    {
        super.scaleBy(sx, sy);
        onFocus();
    }

    @Override
    public void onFocus()
    {
        mapView.cycleZoom();
    }

    @Override
    public void onPress()
    {
    }

    @Override
    public void onRelease()
    {
    }

    @Override
    public void onHold()
    {
    }

    @Override
    public void onCancel()
    {
    }
}
