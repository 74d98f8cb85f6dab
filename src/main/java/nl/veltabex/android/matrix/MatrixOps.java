/*
 * Implements GlProvider with android.opengl.Matrix for 4x4 column-major products and hands out one
 * AndroidGL20 that every instance shares.
 */
package nl.veltabex.android.matrix;

import nl.veltabex.android.gl20.AndroidGL20;
import nl.veltabex.gl.GlExtended;
import nl.veltabex.gl.GlProvider;

public class MatrixOps implements GlProvider {

    private static final AndroidGL20 gl = new AndroidGL20();


    @Override
    public void multiplyMatrices(float[] result, int resultOffset, float[] lhs, int lhsOffset, float[] rhs, int rhsOffset) {
        android.opengl.Matrix.multiplyMM(result, resultOffset, lhs, lhsOffset, rhs, rhsOffset);
    }

    @Override
    public void multiplyVectors(float[] result, int resultOffset, float[] lhs, int lhsOffset, float[] rhs, int rhsOffset) {
        // lhs is the 4x4 matrix and rhs the 4-element vector, and each offset marks where that
        // operand starts in its array.
        android.opengl.Matrix.multiplyMV(result, resultOffset, lhs, lhsOffset, rhs, rhsOffset);
    }

    @Override
    public GlExtended getExtended() {
        return gl;
    }
}
