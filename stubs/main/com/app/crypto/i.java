/*
 * Stand-in for the ad SDK's banner view (obfuscated name com.app.crypto.i; the SDK is not served by
 * any registry): only a(), which destroys the view. Nothing in the game creates or assigns one.
 */
package com.app.crypto;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Ad banner view placed in the adViewContainer layout.
 */
public class i extends View
{
	public i(Context context)
	{
		super(context);
	}

	/**
	 * Destroys the banner: takes it out of its container and hides it for good.
	 */
	public void a()
	{
		if (getParent() instanceof ViewGroup)
		{
			((ViewGroup) getParent()).removeView(this);
		}
		setVisibility(View.GONE);
	}
}
