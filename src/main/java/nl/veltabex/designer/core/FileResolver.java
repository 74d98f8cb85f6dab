/*
 * Turns a file name into a File; MapInclude uses it to find included maps.
 */
package nl.veltabex.designer.core;

import java.io.File;

public interface FileResolver {
	File resolve(String name);
}
