/*
 * Terrain variant of LitShader that keeps its lighting uniforms and also looks up "begin" and
 * "range", setting them on each applyUniforms call to the constants 400 and 1600.
 */
package nl.veltabex.shader;

import nl.veltabex.core.lighting.SceneRenderer;
import nl.veltabex.geometry.Vector3;
import nl.veltabex.gfx.android.render.GlStateCache;
import nl.veltabex.gl.GlExtended;
import nl.veltabex.shader.variant.LitShader;

/**
 * Terrain lit shader
 */
public class TerrainShader extends LitShader {
    private int beginLoc;
    private int rangeLoc;

    public TerrainShader() {
        super("ter", "raw/tlit_v", "raw/tlit_f");
        usesMainColor = true;
    }

    @Override
    protected boolean build(GlStateCache cache, GlExtended extended) {
        boolean result = true;
        if (!super.build(cache, extended)) {
            result = false;
        } else {
            beginLoc = getLocation("begin", true);
            rangeLoc = getLocation("range", true);
        }
        return result;
    }

    @Override
    protected void applyUniforms(float millis, Vector3 sunDir, long camDistance, SceneRenderer renderer) {
        super.applyUniforms(millis, sunDir, camDistance, renderer);
        // Both values are fixed here and ignore the renderer and the camDistance argument, so
        // changing them affects every terrain draw.
        gl.glUniform1f(beginLoc, 400);
        gl.glUniform1f(rangeLoc, 1600);
    }
}
