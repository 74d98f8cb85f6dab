/*
 * Static 4x4 float matrix routines that read and write 16 consecutive entries of a caller's array
 * from a given offset, in column-major order: each group of four is one column, and entries 12 to
 * 14 hold the translation. ortho, frustum, rotate and lookAt overwrite the target, while scale and
 * translate right-multiply the existing matrix in place; lookAt ends by calling translate. invert
 * works in three static scratch arrays, and being synchronized on the class keeps concurrent
 * inversions from mixing them. The two multiply methods pass their arguments unchanged to
 * GlContext.
 */
package nl.veltabex.gfx.android.render;

import nl.veltabex.gl.GlContext;

public class Matrix2
{

	/**
	 * Holds the transposed input during invert; it is shared by every caller, which is why invert
	 * is synchronized.
	 */
	private static final float[] tmpInverse = new float[16];
	/**
	 * Twelve products of pairs of entries, each reused by several cofactor sums; filled twice per
	 * inversion, first from entries 8 to 15 of the transposed input and then from entries 0 to 7.
	 */
	private static final float[] tmpCofactors = new float[12];
	/**
	 * Unscaled adjugate entries; they are multiplied by the reciprocal determinant only when
	 * copied to the output, so mInv may be the same region as m.
	 */
	private static final float[] tmpResult = new float[16];

	public static boolean enabled = false;

	public static void multiply(float[] m, int rmoffset, float[] lhs, int lhsoffset, float[] rhs, int rhsoffset)
	{
		GlContext.multiplyMatrices(m, rmoffset, lhs, lhsoffset, rhs, rhsoffset);
	}

	public static void multiplyTransposed(float[] m, int rmoffset, float[] lhs, int lhsoffset, float[] rhs, int rhsoffset)
	{
		GlContext.multiplyVectors(m, rmoffset, lhs, lhsoffset, rhs, rhsoffset);
	}

	/**
	 * Copies column i of the source into row i of the destination: for i = 0, source entries 0 to
	 * 3 land at destination 0, 4, 8 and 12. Source and destination must not overlap, because later
	 * reads would see earlier writes.
	 */
	public static void transpose(float[] m, int rmOffset, float[] mSrc, int mSrcOffset)
	{
		for (int i = 0; i < 4; i++)
		{
			int mBase = i * 4 + mSrcOffset;
			m[i + rmOffset] = mSrc[mBase];
			m[i + 4 + rmOffset] = mSrc[mBase + 1];
			m[i + 8 + rmOffset] = mSrc[mBase + 2];
			m[i + 12 + rmOffset] = mSrc[mBase + 3];
		}
	}

