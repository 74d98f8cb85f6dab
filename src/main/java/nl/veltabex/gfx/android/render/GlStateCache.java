/*
 * Mirrors GL state in fields so that texture, buffer, attribute, blend, depth, culling and
 * polygon-offset calls reach GL only when a value changes. It also draws indexed geometry from
 * either an uploaded or a client-side index buffer. Fields at -1 or null mean the GL value is
 * unknown, so the next matching call goes through. reset returns the fields to that state and
 * creates the per-attribute records, so it must run before setVertexAttribPointer or
 * setVertexAttribBuffer. forceRenderState writes a whole RenderState regardless of the cache,
 * while setRenderState applies only what differs.
 */
package nl.veltabex.gfx.android.render;

import android.opengl.GLES20;

import java.nio.Buffer;
import java.nio.ShortBuffer;

import nl.veltabex.gfx.android.buffer.GlBuffer;
import nl.veltabex.gfx.android.buffer.IndexBuffer;
import nl.veltabex.gl.GlContext;
import nl.veltabex.gl.GlExtended;
import nl.veltabex.logging.Log2;

/**
 * This class handles binding of gl state like textures and buffers.
 *
 */
public class GlStateCache {

    /**
     * Counts texture binds that reached GL, both 2D and cube.
     */
    protected int bindCount = 0;

    protected final GlExtended gl = GlContext.getExtended();

	private final int maxTextureUnits = 256;

	/**
	 * Texture name per unit; before reset these are 0, so binding texture 0 is skipped until reset
	 * sets -1.
	 */
	private final int[] boundTextures2d = new int[maxTextureUnits];
	private final int[] boundTexturesCube = new int[maxTextureUnits];
	/**
	 * -1 means unknown, so the first setActiveTexture always calls GL.
	 */
	private int activeTextureUnit = -1;
	private final boolean[] attribEnabled = new boolean[6];
	/**
	 * Null until reset; indexes 0 to 5 match the limit checked in the attribute setters.
	 */
	private final VertexAttribState[] attribStates = new VertexAttribState[6];
	/**
	 * Null means the binding is unknown; bindBuffer and reset clear it.
	 */
	GlBuffer elementBuffer = null;
	GlBuffer arrayBuffer = null;
    private nl.veltabex.gfx.state.RenderState renderState = null;
    int blendSrc = -1, blendDst = -1;
	boolean depthMask = false;
	boolean depthTest = false;
	int depthFunc = -1;
    private boolean cullFace = false;
	public boolean blendEnabled = false;
    public boolean polygonOffsetFill = false;
    /**
     * Starting at Float.MIN_VALUE makes a first setPolygonOffset with other values reach GL.
     */
    float polygonOffsetFactor = Float.MIN_VALUE;
	float polygonOffsetUnits = Float.MIN_VALUE;

	public void setActiveTexture(int unit) {
		if (unit != activeTextureUnit) {
			activeTextureUnit = unit;
			gl.glActiveTexture(GLES20.GL_TEXTURE0 + unit);
		}
	}

	public void bindIndexBuffer(IndexBuffer indexBuffer) {
		bindElementBuffer((GlBuffer) indexBuffer);
	}

	/**
	 * Needs an element buffer set by bindIndexBuffer. With an uploaded buffer the indices are read
	 * from offset 0 of the bound buffer; otherwise the short view from index 0 is passed, and
	 * count must not exceed what remains up to its limit.
	 */
	public void drawIndexed(int count) {
        if (elementBuffer.getBufferId() != 0) {
            gl.glDrawElements(GLES20.GL_TRIANGLE_STRIP, count, GLES20.GL_UNSIGNED_SHORT, 0);
        } else {
            ShortBuffer sb = elementBuffer.shortsAt(0);
            if (sb.remaining() < count) {
                throw new RuntimeException("gldst:fcbffr");
            }
            gl.glDrawElements(GLES20.GL_TRIANGLE_STRIP, count, GLES20.GL_UNSIGNED_SHORT, sb);
        }
    }

