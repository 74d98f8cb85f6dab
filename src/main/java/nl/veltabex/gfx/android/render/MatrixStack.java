/*
 * Wraps a float array of 16-entry matrices and applies Matrix2 operations to the block at offset,
 * which nothing here changes from 0. Compound operations stage copies in a static 32-float scratch
 * shared by all instances, so that no output block overlaps an input. INSTANCE is created and set
 * to identity during class initialisation.
 */
package nl.veltabex.gfx.android.render;

import java.nio.FloatBuffer;

import nl.veltabex.geometry.Vector3;
import nl.veltabex.gfx.android.buffer.ScalarBuffer;

public class MatrixStack
{
	public static final MatrixStack INSTANCE = new MatrixStack();

	static
	{
		// Static initializers run in textual order, so scratch is still null here; setIdentity
		// must not use it.
		MatrixStack.INSTANCE.setIdentity();
	}

	/**
	 * Entries 0 to 15 and 16 to 31 hold two staged matrices; the array is shared by every
	 * instance.
	 */
	private static final float[] scratch = new float[32];

	//The values buffer and its offset into the stack
	private final float[] values;
	private int offset;
	protected boolean dirty = false;

	private final ScalarBuffer buffer = new ScalarBuffer(16, true);
	private final float[] inVec = new float[4];
	private final float[] outVec = new float[4];

	public MatrixStack(int size)
	{
		values = new float[size * 16];
	}

	public MatrixStack()
	{
		this(1);
	}

	public void setFrustum(float left, float right, float near, float far, float top, float bottom)
	{
		Matrix2.frustum(values, offset, left, right, near, far, top, bottom);
	}

	public void setIdentity()
	{
		Matrix2.setIdentity(values, offset);
		dirty = true;
	}

	public void set(MatrixStack rhs)
	{
		System.arraycopy(rhs.values, rhs.offset, values, offset, 16);
	}

	public void multiply(MatrixStack rhs)
	{
		// Copied first because the product is written back over the block it reads; the result is
		// this times rhs.
		System.arraycopy(values, offset, scratch, 0, 16);
		Matrix2.multiply(values, offset, scratch, 0, rhs.values, rhs.offset);
	}

	public void setInverseTransposed(MatrixStack other)
	{
		Matrix2.transpose(scratch, 0, other.values, other.offset);
		// Transposing into scratch before inverting yields the inverse of the transpose, which
		// equals the transpose of the inverse.
		Matrix2.invert(values, offset, scratch, 0);
	}

	public void rotate(float degrees, float x, float y, float z)
	{
		Matrix2.rotate(scratch, 0, degrees, x, y, z);
		System.arraycopy(values, offset, scratch, 16, 16);
		// The current matrix is staged at 16, so the product of the current matrix and the
		// rotation can be written back over it.
		Matrix2.multiply(values, offset, scratch, 16, scratch, 0);
	}

	public void setOrtho(final float left, final float right, final float bottom, final float top, final float zNear, final float zFar)
	{
		Matrix2.ortho(values, offset, left, right, bottom, top, zNear, zFar);
	}

	public void scale(float x, float y, float z)
	{
		Matrix2.scale(values, offset, x, y, z);
	}

	public void translate(float x, float y, float z)
	{
		Matrix2.translate(values, offset, x, y, z);
	}

	public void setLookAt(final float eyex, final float eyey, final float eyez, final float centerx, final float centery, final float centerz, final float upx, final float upy, final float upz)
	{
		Matrix2.lookAt(values, offset, eyex, eyey, eyez, centerx, centery, centerz, upx, upy, upz);
	}

	public FloatBuffer getBuffer()
	{
		return buffer.putFloats(values, offset, 16);
	}

	public void setTransposed(MatrixStack rhs)
	{
		Matrix2.transpose(values, offset, rhs.values, rhs.offset);
	}

	public void transform(Vector3 vec)
	{
		inVec[0] = vec.x;
		inVec[1] = vec.y;
		inVec[2] = vec.z;
		// w = 1 treats the vector as a point, so translation applies; only the first three outputs
		// are read back, so no divide by w takes place.
		inVec[3] = 1.0f;
		Matrix2.multiplyTransposed(outVec, 0, values, offset, inVec, 0);
		vec.x = outVec[0];
		vec.y = outVec[1];
		vec.z = outVec[2];
	}

}
