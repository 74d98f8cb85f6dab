/*
 * A TextView that rescales its XML text size by the length of the screen's longer side in inches,
 * as computed by DisplayScale.
 */
package nl.veltabex.gfx.android;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class AutoScaleTextView extends TextView
{
	/**
	 * Built from code with no attributes, the text size is left as it is and not scaled.
	 */
	public AutoScaleTextView(Context context)
	{
		super(context);
	}

	public AutoScaleTextView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		autoScaleText(context, attrs);
	}

	public AutoScaleTextView(Context context, AttributeSet attrs,
			int defStyle)
	{
		super(context, attrs, defStyle);
		autoScaleText(context, attrs);
	}

	private void autoScaleText(Context context, AttributeSet attrs)
	{
		// Requires android:textSize in dp or dip; a missing value or any other unit throws.
		String value = attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "textSize");

		if (value == null || (!value.endsWith("dip") && !value.endsWith("dp")))
		{
			throw new RuntimeException("Auto scale text only works on dp unit:" + (value == null ? "null" : value));
		}

		// Example: 18dp on a screen whose longer side is 4 inches gives 18 * (4 / 3) = 24.
		// setTextSize takes that value as scaled pixels.
		float baseSize = Float.parseFloat(value.replace("dip","").replace("dp", ""));
		float scale = DisplayScale.getScaleFactor(getContext());
		setTextSize(baseSize * (scale/3.00f));
	}
}
