/*
 * Static facade over the single PreferenceStore held in store. Every method forwards its arguments
 * unchanged and passes back the result, mapping getInt, getFloat and getBoolean onto the store's
 * getInt2, getFloat2 and getBoolean2. store must be assigned before any call, or each method
 * throws NullPointerException.
 */
package nl.veltabex.preferences;

public class Preferences {

	public static PreferenceStore store;

	public static int getInt(String key, int defaultValue) {
		return store.getInt2(key, defaultValue);
	}

	public static float getFloat(String key, float defaultValue) {
		return store.getFloat2(key, defaultValue);
	}

	public static void setInt(String key, int value) {
		store.setInt(key, value);
	}

	public static void setFloat(String key, float value) {
		store.setFloat(key, value);
	}

	public static void setBoolean(String key, boolean value) {
		store.setBoolean(key, value);
	}

	public static void setString(String key, String value) {
		store.setString(key, value);
	}

	public static boolean getBoolean(String key, boolean defaultValue) {
		return store.getBoolean2(key, defaultValue);
	}

	public static String getString(String key, String defaultValue) {
		return store.getString(key, defaultValue);
	}

}
