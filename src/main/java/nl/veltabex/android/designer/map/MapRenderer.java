/*
 * Draws the level designer's top-down map on an Android Canvas and picks objects on it. drawMap
 * clears the frame, builds the world-to-screen matrix and its inverse, draws the grid and leaves
 * the canvas saved. The visitor callbacks then draw markers, links, sprites and overlays in world
 * units and record hit targets, and endDraw restores the canvas. Input callbacks run small tasks
 * that change zoom, center, selection and the dragged item, and they set the redraw flag that
 * consumeRedraw reads and clears.
 */
package nl.veltabex.android.designer.map;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.View;

import java.util.ArrayList;

import nl.veltabex.android.bitmap.BitmapImage;
import nl.veltabex.core.listener.ViewListener;
import nl.veltabex.designer.core.FieldEntry;
import nl.veltabex.designer.core.MapElement;
import nl.veltabex.designer.core.NodeWrapper;
import nl.veltabex.designer.visitor.DesignerVisitor;
import nl.veltabex.designer.visitor.TransformVisitor;
import nl.veltabex.designer.visitor.VisibilityNode;
import nl.veltabex.designer.visitor.VisibilityTarget;
import nl.veltabex.gfx.api.SceneNode;
import nl.veltabex.gfx.android.TouchDispatcher;
import nl.veltabex.gfx.android.render.SceneRenderer;
import nl.veltabex.geometry.Vector3;
import nl.veltabex.surface.Node;

public class MapRenderer implements ViewListener, DesignerVisitor 
{
	private static final Path markerShape = new Path();
	/**
	 * Conversion scratch shared by all instances; each conversion overwrites it, so results are
	 * copied into a new Point or Vector3 before returning.
	 */
	private static float[] pointBuffer = new float[2];
	/**
	 * Stays at (0,0): mapped through the marker's matrix in connect, it gives the marker's screen
	 * position for its hit target.
	 */
	private static float[] unitPoints = new float[2];
	private static float[] screenPoints = new float[2];
    private static final Matrix identityMatrix;
	private SelectionListener selectionHandler ;
	private Canvas canvas;
	/**
	 * Touch target size in pixels, which keeps markers the same size on screen at every zoom.
	 */
	final int sizeScale;
    
	static
	{
		markerShape.reset();
		// A diamond one unit across, centered on the origin, which connect scales to the touch
		// size.
		markerShape.moveTo(0, 0.5f);
		markerShape.lineTo(0.5f, 0);
		markerShape.lineTo(0, -0.5f);
		markerShape.lineTo(-0.5f, 0);
		markerShape.close();
		markerShape.setFillType(Path.FillType.WINDING);
		
		identityMatrix = new Matrix();
		identityMatrix.reset();
	}

	private final View view;
	
	float zoom = 0.1f, baseZoom;
	/**
	 * With drawMap's transforms, the screen center shows the world point (centerX, -centerY).
	 */
	float centerY = 5000, centerX = 5000;
	VisibilityTarget selected = null;
	TransformVisitor draggedItem = null;
    private final Paint paint = new Paint();

	public MapRenderer(View panel, int pixelsForTouch)
	{
		// remember view
		this.view = panel;
		this.sizeScale = pixelsForTouch;
	}

	
	/**
	 * Uses the matrix captured in the last drawMap, so conversions follow the last drawn frame.
	 */
	public Point toScreenPoint(Vector3 vector)
	{
		pointBuffer[0] = vector.x;
		pointBuffer[1] = vector.y;
		viewMatrix.mapPoints(pointBuffer);
		return new Point((int) pointBuffer[0], (int) pointBuffer[1]);
	}
	
	public Vector3 toWorldPoint(float x, float y)
	{
		pointBuffer[0] = x;
		pointBuffer[1] = y;
		inverseViewMatrix.mapPoints(pointBuffer);
		return new Vector3(pointBuffer[0], pointBuffer[1], 0);
	}
	
	public void clearHits()
	{
		hitTargets.clear();
	}
	
