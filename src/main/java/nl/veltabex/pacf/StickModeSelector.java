package nl.veltabex.pacf;

import nl.veltabex.gfx.android.widget.TextButton;

/** 
 * A menu button that toggles the stick between absolute and relative mode.
 */
public class StickModeSelector extends TextButton
{
		/**
		 * Constructor
		 */
		public StickModeSelector()
		{
			// The label is replaced right away by notifyStateChanged with the stored setting.
			super("< Stick: Absolute >", 0);
			setListener(new StickToggleListener(this));
			notifyStateChanged();
		}

		public void notifyStateChanged()
		{
			final boolean absolute = GameAssets.gameState.isStickAbsolute();
			setText(absolute ? "< Stick: Absolute >" : "< Stick: Relative >");
		}
	
}
