/*
 * Named presets of render state: blending, depth write, depth test, color write, depth function,
 * blend factors and polygon offset. Fifteen static constants carry indices 0 to 14 in declaration
 * order, and toString returns their label. The fields are public and mutable, so a change made to
 * a shared constant is seen by every holder of it.
 */
package nl.veltabex.gfx.state;

public class RenderState {

    /**
     * Constructor arguments after the label are blendEnabled, depthWrite, depthTest, colorWrite,
     * polygon offset factor and units, so TRANS blends with all writes and tests on.
     */
    public static final RenderState TRANS = new RenderState(0, "Trans", true, true, true, true, 0, 0);
    public static final RenderState OPAQ = new RenderState(1, "Opaq", false, true, true, true, 0, 0);
    public static final RenderState OPAQ_NO_ZW = new RenderState(2, "OpaqNoZw", false, false, true, true, 0, 0);
    public static final RenderState OPAQ_NO_ZWT = new RenderState(3, "OpaqNoZwt", false, false, false, true, 0, 0);
    public static final RenderState OPAQ_NO_ZT = new RenderState(4, "OpaqNoZt", false, true, false, true, 0, 0);
    public static final RenderState OPAQ_BASE = new RenderState(5, "OpaqBase", false, true, true, false, 0, 0);

    public static final RenderState TRANS_NO_ZT = new RenderState(6, "TransNoZt", true, true, false, true, 0, 0);
    public static final RenderState TRANS_NO_ZW = new RenderState(7, "TransNoZw", true, false, true, true, 0, 0);
    public static final RenderState TRANS_NO_ZWT = new RenderState(8, "TransNoZwt", true, false, false, true, 0, 0);
    public static final RenderState BLEND2D = new RenderState(9, "Blend2d", true, false, false, false, 0, 0);
    public static final RenderState FORCE_EFFECT = new RenderState(10, "ForceEffect", true, false, false, false, 0, 0);
    public static final RenderState OPAQUE_FORCE = new RenderState(11, "OpaqueForce", false, false, false, false, 0, 0);
    /**
     * The three decal states are the only constants with a non-zero polygon offset, so
     * hasPolygonOffset is true for them alone.
     */
    public static final RenderState DCL1 = new RenderState(12, "dcl1", true, false, true, false, -0.5f, -1);
    public static final RenderState DCL2 = new RenderState(13, "dcl2", true, false, true, false, -0.5f, -1);

    public static final RenderState DCL3 = new RenderState(14, "dcl3", true, false, true, false, -0.5f, -1);

    public boolean colorWrite = true; //ColorWrite

    public boolean depthWrite = true; //ZWrite

    public boolean depthTest = true;  //ZTest

    /**
     * Depth comparison function, GL_LESS.
     */
    public int depthFunc = 513;

    /**
     * True when rendering is alpha blended.
     */
    public boolean blendEnabled = false;

    /**
     * Source blending factor, GL_SRC_ALPHA.
     */
    public int srcBlend = 770;

    /**
     * Destination blending factor, GL_ONE_MINUS_SRC_ALPHA.
     */
    public int dstBlend = 771;
    /**
     * Both zero means no offset; see hasPolygonOffset.
     */
    public float polygonOffsetFactor;
    public float polygonOffsetUnits;

    /**
     * Index assigned at construction; the label-only constructor reuses OPAQUE_FORCE's value.
     */
    private final int index;

    static {
        // GL_SRC_COLOR, GL_ONE
        FORCE_EFFECT.srcBlend = 768;
        FORCE_EFFECT.dstBlend = 1;
        // Runs after all constants above exist, since static initializers run in textual order.
        // DCL1 takes the same blend factors as FORCE_EFFECT, while DCL2 and DCL3 keep the default
        // alpha blend.
        DCL1.srcBlend = 768;
        DCL1.dstBlend = 1;
    }

    private final String label;

    /**
     * depthFunc, srcBlend and dstBlend are not parameters, so they keep their field defaults until
     * assigned afterwards.
     */
    public RenderState(int index, String label, boolean blendEnabled, boolean depthWrite, boolean depthTest, boolean colorWrite, float polygonOffsetFactor, float polygonOffsetUnits) {
        this.index = index;
        this.label = label;
        this.blendEnabled = blendEnabled;
        this.depthWrite = depthWrite;
        this.depthTest = depthTest;
        this.colorWrite = colorWrite;
        this.polygonOffsetFactor = polygonOffsetFactor;
        this.polygonOffsetUnits = polygonOffsetUnits;
    }

    /**
     * The index becomes 11, shared with OPAQUE_FORCE. The flags keep their field defaults (color
     * write, depth write and depth test on, no blending, no offset), unlike OPAQUE_FORCE itself.
     */
    public RenderState(String label) {
        this.label = label;
        this.index = OPAQUE_FORCE.index;
    }

    @Override
    public String toString() {
        return label;
    }

    public int getIndex() {
        return index;
    }

    /**
     * DCL1 gives factor -0.5 and units -1, so the result is true; TRANS has 0 and 0, so the result
     * is false.
     */
    public boolean hasPolygonOffset() {
        return polygonOffsetFactor != 0 || polygonOffsetUnits != 0;
    }
}
