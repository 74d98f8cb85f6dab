package nl.veltabex.host;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.opengl.GLSurfaceView;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;

import com.bda.controller.Controller;

import nl.veltabex.core.GameGlobals;
import nl.veltabex.gfx.android.View3d;
import nl.veltabex.gfx.android.widget.ScreenManager;
import nl.veltabex.gfx.android.pool.TextMesh;
import nl.veltabex.gfx.android.widget.TextLabel;
import nl.veltabex.gfx.android.widget.Widget;
import nl.veltabex.pacf.GameAssets;
import nl.veltabex.pacf.CampaignMenu;
import nl.veltabex.pacf.PNFActivity;
import nl.veltabex.pacf.cockpit.CockpitScreen;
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
		// The device has an accelerometer (tilt steering registers with it).
		shadowOf(sensors()).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
	}

	private SensorManager sensors()
	{
		return (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
	}

	/** An accelerometer reading (m/s2 on the device axes), as the sensor service delivers it, then a frame. */
	public void tilt(float x, float y, float z)
	{
		Sensor a = sensors().getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		shadowOf(sensors()).sendSensorEventToListeners(SensorEventBuilder.newBuilder(a, new float[] { x, y, z }).build());
		frame();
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

	/**
	 * Starts the game with this map as the U.S.N. map of the first historic mission (a file of that
	 * name in the app's external files folder wins over the bundled one) and plays it from the front
	 * menu into the cockpit.
	 */
	public static GameHost playHistoric(String mapXml) throws Exception
	{
		File map = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "coralsea_usn.xml");
		Files.write(map.toPath(), mapXml.getBytes(StandardCharsets.UTF_8));
		GameHost host = start();
		assertTrue(host.describe(), host.runUntil(() -> host.screen() instanceof CampaignMenu, 2000));
		host.tap("Select mission...");
		host.tap("Historic mission");
		host.tap("Play!");
		host.tap(">>>");
		assertTrue(host.describe(), host.screen() instanceof CockpitScreen);
		return host;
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

	/** Lets this much time pass on the main looper's clock (media players finish their tracks), then a frame. */
	public void elapse(long millis)
	{
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
		frame();
	}

	/**
	 * Finishes the activity (pause, stop, destroy) and starts the game again from its launcher.
	 * With newProcess the settings are read back from what was stored, as the start of a new
	 * process does (its new GameSettings loads them); the rest of the game's per-process state
	 * (GL objects, mesh pack) stays, as the sandbox keeps it.
	 */
	public GameHost restart(boolean newProcess) throws Exception
	{
		activity.finish();
		controller.pause().stop().destroy();
		GameHost next = start();
		if (newProcess)
			GameAssets.gameState.loadSettings();
		return next;
	}

	public GameHost restart() throws Exception
	{
		return restart(false);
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

	/** The visible widget showing exactly this text, else the first whose text contains it. */
	public Widget find(String text)
	{
		for (Widget w : widgets())
			if (text(w).equals(text))
				return w;
		for (Widget w : widgets())
			if (text(w).contains(text))
				return w;
		throw new AssertionError("no visible widget shows \"" + text + "\" on\n" + describe());
	}

	/** The visible widget whose picture is the node of this name (icon buttons show no text). */
	public Widget named(String name)
	{
		for (Widget w : widgets())
			if (w.getView() instanceof nl.veltabex.gfx.android.render.SceneNode
					&& name.equals(((nl.veltabex.gfx.android.render.SceneNode) w.getView()).label2))
				return w;
		return null;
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

	/**
	 * Taps the widget showing this text at a fraction of its width from its left edge: on a
	 * "< value >" button the left part steps back, the right part forward.
	 */
	public void tap(String text, float across)
	{
		Rect r = new Rect();
		find(text).layoutOn(view, r);
		touch(r.left + across * r.width(), r.exactCenterY());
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

	/**
	 * A finger put down at the first (x, y) pair of window pixels, moved through the next pairs and
	 * lifted at the last, delivered to the window: the view under the finger takes it. A frame
	 * follows each event.
	 */
	public void swipe(float... xy)
	{
		long t = SystemClock.uptimeMillis();
		for (int i = 0; i < xy.length; i += 2)
		{
			int action = i == 0 ? MotionEvent.ACTION_DOWN : i == xy.length - 2 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
			MotionEvent e = MotionEvent.obtain(t, t + 20 * i, action, xy[i], xy[i + 1], 0);
			activity.getWindow().getDecorView().dispatchTouchEvent(e);
			e.recycle();
			frame();
		}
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

	/** Moves the gamepad's focus down to the item showing this text and presses A on it. */
	public void gamepadChoose(String item)
	{
		for (int i = 0; i < 8 && !text(screen().getCurrent()).contains(item); i++)
			gamepadPress(KeyEvent.KEYCODE_DPAD_DOWN);
		gamepadPress(KeyEvent.KEYCODE_BUTTON_A);
	}

	/** Tilts a gamepad stick on one axis (MotionEvent.AXIS_X, AXIS_Y, AXIS_Z, AXIS_RZ), then centres it. */
	public void gamepadStick(int axis, float value)
	{
		Controller.setAxis(axis, value);
		frames(2);
		Controller.setAxis(axis, 0);
		frames(2);
	}
}
