/*
 * ContextTask bound to the hangar world. Its execute builds the hangar and its symbols first, then
 * selects the first available plane and ammo on the controller.
 */
package nl.veltabex.pacf.hangar;

import nl.veltabex.core.GameWorld;
import nl.veltabex.gfx.android.render.ContextTask;

class LoadoutInitTask extends ContextTask
{
    final LoadoutController controller;

    LoadoutInitTask( LoadoutController controller, GameWorld scene )
    {
        super( scene );
        this.controller = controller;
    }

    @Override
    public void execute()
    {
        // create the hangar
        controller.buildHangar();

        // make sure something is selected
        controller.selectAvailable();
    }
}