	/**
	 * True for a NodeWrapper only when it is the selection, and for any other object only when the
	 * selection is a NodeWrapper whose target it is.
	 */
	@Override
	public boolean accepts(Object object)
	{
		if (object instanceof NodeWrapper)
			return selected == object;
		else if (selected instanceof NodeWrapper)
			return ((NodeWrapper) selected).target == object;
		return false;
	}

	@Override
	public void connect(Vector3 position, VisibilityTarget target, int colorValue, String label, int textColor)
	{
		// Dividing by zoom cancels the view scale: sizeScale 40 at zoom 0.1 gives 400 world units,
		// which are drawn 40 pixels wide.
		float scale = (1/zoom)*sizeScale;
		paint.setColor(colorValue);
		paint.setStyle(Paint.Style.STROKE);
		canvas.save();
		canvas.translate(position.x, position.y);
        // Taken before the scale, so the stored point is the marker center in screen pixels.
        canvas.getMatrix().mapPoints(screenPoints, unitPoints);
		canvas.scale(scale, scale);
		canvas.drawPath(markerShape, paint);
		if (selected!=null && selected==target)
		{
			paint.setStyle(Paint.Style.FILL);
			// A selected marker also gets a filled diamond at 80% of the outline size.
			canvas.scale(0.8f, 0.8f);
			canvas.drawPath(markerShape, paint);
		}
		Point point = toScreenPoint(position);
		paint.setTextSize(10);
		paint.setColor(textColor);
		// Text is drawn with the identity matrix so the flipped map transform does not mirror or
		// scale it; restore brings the map matrix back.
		canvas.setMatrix(identityMatrix);
		canvas.drawText(label, point.x, point.y, paint);
		canvas.restore();
		
		// Hit targets are appended in draw order, which pickAt searches from first to last.
		hitTargets.add(new HitTarget(this, screenPoints, target));
	}
	
    protected void drawMap(Canvas canvas)
    {
    	this.canvas = canvas;
    	// Targets from the previous frame are dropped here, so picks only match what this frame
    	// draws.
    	hitTargets.clear();
    	
    	canvas.drawARGB(255, 0, 0, 0);
    	
    	// Not restored in this method; endDraw restores it after the visitor calls, which draw in
    	// map coordinates.
    	canvas.save();
		
	    // canvas coordinates: (0,0) is top-left; (width, height) is bottom right
    	canvas.translate(canvas.getWidth()/2, canvas.getHeight()/2);
		// map coords: x+ points right; y+ points up
    	canvas.scale(zoom, -zoom);
    	// Net mapping: screen = ((wx - centerX)*zoom + w/2, -(wy + centerY)*zoom + h/2), so world
    	// y grows upward.
    	canvas.translate(-centerX, centerY);
    	
    	
    	canvas.getMatrix(viewMatrix);
    	// A zero zoom makes the matrix singular and ends the frame with this exception.
    	if (!viewMatrix.invert(inverseViewMatrix))
    		throw new RuntimeException("cant invert map matrix");
    	
    	// Visible world size: 1000 pixels at zoom 0.1 span 10000 units, giving 40 grid columns at
    	// 250; the truncating casts drop a last partial column or row.
    	float dx = canvas.getWidth()*(1/zoom);
    	float dy = canvas.getHeight()*(1/zoom);
    	
    	float gridSpacing = 250;
    	// draw grid
    	paint.setStyle(Paint.Style.STROKE);
    	paint.setColor(Color.argb(255, 16, 16, 16));
    	int columns = (int) (dx/gridSpacing);
    	int rows = (int) (dy/gridSpacing);
    	for (int x=0; x<columns; x++)
    	{
    		// Lines start at the visible left and top edges rather than at fixed world multiples,
    		// so the grid moves with the view.
    		canvas.drawLine(centerX-0.5f*dx+x*gridSpacing, -(centerY-0.5f*dy), centerX-0.5f*dx+x*gridSpacing, -(centerY-0.5f*dy)-dy, paint);
    	}
    	for (int y=0; y<rows; y++)
    	{
    		canvas.drawLine(centerX-0.5f*dx, -(centerY-0.5f*dy)-y*gridSpacing, centerX-0.5f*dx+dx, -(centerY-0.5f*dy)-y*gridSpacing, paint);
    	}
    	// The small circle marks the visible top-left corner; the large one is centered on the
    	// world origin.
    	canvas.drawCircle(centerX-0.5f*dx, -(centerY-0.5f*dy), 250, paint);
    	canvas.drawCircle(0, 0, 500, paint);
    }
    
