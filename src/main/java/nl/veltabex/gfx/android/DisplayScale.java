/*
 * Returns the length of the screen's longer side in inches: the larger of the pixel width and
 * height, divided by the density in dots per inch.
 */
package nl.veltabex.gfx.android;

import android.content.Context;
import android.util.DisplayMetrics;

public class DisplayScale
{
	public static float getScaleFactor(Context c)
	{
		DisplayMetrics dm = c.getResources().getDisplayMetrics();
		float diagonalPixels = dm.widthPixels > dm.heightPixels ? dm.widthPixels : dm.heightPixels;
		// Example: 1920 by 1080 pixels at 480 dpi gives 1920 / 480 = 4.
		float screenSize = diagonalPixels / dm.densityDpi;
		return screenSize;
	}
}
