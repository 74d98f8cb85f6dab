/*
 * Flat-color shader that declares only vertex positions, the model-view-projection matrix and the
 * main color, with no uniforms of its own.
 */
package nl.veltabex.shader;

import nl.veltabex.gfx.android.render.ShaderProgram;

/**
 * Simple zen color shader
 */
public class ZenShader extends ShaderProgram {
    public ZenShader() {
        super("zen", "raw/zen_v", "raw/zen_f");
        usesModelViewProjection = true;
        usesMainColor = true;
        hasPosition = true;
    }
}