	/**
	 * Builds the adjugate from 2x2 products and scales it by the reciprocal determinant. m is read
	 * only by the first transpose and mInv is written only in the final loop, so the two may
	 * alias. A singular input gives 1/0, which is infinity, so the output fills with infinite or
	 * NaN entries and the result is still true. Example: the identity gives diagonal cofactors of
	 * 1, a determinant of 1, and the identity back.
	 */
	public static synchronized boolean invert(float[] mInv, int mInvOffset, float[] m, int mOffset)
	{
		// Invert a 4 x 4 matrix using Cramer's Rule

		// transpose matrix
		transpose(tmpInverse, 0, m, mOffset);

		// calculate pairs for first 8 elements (cofactors)
		tmpCofactors[0] = tmpInverse[10] * tmpInverse[15];
		tmpCofactors[1] = tmpInverse[11] * tmpInverse[14];
		tmpCofactors[2] = tmpInverse[9] * tmpInverse[15];
		tmpCofactors[3] = tmpInverse[11] * tmpInverse[13];
		tmpCofactors[4] = tmpInverse[9] * tmpInverse[14];
		tmpCofactors[5] = tmpInverse[10] * tmpInverse[13];
		tmpCofactors[6] = tmpInverse[8] * tmpInverse[15];
		tmpCofactors[7] = tmpInverse[11] * tmpInverse[12];
		tmpCofactors[8] = tmpInverse[8] * tmpInverse[14];
		tmpCofactors[9] = tmpInverse[10] * tmpInverse[12];
		tmpCofactors[10] = tmpInverse[8] * tmpInverse[13];
		tmpCofactors[11] = tmpInverse[9] * tmpInverse[12];

		// calculate first 8 elements (cofactors)
		tmpResult[0] = tmpCofactors[0] * tmpInverse[5] + tmpCofactors[3] * tmpInverse[6] + tmpCofactors[4] * tmpInverse[7];
		tmpResult[0] -= tmpCofactors[1] * tmpInverse[5] + tmpCofactors[2] * tmpInverse[6] + tmpCofactors[5] * tmpInverse[7];
		tmpResult[1] = tmpCofactors[1] * tmpInverse[4] + tmpCofactors[6] * tmpInverse[6] + tmpCofactors[9] * tmpInverse[7];
		tmpResult[1] -= tmpCofactors[0] * tmpInverse[4] + tmpCofactors[7] * tmpInverse[6] + tmpCofactors[8] * tmpInverse[7];
		tmpResult[2] = tmpCofactors[2] * tmpInverse[4] + tmpCofactors[7] * tmpInverse[5] + tmpCofactors[10] * tmpInverse[7];
		tmpResult[2] -= tmpCofactors[3] * tmpInverse[4] + tmpCofactors[6] * tmpInverse[5] + tmpCofactors[11] * tmpInverse[7];
		tmpResult[3] = tmpCofactors[5] * tmpInverse[4] + tmpCofactors[8] * tmpInverse[5] + tmpCofactors[11] * tmpInverse[6];
		tmpResult[3] -= tmpCofactors[4] * tmpInverse[4] + tmpCofactors[9] * tmpInverse[5] + tmpCofactors[10] * tmpInverse[6];
		tmpResult[4] = tmpCofactors[1] * tmpInverse[1] + tmpCofactors[2] * tmpInverse[2] + tmpCofactors[5] * tmpInverse[3];
		tmpResult[4] -= tmpCofactors[0] * tmpInverse[1] + tmpCofactors[3] * tmpInverse[2] + tmpCofactors[4] * tmpInverse[3];
		tmpResult[5] = tmpCofactors[0] * tmpInverse[0] + tmpCofactors[7] * tmpInverse[2] + tmpCofactors[8] * tmpInverse[3];
		tmpResult[5] -= tmpCofactors[1] * tmpInverse[0] + tmpCofactors[6] * tmpInverse[2] + tmpCofactors[9] * tmpInverse[3];
		tmpResult[6] = tmpCofactors[3] * tmpInverse[0] + tmpCofactors[6] * tmpInverse[1] + tmpCofactors[11] * tmpInverse[3];
		tmpResult[6] -= tmpCofactors[2] * tmpInverse[0] + tmpCofactors[7] * tmpInverse[1] + tmpCofactors[10] * tmpInverse[3];
		tmpResult[7] = tmpCofactors[4] * tmpInverse[0] + tmpCofactors[9] * tmpInverse[1] + tmpCofactors[10] * tmpInverse[2];
		tmpResult[7] -= tmpCofactors[5] * tmpInverse[0] + tmpCofactors[8] * tmpInverse[1] + tmpCofactors[11] * tmpInverse[2];

		// calculate pairs for second 8 elements (cofactors)
		tmpCofactors[0] = tmpInverse[2] * tmpInverse[7];
		tmpCofactors[1] = tmpInverse[3] * tmpInverse[6];
		tmpCofactors[2] = tmpInverse[1] * tmpInverse[7];
		tmpCofactors[3] = tmpInverse[3] * tmpInverse[5];
		tmpCofactors[4] = tmpInverse[1] * tmpInverse[6];
		tmpCofactors[5] = tmpInverse[2] * tmpInverse[5];
		tmpCofactors[6] = tmpInverse[0] * tmpInverse[7];
		tmpCofactors[7] = tmpInverse[3] * tmpInverse[4];
		tmpCofactors[8] = tmpInverse[0] * tmpInverse[6];
		tmpCofactors[9] = tmpInverse[2] * tmpInverse[4];
		tmpCofactors[10] = tmpInverse[0] * tmpInverse[5];
		tmpCofactors[11] = tmpInverse[1] * tmpInverse[4];

		// calculate second 8 elements (cofactors)
		tmpResult[8] = tmpCofactors[0] * tmpInverse[13] + tmpCofactors[3] * tmpInverse[14] + tmpCofactors[4] * tmpInverse[15];
		tmpResult[8] -= tmpCofactors[1] * tmpInverse[13] + tmpCofactors[2] * tmpInverse[14] + tmpCofactors[5] * tmpInverse[15];
		tmpResult[9] = tmpCofactors[1] * tmpInverse[12] + tmpCofactors[6] * tmpInverse[14] + tmpCofactors[9] * tmpInverse[15];
		tmpResult[9] -= tmpCofactors[0] * tmpInverse[12] + tmpCofactors[7] * tmpInverse[14] + tmpCofactors[8] * tmpInverse[15];
		tmpResult[10] = tmpCofactors[2] * tmpInverse[12] + tmpCofactors[7] * tmpInverse[13] + tmpCofactors[10] * tmpInverse[15];
		tmpResult[10] -= tmpCofactors[3] * tmpInverse[12] + tmpCofactors[6] * tmpInverse[13] + tmpCofactors[11] * tmpInverse[15];
		tmpResult[11] = tmpCofactors[5] * tmpInverse[12] + tmpCofactors[8] * tmpInverse[13] + tmpCofactors[11] * tmpInverse[14];
		tmpResult[11] -= tmpCofactors[4] * tmpInverse[12] + tmpCofactors[9] * tmpInverse[13] + tmpCofactors[10] * tmpInverse[14];
		// Entries 12 to 15 list their terms in a different order from 8 to 11, but each still
		// pairs a product with entries 8 to 11 of the transposed input.
		tmpResult[12] = tmpCofactors[2] * tmpInverse[10] + tmpCofactors[5] * tmpInverse[11] + tmpCofactors[1] * tmpInverse[9];
		tmpResult[12] -= tmpCofactors[4] * tmpInverse[11] + tmpCofactors[0] * tmpInverse[9] + tmpCofactors[3] * tmpInverse[10];
		tmpResult[13] = tmpCofactors[8] * tmpInverse[11] + tmpCofactors[0] * tmpInverse[8] + tmpCofactors[7] * tmpInverse[10];
		tmpResult[13] -= tmpCofactors[6] * tmpInverse[10] + tmpCofactors[9] * tmpInverse[11] + tmpCofactors[1] * tmpInverse[8];
		tmpResult[14] = tmpCofactors[6] * tmpInverse[9] + tmpCofactors[11] * tmpInverse[11] + tmpCofactors[3] * tmpInverse[8];
		tmpResult[14] -= tmpCofactors[10] * tmpInverse[11] + tmpCofactors[2] * tmpInverse[8] + tmpCofactors[7] * tmpInverse[9];
		tmpResult[15] = tmpCofactors[10] * tmpInverse[10] + tmpCofactors[4] * tmpInverse[8] + tmpCofactors[9] * tmpInverse[9];
		tmpResult[15] -= tmpCofactors[8] * tmpInverse[9] + tmpCofactors[11] * tmpInverse[10] + tmpCofactors[5] * tmpInverse[8];

		// calculate reciprocal of the determinant
		float det = 1.0f / (tmpInverse[0] * tmpResult[0] + tmpInverse[1] * tmpResult[1] + tmpInverse[2] * tmpResult[2] + tmpInverse[3] * tmpResult[3]);

		// save result to output buffer
		for (int i = 0; i < 16; i++)
			mInv[i + mInvOffset] = tmpResult[i] * det;

		return true;
	}

