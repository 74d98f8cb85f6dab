package nl.veltabex.android.globals;

import android.app.Activity;
import android.content.res.Resources;

/**
 * container for app-wide static references
 */
public class AppGlobals
{
	/** static resources */
	public static Resources resources;

	public static String appName;
	
	/**
	 * Null until assigned. SoundPlayer checks it before casting it to CoreActivity.
	 */
	public static Activity activity;
}
