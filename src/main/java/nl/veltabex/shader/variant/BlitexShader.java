package nl.veltabex.shader.variant;

/**
 * Version of the Litex shader with two textures.
 */
public class BlitexShader extends LitexShader {

    /**
     * Litex variant with a second texture; the id becomes "blitex" plus maxlights.
     */
    public BlitexShader(int maxlights) {
        super("blitex", "raw/blitex_v", "raw/blitex_f", maxlights);
        hasTexture1 = true;
    }
}
