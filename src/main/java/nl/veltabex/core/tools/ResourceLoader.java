/*
 * Reads an Android raw resource as text, resolving its id by name through the package name held in
 * AppGlobals.
 */
package nl.veltabex.core.tools;

import android.content.res.Resources;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import nl.veltabex.android.globals.AppGlobals;

public class ResourceLoader
{

	/**
	 * Reads a raw resource as text, or returns an error message if reading fails.
	 */
	public static String readRawResource(String filename)
	{
		try
		{
			Resources res = AppGlobals.activity.getResources();
			int id = res.getIdentifier(filename, null, AppGlobals.appName);
			InputStream inputStream = res.openRawResource(id);
			BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
			StringBuilder content = new StringBuilder();
			String nextLine;
			while ((nextLine = reader.readLine()) != null)
			{
				// readLine strips line endings, so every line is re-terminated with a newline,
				// including the last one.
				content.append(nextLine).append('\n');
			}
			reader.close();
			return content.toString();
		}
		catch (FileNotFoundException e)
		{
			e.printStackTrace();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		// On an IOException the stack trace is printed and this message, which names the file, is
		// returned in place of the content.
		return "Error: failed to load " + filename;
	}

}
