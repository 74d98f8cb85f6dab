/*
 * Selection listener that acts only on an EntityVisual. It hands that entity to the simulation's
 * grid index and sets the screen's externalView flag.
 */
package nl.veltabex.pacf.cockpit;

import nl.veltabex.android.designer.map.SelectionListener;
import nl.veltabex.core.entity.EntityVisual;
import nl.veltabex.designer.visitor.VisibilityTarget;

class SelectionRemover implements SelectionListener
{
    final CockpitScreen screen;

    SelectionRemover(CockpitScreen screen)
    {
        this.screen = screen;
    }

    @Override
    public void onSelectionChanged(VisibilityTarget selection)
    {
        // Any other selection, including null, fails the instanceof test and changes nothing.
        if (selection instanceof EntityVisual) {
            screen.sim.gridIndex.setVisual(((EntityVisual) selection));
            // Switches to the outside view once its camera follows the selection.
            screen.externalView = true;
        }
    }
}
