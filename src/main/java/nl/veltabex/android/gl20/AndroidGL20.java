/*
 * Forwards each GlExtended call with the same arguments to the static GLES20 method of the same
 * name, and keeps no state of its own. Only a few helpers add logic: floatPut writes into a
 * duplicate view of a float buffer, debugLabel and reset drain GL error flags into Log2, and
 * glGetVersion parses the GL_VERSION string. Under GL rules, calls that need a bound object or a
 * program in use must follow the matching glBind* or glUseProgram call on the same context.
 */
package nl.veltabex.android.gl20;

import java.nio.Buffer;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;

import android.opengl.GLES20;

import nl.veltabex.gl.GlExtended;
import nl.veltabex.logging.Log2;

/**
 * GlExtended over android.opengl.GLES20; every call goes to the GL context current on the calling
 * thread.
 */
public class AndroidGL20 implements GlExtended {

	@Override
	public void glActiveTexture(int textureId) {
		GLES20.glActiveTexture(textureId);
	}

	@Override
	public void glBindTexture(int target, int handle) {
		GLES20.glBindTexture(target, handle);
	}

	@Override
	public void glEnable(int flag) {
		GLES20.glEnable(flag);
	}

	@Override
	public void glDisable(int flag) {
		GLES20.glDisable(flag);
	}

	@Override
	public void glDepthFunc(int f) {
		GLES20.glDepthFunc(f);
	}

	@Override
	public void glDepthMask(boolean flag) {
		GLES20.glDepthMask(flag);
	}

	@Override
	public void glDepthRangef(float n, float f) {
		GLES20.glDepthRangef(n, f);
	}

	@Override
	public void glEnableVertexAttribArray(int index) {
		GLES20.glEnableVertexAttribArray(index);
	}

	@Override
	public void glBindBuffer(int target, int handle) {
		GLES20.glBindBuffer(target, handle);
	}

	@Override
	public void glVertexAttribPointer(int index, int size, int type, boolean normalized, int stride, Buffer buffer) {
		// With a Buffer the vertex data is read from client memory at draw time, so the buffer
		// must stay valid until the draw.
		GLES20.glVertexAttribPointer(index, size, type, normalized, stride, buffer);
	}

	@Override
	public void glVertexAttribPointer(int index, int size, int type, boolean normalized, int stride, int offset) {
		// The offset counts bytes into the buffer bound to GL_ARRAY_BUFFER, so glBindBuffer must
		// come first; a stride of 0 means tightly packed.
		GLES20.glVertexAttribPointer(index, size, type, normalized, stride, offset);
	}

	@Override
	public void glUniformMatrix4fv(int location, int count, boolean transpose, FloatBuffer value) {
		// count is the number of 4x4 matrices, 16 floats each; GLES 2.0 accepts only transpose
		// false and flags GL_INVALID_VALUE otherwise.
		GLES20.glUniformMatrix4fv(location, count, transpose, value);
	}

	@Override
	public void glDrawElements(int mode, int count, int type, int offset) {
		// offset is a byte offset into the buffer bound to GL_ELEMENT_ARRAY_BUFFER, unlike the
		// Buffer overload below, which reads indices from client memory.
		GLES20.glDrawElements(mode, count, type, offset);
	}

	@Override
	public void glDrawElements(int mode, int count, int type, Buffer indices) {
		GLES20.glDrawElements(mode, count, type, indices);
	}

	@Override
	public void glDisableVertexAttribArray(int index) {
		GLES20.glDisableVertexAttribArray(index);
	}

	@Override
	public void glUniform3f(int location, float a, float b, float c) {
		// Uniform setters write into the program set by glUseProgram, so that call must come
		// first; location -1 is ignored without error.
		GLES20.glUniform3f(location, a, b, c);
	}

	@Override
	public void glUniform1f(int location, float v) {
		GLES20.glUniform1f(location, v);
	}

	@Override
	public void glUniform1i(int location, int v) {
		GLES20.glUniform1i(location, v);
	}

	@Override
	public int glCreateProgram() {
		// GL returns 0 when the object cannot be created.
		return GLES20.glCreateProgram();
	}

