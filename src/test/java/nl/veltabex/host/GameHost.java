package nl.veltabex.host;

import static org.robolectric.Shadows.shadowOf;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import android.content.Intent;
import android.graphics.Rect;
import android.opengl.GLSurfaceView;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import com.bda.controller.Controller;

import nl.veltabex.core.GameGlobals;
import nl.veltabex.gfx.android.View3d;
import nl.veltabex.gfx.android.widget.ScreenManager;
import nl.veltabex.gfx.android.pool.TextMesh;
import nl.veltabex.gfx.android.widget.TextLabel;
import nl.veltabex.gfx.android.widget.Widget;
import nl.veltabex.pacf.PNFActivity;
import nl.veltabex.pnfce.full.BootStrapActivity;
import nl.veltabex.ui.resources.IdResources;

/**
 * Plays the Android host's part for the game under Robolectric: starts the launcher activity and
 * the game activity it opens, plays the GL thread's part by calling the view's renderer frame after
 * frame while the main looper runs what was posted to it, and delivers input the way Android does
 * (MotionEvents into the 3D view, the back key, gamepad state on the MOGA stand-in).
 */
public class GameHost
{
	public static final int WIDTH = 1280, HEIGHT = 720;

	public final ActivityController<PNFActivity> controller;
	public final PNFActivity activity;
	public final View3d view;
	private final GLSurfaceView.Renderer renderer;

	private GameHost(ActivityController<PNFActivity> controller) throws Exception
	{
		this.controller = controller;
		this.activity = controller.get();
		this.view = (View3d) activity.findViewById(IdResources.view3d);
		Field f = View3d.class.getDeclaredField("renderViewPort");
		f.setAccessible(true);
		this.renderer = (GLSurfaceView.Renderer) f.get(view);
		renderer.onSurfaceCreated(null, null);
		renderer.onSurfaceChanged(null, WIDTH, HEIGHT);
	}

	/**
	 * Starts the launcher activity, then the activity it starts, through create, start and resume.
	 */
	public static GameHost start() throws Exception
	{
		// Robolectric's media player plays any track for a second.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		ActivityController<BootStrapActivity> boot = Robolectric.buildActivity(BootStrapActivity.class).setup();
		Intent next = shadowOf(boot.get()).getNextStartedActivity();
		return new GameHost(Robolectric.buildActivity(PNFActivity.class, next).setup());
	}

	/** One frame: what the main looper holds runs, then the renderer draws. */
	public void frame()
	{
		shadowOf(Looper.getMainLooper()).idle();
		renderer.onDrawFrame(null);
	}

	public void frames(int count)
	{
		for (int i = 0; i < count; i++)
			frame();
	}

	/**
	 * Runs frames until the condition holds; threads the game started keep running between frames.
	 */
	public boolean runUntil(BooleanSupplier condition, int maxFrames) throws InterruptedException
	{
		for (int i = 0; i < maxFrames; i++)
		{
			if (condition.getAsBoolean())
				return true;
			frame();
			Thread.sleep(5);
		}
		return condition.getAsBoolean();
	}

	/** The screen the active renderer shows. */
	public ScreenManager screen()
	{
		if (GameGlobals.renderManager == null || GameGlobals.renderManager.getActiveRenderer() == null)
			return null;
		return GameGlobals.renderManager.getActiveRenderer().getShader();
	}

	/** The visible widgets of the active screen. */
	@SuppressWarnings("unchecked")
	public List<Widget> widgets()
	{
		List<Widget> out = new ArrayList<>();
		ScreenManager s = screen();
		if (s == null)
			return out;
		try
		{
			Field f = ScreenManager.class.getDeclaredField("widgets");
			f.setAccessible(true);
			for (Widget w : (List<Widget>) f.get(s))
				if (w.isVisible() && w.isAttached())
					out.add(w);
		}
		catch (ReflectiveOperationException e)
		{
			throw new IllegalStateException(e);
		}
		return out;
	}

	/** The text a widget shows: its text mesh's, or its label node's. */
	public static String text(Widget w)
	{
		try
		{
			if (w.getView() instanceof TextLabel)
				return field(w.getView(), TextLabel.class, "text");
			for (Class<?> c = w.getClass(); c != Object.class; c = c.getSuperclass())
				for (Field f : c.getDeclaredFields())
					if (f.getType() == TextMesh.class)
					{
						f.setAccessible(true);
						return field(f.get(w), TextMesh.class, "text");
					}
		}
		catch (ReflectiveOperationException e)
		{
			throw new IllegalStateException(e);
		}
		return "";
	}

	private static String field(Object o, Class<?> c, String name) throws ReflectiveOperationException
	{
		Field f = c.getDeclaredField(name);
		f.setAccessible(true);
		Object v = o == null ? null : f.get(o);
		return v == null ? "" : v.toString().trim();
	}

	/** The texts of the visible widgets that show text. */
	public List<String> texts()
	{
		List<String> out = new ArrayList<>();
		for (Widget w : widgets())
		{
			String t = text(w);
			if (!t.isEmpty())
				out.add(t);
		}
		return out;
	}

	/** What the screen shows: the active screen and the text of its visible widgets. */
	public String describe()
	{
		ScreenManager s = screen();
		StringBuilder b = new StringBuilder("screen: ").append(s == null ? "none" : s.getClass().getSimpleName()).append('\n');
		for (String t : texts())
			b.append("  [").append(t).append("]\n");
		return b.toString();
	}

	public Widget find(String text)
	{
		for (Widget w : widgets())
			if (text(w).contains(text))
				return w;
		throw new AssertionError("no visible widget shows \"" + text + "\" on\n" + describe());
	}

	/** Taps the widget showing this text: a press and a release at its place on the 3D view. */
	public void tap(String text)
	{
		tap(find(text));
	}

	public void tap(Widget w)
	{
		Rect r = new Rect();
		w.layoutOn(view, r);
		touch(r.exactCenterX(), r.exactCenterY());
	}

	public void touch(float x, float y)
	{
		long t = SystemClock.uptimeMillis();
		MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0);
		view.dispatchTouchEvent(down);
		frame();
		MotionEvent up = MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0);
		view.dispatchTouchEvent(up);
		down.recycle();
		up.recycle();
		frame();
	}

	/** The back key, as Android hands it to the activity. */
	public void back()
	{
		activity.onBackPressed();
		frame();
	}

	/** Connects or disconnects the gamepad stand-in. */
	public void gamepad(boolean connected, boolean pro)
	{
		Controller.setConnected(connected, pro);
		frame();
	}

	/** Holds a gamepad key for one frame, then lets it go. */
	public void gamepadPress(int keyCode)
	{
		Controller.setKey(keyCode, true);
		frames(2);
		Controller.setKey(keyCode, false);
		frames(2);
	}
}
