package nl.veltabex.shader.variant;

/**
 * Shader that can be used to render flags.
 */
public class FlagShader extends LitShader {
    /**
     * Face culling is turned off, as a flag is seen from both sides, and time is supplied to the
     * flag vertex shader.
     */
    public FlagShader() {
        super("flg", "raw/flag_v", "raw/lit_f");
        cacheKey.colorWrite = false;
        usesTime = true;
    }
}
