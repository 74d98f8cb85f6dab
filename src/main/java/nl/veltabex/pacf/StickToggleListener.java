package nl.veltabex.pacf;

import nl.veltabex.gfx.android.widget.ButtonListenerAdapter;

/**
 * The listener class which triggers the {@link StickModeSelector} button.
 */
class StickToggleListener extends ButtonListenerAdapter
{
	final StickModeSelector owner;

	/**
	 * Constructor
	 * 
	 * @param selector The owning stick mode button
	 */
	StickToggleListener(StickModeSelector selector)
	{
		owner = selector;
	}

	public void toggleStick()
	{
		// The stored mode is flipped first, so the label refresh reads the new value.
		final boolean absolute = !GameAssets.gameState.isStickAbsolute();
		GameAssets.gameState.setStickAbsolute(absolute);
		owner.notifyStateChanged();
	}

	@Override
	public void onHold()
	{
		// There are only two modes, so every navigation step toggles whatever the direction.
		toggleStick();
	}
	
	@Override
	public void onCancel()
	{
		toggleStick();
	}
}
