package nl.veltabex.pacf;

import nl.veltabex.gfx.android.render.widget.NavigationListenerAdapter;

/**
 * The listener class which triggers the {@link StickModeSelector} button.
 */
class StickToggleListener extends NavigationListenerAdapter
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

	@Override
	public void toggleStick()
	{
		// The stored mode is flipped first, so the label refresh reads the new value.
		final boolean absolute = !GameAssets.gameState.isStickAbsolute();
		GameAssets.gameState.setStickAbsolute(absolute);
		owner.notifyStateChanged();
	}

	@Override
	public void onNext()
	{
		// There are only two modes, so every navigation step toggles whatever the direction.
		super.onNext();
		toggleStick();
	}
	
	@Override
	public void onPrevious()
	{
		// Both directions go through the base onNext handling.
		super.onNext();
		toggleStick();
	}
}
