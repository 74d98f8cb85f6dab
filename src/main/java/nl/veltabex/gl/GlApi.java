/*
 * Abstraction over GLES 2.0 calls, letting rendering code go through an implementation instead of
 * static GL bindings. Vertex attribute and draw calls come in two forms: one reads from
 * client-side Buffers and one takes byte offsets into bound GL buffers.
 */
package nl.veltabex.gl;

import java.nio.Buffer;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;

/**
 * Wrapper interface for GLES 2.0 OpenGL functions.
 */
public interface GlApi {
    void glActiveTexture(int textureId);

    void glBindTexture(int target, int handle);

    void glEnable(int flag);

    void glDisable(int flag);

    /**
     * Takes a comparison such as RenderState.depthFunc's default.
     */
    void glDepthFunc(int f);

    /**
     * Turns depth writes on or off, matching RenderState.depthWrite.
     */
    void glDepthMask(boolean flag);

    void glDepthRangef(float n, float f);

    void glEnableVertexAttribArray(int index);

    void glBindBuffer(int target, int handle);

    /**
     * The Buffer form reads vertex data from client memory.
     */
    void glVertexAttribPointer(int index, int size, int type, boolean normalized, int stride, Buffer buffer);

    /**
     * The offset form is a byte offset into the buffer currently bound to the array-buffer target.
     */
    void glVertexAttribPointer(int shaderHandle, int numFloats, int type, boolean b, int stride, int offset);

    void glUniformMatrix4fv(int mvMatrixHandle, int numMatrices, boolean b, FloatBuffer ofm);

    /**
     * Here the offset points into the bound element array buffer.
     */
    void glDrawElements(int mode, int count, int type, int offset);

    void glDrawElements(int mode, int count, int type, Buffer indices);

    void glDisableVertexAttribArray(int index);

    void glUniform3f(int paramHandle, float a, float b, float c);

    void glUniform1f(int materialHandle, float v);

    void glUniform1i(int textureHandle, int v);

    int glCreateProgram();

    int glCreateShader(int type);

    /**
     * A shader is built by creating, sourcing, compiling and attaching it, then linking the
     * program. Attribute bindings take effect only at the next link.
     */
    void glShaderSource(int vertexShaderHandle, String source);

    void glCompileShader(int vertexShaderHandle);

    void glAttachShader(int programHandle, int vertexShaderHandle);

    void glLinkProgram(int programHandle);

    void glBindAttribLocation(int programHandle, int index, String name);

    int glGetAttribLocation(int handle, String name);

    int glGetUniformLocation(int handle, String name);

    void glClearDepthf(float v);

    void glFrontFace(int cw);

    void glCullFace(int back);

    /**
     * Takes factors such as RenderState.srcBlend and dstBlend.
     */
    void glBlendFunc(int src, int dst);

    void glFlush();

    void glClear(int depthAndBuffer);

    void glDeleteShader(int handle);

    void glDeleteProgram(int handle);

    int glGetError();

    void glGenerateMipmap(int target);

    void glTexParameterf(int target, int flag, float value);

    void glViewport(int x, int y, int width, int height);

    void glUniform4fv(int location, int i, FloatBuffer color);

    void glUniform4f(int location, float red, float green, float blue, float alpha);

    void glClearColor(float red, float green, float blue, float trans);

    void glUseProgram(int program);

    String glGetString(int e);

    String glGetProgramInfoLog(int handle);

    String glGetShaderInfoLog(int handle);

    void floatPut(FloatBuffer fb, float[] src, int start, int num, int buffer);

    void glBufferData(int target, int size, Buffer data, int usage);

    void glBufferSubData(int target, int offset, int size, Buffer data);

    /**
     * Takes the same pair that RenderState holds in polygonOffsetFactor and polygonOffsetUnits.
     */
    void glPolygonOffset(float factor, float units);

    void glGetIntegerv(int name, IntBuffer v);

    /**
     * Uploads pre-compressed image data of the given byte size for one mip level.
     */
    void glCompressedTexImage2D(int target, int level, int format, int width, int height, int border, int size, Buffer injector);
}
