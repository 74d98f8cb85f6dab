/*
 * Context task whose execute step runs EffectsFactory.setupEffects.
 */
package nl.veltabex.effects.factory;

import nl.veltabex.gfx.android.render.ContextTask;

class EffectsSetupTask extends ContextTask
{
	@Override
	public void execute()
	{
		EffectsFactory.setupEffects();
	}
}
