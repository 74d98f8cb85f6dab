/*
 * Gives the engine access to Android storage. It opens raw resources by name or numeric id through
 * AppGlobals.resources, opens private app files through the activity, and posts Runnables to the
 * UI thread. Both resource openers return null instead of throwing when opening fails.
 */
package nl.veltabex.android.resources;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;

import nl.veltabex.android.globals.AppGlobals;
import nl.veltabex.logging.Log2;
import nl.veltabex.storage.FileStorage;

public class ResourceStreamOpener implements FileStorage {

    @Override
    public InputStream openAsset(String resource) {
        InputStream is = null;
        String s = resource;
        // Looks the name up in the appName package with no default type, so the name must carry
        // its type, as in raw/intro. An unknown name yields id 0.
        int id = AppGlobals.resources.getIdentifier(s, null, AppGlobals.appName);
        try {
            is = AppGlobals.resources.openRawResource(id);
            if (is == null)
                throw new RuntimeException("FAILED: Opening '" + resource + "' from package '" + AppGlobals.appName + "' resources = " + AppGlobals.resources);
        } catch (Exception ex) {
            // Any failure ends here, such as the NotFoundException that id 0 raises. Verbose
            // logging is switched off and null is returned.
            Log2.setVerbose(false);
        }
        return is;
    }

    @Override
    public void runAsync(Runnable runnable) {
        // runOnUiThread runs the task at once when called on the UI thread and otherwise queues
        // it.
        AppGlobals.activity.runOnUiThread(runnable);
    }

    @Override
    public InputStream openRawResource(int id) {
        InputStream is = null;
        try {
            is = AppGlobals.resources.openRawResource(id);
            if (is == null)
                throw new RuntimeException("FAILED: Opening '" + id + "' from package '" + AppGlobals.appName + "' resources = " + AppGlobals.resources);
        } catch (Exception ex) {
            Log2.setVerbose(false);
        }
        return is;
    }

    @Override
    public FileInputStream openInput(String contentFile) throws FileNotFoundException {
        return AppGlobals.activity.openFileInput(contentFile);
    }

    @Override
    public FileOutputStream openOutput(String name, int mode) throws FileNotFoundException {
        // mode is the Context file mode, such as MODE_PRIVATE or MODE_APPEND.
        return AppGlobals.activity.openFileOutput(name, mode);
    }
}
