/*
 * Polls a Moga Controller at most once per rendered frame and copies its state into the shared
 * Controls: connection flags, stick axes and the KeyHoldTracker buttons. init creates the
 * controller and loads the stick-swap settings, pause and resume forward to it, and shutdown exits
 * it and clears every button listener. The swap setters store their flags under the same keys init
 * reads back.
 */
package nl.veltabex.core;

import android.content.Context;
import android.view.MotionEvent;

import com.bda.controller.Controller;

import nl.veltabex.core.util.Color2;
import nl.veltabex.gfx.android.TouchDispatcher;
import nl.veltabex.gfx.android.render.SceneRenderer;
import nl.veltabex.gfx.android.widget.ButtonListener;
import nl.veltabex.gfx.android.widget.Controls;
import nl.veltabex.gfx.android.widget.KeyHoldTracker;
import nl.veltabex.gfx.android.widget.ScreenManager;
import nl.veltabex.gfx.api.Renderer;

public class MogaInput
{
	private static Controller controller;
		
	public static boolean isProDevice()
	{
		return proDevice;
	}

	// Button trackers that are polled from the controller every frame.
	private static KeyHoldTracker[] axisMappers = { Controls.buttonA, Controls.buttonB,
			Controls.buttonX, Controls.buttonY, Controls.buttonStart,
			Controls.buttonSelect, Controls.buttonThumbL, Controls.buttonThumbR,
			Controls.buttonL1, Controls.buttonL2, Controls.buttonR1,
			Controls.buttonR2, Controls.dpadLeft, Controls.dpadRight,
			Controls.dpadUp, Controls.dpadDown, };

	/**
	 * With no controller every axis value is zeroed; otherwise X/Y feed scaleX/scaleY and Z/RZ
	 * feed offsetX/offsetY.
	 */
	private static void applyAxes(Controller controller)
	{
		if (controller == null)
		{
			Controls.scaleX = 0;
			Controls.scaleY = 0;
			Controls.offsetX = 0;
			Controls.offsetY = 0;
		}
		else
		{
			Controls.scaleX = controller
					.getAxisValue(MotionEvent.AXIS_X);
			Controls.scaleY = controller
					.getAxisValue(MotionEvent.AXIS_Y);
			// the z/rz axes on moga controllers
			// contain the right stick position ...
			Controls.offsetX = controller
					.getAxisValue(MotionEvent.AXIS_Z);
			Controls.offsetY = controller
					.getAxisValue(MotionEvent.AXIS_RZ);
			// The swaps apply only once stick mapping is turned off. swapSticks exchanges both
			// pairs first, so swapControlY then negates whichever Y ended in scaleY; e.g. with
			// both set and RZ at 0.4, scaleY becomes -0.4.
			if (!isStickMappingEnabled())
			{
				if (swapSticks)
				{
					float tx = Controls.scaleX, ty = Controls.scaleY;
					Controls.scaleX = Controls.offsetX;
					Controls.scaleY = Controls.offsetY;
					Controls.offsetX = tx;
					Controls.offsetY = ty;
				}
				if (swapControlY)
				{
					Controls.scaleY = -Controls.scaleY;
				}
			}
		}
	}

	public static void init(Context context)
	{
		// Exits any earlier controller first, which also clears the button listeners.
		shutdown();

		/*
		 * Initialize existing Moga Controller object
		 */
		controller = Controller.getInstance(context);
		controller.init();
		// The stick swaps are read back as stored by their setters.
		swapSticks = GameGlobals.getIntSetting("moga_swapsticks", 0) == 1;
		swapLookY = GameGlobals.getIntSetting("moga_swapLookY", 0) == 1;
		swapControlY = GameGlobals.getIntSetting("moga_swapControlY", 0) == 1;
	}
	
	public static void shutdown()
	{
		if (controller != null)
		{
			controller.exit();
			controller = null;
			// The key bindings of the closing activity's screens go with it.
			resetMappings();
		}
	}

	public static void pause()
	{
		if (controller != null)
		{
			controller.onPause();
		}
	}

	public static void resume()
	{
		if (controller != null)
		{
			controller.onResume();
		}
	}

	/**
	 * -1 marks that update has not run yet.
	 */
	private static long lastFrame = -1;

