/*
 * File and resource access backend: opens named files for reading, or for writing with a mode,
 * opens raw resources by ID and assets by name, and runs tasks asynchronously.
 */
package nl.veltabex.storage;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;

public interface FileStorage {

	FileOutputStream openOutput(String name, int mode) throws FileNotFoundException;
	FileInputStream openInput(String name) throws FileNotFoundException;
	InputStream openRawResource(int resource);
	InputStream openAsset(String name);

	public void runAsync(Runnable task);

}
