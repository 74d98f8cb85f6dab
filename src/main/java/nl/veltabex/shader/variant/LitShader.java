/*
 * Shader with ambient and diffuse light that looks up the "am", "di" and "lightDir" uniforms after
 * the base build. applyUniforms uploads the light color as diffuse and the light direction with x
 * and y negated. It also uploads the ambient color once per frame, unless high mesh and light
 * rendering are both on; in that case applyMatrices uploads the backdrop color for each node
 * instead. applyColor skips an upload when the color equals the last one sent, and applyUniforms
 * clears that cache first. Subclasses pass their own sources through the three-argument
 * constructor.
 */
package nl.veltabex.shader.variant;

import nl.veltabex.core.lighting.SceneRenderer;
import nl.veltabex.core.util.Color2;
import nl.veltabex.geometry.Vector3;
import nl.veltabex.gfx.android.render.GlStateCache;
import nl.veltabex.gfx.android.render.MatrixStack;
import nl.veltabex.gfx.android.render.SceneNode;
import nl.veltabex.gfx.android.render.ShaderProgram;
import nl.veltabex.gl.GlExtended;

/**
 * Shader that incorporates ambient
 * and diffuse light.
 */
public class LitShader extends ShaderProgram {
    private int ambientLoc;
    private int diffuseLoc;
    private int lightDirLoc;
    /**
     * These hold the last ambient color uploaded; -999 makes any real color compare unequal, which
     * forces the next upload.
     */
    private float lastR, lastG, lastB;

    public LitShader() {
        this("lit", "raw/lit_v", "raw/lit_f");
    }

    public LitShader(String id, String vertex, String fragment) {
        super(id, vertex, fragment);
        usesModelInverseTranspose = true;
        usesModelViewProjection = true;
        hasPosition = true;
        hasTexCoord = true;
        hasNormal = true;
        hasTexture = true;
        usesLighting = true;
    }

    @Override
    protected boolean build(GlStateCache cache, GlExtended extended) {
        boolean result = true;
        if (!super.build(cache, extended)) {
            result = false;
        } else {
            ambientLoc = getLocation("am", true);
            diffuseLoc = getLocation("di", true);
            lightDirLoc = getLocation("lightDir", true);
        }
        return result;
    }

    @Override
    protected void applyUniforms(float millis, Vector3 sunDir, long frame, SceneRenderer renderer) {
        super.applyUniforms(millis, sunDir, frame, renderer);

        Color2 sun = renderer.lightColor;
        gl.glUniform4f(diffuseLoc, sun.red, sun.green, sun.blue, 1.0f);
        //reset the cached ambient color so the next applyColor uploads it
        lastR = -999;
        lastG = -999;
        lastB = -999;

        // This condition and the one in applyMatrices are exact opposites, so exactly one of the
        // two paths sets the ambient color.
        if (!nl.veltabex.gfx.android.render.SceneRenderer.useHighMesh || !nl.veltabex.gfx.android.render.SceneRenderer.useLightRendering) {
            Color2 bd = renderer.ambient;
            applyColor(bd.red, bd.green, bd.blue);
        }

        Vector3 lightDir = renderer.offset;
        // For example, an offset of (1, 2, 3) uploads (-1, -2, 3).
        gl.glUniform3f(lightDirLoc, -lightDir.x, -lightDir.y, lightDir.z);
    }

    @Override
    protected void applyMatrices(MatrixStack stack, SceneNode node, SceneRenderer renderer) {
        super.applyMatrices(stack, node, renderer);
        // On this per-node path, consecutive nodes with the same backdrop color cause no extra
        // upload.
        if (nl.veltabex.gfx.android.render.SceneRenderer.useHighMesh && nl.veltabex.gfx.android.render.SceneRenderer.useLightRendering) {
            Color2 bd = renderer.getBackdrop();
            applyColor(bd.red, bd.green, bd.blue);
        }
    }

    //only uploads the ambient color when it differs from the last one
    private void applyColor(float red, float gr, float blue) {
        // The comparison uses exact float equality.
        if (red != lastR || gr != lastG || blue != lastB) {
            gl.glUniform4f(ambientLoc, red, gr, blue, 1.0f);
        }
        lastR = red;
        lastG = gr;
        lastB = blue;
    }
}
