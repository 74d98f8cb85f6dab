/*
 * Callback handed a SceneFactory when the view changes.
 */
package nl.veltabex.core;

import nl.veltabex.gfx.api.SceneFactory;

public interface ViewListener
{
	public void onViewChanged( SceneFactory sf );
}
