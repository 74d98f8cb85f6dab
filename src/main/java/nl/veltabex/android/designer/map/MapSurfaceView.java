package nl.veltabex.android.designer.map;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;

import nl.veltabex.core.GameGlobals;
import nl.veltabex.core.GameWorld;
import nl.veltabex.core.entity.Entity;
import nl.veltabex.designer.visitor.VisibilityNode;
import nl.veltabex.gfx.android.TouchDispatcher;

/**
 * SurfaceView for the designer map. It registers itself as the static instance and forwards touch
 * gestures to MapRenderer through a TouchDispatcher.
 */
public class MapSurfaceView extends SurfaceView implements SurfaceHolder.Callback
{
    public static MapSurfaceView current;
    public static Entity selectedEntity = null;
    public static boolean active = false;
    
    MapRenderThread renderThread = null;
    public boolean ready = false;
    public boolean editMode = false;
    SurfaceHolder holder;

    final MapGestures gestures = new MapGestures();
    final TouchState touchState = new TouchState();
    final MapRenderer renderer;
	private final TouchDispatcher glView;
    Entity hovered = null;

    public MapSurfaceView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        
        // In the layout editor, holder, services and renderer are skipped, and the renderer stays
        // null.
        if (!isInEditMode())
        {
	        current = this;
	
	        // get a handle to the surfaceview's persistent holder
	        holder = getHolder();
	        // get a registration for callbacks methods during surface create/update/destroy
	        holder.addCallback(this);
	        // make sure we can receive input events
	        setFocusable(true);
			// compute minimum touch target size in pixels
			DisplayMetrics display = new DisplayMetrics();
            WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
			if (manager != null)
                manager.getDefaultDisplay().getMetrics(display);
			// A touch target is a quarter inch, so 480 dpi gives 120 px. Without a WindowManager
			// the metrics keep their defaults.
			int touchSize = (int) (display.densityDpi * 0.25f) ;
			// instantiate the renderer
			renderer = new MapRenderer(this, touchSize);
        }
        else
        {
        	renderer = null;
        }
		// pass all touch-related gestures to the renderer
		glView = new TouchDispatcher(context, this);
		glView.onViewAttachedAt(renderer, 0);
    }
    
    @Override
    protected void onDraw(Canvas canvas)
    {
    	if (isInEditMode())
    	{
	    	// Editor preview draws a flat placeholder colour instead of the map.
	    	canvas.drawColor(0xff00ffff);
	    }
    	else
    	{
    		super.onDraw(canvas);
    	}
    }
    
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int w, int h)
    {
        // Taking and releasing the lock blocks until any render pass that holds it has finished.
        if (GameGlobals.world != null)
        {
            // wait until the render lock is free
            GameGlobals.renderLock.lock();
            GameGlobals.renderLock.unlock();
        }
    }
    
    @Override
    public void surfaceCreated(SurfaceHolder holder)
    {
    	GameWorld world = GameGlobals.world;
    	// Draws the map from its own thread until surfaceDestroyed stops it.
    	renderThread = new MapRenderThread(this);
    	renderThread.running = true;
    	renderThread.start();
    }
    
    @Override
    public void surfaceDestroyed(SurfaceHolder holder)
    {
        // paralyse the renderthread
        GameGlobals.renderLock.lock();
        renderThread.running = false;
        // and release it
        GameGlobals.renderLock.unlock();

        // wait for the stopped thread to die
        boolean retry = true;
        // Interrupts are swallowed, so join is retried until the thread has actually ended.
        while (retry)
        {
            try
            {
                renderThread.join();
                retry = false;
            }
            catch (InterruptedException e){}
        }
        renderThread.running = false;
        renderThread = null;
    }
    
    public SelectionListener getSelectionHandler()
    {
    	return renderer.getSelectionHandler();
    }

    public void setSelectionHandler(SelectionListener selectionHandler)
    {
    	renderer.setSelectionHandler(selectionHandler);
    }

	public void setSelection(VisibilityNode newSelection)
	{
		renderer.selectEntity(newSelection);
	}

}
