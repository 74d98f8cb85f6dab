/*
 * Checks under Robolectric that the Android adapters installed into the platform-neutral static
 * slots work: raw resources open by name through FileStorageHelper, and Preferences values
 * round-trip through PreferencesStore. Both tests rely on install() having filled AppGlobals and
 * the two adapter slots first.
 */
package nl.veltabex.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.InputStream;

import android.app.Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import nl.veltabex.android.globals.AppGlobals;
import nl.veltabex.android.preferences.PreferencesStore;
import nl.veltabex.android.resources.ResourceStreamOpener;
import nl.veltabex.preferences.Preferences;
import nl.veltabex.resources.RawIds;
import nl.veltabex.storage.FileStorageHelper;

/**
 * The platform adapters the activity installs: raw resources by name and preferences.
 */
@RunWith(RobolectricTestRunner.class)
public class PlatformAdaptersTest
{
	@Before
	public void install()
	{
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		AppGlobals.activity = activity;
		AppGlobals.resources = activity.getResources();
		// The app name is the package that owns the eula raw resource.
		AppGlobals.appName = AppGlobals.resources.getResourcePackageName(RawIds.eula);
		FileStorageHelper.impl = new ResourceStreamOpener();
		Preferences.store = new PreferencesStore();
	}

	@Test
	public void rawResourceOpensByTheNameTheCodeUses() throws Exception
	{
		InputStream in = FileStorageHelper.openAsset("raw/eula");
		assertNotNull(in);
		// Reading one byte shows the stream has content, not just that it opened.
		assertTrue(in.read() >= 0);
		in.close();
		// A name with no matching resource gives null rather than throwing.
		assertNull(FileStorageHelper.openAsset("raw/no_such_resource"));
	}

	@Test
	public void preferencesRoundTrip()
	{
		Preferences.setInt("Difficulty", 2);
		Preferences.setFloat("ambientGamma", 1.5f);
		assertEquals(2, Preferences.getInt("Difficulty", 0));
		// A delta of 0 works because 1.5 is exactly representable as a float.
		assertEquals(1.5f, Preferences.getFloat("ambientGamma", 0f), 0f);
		// An unset key returns the supplied default.
		assertEquals(7, Preferences.getInt("unset", 7));
	}
}