	/** Build an orthographic projection matrix with the given 
	 * near-, far-, left-, right-, top- and bottom-planes specified.
	 *  
	 * @param nf the near-plane 
	 * @param ff the far-plane 
	 * @param rf the right-plane 
	 * @param lf the left-plane 
	 * @param tf the top-plane 
	 * @param bf the bottom-plane
	 */
	public static void ortho(float[] rm, int rmoffset, float lf, float rf, float bf, float tf, float nf, float ff)
	{
		// Equal bounds on any axis would divide by zero below, so each pair is rejected up front;
		// reversed bounds such as left > right are accepted and mirror that axis.
		if (lf == rf)
		{
			throw new IllegalArgumentException("left == right");
		}
		if (bf == tf)
		{
			throw new IllegalArgumentException("bottom == top");
		}
		if (nf == ff)
		{
			throw new IllegalArgumentException("near == far");
		}

		float rml = rf - lf;
		float tmb = tf - bf;
		float fmn = ff - nf;

		// The reciprocals are taken once and reused for both the scale and the offset. Example:
		// left 0 and right 2 give irml 0.5, so rm[0] is 1 and tx is -1, mapping x = 0 to -1 and x
		// = 2 to 1.
		float irml = 1f / rml;
		float itmb = 1f / tmb;
		float ifmn = 1f / fmn;

		float tx = -(rf + lf) * irml;
		float ty = -(tf + bf) * itmb;
		float tz = -(ff + nf) * ifmn;

		rm[rmoffset + 0] = 2f * irml;
		rm[rmoffset + 1] = 0f;
		rm[rmoffset + 2] = 0f;
		rm[rmoffset + 3] = 0f;

		rm[rmoffset + 4] = 0f;
		rm[rmoffset + 5] = 2f * itmb;
		rm[rmoffset + 6] = 0f;
		rm[rmoffset + 7] = 0f;

		rm[rmoffset + 8] = 0f;
		rm[rmoffset + 9] = 0f;
		// Negative, so that z = -near maps to -1 and z = -far maps to 1; the view looks down -z.
		rm[rmoffset + 10] = -2f * ifmn;
		rm[rmoffset + 11] = 0f;

		rm[rmoffset + 12] = tx;
		rm[rmoffset + 13] = ty;
		rm[rmoffset + 14] = tz;
		rm[rmoffset + 15] = 1f;
	}

