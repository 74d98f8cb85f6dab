package nl.veltabex.shader.variant;

/**
 * Extends the LitShader class by adding an
 * additional texture.
 */
public class BlitShader extends LitShader {

    /**
     * Same lighting inputs as LitShader, plus a second texture.
     */
    public BlitShader() {
        super("blit", "raw/blit_v", "raw/blit_f");
        hasTexture1 = true;
    }
}
