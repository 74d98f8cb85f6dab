package nl.veltabex.shader.variant;

/**
 * Shader that can be used to render flags.
 */
public class FlagShader extends LitShader {
    /**
     * Cache key is turned off and time is supplied to the flag vertex shader.
     */
    public FlagShader() {
        super("flg", "raw/flag_v", "raw/lit_f");
        cacheKey.enabled = false;
        usesTime = true;
    }
}