    protected void endDraw()
    {
    	canvas.restore();
    }
    
    private boolean needsRedraw = true;

	private final Matrix viewMatrix = new Matrix();

	private final Matrix inverseViewMatrix = new Matrix();

	private final ArrayList<HitTarget> hitTargets = new ArrayList<HitTarget>();

	float dragOriginX = 0;
	float dragOriginY = 0;

	private final Vector3 vertex0 = new Vector3();

	private final Vector3 vertex1 = new Vector3();

	private final Vector3 vertex2 = new Vector3();

	private final Path arrowPath = new Path();

	private final Vector3 tmpPoint = new Vector3();

	private final Matrix savedMatrix = new Matrix();

    /**
     * Returns whether a redraw was requested and clears the request; the flag starts true, so the
     * first poll draws.
     */
    public boolean consumeRedraw()
    {
    	boolean dirty = needsRedraw;
    	needsRedraw = false;
    	return dirty;
    }
    
    /**
     * The first hit in draw order wins where targets overlap; returns null when nothing is under
     * the point.
     */
    final VisibilityTarget pickAt(float x, float y)
    {
    	for (HitTarget target : hitTargets)
    	{
    		if (target.contains(x, y))
    			return target.getTarget();
    	}
    	
    	return null;
    }
    
    final void markDirty()
    {
    	needsRedraw = true;
    }

    ///////// INPUT HANDLERS ////////////////////////////////////////////
    
	@Override
	public void layoutOn(View parent, Rect rect)
	{
		TouchDispatcher.computeVisibleRect(view, parent, rect);
	}

	/**
	 * Captures the current zoom as the base that the next setZoom factor divides.
	 */
	@Override
	public void reset()
	{
		new ResetZoomTask(this).run();
	}

	@Override
	public void setZoom(float value)
	{
		new ZoomTask(this, value).run();
	}

	/**
	 * Ignored; panning goes through translate, setBounds and moveTo.
	 */
	@Override
	public void setPosition(float x, float y)
	{
	}

	/**
	 * Press: starts dragging the selected item when it is under the finger, otherwise records the
	 * pan origin.
	 */
	@Override
	public void translate(float x, float y)
	{
		new PressTask(this, x, y).run();
	}

	@Override
	public void setBounds(float left, float top, float right, float bottom)
	{
		// The deltas are end minus start, which DragTask uses to pan.
		new DragTask(this, left, top, right, bottom, right-left, bottom-top).run();
	}

	@Override
	public void moveTo(float right, float bottom)
	{
		new ReleaseTask(this, right, bottom).run();
	}

	/**
	 * Tap: selects whatever is under the point.
	 */
	@Override
	public void scaleBy(float x, float y)
	{
		new ClickTask(this, x, y).run();
	}
	
	////////////////// RENDERING  /////////////////////////////////////////////////////

	@Override
	public void handleLink(NodeWrapper node, FieldEntry entry, int colorValue)
	{
		paint.setColor(colorValue);
		paint.setStyle(Paint.Style.STROKE);
		// Draws a polyline from the node through each child in list order; an empty list draws
		// nothing.
		ArrayList<MapElement> children = entry.getChildren();
		Vector3 last = node.getPosition();
		for (MapElement child : children)
		{
			NodeWrapper destination = NodeWrapper.wrap(child);
			Vector3 position = destination.getPosition();
			canvas.drawLine(last.x, last.y, position.x, position.y, paint);
			last = position;
		}
	}

	public SelectionListener getSelectionHandler()
	{
		return selectionHandler;
	}

	public void setSelectionHandler(SelectionListener selectionHandler)
	{
		this.selectionHandler = selectionHandler;
	}

