/*
 * Creates a set of rain drops once, sized by quality flags, and releases them together; the drops
 * move themselves through their culler callbacks.
 */
package nl.veltabex.rain;

import java.util.ArrayList;

import nl.veltabex.effects.factory.EffectsFactory;
import nl.veltabex.gfx.android.render.SceneRenderer;

/**
 * Raining system
 */
public class RainSystem {
    private final ArrayList<RainDrop> drops = new ArrayList<RainDrop>();

    public RainSystem() {
        int numdrops = 10;

        // This gives 10 drops with both flags on, 5 with one on and 1 with both off, because the
        // second check overrides the first.
        if (!SceneRenderer.useHighMesh || !EffectsFactory.highEffectsEnabled) {
            numdrops = 5;
        }

        if (!SceneRenderer.useHighMesh && !EffectsFactory.highEffectsEnabled) {
            numdrops = 1;
        }

        for (int i = 0; i < numdrops; i++) {
            drops.add(new RainDrop());
        }
    }

    public void release() {

        for (RainDrop d : drops) {
            d.release();
        }
    }
}
