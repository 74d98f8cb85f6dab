/*
 * Static access point that forwards every call to the provider. provider must be assigned before
 * any call, or a NullPointerException results.
 */
package nl.veltabex.gl;

public class GlContext {
    public static GlProvider provider;
    public static String rendererName = "Unknown(not set)";

    public static GlExtended getExtended() {
        return provider.getExtended();
    }

    public static void multiplyMatrices(float[] lhs, int lhsO, float[] rhs, int rhsO, float[] result, int resultO) {
        provider.multiplyMatrices(lhs, lhsO, rhs, rhsO, result, resultO);
    }

    public static void multiplyVectors(float[] lhs, int lhsOffset, float[] rhs, int rhsOffset, float[] result, int resultOffset) {
        provider.multiplyVectors(lhs, lhsOffset, rhs, rhsOffset, result, resultOffset);
    }
}