	@Override
	public int glCreateShader(int type) {
		return GLES20.glCreateShader(type);
	}

	@Override
	public void glShaderSource(int shader, String source) {
		GLES20.glShaderSource(shader, source);
	}

	@Override
	public void glCompileShader(int shader) {
		// Compiling neither throws nor reports; read GL_COMPILE_STATUS with glGetShaderiv and the
		// text with glGetShaderInfoLog.
		GLES20.glCompileShader(shader);
	}

	@Override
	public void glAttachShader(int program, int shader) {
		GLES20.glAttachShader(program, shader);
	}

	@Override
	public void glLinkProgram(int program) {
		// Read GL_LINK_STATUS with glGetProgramiv; bindings made with glBindAttribLocation take
		// effect only at this link.
		GLES20.glLinkProgram(program);
	}

	@Override
	public void glBindAttribLocation(int program, int index, String name) {
		GLES20.glBindAttribLocation(program, index, name);
	}

	@Override
	public int glGetAttribLocation(int program, String name) {
		return GLES20.glGetAttribLocation(program, name);
	}

	@Override
	public int glGetUniformLocation(int program, String name) {
		// Returns -1 for a name that is not an active uniform, such as one the compiler dropped as
		// unused.
		return GLES20.glGetUniformLocation(program, name);
	}

	@Override
	public void glClearDepthf(float v) {
		GLES20.glClearDepthf(v);
	}

	@Override
	public void glFrontFace(int mode) {
		GLES20.glFrontFace(mode);
	}

	@Override
	public void glCullFace(int mode) {
		GLES20.glCullFace(mode);
	}

	@Override
	public void glBlendFunc(int src, int dst) {
		GLES20.glBlendFunc(src, dst);
	}

	@Override
	public void glFlush() {
		GLES20.glFlush();
	}

	@Override
	public void glClear(int mask) {
		GLES20.glClear(mask);
	}

	@Override
	public void glDeleteShader(int shader) {
		GLES20.glDeleteShader(shader);
	}

	@Override
	public void glDeleteProgram(int program) {
		GLES20.glDeleteProgram(program);
	}

	@Override
	public int glGetError() {
		// Each call returns one pending error flag and clears it, so this takes flags that
		// debugLabel and reset would otherwise report.
		return GLES20.glGetError();
	}

	@Override
	public void glGenerateMipmap(int target) {
		GLES20.glGenerateMipmap(target);
	}

	@Override
	public void glTexParameterf(int target, int name, float value) {
		GLES20.glTexParameterf(target, name, value);
	}

	@Override
	public void glViewport(int x, int y, int width, int height) {
		GLES20.glViewport(x, y, width, height);
	}

	@Override
	public void glUniform4fv(int location, int count, FloatBuffer value) {
		GLES20.glUniform4fv(location, count, value);
	}

	@Override
	public void glUniform4f(int location, float red, float green, float blue, float alpha) {
		GLES20.glUniform4f(location, red, green, blue, alpha);
	}

	@Override
	public void glClearColor(float red, float green, float blue, float alpha) {
		GLES20.glClearColor(red, green, blue, alpha);
	}

	@Override
	public void glUseProgram(int program) {
		GLES20.glUseProgram(program);
	}

	@Override
	public String glGetString(int name) {
		return GLES20.glGetString(name);
	}

	@Override
	public String glGetProgramInfoLog(int program) {
		return GLES20.glGetProgramInfoLog(program);
	}

	@Override
	public String glGetShaderInfoLog(int shader) {
		return GLES20.glGetShaderInfoLog(shader);
	}

	/**
	 * Copies src[start..start+num) into the buffer from index pos on; the buffer's own position
	 * is left as it was.
	 */
	@Override
	public void floatPut(FloatBuffer fb, float[] src, int start, int num, int pos) {
		// duplicate shares the contents but has its own position and limit; with pos 4 and num 3,
		// elements 4 to 6 are written, and a write past the limit throws BufferOverflowException.
		FloatBuffer target = fb.duplicate();
		((Buffer) target).position(pos);
		target.put(src, start, num);
	}

