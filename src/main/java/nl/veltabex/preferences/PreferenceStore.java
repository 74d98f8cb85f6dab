/*
 * Key-value settings backend with typed getters, each taking a default value, and matching setters
 * for int, float, boolean and string values.
 */
package nl.veltabex.preferences;

public interface PreferenceStore {

	int getInt2(String key, int defaultValue);
	float getFloat2(String key, float defaultValue);
	String getString(String key, String defaultValue);
	boolean getBoolean2(String key, boolean defaultValue);

	void setInt(String key, int value);
	void setFloat(String key, float value);
	void setBoolean(String key, boolean value);
	void setString(String key, String value);

}
