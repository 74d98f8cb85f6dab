/*
 * Operations for zooming, bounding, moving, positioning and scaling a view-like object on Android,
 * plus layoutOn, which takes the parent View and a Rect for the child size.
 */
package nl.veltabex.core.listener;

import android.graphics.Rect;
import android.view.View;

public interface ViewListener
{

    void setZoom(float value);
    void setBounds(float minx, float miny, float maxx, float maxy);
    void layoutOn(View parent, Rect childSize);
    void translate(float x, float y);
    void moveTo(float x, float y);
    void reset();
    void scaleBy(float scaleX, float scaleY);
    void setPosition(float x, float y);

}
