package nl.veltabex.pacf.settings;

/**
 * The game's own options, read from the persisted preferences. One instance is built on first use
 * and shared.
 */
public class Preferences
{
	private static Preferences instance;
	private final Options options = new Options();

	/**
	 * The options the game reads at the end of a mission.
	 */
	public static class Options
	{
		/** True when the player has turned the end-of-mission tips off. */
		public boolean suppressed;
	}

	public static Preferences getInstance()
	{
		if (instance == null)
			instance = new Preferences();
		return instance;
	}

	/**
	 * The stored values are read again on every call, so a change made elsewhere shows at once.
	 */
	public Options getOptions()
	{
		options.suppressed = nl.veltabex.preferences.Preferences.getBoolean("tips_suppressed", false);
		return options;
	}
}
