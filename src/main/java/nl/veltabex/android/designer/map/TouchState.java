package nl.veltabex.android.designer.map;

/**
 * Touch state holder of a MapSurfaceView. Pointer state lives in the view's TouchDispatcher, so the
 * view keeps only this instance and calls nothing on it.
 */
class TouchState
{
}
