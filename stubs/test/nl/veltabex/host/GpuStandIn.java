/*
 * Hands out GL object names from one shared counter, keeps per-program attribute and uniform
 * slots, reports every check as passed and draws nothing.
 */
package nl.veltabex.host;

import java.nio.IntBuffer;
import java.util.HashMap;
import java.util.Map;

import android.opengl.GLES20;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

/**
 * Stand-in for the GPU (a Robolectric shadow of android.opengl.GLES20, registered in
 * robolectric.properties): it answers what the renderer asks a GPU for -- object names, compile and
 * link status, attribute and uniform locations, version and extensions, limits -- and draws no
 * pixels. Every other GLES20 call does nothing.
 */
@Implements(GLES20.class)
public class GpuStandIn
{
	private static int names;
	/** Per program: attribute slots bound or handed out, and uniform locations handed out. */
	private static final Map<Integer, Map<String, Integer>> attributes = new HashMap<>();
	private static final Map<Integer, Map<String, Integer>> uniforms = new HashMap<>();

	@Resetter
	public static void reset()
	{
		names = 0;
		attributes.clear();
		uniforms.clear();
	}

	private static void generate(int n, int[] out, int offset)
	{
		for (int i = 0; i < n; i++)
			out[offset + i] = ++names;
	}

	@Implementation
	protected static void glGenTextures(int n, int[] textures, int offset)
	{
		generate(n, textures, offset);
	}

	@Implementation
	protected static void glGenBuffers(int n, int[] buffers, int offset)
	{
		generate(n, buffers, offset);
	}

	@Implementation
	protected static void glGenFramebuffers(int n, int[] framebuffers, int offset)
	{
		generate(n, framebuffers, offset);
	}

	@Implementation
	protected static void glGenRenderbuffers(int n, int[] renderbuffers, int offset)
	{
		generate(n, renderbuffers, offset);
	}

	@Implementation
	protected static int glCreateShader(int type)
	{
		return ++names;
	}

	@Implementation
	protected static int glCreateProgram()
	{
		return ++names;
	}

	@Implementation
	protected static void glGetShaderiv(int shader, int pname, int[] params, int offset)
	{
		// Compile status is always GL_TRUE here, unlike real GLES20, which reports a failed
		// compile as GL_FALSE.
		params[offset] = pname == GLES20.GL_COMPILE_STATUS ? GLES20.GL_TRUE : 0;
	}

	@Implementation
	protected static void glGetProgramiv(int program, int pname, int[] params, int offset)
	{
		params[offset] = pname == GLES20.GL_LINK_STATUS || pname == GLES20.GL_VALIDATE_STATUS ? GLES20.GL_TRUE : 0;
	}

	@Implementation
	protected static String glGetShaderInfoLog(int shader)
	{
		return "";
	}

	@Implementation
	protected static String glGetProgramInfoLog(int program)
	{
		return "";
	}

	@Implementation
	protected static void glBindAttribLocation(int program, int index, String name)
	{
		attributes.computeIfAbsent(program, p -> new HashMap<>()).put(name, index);
	}

	/** A bound attribute keeps its slot; others get the next free one. */
	@Implementation
	protected static int glGetAttribLocation(int program, String name)
	{
		Map<String, Integer> slots = attributes.computeIfAbsent(program, p -> new HashMap<>());
		Integer slot = slots.get(name);
		if (slot == null)
		{
			slot = 0;
			while (slots.containsValue(slot))
				slot++;
			slots.put(name, slot);
		}
		return slot;
	}

	@Implementation
	protected static int glGetUniformLocation(int program, String name)
	{
		Map<String, Integer> locations = uniforms.computeIfAbsent(program, p -> new HashMap<>());
		// An unknown uniform gets the next free location here, whereas real GLES20 returns -1 for
		// a name that is not an active uniform.
		return locations.computeIfAbsent(name, n -> locations.size());
	}

	@Implementation
	protected static int glCheckFramebufferStatus(int target)
	{
		return GLES20.GL_FRAMEBUFFER_COMPLETE;
	}

	@Implementation
	protected static String glGetString(int name)
	{
		switch (name)
		{
			case GLES20.GL_VERSION:
				return "OpenGL ES 2.0 stand-in";
			case GLES20.GL_EXTENSIONS:
				return "GL_OES_compressed_ETC1_RGB8_texture";
			default:
				return "stand-in";
		}
	}

	@Implementation
	protected static void glGetIntegerv(int pname, IntBuffer params)
	{
		params.put(params.position(), limit(pname));
	}

	@Implementation
	protected static void glGetIntegerv(int pname, int[] params, int offset)
	{
		params[offset] = limit(pname);
	}

	private static int limit(int pname)
	{
		switch (pname)
		{
			case GLES20.GL_MAX_TEXTURE_SIZE:
				return 2048;
			case GLES20.GL_MAX_COMBINED_TEXTURE_IMAGE_UNITS:
			case GLES20.GL_MAX_TEXTURE_IMAGE_UNITS:
				return 8;
			default:
				return 0;
		}
	}
}
