package nl.veltabex.shader.variant;

import nl.veltabex.core.lighting.SceneRenderer;
import nl.veltabex.geometry.Vector3;
import nl.veltabex.gfx.android.render.GlStateCache;
import nl.veltabex.gfx.android.render.ShaderProgram;
import nl.veltabex.gl.GlExtended;

/**
 * Version of the Lit shader built for a given count, using the "pt" and "ptpos" uniforms.
 */
public class LitexShader extends LitShader {
    private final int index;
    private int ptLoc, ptPosLoc;
    private boolean ready = false;
    private ShaderProgram subShaderA;
    private ShaderProgram subShaderB;
    private ShaderProgram subShaderC;

    protected LitexShader(String id, String vertex, String fragment, int maxlights) {
        // The id becomes, for example, "litex4" for a count of 4, which keeps each count's program
        // separate.
        super(id + Integer.toString(maxlights), vertex, fragment);
        index = maxlights;
        usesModel = true;
        vertexShader.replaceSource("/*VNL*/", Integer.toString(maxlights));
        vertexShader.repeatSource(maxlights);
    }

    public LitexShader(int maxlights) {
        this("litex", "raw/litex_v", "raw/litex_f", maxlights);
    }

    @Override
    protected boolean build(GlStateCache cache, GlExtended extended) {
        boolean result = true;
        if (!super.build(cache, extended)) {
            result = false;
        } else {
            ptLoc = extended.glGetUniformLocation(programHandle, "pt");
            ptPosLoc = extended.glGetUniformLocation(programHandle, "ptpos");
            result = ptLoc != -1 && ptPosLoc != -1;
            ready = result;
            // Success is reported either way; whether the uniforms were found is kept only in
            // ready.
            result = true;
        }
        return result;
    }

    @Override
    public boolean isEnabled() {
        return ready;
    }

    @Override
    protected void applyUniforms(float millis, Vector3 sunDir, long frame, SceneRenderer renderer) {
        if (!ready) throw new RuntimeException("litex-act-nc");
        super.applyUniforms(millis, sunDir, frame, renderer);
    }

    @Override
    public int getStride() {
        // Returns the count when ready, else 0.
        return ready ? index : 0;
    }

    @Override
    public int getBufferIndex() {
        // This and getTextureIndex return the "ptpos" and "pt" uniform locations, which are -1
        // when not found.
        return ptPosLoc;
    }

    @Override
    public int getTextureIndex() {
        return ptLoc;
    }

    public void setSubShaders(ShaderProgram coreShader, ShaderProgram lowShader, ShaderProgram highShader) {
        subShaderA = coreShader;
        subShaderB = lowShader;
        subShaderC = highShader;
    }

    @Override
    public ShaderProgram withIndex(int count) {
        ShaderProgram result = this;
        // A count of 0 gives the core shader, 1 to 2 the low shader, 3 to 5 the high shader and
        // anything above 5 this shader; a sub-shader never set through setSubShaders comes back as
        // null.
        if (count == 0) {
            result = subShaderA;
        } else if (count <= 5) {
            //if a sub-shader for this amount of objects exists, use it
            result = (count > 2) ? subShaderC : subShaderB;
        }
        return result;
    }
}