	public void drawTriangles(int faceCount) {
		if (elementBuffer == null) {
			throw new RuntimeException("gld:nob");
		}
		if (faceCount > 0) {
			if (elementBuffer.getBufferId() != 0) {
				// Two bytes per index: 10 faces need 30 indices and at least 60 uploaded bytes.
				if (elementBuffer.getDataBytes() < faceCount * 3 * 2)
					throw new RuntimeException("gldf:vecbd");
				gl.glDrawElements(GLES20.GL_TRIANGLES, faceCount * 3, GLES20.GL_UNSIGNED_SHORT, 0);
			}
			else {
				ShortBuffer sb = elementBuffer.shortsAt(0);
				if (sb.remaining() < faceCount * 3) {
					throw new RuntimeException("gldft:fcbffr");
				}
				gl.glDrawElements(GLES20.GL_TRIANGLES, faceCount * 3, GLES20.GL_UNSIGNED_SHORT, sb);
			}
		}
	}

	private void bindElementBuffer(GlBuffer buffer) {
		// Compares by object, so rebinding the cached buffer makes no GL call.
		if (elementBuffer != buffer) {
			elementBuffer = buffer;
			gl.glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, elementBuffer == null ? 0
					: buffer.getBufferId());
		}
	}

	private boolean bindArrayBuffer(GlBuffer buffer) {
		boolean bindVBO;

		bindVBO = false;

		if (arrayBuffer != buffer) {
			arrayBuffer = buffer;
			// Binds to the buffer's own target; the method returns true only when GL was called.
			gl.glBindBuffer(buffer.getTarget(), buffer == null ? 0 : buffer.getBufferId());
			bindVBO = true;
		}

		return bindVBO;
	}

	public boolean bindTexture(int texture, int unit) {
		boolean bindT;

		bindT = false;

		// The check uses the requested unit; after setActiveTexture, activeTextureUnit equals
		// unit, so the store below lands on the same slot.
		if (boundTextures2d[unit] != texture) {
			bindCount++;

			setActiveTexture(unit);
			boundTextures2d[activeTextureUnit] = texture;
			gl.glBindTexture(GLES20.GL_TEXTURE_2D, texture);

			bindT = true;
		}

		return bindT;
	}

	public void bindTextureCube(int texture) {
		// Uses the current active unit, so setActiveTexture or bindTexture must have set one
		// first; at -1 the array index throws.
		if (boundTexturesCube[activeTextureUnit] != texture) {
			bindCount++;

			boundTexturesCube[activeTextureUnit] = texture;
			gl.glBindTexture(GLES20.GL_TEXTURE_CUBE_MAP, texture);
		}
	}

	void reset() {
		// Force all attributes to be disabled.
        for (int i = 0; i < attribStates.length; i++)
        {
            // Every attribute is recreated and disabled both in the cache and in GL, so the
            // enabled flags agree with GL afterwards.
            attribStates[i] = new VertexAttribState(this);
            attribEnabled[i] = false;
            gl.glDisableVertexAttribArray(i);
            gl.reset();
        }

        arrayBuffer = null;
        elementBuffer = null;

        depthMask = false;
        depthFunc = -1;
        // Blend factors become 0 rather than -1, so a later request for 0 and 0 makes no GL call.
        blendSrc = 0;
        blendDst = 0;

        gl.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
        gl.glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, 0);

        gl.glDisable(GLES20.GL_CULL_FACE);
        cullFace = false;

        // Back to unknown, so the next setActiveTexture calls GL.
        activeTextureUnit = -1;

        for (int i = 0; i < boundTextures2d.length; i++) {
            boundTextures2d[i] = -1;
            boundTexturesCube[i] = -1;
        }
	}

	public void setVertexAttribPointer(int vas, int size, int offset, int stride, GlBuffer buffer) {
        // Only uploaded buffers are accepted here; client-side data goes through
        // setVertexAttribBuffer.
        if (buffer.getBufferId() == 0) {
            throw new RuntimeException("INTERAPINIL");
        }
        if (vas >= 6) {
            throw new RuntimeException("EXC:MX:VA:CNT");
        }

        VertexAttribState state = attribStates[vas];
        bindArrayBuffer(buffer);
        state.buffer = arrayBuffer;

        // The record is refreshed, but glVertexAttribPointer below is called every time
        // regardless.
        if (state.size != size || state.offset != offset || state.stride != stride) {
            state.size = size;
            state.offset = offset;
            state.stride = stride;
        }
        gl.glVertexAttribPointer(vas, size, GLES20.GL_FLOAT, false, stride, offset);
	}


	public void setVertexAttribBuffer(int vas, int size, GlBuffer buffer) {
        if (vas >= 6) {
            throw new RuntimeException("EXC:MX:VA:CNT");
        }

        VertexAttribState state = attribStates[vas];
        bindArrayBuffer(buffer);
        state.buffer = buffer;
        // Without an id the array binding is 0, so GL reads the passed buffer from byte 0 as
        // client memory; offset -1 marks that case.
        if (state.buffer.getBufferId() == 0) {
            state.offset = -1;
            state.stride = 0;
            gl.glVertexAttribPointer(vas, size, GLES20.GL_FLOAT, false, 0, buffer.bytesAt(0));
        } else {
            // An uploaded buffer is read tightly packed from its start, with offset and stride 0.
            if (state.size != size || state.offset != 0 || state.stride != 0) {
                state.size = size;
                state.offset = 0;
                state.stride = 0;
            }
            gl.glVertexAttribPointer(vas, size, GLES20.GL_FLOAT, false, 0, 0);
        }
    }

	/**
	 * Only a different RenderState object is applied, each part through a setter that skips
	 * unchanged values. Depth function and write follow only when depth testing is on, blend
	 * factors only when blending is on, and offset values only when polygon offset is on.
	 * colorWrite drives GL_CULL_FACE. Returns true when it applied the state.
	 */
	public boolean setRenderState(nl.veltabex.gfx.state.RenderState listener) {
        boolean fx = false;
        // Logging is enabled exactly when a state is given.
        Log2.setEnabled(listener != null);
        if (renderState != listener)
        {
            setCullFace(listener.colorWrite);
            setDepthTest(listener.depthTest);
            if (listener.depthTest)
            {
                setFrameCount(listener.depthFunc);
                setDebug(listener.depthWrite);
            }
            setBlendEnabled(listener.blendEnabled);
            if (listener.blendEnabled)
                setViewportSize(listener.srcBlend, listener.dstBlend);
            boolean hasPolygonOffset = listener.hasPolygonOffset();
            setPolygonOffsetFill(hasPolygonOffset);
            if (hasPolygonOffset)
                setPolygonOffset(listener.polygonOffsetFactor, listener.polygonOffsetUnits);

            this.renderState = listener;
            fx = true;
        }
        return fx;
    }

    /**
     * Issues every GL call and overwrites every cached value, so cache and GL agree afterwards
     * whatever GL held before.
     */
    public void forceRenderState(nl.veltabex.gfx.state.RenderState state) {
        depthFunc = state.depthFunc;
        gl.glDepthFunc(state.depthFunc);

        depthMask = state.depthWrite;
        gl.glDepthMask(state.depthWrite);

        gl.glBlendFunc(state.srcBlend, state.dstBlend);
        blendSrc = state.srcBlend;
        blendDst = state.dstBlend;

        cullFace = state.colorWrite;
        if (cullFace) {
            gl.glEnable(GLES20.GL_CULL_FACE);
        } else {
            gl.glDisable(GLES20.GL_CULL_FACE);
        }

        blendEnabled = state.blendEnabled;
        if (blendEnabled) {
            gl.glEnable(GLES20.GL_BLEND);
        } else {
            gl.glDisable(GLES20.GL_BLEND);
        }

        depthTest = state.depthTest;
        if (depthTest) {
            gl.glEnable(GLES20.GL_DEPTH_TEST);
        } else {
            gl.glDisable(GLES20.GL_DEPTH_TEST);
        }

        polygonOffsetFactor = state.polygonOffsetFactor;
        polygonOffsetUnits = state.polygonOffsetUnits;
        gl.glPolygonOffset(polygonOffsetFactor, polygonOffsetUnits);

        polygonOffsetFill = state.hasPolygonOffset();
        if (polygonOffsetFill) {
            gl.glEnable(GLES20.GL_POLYGON_OFFSET_FILL);
        } else {
            gl.glDisable(GLES20.GL_POLYGON_OFFSET_FILL);
        }

        this.renderState = state;
    }

    /**
     * Sets the blend function when either factor differs from the cached pair.
     */
    private void setViewportSize(int sourceblend, int desBlend)
    {
        if (blendSrc != sourceblend || blendDst != desBlend) {
            blendSrc = sourceblend;
            blendDst = desBlend;
            gl.glBlendFunc(blendSrc, blendDst);
        }
    }

    /**
     * Sets the depth write mask when it differs from the cached one.
     */
    private void setDebug(boolean b)
    {
        if (depthMask != b) {
            depthMask = b;
            gl.glDepthMask(depthMask);
        }
    }

    private void setDepthTest(boolean b)
    {
        if (depthTest != b) {
            depthTest = b;
            if (depthTest) {
                gl.glEnable(GLES20.GL_DEPTH_TEST);
            } else {
                gl.glDisable(GLES20.GL_DEPTH_TEST);
            }
        }
    }

    /**
     * Sets the depth function when it differs from the cached one.
     */
    private void setFrameCount(int i)
    {
        if (depthFunc != i) {
            depthFunc = i;
            gl.glDepthFunc(depthFunc);
        }
    }

    /**
     * Enables or disables GL_CULL_FACE when the flag changes.
     */
    private void setCullFace(boolean b)
    {
        if (cullFace != b) {
            cullFace = b;
            if (cullFace) {
                gl.glEnable(GLES20.GL_CULL_FACE);
            } else {
                gl.glDisable(GLES20.GL_CULL_FACE);
            }

        }
    }

    public void debugLog(String message) {
    }

    /**
     * Clears the 2D cache before deleting the names, so a name that GL hands out again is still
     * bound when first used.
     */
    public void deleteTextures(int count, int[] array, int offset) {
        for (int i = 0; i < boundTextures2d.length; i++) {
            boundTextures2d[i] = -1;
        }
        gl.glDeleteTextures(count, array, offset);
    }

    /**
     * Not cached; every call reaches GL.
     */
    public void useProgram(int id) {
        gl.glUseProgram(id);
    }

    /**
     * id must be 0 to 5, the length of attribEnabled.
     */
    public void setVertexAttribEnabled(int id, boolean value) {
        if (attribEnabled[id] != value) {
            attribEnabled[id] = value;
            if (value) {
                gl.glEnableVertexAttribArray(id);
            } else {
                gl.glDisableVertexAttribArray(id);
            }
        }
    }

    /**
     * Binds directly and forgets the cached buffer of that target, so the next cached bind
     * reaches GL.
     */
    public void bindBuffer(int target, int id) {
        // GlBuffer.upload and uploadRange bind through here, so after an upload the cached element
        // or array buffer is unknown.
        gl.glBindBuffer(target, id);
        if (target == GLES20.GL_ELEMENT_ARRAY_BUFFER)
            elementBuffer = null;
        else
            arrayBuffer = null;
    }

    public void compressedTexImage2D(int target, int level, int internalformat, int width, int height, int border, int imagesize, Buffer data) {
        gl.glCompressedTexImage2D(target, level, internalformat, width, height, border, imagesize, data);
    }

	public boolean supportsEtc1() {
		String ext = gl.glGetString(GLES20.GL_EXTENSIONS);
		// A null extension string counts as no support.
		return ext == null ? false : ext.contains("ETC1_RGB8");
	}

    public void setBlendEnabled(boolean b) {

        if (blendEnabled != b) {
            if (b) {
                gl.glEnable(GLES20.GL_BLEND);
            } else {
                gl.glDisable(GLES20.GL_BLEND);
            }

            blendEnabled = b;
        }
    }

    public void setPolygonOffsetFill(boolean b) {
        if (polygonOffsetFill != b) {
            if (b) {
                gl.glEnable(GLES20.GL_POLYGON_OFFSET_FILL);
            } else {
                gl.glDisable(GLES20.GL_POLYGON_OFFSET_FILL);
            }

            polygonOffsetFill = b;
        }
    }

    private void setPolygonOffset(float polygonOffsetFactor, float polygonOffsetUnits) {
        // Exact float comparison; any difference in either value reaches GL.
        if (this.polygonOffsetFactor != polygonOffsetFactor || this.polygonOffsetUnits != polygonOffsetUnits) {
            this.polygonOffsetFactor = polygonOffsetFactor;
            this.polygonOffsetUnits = polygonOffsetUnits;
            gl.glPolygonOffset(this.polygonOffsetFactor, this.polygonOffsetUnits);
        }
    }
}
