/*
 * Extends the GL calls with array-plus-offset variants for queries, deletion and generation of
 * buffers and textures, plus debugLabel, reset and a version check.
 */
package nl.veltabex.gl;

public interface GlExtended extends GlApi {
    void glGetProgramiv(int i, int num, int[] indices, int offset);

    void glDeleteTextures(int num, int[] indices, int offset);

    void debugLabel(String type);

    void reset();

    void glGetShaderiv(int i, int num, int[] indices, int offset);

    void glDeleteBuffers(int num, int[] indices, int offset);

    boolean glGetVersion(int versionMajor);

    void glGenBuffers(int vao, int[] indices, int offset);

    void glGenTextures(int num, int[] textures, int offset);
}