	private static boolean connected;
	private static boolean swapSticks;
	private static boolean swapLookY;
	private static boolean swapControlY;
	/**
	 * Starts true so no notice appears on the first update; update clears it on each run, so
	 * suppressConnectNotices silences only the next one.
	 */
	private static boolean suppressNotices = true;
	private static int pollRetries = 5;
	private static boolean proDevice;
	/**
	 * Starts true, so the swap settings are ignored until setStickMappingEnabled(false) is called;
	 * this flag is not stored in the settings.
	 */
	private static boolean stickMappingEnabled = true;

	public static boolean update()
	{
		// Calls within the same frame number return true at once without polling the controller
		// again.
		if (lastFrame == -1
				|| lastFrame != SceneRenderer
						.getFrameNumber())
		{
			lastFrame = SceneRenderer.getFrameNumber();
		}
		else
		{
			// already updated during this frame
			return true;
		}
		// The profile is taken before polling so the result can report whether it changed during
		// the update.
		final ScreenManager p = getActiveProfile();

		boolean pc = connected;
		// A null controller counts as disconnected and not a pro device.
		connected = controller == null ? false : controller
				.getState(1) == 1;
		proDevice = controller == null ? false : controller
				.getState(4) == 1;
		final nl.veltabex.gfx.api.SceneFactory s = nl.veltabex.core.GameGlobals.renderManager;

		if (s != null)
		{
			// A notice is shown only on a change of connection: green on connect, red on loss.
			if (!pc && connected && !suppressNotices)
			{
				s.setUniform(proDevice ? "MOGA-PRO connected!"
						: "MOGA-Pocket connected!", Color2.GREEN, 8);
			}
			else if (pc && !connected && !suppressNotices)
			{
				s.setUniform("MOGA connection lost!", Color2.RED, 10);
			}
		}

		suppressNotices = false;
		// Touch dispatching and Controls are enabled exactly while connected.
		TouchDispatcher.dispatching = connected;
		Controls.enabled = connected;
		applyAxes(controller);
		for (int i = 0; i < axisMappers.length; i++)
		{
			axisMappers[i].update(controller);
		}

		// False when the active ScreenManager differs from the one taken before polling.
		return p == getActiveProfile();
	}

	private static ScreenManager getActiveProfile()
	{
		GameWorld w = GameGlobals.world;
		Renderer r = w == null ? null : w.getRenderer();

		// Null when there is no world or no renderer.
		return r == null ? null : r.getShader();
	}

	/**
	 * Clear the listeners of all Moga button trackers.
	 */
	public static void resetMappings()
	{
		for (int i = 0; i < axisMappers.length; i++)
		{
			axisMappers[i].setListener(ButtonListener.NO_OP);
		}
	}

	public static boolean isConnected()
	{
		return connected;
	}

	public static boolean isSwapSticks()
	{
		return swapSticks;
	}

	public static void setSwapSticks(boolean swapSticks)
	{
		MogaInput.swapSticks = swapSticks;
		// Stored as 1 or 0, matching the test init applies to this key.
		nl.veltabex.core.GameGlobals.setIntSetting("moga_swapsticks",
				MogaInput.swapSticks ? 1 : 0);

	}

	public static boolean isSwapLookY()
	{
		return swapLookY;
	}

	public static void setSwapLookY(boolean swapLookY)
	{
		MogaInput.swapLookY = swapLookY;
		nl.veltabex.core.GameGlobals.setIntSetting("moga_swapLookY",
				MogaInput.swapLookY ? 1 : 0);
	}

	public static boolean isSwapControlY()
	{
		return swapControlY;
	}

	public static void setSwapControlY(boolean swapControlY)
	{
		MogaInput.swapControlY = swapControlY;
		nl.veltabex.core.GameGlobals.setIntSetting("moga_swapControlY",
				MogaInput.swapControlY ? 1 : 0);
	}

	public static boolean isStickMappingEnabled()
	{
		return stickMappingEnabled;
	}

	public static void setStickMappingEnabled(boolean stickMappingEnabled)
	{
		MogaInput.stickMappingEnabled = stickMappingEnabled;
	}

	public static void suppressConnectNotices()
	{
		suppressNotices = true;
	}
}
