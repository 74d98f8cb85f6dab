package nl.veltabex.gl;

/**
 * Extends GlApi with calls that take a handle array plus a start offset into it.
 */
public interface GlExtended extends GlApi {
    void genIndexed(int i, int num, int[] indices, int offset);

    void genArray(int num, int[] indices, int offset);

    void debugLabel(String type);

    void reset();

    void deleteIndexed(int i, int num, int[] indices, int offset);

    void deleteArray(int num, int[] indices, int offset);

    /**
     * Returns a boolean for the given major version.
     */
    boolean glGetVersion(int versionMajor);

    void bindArray(int vao, int[] indices, int offset);

    void glGenTextures(int num, int[] textures, int offset);
}
