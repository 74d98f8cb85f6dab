/*
 * Drawable item. render gets the GL interface, a GlStateCache and a shadow-map flag, and the item
 * also reports visibility, a name, and BoxCorners parent and children.
 */
package nl.veltabex.gfx.api;

import java.util.ArrayList;

import nl.veltabex.geometry.BoxCorners;
import nl.veltabex.gfx.android.render.GlStateCache;
import nl.veltabex.gl.GlExtended;

public interface Renderable {

    void render(boolean shadowMap, GlExtended gl, GlStateCache stateCache);

    boolean isVisible();

    String getName();

    ArrayList<BoxCorners> getChildren();

    BoxCorners getParent();
}