	/** Build a frustum matrix with the given near-, far-,
	 * left-, right-, top- and bottom-planes specified.
	 * 
	 * @param nf the near-plane
	 * @param ff the far-plane
	 * @param rf the right-plane
	 * @param lf the left-plane
	 * @param tf the top-plane
	 * @param bf the bottom-plane
	 */
	public static void frustum(float[] rm, int rmoffset, float lf, float rf, float bf, float tf, float nf, float ff)
	{
		if (lf == rf)
		{
			throw new IllegalArgumentException("left == right");
		}
		if (tf == bf)
		{
			throw new IllegalArgumentException("top == bottom");
		}
		if (nf == ff)
		{
			throw new IllegalArgumentException("near == far");
		}
		// Near and far must both be positive, because they are distances along -z that scale x and
		// y and enter the depth terms.
		if (nf <= 0f)
		{
			throw new IllegalArgumentException("near <= 0.0f");
		}
		if (ff <= 0f)
		{
			throw new IllegalArgumentException("far <= 0.0f");
		}

		float rml = 1f / (rf - lf);
		float tmb = 1f / (tf - bf);
		// nmf is negative whenever far exceeds near. Example: near 1 and far 3 give nmf -0.5,
		// rm[10] = -2 and rm[14] = -3, so z = -1 maps to -1 and z = -3 maps to 3/3 = 1 after the
		// divide by w.
		float nmf = 1f / (nf - ff);

		rm[rmoffset + 0] = 2f * (nf * rml);
		rm[rmoffset + 1] = 0f;
		rm[rmoffset + 2] = 0f;
		rm[rmoffset + 3] = 0f;

		rm[rmoffset + 4] = 0f;
		rm[rmoffset + 5] = 2f * (nf * tmb);
		rm[rmoffset + 6] = 0f;
		rm[rmoffset + 7] = 0f;

		// These are nonzero only for off-centre bounds, and they shift x and y in proportion to
		// depth.
		rm[rmoffset + 8] = (rf + lf) * rml;
		rm[rmoffset + 9] = (tf + bf) * tmb;
		rm[rmoffset + 10] = (ff + nf) * nmf;
		// Sets clip w to -z, which produces the perspective divide.
		rm[rmoffset + 11] = -1f;

		rm[rmoffset + 12] = 0f;
		rm[rmoffset + 13] = 0f;
		rm[rmoffset + 14] = (nmf * (ff * nf)) * 2;
		rm[rmoffset + 15] = 0f;
	}

