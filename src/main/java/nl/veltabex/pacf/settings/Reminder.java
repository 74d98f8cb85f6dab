package nl.veltabex.pacf.settings;

import android.app.Activity;
import android.widget.Toast;

import nl.veltabex.android.globals.AppGlobals;
import nl.veltabex.resources.StringIds;

/**
 * The tip shown when a mission ends: the controls can be recalibrated from the pause menu.
 */
public class Reminder
{
	/**
	 * May be called from any thread; the tip is shown on the UI thread of AppGlobals.activity.
	 */
	public static void show()
	{
		final Activity activity = AppGlobals.activity;
		activity.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				Toast.makeText(activity, activity.getString(StringIds.tip_recalibrate_controls), Toast.LENGTH_LONG).show();
			}
		});
	}
}