	public void selectEntity(VisibilityNode newSelection)
	{
    	// Ignored during a drag or when unchanged; unlike a tap, it does not call the selection
    	// handler.
    	if (draggedItem == null && selected != newSelection)
    	{
			selected = newSelection;
			markDirty();
    	}
	}

	@Override
	public void drawQuad(Node texture, float spriteWidth, float spriteHeight, float x, float y, float angle, boolean centered)
	{
		Matrix matrix = new Matrix();
		if (centered)
		{
			// In centered mode, (x, y) is the sprite center, so it is shifted to the sprite's
			// corner.
			x -= spriteWidth * 0.5f;
			y -= spriteHeight * 0.5f;
		}
		float scaleWidth = spriteWidth / texture.getId();
		float scaleHeight = spriteHeight / texture.getSize();
		// Pre-operations apply to the bitmap first: it is scaled to the sprite size, then rotated
		// by -angle degrees about the sprite center, then translated to (x, y).
		matrix.setTranslate(x, y);
		matrix.preRotate(-angle, spriteWidth * 0.5f, 0.5f * spriteHeight);
		matrix.preScale(scaleWidth, scaleHeight);
		// The texture must be a BitmapImage or this cast fails.
		canvas.drawBitmap(((BitmapImage)texture).getBitmap(), matrix, null);
	}

	@Override
	public void renderOverlay(SceneNode node, int colorValue)
	{
		// A triangle from the two min-Y bottom corners to the top center, resolved through the
		// node into reused vectors.
		node.resolve(node.getGeometry().cornerMinXMinYMinZ, vertex0);
		node.resolve(node.getGeometry().cornerMaxXMinYMinZ, vertex1);
		node.resolve(node.getGeometry().topCenter(), vertex2);
		paint.setColor(colorValue);
		arrowPath.reset();
		arrowPath.moveTo(vertex0.x, vertex0.y);
		arrowPath.lineTo(vertex2.x, vertex2.y);
		arrowPath.lineTo(vertex1.x, vertex1.y);
		arrowPath.close();
		canvas.drawPath(arrowPath, paint);
	}

	@Override
	public void linkNodes(Vector3 start, Vector3 end, int colorValue, String label)
	{
		paint.setColor(colorValue);
		paint.setStyle(Paint.Style.FILL);
		// draw line
		tmpPoint.setFrom(end);
		// end is used as a direction: tip = start + end * viewportHeight/3, so a height of 900
		// with end (0.5, 0) puts the tip, and the label, 150 units right of start.
		float lineWidth = SceneRenderer.viewportHeight / 3;
		tmpPoint.scale(1.0f);
		tmpPoint.scale(lineWidth);
		
		tmpPoint.add(start);
		canvas.drawLine(start.x, start.y, tmpPoint.x, tmpPoint.y, paint);
		drawLabel(tmpPoint, colorValue, label);
	}

	@Override
	public void applyForce(Vector3 position, float radius, int colorValue)
	{
		paint.setColor(colorValue);
		paint.setStyle(Paint.Style.STROKE);
		// The radius is in world units, so the circle's screen size changes with zoom.
		canvas.drawCircle(position.x, position.y, radius, paint);
	}

	@Override
	public void linkNodesNamed(Vector3 start, Vector3 end, int colorValue, String label1, String label2)
	{
		paint.setColor(colorValue);
		paint.setStyle(Paint.Style.STROKE);
		canvas.drawLine(start.x, start.y, end.x, end.y, paint);
		drawLabel(start, colorValue, label1);
		drawLabel(end, colorValue, label2);
	}
	
	private void drawLabel(Vector3 position, int textColor, String label)
	{
		// Null or empty labels draw nothing.
		if (label == null || label.length()==0)
			return;	
		Point point = toScreenPoint(position);
		paint.setTextSize(10);
		// Swaps in the identity matrix to draw in screen pixels, then puts the saved map matrix
		// back, since this runs inside drawMap's open save.
		canvas.getMatrix(savedMatrix);
		canvas.setMatrix(identityMatrix);
		canvas.drawText(label, point.x, point.y, paint);
		canvas.setMatrix(savedMatrix);
	}
}
