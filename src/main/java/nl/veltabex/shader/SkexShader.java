/*
 * Sky shader that loads the skex sources. After the base build succeeds, it looks up four color
 * uniforms and a sun-angle uniform. On each applyUniforms call it uploads the renderer's sun,
 * horizon, diffuse and specular colors, with alpha fixed at 1, together with the sun rotation.
 */
package nl.veltabex.shader;

import nl.veltabex.core.lighting.SceneRenderer;
import nl.veltabex.core.util.Color2;
import nl.veltabex.gfx.android.render.GlStateCache;
import nl.veltabex.gfx.android.render.ShaderProgram;
import nl.veltabex.gl.GlExtended;
import nl.veltabex.geometry.Vector3;

/**
 * Sky shader
 */
public class SkexShader extends ShaderProgram {
    /**
     * All uniform locations stay -1 until build succeeds.
     */
    private int colorLoc1 = -1;
    private int colorLoc2 = -1;
    private int colorLoc3 = -1;
    private int colorLoc4 = -1;
    private int sunAngleLoc = -1;

    public SkexShader() {
        super("skex", "raw/skex_v", "raw/skex_f");
        hasPosition = true;
        hasTexCoord = true;
        hasTexture = true;
        usesMainColor = true;
        usesModelViewProjection = true;
    }

    @Override
    protected boolean build(GlStateCache cache, GlExtended extended) {
        boolean result = true;
        if (!super.build(cache, extended)) {
            result = false;
        } else {
            colorLoc1 = getLocation("c1", true);
            colorLoc2 = getLocation("c2", true);
            colorLoc3 = getLocation("c3", true);
            colorLoc4 = getLocation("c4", true);
            sunAngleLoc = getLocation("sa", true);
        }
        return result;
    }

    @Override
    protected void applyUniforms(float millis, Vector3 sunDir, long frame, SceneRenderer renderer) {
        super.applyUniforms(millis, sunDir, frame, renderer);

        // Uploads depend on the sun-angle location alone, which is still -1 if build has not run
        // or the base build failed.
        if (sunAngleLoc != -1) {
            Color2 c1 = renderer.sunColor;
            Color2 c2 = renderer.horizonColor;
            Color2 c3 = renderer.diffuse;
            Color2 c4 = renderer.specular;
            // Only the RGB values come from the renderer; the alpha of all four colors is 1.0.
            gl.glUniform4f(colorLoc1, c1.red, c1.green, c1.blue, 1.0f);
            gl.glUniform4f(colorLoc2, c2.red, c2.green, c2.blue, 1.0f);
            gl.glUniform4f(colorLoc3, c3.red, c3.green, c3.blue, 1.0f);
            gl.glUniform4f(colorLoc4, c4.red, c4.green, c4.blue, 1.0f);
            gl.glUniform1f(sunAngleLoc, renderer.getSunRotation());
        }
    }
}
