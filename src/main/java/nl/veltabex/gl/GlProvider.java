/*
 * Supplies the GL function set and the matrix and vector multiply routines that GlContext forwards
 * to.
 */
package nl.veltabex.gl;

public interface GlProvider {
    GlExtended getExtended();

    void multiplyMatrices(float[] lhs, int lhsOffset, float[] rhs, int rhsOffset, float[] result, int resultOffset);

    void multiplyVectors(float[] lhs, int lhsOffset, float[] rhs, int rhsOffset, float[] result, int resultOffset);
}