	@Override
	public void glBufferData(int target, int size, Buffer data, int usage) {
		// size is in bytes, not elements: 10 floats take 40 bytes.
		GLES20.glBufferData(target, size, data, usage);
	}

	@Override
	public void glBufferSubData(int target, int offset, int size, Buffer data) {
		// offset + size must stay within the size last given to glBufferData, or GL flags
		// GL_INVALID_VALUE.
		GLES20.glBufferSubData(target, offset, size, data);
	}

	@Override
	public void glPolygonOffset(float factor, float units) {
		GLES20.glPolygonOffset(factor, units);
	}

	@Override
	public void glGetIntegerv(int name, IntBuffer v) {
		GLES20.glGetIntegerv(name, v);
	}

	@Override
	public void glCompressedTexImage2D(int target, int level, int format, int width, int height, int border, int size, Buffer data) {
		GLES20.glCompressedTexImage2D(target, level, format, width, height, border, size, data);
	}

	/**
	 * Reads a program parameter (glGetProgramiv), e.g. GL_LINK_STATUS.
	 */
	@Override
	public void glGetProgramiv(int program, int name, int[] params, int offset) {
		GLES20.glGetProgramiv(program, name, params, offset);
	}

	/**
	 * Deletes texture names (glDeleteTextures).
	 */
	@Override
	public void glDeleteTextures(int num, int[] textures, int offset) {
		GLES20.glDeleteTextures(num, textures, offset);
	}

	/**
	 * Logs the pending GL error, if any, under the given label.
	 */
	@Override
	public void debugLabel(String label) {
		// Only one flag is read, so further pending errors wait for the next call; error 1282 is
		// logged as 0x502.
		int error = GLES20.glGetError();
		if (error != GLES20.GL_NO_ERROR) {
			Log2.logError("GL", label + " error 0x" + Integer.toHexString(error));
		}
	}

	/**
	 * Clears the pending GL errors (GL keeps one flag per error kind, at most a handful), logging
	 * each.
	 */
	@Override
	public void reset() {
		// The cap of 8 keeps the loop finite and logs at most 8 errors.
		for (int i = 0; i < 8; i++) {
			int error = GLES20.glGetError();
			if (error == GLES20.GL_NO_ERROR) {
				break;
			}
			Log2.logError("GL", "pending error 0x" + Integer.toHexString(error));
		}
	}

	/**
	 * Reads a shader parameter (glGetShaderiv), e.g. GL_COMPILE_STATUS.
	 */
	@Override
	public void glGetShaderiv(int shader, int name, int[] params, int offset) {
		GLES20.glGetShaderiv(shader, name, params, offset);
	}

	/**
	 * Deletes buffer names (glDeleteBuffers).
	 */
	@Override
	public void glDeleteBuffers(int num, int[] buffers, int offset) {
		GLES20.glDeleteBuffers(num, buffers, offset);
	}

	/**
	 * True when the context's major version (from GL_VERSION, "OpenGL ES 2.0 ...") equals
	 * versionMajor; a context that gives no readable version counts as major version 0.
	 */
	@Override
	public boolean glGetVersion(int versionMajor) {
		String version = GLES20.glGetString(GLES20.GL_VERSION);
		int major = 0;
		if (version != null) {
			String prefix = "OpenGL ES ";
			// Digits are read from just after the prefix up to the first non-digit, so "OpenGL ES
			// 3.1 ..." gives 3. A string without the prefix is read from its start, so "OpenGL
			// ES-CM 1.1" stops at once at "O" and counts as 0.
			int i = version.startsWith(prefix) ? prefix.length() : 0;
			while (i < version.length() && Character.isDigit(version.charAt(i))) {
				major = major * 10 + (version.charAt(i) - '0');
				i++;
			}
		}
		return major == versionMajor;
	}

	/**
	 * Creates buffer names (glGenBuffers).
	 */
	@Override
	public void glGenBuffers(int num, int[] buffers, int offset) {
		GLES20.glGenBuffers(num, buffers, offset);
	}

	@Override
	public void glGenTextures(int num, int[] textures, int offset) {
		// Writes num new names into textures from index offset on, so the array needs offset + num
		// slots.
		GLES20.glGenTextures(num, textures, offset);
	}
}
