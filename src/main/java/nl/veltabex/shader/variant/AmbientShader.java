/*
 * Textured shader that looks up the "am" uniform after the base build succeeds and, on each
 * applyUniforms call, uploads the renderer's ambient color plus its light color as one combined
 * color.
 */
package nl.veltabex.shader.variant;

import nl.veltabex.core.lighting.SceneRenderer;
import nl.veltabex.core.util.Color2;
import nl.veltabex.geometry.Vector3;
import nl.veltabex.gfx.android.render.GlStateCache;
import nl.veltabex.gfx.android.render.ShaderProgram;
import nl.veltabex.gl.GlExtended;

/**
 * Simple ambient shader
 */
public class AmbientShader extends ShaderProgram {
    /**
     * Valid only after a successful build.
     */
    private int ambientLoc;

    public AmbientShader() {
        super("ambi", "raw/basic_v", "raw/amb_f");
        usesModelViewProjection = true;
        hasPosition = true;
        hasTexCoord = true;
        usesLighting = true;
        hasTexture = true;
    }

    @Override
    protected boolean build(GlStateCache cache, GlExtended extended) {
        boolean result = true;
        if (!super.build(cache, extended)) {
            result = false;
        } else {
            ambientLoc = getLocation("am", true);
        }
        return result;
    }

    @Override
    protected void applyUniforms(float millis, Vector3 sunDir, long frame, SceneRenderer renderer) {
        super.applyUniforms(millis, sunDir, frame, renderer);
        Color2 ambient = renderer.ambient;
        Color2 sun = renderer.lightColor;
        // The components are added without clamping, so ambient red 0.3 plus light red 0.8 uploads
        // 1.1; alpha is fixed at 1.
        gl.glUniform4f(ambientLoc, ambient.red + sun.red, ambient.green + sun.green, ambient.blue + sun.blue, 1.0f);
    }
}