	public static float length(float x, float y, float z)
	{
		return (float) Math.sqrt(x * x + y * y + z * z);
	}

	/** Sets the matrix at the given offset to the identity matrix. */
	public static void setIdentity(float[] rm, int rmoffset)
	{
		for (int i = 0; i < 16; i++)
		{
			rm[rmoffset + i] = 0f;
		}
		// Stepping by 5 visits 0, 5, 10 and 15, the diagonal of a 4x4 block.
		for (int i = 0; i < 16; i += 5)
		{
			rm[rmoffset + i] = 1f;
		}
	}

	/** Multiplies the matrix at the given offset by a scaling matrix and
	 * stores the result in place.
	 * 
	 * @param scaleX the x scaling factor
	 * @param scaleY the y scaling factor
	 * @param scaleZ the z scaling factor */
	public static void scale(float[] rm, int rmoffset, float scaleX, float scaleY, float scaleZ)
	{
		// Multiplies columns 0, 1 and 2 by their factors, which equals right-multiplying by a
		// scale matrix; the translation column is left as it is, so the scaling applies in the
		// local frame.
		for (int i = 0; i < 4; i++)
		{
			rm[rmoffset + i] *= scaleX;
			rm[rmoffset + i + 4] *= scaleY;
			rm[rmoffset + i + 8] *= scaleZ;
		}
	}

	/** Multiplies the matrix at the given offset by the matrix resulting from
	 * the translation specified. The result is stored in place.
	 * 
	 * @param x the x translation
	 * @param y the y translation
	 * @param z the z translation */
	public static void translate(float[] rm, int rmoffset, float x, float y, float z)
	{
		for (int i = 0; i < 4; i++)
		{
			// Adds x times column 0, y times column 1 and z times column 2 to column 3, which
			// gives M times a translation matrix. Example: on the identity with (1, 2, 3), entries
			// 12 to 14 become 1, 2 and 3 and entry 15 stays 1.
			rm[rmoffset + i + 12] += rm[rmoffset + i] * x + rm[rmoffset + i + 4] * y + rm[rmoffset + i + 8] * z;
		}
	}

	/** Sets the matrix at the given offset to a rotation about the given
	 * axis. The axis is specified by x,y,z, the angle in degrees.
	 * 
	 * @param angle the angle in degrees
	 * @param x the x-component of the rotation axis
	 * @param y the y-component of the rotation axis
	 * @param z the z-component of the rotation axis */
	public static void rotate(float[] rm, int rmoffset, float angle, float x, float y, float z)
	{
		// Overwrites rather than multiplies: the last row and column are reset here, and whichever
		// branch runs writes every upper 3x3 entry.
		rm[3 + rmoffset] = 0;
		rm[7 + rmoffset] = 0;
		rm[11 + rmoffset] = 0;
		rm[12 + rmoffset] = 0;
		rm[13 + rmoffset] = 0;
		rm[14 + rmoffset] = 0;
		rm[15 + rmoffset] = 1;

		// Converts degrees to radians at pi / 180 per degree.
		angle = 0.017453292f * angle;
		float sina = (float) Math.sin(angle);
		float cosa = (float) Math.cos(angle);

		// The fast paths fire only for axes exactly equal to a unit basis vector; (2, 0, 0) falls
		// through to the general branch and is normalised there.
		if (1f == x && 0f == y && 0f == z)
		{
			rm[5 + rmoffset] = cosa;
			rm[10 + rmoffset] = cosa;
			rm[6 + rmoffset] = sina;
			rm[9 + rmoffset] = -sina;
			rm[1 + rmoffset] = 0;
			rm[2 + rmoffset] = 0;
			rm[4 + rmoffset] = 0;
			rm[8 + rmoffset] = 0;
			rm[0 + rmoffset] = 1;
		}
		else if (0f == x && 1f == y && 0f == z)
		{
			rm[0 + rmoffset] = cosa;
			rm[10 + rmoffset] = cosa;
			rm[8 + rmoffset] = sina;
			rm[2 + rmoffset] = -sina;
			rm[1 + rmoffset] = 0;
			rm[4 + rmoffset] = 0;
			rm[6 + rmoffset] = 0;
			rm[9 + rmoffset] = 0;
			rm[5 + rmoffset] = 1;
		}
		else if (0f == x && 0f == y && 1f == z)
		{
			rm[0 + rmoffset] = cosa;
			rm[5 + rmoffset] = cosa;
			rm[1 + rmoffset] = sina;
			rm[4 + rmoffset] = -sina;
			rm[2 + rmoffset] = 0;
			rm[6 + rmoffset] = 0;
			rm[8 + rmoffset] = 0;
			rm[9 + rmoffset] = 0;
			rm[10 + rmoffset] = 1;
		}
		else
		{
			float len = length(x, y, z);
			// Normalising is skipped when the length is exactly 1; a zero axis gives 1/0, and
			// multiplying a zero component by that infinity gives NaN entries.
			if (1f != len)
			{
				float recipLen = 1f / len;
				x *= recipLen;
				y *= recipLen;
				z *= recipLen;
			}
			// Axis-angle formula in column-major order, where entry 4 is row 0, column 1. Example:
			// axis (0, 0, 1) gives rm[1] = sin and rm[4] = -sin, the same as the z fast path.
			float nc = 1f - cosa;
			float xy = x * y;
			float yz = y * z;
			float zx = z * x;
			float xs = x * sina;
			float ys = y * sina;
			float zs = z * sina;
			rm[0 + rmoffset] = x * x * nc + cosa;
			rm[4 + rmoffset] = xy * nc - zs;
			rm[8 + rmoffset] = zx * nc + ys;
			rm[1 + rmoffset] = xy * nc + zs;
			rm[5 + rmoffset] = y * y * nc + cosa;
			rm[9 + rmoffset] = yz * nc - xs;
			rm[2 + rmoffset] = zx * nc - ys;
			rm[6 + rmoffset] = yz * nc + xs;
			rm[10 + rmoffset] = z * z * nc + cosa;
		}
	}

