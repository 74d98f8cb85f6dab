/*
 * Static facade over the one FileStorage held in impl; each method forwards its arguments
 * unchanged and passes back the result or the FileNotFoundException. impl must be set before first
 * use, since while it is null every call throws NullPointerException.
 */
package nl.veltabex.storage;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;

public class FileStorageHelper {

	public static FileStorage impl;

	public static InputStream openAsset(String name) {
		return impl.openAsset(name);
	}

	public static InputStream openRawResource(int resource) {
		return impl.openRawResource(resource);
	}

	public static void runAsync(Runnable task) {
		impl.runAsync(task);
	}

	public static FileInputStream openInput(String name) throws FileNotFoundException {
		return impl.openInput(name);
	}

	public static FileOutputStream openOutput(String name, int mode) throws FileNotFoundException {
		return impl.openOutput(name, mode);
	}

}
