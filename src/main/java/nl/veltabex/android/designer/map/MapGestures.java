package nl.veltabex.android.designer.map;

/**
 * Gesture holder of a MapSurfaceView. The view's TouchDispatcher interprets the gestures and hands
 * them to MapRenderer, so the view keeps only this instance and calls nothing on it.
 */
class MapGestures
{
}