	/**
	 * Builds a view matrix whose rotation rows 0 to 2 are the side, up and negated forward
	 * vectors; the closing translate by -eye moves the eye to the origin. An eye equal to the
	 * centre, or an up vector parallel to the view direction, gives a zero length and NaN entries.
	 */
	public static void lookAt(float[] rm, int rmoffset, float eyex, float eyey, float eyez, float centerx, float centery, float centerz, float upx, float upy, float upz)
	{
		float fx = centerx - eyex;
		float fy = centery - eyey;
		float fz = centerz - eyez;

		float rlf = 1.0f / length(fx, fy, fz);
		fx *= rlf;
		fy *= rlf;
		fz *= rlf;

		// side = forward x up; it is normalised next because up need not be unit length or
		// perpendicular to forward.
		float sx = fy * upz - fz * upy;
		float sy = fz * upx - fx * upz;
		float sz = fx * upy - fy * upx;

		float rls = 1.0f / length(sx, sy, sz);

		sx *= rls;
		sy *= rls;
		sz *= rls;

		// up is recomputed as side x forward, which is already unit length because both factors
		// are unit length and perpendicular.
		float ux = sy * fz - sz * fy;
		float uy = sz * fx - sx * fz;
		float uz = sx * fy - sy * fx;

		rm[rmoffset + 0] = sx;
		rm[rmoffset + 1] = ux;
		rm[rmoffset + 2] = -fx;
		rm[rmoffset + 3] = 0.0f;

		rm[rmoffset + 4] = sy;
		rm[rmoffset + 5] = uy;
		rm[rmoffset + 6] = -fy;
		rm[rmoffset + 7] = 0.0f;

		rm[rmoffset + 8] = sz;
		rm[rmoffset + 9] = uz;
		rm[rmoffset + 10] = -fz;
		rm[rmoffset + 11] = 0.0f;

		rm[rmoffset + 12] = 0.0f;
		rm[rmoffset + 13] = 0.0f;
		rm[rmoffset + 14] = 0.0f;
		rm[rmoffset + 15] = 1.0f;

		// Must come after the rotation writes, because translate reads columns 0 to 2 to derive
		// column 3.
		translate(rm, rmoffset, -eyex, -eyey, -eyez);
	}

}
