/*
 * Maps a name to a file in the app's external files directory, adding .xml unless the name already
 * ends with it in any case; the fixed English locale keeps that lowercasing the same on every
 * device.
 */
package nl.veltabex.android.designer.files;

import android.content.Context;

import java.io.File;
import java.util.Locale;

import nl.veltabex.designer.core.FileResolver;

public class ExternalXmlFileResolver implements FileResolver
{
	private final Context context;

	public ExternalXmlFileResolver(Context context)
	{
		this.context = context;
	}

	@Override
	public File resolve(String name)
	{
		if (!name.toLowerCase(Locale.ENGLISH).endsWith(".xml"))
			name = name + ".xml";
		return new File(context.getExternalFilesDir(null), name);
	}
}
