/*
 * Compiles and links a vertex and a fragment shader into a GL program, looks up the attribute and
 * uniform locations chosen by its has* and uses* flags, and feeds those locations at draw time.
 * build must run first: ProgramRegistry.rebuild calls it, and it fills gl, renderer and
 * programHandle, which the later calls use. applyUniforms uploads per-frame values once per
 * timestamp, applyMatrices uploads per-object values from a SceneNode, and draw points attribute
 * slots 0 to 2 at a Mesh's buffers. Failures surface as RuntimeExceptions carrying short codes.
 */
package nl.veltabex.gfx.android.render;

import java.io.InputStream;
import java.nio.FloatBuffer;

import android.opengl.GLES20;

import nl.veltabex.core.lighting.SceneRenderer;
import nl.veltabex.geometry.Vector3;
import nl.veltabex.gfx.android.buffer.GlBuffer;
import nl.veltabex.gfx.android.buffer.VertexBuffer;
import nl.veltabex.gfx.state.RenderState;
import nl.veltabex.gl.GlContext;
import nl.veltabex.gl.GlExtended;
import nl.veltabex.storage.FileStorageHelper;
import nl.veltabex.logging.Log2;

public class ShaderProgram extends SequencedObject {
    /**
     * The uses* flags choose which uniforms build looks up. This class only reads them, and each
     * raised flag requires its uniform to be active in the linked program, because getLocation
     * throws on -1.
     */
    protected boolean usesLighting;
    protected Texture texture;
    protected boolean usesModelViewProjection;
    protected boolean usesView;
    protected boolean usesViewProjection;
    protected boolean usesViewTranspose;
    protected boolean usesViewInverseTranspose;
    protected boolean usesModel;
    protected boolean usesModelInverseTranspose;
    protected boolean usesViewPosition;
    protected boolean usesTime;
    protected boolean usesTime0X;
    protected boolean usesRandom;
    protected boolean usesScale;
    protected boolean usesParticlePosition;
    protected boolean usesFogDistance;
    protected boolean usesMainColor;
    protected boolean usesDirection;
    /**
     * Timestamp of the last applyUniforms call that uploaded values. It starts at -1, so the first
     * call always uploads.
     */
    private long lastFrame = -1;
    private boolean primed = false;
    /**
     * hasPosition, hasTexCoord, hasNormal and hasAlpha fix slots 0, 1, 2 and 3 before linking.
     * hasTexture and hasTexture1 select the sTexture and sTexture1 samplers.
     */
    protected boolean hasPosition;
    protected boolean hasTexCoord;
    protected boolean hasAlpha;
    protected boolean hasNormal;
    protected boolean hasTexture;
    protected boolean hasTexture1;
    /**
     * Zero means not built, and both build's early return and deleteProgram test for it.
     */
    protected int programHandle;
    protected GlExtended	        	gl;
    protected GlStateCache renderer;
    protected RenderState       			cacheKey;

    /**
     * Becomes true at the end of the first successful build and is not cleared by reset.
     * checkGlError reports its value.
     */
    private boolean linked;

    protected final Shader vertexShader;
    protected final Shader fragmentShader;

    private final String positionAttribName = "aPosition";
    private final String normalAttribName = "aNormal";
    private final String texCoordAttribName = "aTextureCoord";

    /**
     * An attribute location stays -1 when its has* flag is off, and draw treats -1 as an unused
     * attribute.
     */
    private int				positionLocation	= -1;
    private int				texCoordLocation	= -1;
    private int				normalLocation 		= -1;

    private final String mvpUniformName = "matModelViewProjection";
    private final String viewProjectionUniformName = "matViewProjection";
    private final String viewUniformName = "matView";
    private final String viewTransposeUniformName = "matViewTranspose";
    private final String viewInverseTransposeUniformName = "matViewInverseTranspose";
    private final String modelUniformName = "matModel";
    private final String modelInverseTransposeUniformName = "matModelInverseTranspose";
    private final String viewPositionUniformName = "view_position";
    private final String timeUniformName = "time";
    private final String time0XUniformName = "time_0_X";
    private final String randomUniformName = "random";
    private final String scaleUniformName = "scale";

    private final String textureUniformName = "sTexture";
    private final String texture1UniformName = "sTexture1";
    private final String particlePositionUniformName = "particleSystemPosition";
    private final String directionUniformName = "direction";
    private final String fogDistanceUniformName = "fog_distance";
    private final String mainColorUniformName = "mainColor";

    /**
     * Each uniform location stays -1 unless its flag was raised in build, and the upload methods
     * skip any location that is -1.
     */
    private int				mvpLocation         	= -1;
    private int				viewLocation        	= -1;
    private int				viewProjectionLocation  = -1;
    private int				viewTransposeLocation   = -1;
    private int				viewInverseTransposeLocation = -1;
    private int				modelLocation       	= -1;
    private int				modelInverseTransposeLocation = -1;
    private int				viewPositionLocation    = -1;
    private int				timeLocation        	= -1;
    private int				time0XLocation       	= -1;
    private int				randomLocation      	= -1;
    private int				scaleLocation       	= -1;
    private int             particlePositionLocation = -1;
    private int             fogDistanceLocation     = -1;
    private int             mainColorLocation     = -1;
    private int             directionLocation     = -1;
    private int				textureLocation	        = -1;
    private int				texture1Location	    = -1;
    private String errorMessage = "";

    /**
     * These buffers are never written in this class. applyUniforms rewinds each one, so it must
     * hold a full 4x4 matrix from index 0 whenever the matching location is set.
     */
    public static FloatBuffer viewProjectionBuffer;
    public static FloatBuffer viewBuffer;
    public static FloatBuffer viewTransposeBuffer;
    public static FloatBuffer viewInverseTransposeBuffer;
    /**
     * Scratch matrices that are refilled on every applyMatrices call rather than allocated per
     * object.
     */
    private final MatrixStack normalMatrix = new MatrixStack();
    private final MatrixStack mvpMatrix = new MatrixStack();

    private final String name;
    /**
     * False by default, in which case compile failures throw. When true, build records the
     * shader's info log and returns false instead.
     */
    private boolean strictMode;

    public ShaderProgram(String name, Shader vertexShader, Shader fragmentShader)
    {
        this.name = name;
        this.vertexShader = vertexShader;
        this.fragmentShader = fragmentShader;
        this.cacheKey = new RenderState("S;" + name);

        if (texture != null)
        {
            hasTexture = true;
            hasTexture1 = false;
        }
    }

    public ShaderProgram(String program, String vertex, String fragment) {
        this(program, FileStorageHelper.openAsset(vertex), FileStorageHelper.openAsset(fragment));
    }

    /**
     * Wraps each stream in a Shader named with a "v_" or "f_" prefix and given the matching GL
     * shader type. Compilation waits until build.
     */
    public ShaderProgram(String name, InputStream streamVertex, InputStream streamFragment) {
        this(name, new Shader("v_" + name, streamVertex, GLES20.GL_VERTEX_SHADER), new Shader("f_" + name, streamFragment, GLES20.GL_FRAGMENT_SHADER));
    }

    /**
     * Sets the texture that applyMatrices binds in place of the node's own. Requires hasTexture to
     * be set and hasTexture1 clear, and otherwise throws "SP-DT-IC".
     */
    public ShaderProgram withTexture(Texture texture) {
        this.texture = texture;
        if (!hasTexture || hasTexture1) {
            throw new RuntimeException("SP-DT-IC");
        }
        return this;
    }

    /**
     * Does nothing before build or after a reset. Otherwise it deletes the GL program and clears
     * the state, so a later build compiles from scratch.
     */
    public void deleteProgram()
    {
        if (this.gl != null && this.programHandle != 0) {
            Log2.logError("shaders", "Delete: " + name);
            this.gl.glDeleteProgram(this.programHandle);
            reset();
        }
    }

    /**
     * Drops the GL references without making any GL call, so the next build sees programHandle 0
     * and compiles again.
     */
    protected void reset() {
        this.renderer = null;
        this.gl = null;
        this.programHandle = 0;
    }

    /**
     * Returns true at once when a renderer is stored, the gl argument is non-null and
     * programHandle is nonzero, so repeated rebuilds cost nothing.
     */
    protected boolean build(GlStateCache renderer, GlExtended gl) {
        if (this.renderer != null && gl != null && programHandle != 0) {
            return true;
        }
        Log2.logError("shaders", "Build: " + name);

        // gl is stored before compiling because checkGlError queries this.gl during the build.
        this.renderer = renderer;
        this.gl = gl;
        this.programHandle = 0;

        int vsHandle = vertexShader.compile(gl);
        if (vsHandle == 0)
        {
            if (!strictMode)
                throw new RuntimeException("VS create FAILED");

            errorMessage = vertexShader.infoLog;
            return false;
        }
        checkGlError("CSV", true);

        // On a fragment failure the already compiled vertex shader is deleted on both paths, so
        // its GL object is not left behind.
        int fsHandle = fragmentShader.compile(gl);
        if (fsHandle == 0)
        {
            if (!strictMode)
            {
                gl.glDeleteShader(vertexShader.handle);
                throw new RuntimeException("FS create FAILED");
            }

            errorMessage = fragmentShader.infoLog;
            gl.glDeleteShader(vertexShader.handle);
            return false;
        }
        checkGlError("CSF", true);


        // Create program, attach shaders, and link it
        this.programHandle = gl.glCreateProgram();
        checkGlError("CP " + programHandle, true);

        // glBindAttribLocation only takes effect at the next link, so slots 0 to 3 must be bound
        // here, before glLinkProgram. The location checks after linking and the array enables in
        // draw rely on these numbers.
        if (hasPosition) {
            gl.glBindAttribLocation(programHandle, 0, "aPosition");
            checkGlError("BNDA " +programHandle + " v=pos", true);
        }

        if (hasTexCoord) {
            gl.glBindAttribLocation(programHandle, 1, "aTextureCoord");
            checkGlError("BNDA " + programHandle + " v=txc", true);
        }

        if (hasNormal) {
            gl.glBindAttribLocation(programHandle, 2, "aNormal");
            checkGlError("BNDA " + programHandle + " v=nrm", true);
        }

        if (hasAlpha) {
            gl.glBindAttribLocation(programHandle, 3, "aAlpha");
            checkGlError("BNDA " + programHandle + " v=alp", true);
        }

        // glCreateProgram returns 0 on failure, which leads to the CMP error below instead of
        // attaching and linking.
        if (this.programHandle != 0) {
            gl.glAttachShader(this.programHandle, vsHandle);
            checkGlError("glAttachShaderv", true);
            gl.glAttachShader(this.programHandle, fsHandle);
            checkGlError("glAttachShaderf", true);
            gl.glLinkProgram(this.programHandle);
            int[] linked = new int[1];
            gl.glGetProgramiv(this.programHandle, GLES20.GL_LINK_STATUS, linked, 0);
            int glErr = gl.glGetError();
            // The link counts as failed when GL_LINK_STATUS is not GL_TRUE or a GL error is
            // pending. A status of 0 with no error yields "LNK name <log> glErr:none".
            if (linked[0] != 1 || glErr != 0) {
                String err = "";
                if (glErr == 0)
                    err = "none";
                else
                    err += glErr;

                errorMessage = "LNK " + name + " " + gl.glGetProgramInfoLog(this.programHandle) + " glErr:" + err;
            } else {
                errorMessage = "";
            }
        } else {
            errorMessage = "CMP " + name + " " + gl.glGetProgramInfoLog(this.programHandle);
        }
        // Any error deletes both shaders and the program, resets the state and then throws, which
        // leaves the object ready for another build.
        if (errorMessage.length() != 0) {
            gl.glDeleteShader(vertexShader.handle);
            gl.glDeleteShader(fragmentShader.handle);
            if (this.programHandle != 0)
                gl.glDeleteProgram(this.programHandle);
            reset();
            throw new RuntimeException(errorMessage);
        }

        // Attached shaders stay alive until the program itself is deleted, so they can be flagged
        // for deletion as soon as linking succeeds.
        gl.glDeleteShader(vertexShader.handle);
        gl.glDeleteShader(fragmentShader.handle);

        // The program must be current for the glUniform1i sampler assignments at the end of build.
        gl.glUseProgram(programHandle);
        logStep("glUseProgram create" + programHandle);

        if (hasPosition)
            this.positionLocation = getLocation(this.positionAttribName, false);

        if (hasTexCoord)
            this.texCoordLocation = getLocation(this.texCoordAttribName, false);
        if (hasNormal)
            this.normalLocation = getLocation(this.normalAttribName, false);


        // Checks that the linker honoured the bindings above. draw enables arrays 0, 1 and 2 by
        // number, so any other location would feed the wrong attribute.
        if (this.positionLocation != -1 && this.positionLocation != 0) {
            throw new RuntimeException("aPos!=0");
        }
        if (this.texCoordLocation != -1 && this.texCoordLocation != 1) {
            throw new RuntimeException("avu!=1");
        }
        if (this.normalLocation != -1 && this.normalLocation != 2) {
            throw new RuntimeException("anr!=2");
        }

        // The GLSL compiler can drop uniforms that are never read, and they then report -1.
        // Raising a flag for such a uniform makes getLocation throw here.
        if (this.usesModelViewProjection)
            this.mvpLocation = getLocation(this.mvpUniformName, true);

        if (this.usesView)
            this.viewLocation = getLocation(this.viewUniformName, true);

        if (this.usesViewTranspose)
            this.viewTransposeLocation = getLocation(this.viewTransposeUniformName, true);

        if (this.usesViewInverseTranspose)
            this.viewInverseTransposeLocation = getLocation(this.viewInverseTransposeUniformName, true);

        if (this.usesViewProjection)
            this.viewProjectionLocation = getLocation(this.viewProjectionUniformName, true);

        if (this.usesModel)
            this.modelLocation = getLocation(this.modelUniformName, true);

        if (usesModelInverseTranspose)
            this.modelInverseTransposeLocation = getLocation(this.modelInverseTransposeUniformName, true);

        if (this.usesTime)
            this.timeLocation = getLocation(this.timeUniformName, true);

        if (this.usesTime0X)
            this.time0XLocation = getLocation(this.time0XUniformName, true);

        if (this.usesRandom)
            this.randomLocation = getLocation(this.randomUniformName, true);

        if (this.usesScale)
            this.scaleLocation = getLocation(this.scaleUniformName, true);

        if (this.usesParticlePosition)
            this.particlePositionLocation = getLocation(this.particlePositionUniformName, true);

        if (this.usesViewPosition)
            this.viewPositionLocation = getLocation(this.viewPositionUniformName, true);

        if (this.usesDirection)
            this.directionLocation = getLocation(this.directionUniformName, true);

        if (this.usesFogDistance)
            this.fogDistanceLocation = getLocation(this.fogDistanceUniformName, true);

        if (this.usesMainColor)
            this.mainColorLocation = getLocation(this.mainColorUniformName, true);

        if (this.hasTexture)
            this.textureLocation = getLocation(this.textureUniformName, true);

        if (this.hasTexture1)
            this.texture1Location = getLocation(this.texture1UniformName, true);

        // sTexture is set to the unit from getTextureUnit and sTexture1 always to unit 1;
        // bindTextures binds to the same units.
        if (this.textureLocation != -1)
            gl.glUniform1i(this.textureLocation, getTextureUnit());

        if (this.texture1Location != -1)
            gl.glUniform1i(this.texture1Location, 1);

        linked = true;
        return linked;
    }

    /**
     * Gives the texture's slot when a texture is set and its slot is not -1, and otherwise unit 0.
     */
    protected int getTextureUnit() {
        if (texture != null && texture.slot != -1)
            return texture.slot;
        return 0;
    }

    /**
     * The second texture is bound only inside the first branch, so it is skipped whenever the
     * primary texture is null or the program has no sTexture.
     */
    public void bindTextures(final Texture texture, Texture texture1)
    {
        if (hasTexture && texture != null && textureLocation != -1) {
            renderer.bindTexture(texture.getGlId(), getTextureUnit());
            if (hasTexture1 && texture1 != null && texture1Location != -1)
                renderer.bindTexture(texture1.getGlId(), 1);
        }
    }

    /**
     * Throws "draw:no_v" when there is no position data. It throws "SPA:HUV" or "SPA:HNO" when the
     * shader has a texcoord or normal location that the mesh cannot supply.
     */
    public void draw(Mesh mesh, long timestamp) {
        boolean hasPositionData = mesh != null && renderer != null;
        Log2.setVerbose(hasPositionData);
        renderer.bindIndexBuffer(mesh.indexBuffer);

        hasPositionData &= hasPosition && positionLocation != -1;
        // A separate point buffer counts only when something has been written to it (position
        // above 0), while an interleaved buffer counts simply by existing.
        hasPositionData &= mesh != null
            && ((mesh.pointBuffer != null && mesh.pointBuffer.getPosition() > 0) || mesh.interleavedBuffer != null);

        if (!hasPositionData) {
            Log2.setVerbose(false);
            throw new RuntimeException("draw:no_v");
        }

        // In an interleaved layout the positions sit at offset 0, so a texcoord or normal offset
        // of 0 means that component is absent.
        boolean hasUV = (mesh.uvBuffer != null && mesh.uvBuffer.getPosition() > 0)
                || (mesh.interleavedBuffer != null && mesh.interleavedBuffer.getTexCoordOffset() != 0);

        boolean hasNormalData = (mesh.normalBuffer != null && mesh.normalBuffer.getPosition() > 0)
                || (mesh.interleavedBuffer != null && mesh.interleavedBuffer.getNormalOffset() != 0);

        if (!hasUV && texCoordLocation != -1) {
            Log2.setVerbose(false);
            throw new RuntimeException("SPA:HUV");
        }

        if (!hasNormalData && normalLocation != -1) {
            Log2.setVerbose(false);
            throw new RuntimeException("SPA:HNO");
        }

        // All attributes share one buffer here, with a stride of bytes per vertex. Position uses 3
        // floats at offset 0, normals 3 floats and texcoords 2 floats at their own offsets. Only
        // this path records the mesh timestamp.
        if (mesh.interleavedBuffer != null) {
            mesh.timestamp = timestamp;
            int stride = mesh.interleavedBuffer.getBytesPerVertex();
            VertexBuffer vb = mesh.interleavedBuffer;
            renderer.setVertexAttribPointer(positionLocation, 3, 0, stride, vb);
            if (hasNormal) {
                if (normalLocation == -1 || !hasNormalData)
                    throw new RuntimeException("attr:vaNrmism");
                renderer.setVertexAttribPointer(normalLocation, 3, vb.getNormalOffset(), stride, vb);
            }
            if (hasTexCoord) {
                if (texCoordLocation == -1 || !hasUV)
                    throw new RuntimeException("attr:vaUvmism");
                renderer.setVertexAttribPointer(texCoordLocation, 2, vb.getTexCoordOffset(), stride, vb);
            }
        } else {
            // bindAttribute skips any location that is -1, so only the attributes the program uses
            // need a buffer.
            bindAttribute(positionLocation, 3, mesh.pointBuffer);
            bindAttribute(texCoordLocation, 2, mesh.uvBuffer);
            bindAttribute(normalLocation, 3, mesh.normalBuffer);
        }

        // Arrays are enabled by the fixed slots from build. Slot 3, bound to aAlpha, is not
        // toggled here.
        renderer.setVertexAttribEnabled(0, (positionLocation != -1) && hasPosition);
        renderer.setVertexAttribEnabled(1, (texCoordLocation != -1) && hasTexCoord && hasUV);
        renderer.setVertexAttribEnabled(2, (normalLocation != -1) && hasNormal && hasNormalData);
    }

    public void bindAttribute(int attribute, int size, GlBuffer buffer) {
        if (attribute != -1) {
            if (buffer == null) {
                throw new RuntimeException("sp:va:gpub=0");
            }
            renderer.setVertexAttribBuffer(attribute, size, buffer);
        }
    }

    public int getStride() {
        return 0;
    }

    /**
     * Throws if called before build. The program is made current on every call, but values are
     * uploaded only when timeStamp differs from the last upload, since uniforms persist in the
     * program. For example, three meshes drawn with stamp 42 upload once and then just rebind.
     */
    protected void applyUniforms(float time, Vector3 viewPosition, long timeStamp, SceneRenderer lighting) {
        if (renderer == null) {
            throw new RuntimeException("Uninit prg:" + getClass().getName());
        }

        renderer.useProgram(programHandle);
        if (!primed) {
            logStep("1stuseprg:" + getClass().getName());
            primed = true;
        }

        if (lastFrame == timeStamp)
            return;

        lastFrame = timeStamp;
        if (timeLocation != -1)
            gl.glUniform1f(timeLocation, time);

        if (viewPositionLocation != -1)
            gl.glUniform4f(viewPositionLocation, viewPosition.x, viewPosition.y, viewPosition.z, 1);

        if (viewLocation != -1) {
            // rewind sets the position back to 0, so glUniformMatrix4fv reads the matrix from its
            // start.
            viewBuffer.rewind();
            gl.glUniformMatrix4fv(viewLocation, 1, false, viewBuffer);
        }
        if (viewTransposeLocation != -1) {
            viewTransposeBuffer.rewind();
            gl.glUniformMatrix4fv(viewTransposeLocation, 1, false, viewTransposeBuffer);
        }
        if (viewInverseTransposeLocation != -1) {
            viewInverseTransposeBuffer.rewind();
            gl.glUniformMatrix4fv(viewInverseTransposeLocation, 1, false, viewInverseTransposeBuffer);
        }

        if (viewProjectionLocation != -1) {
            viewProjectionBuffer.rewind();
            gl.glUniformMatrix4fv(viewProjectionLocation, 1, false, viewProjectionBuffer);
        }


        // Fog distance is a constant 1000. lighting must be non-null whenever mainColor is in use.
        if (fogDistanceLocation != -1) {
            gl.glUniform1f(fogDistanceLocation, 1000);
        }

        if (mainColorLocation != -1) {
            gl.glUniform4f(mainColorLocation, lighting.skyColor.red, lighting.skyColor.green, lighting.skyColor.blue, 1);
        }
    }

    /**
     * Uploads on every call, unlike applyUniforms. Without a model it uses MatrixStack.INSTANCE
     * and Vector3.ZERO, binds no textures and skips the node-based uniforms.
     */
    protected void applyMatrices(MatrixStack projection, SceneNode model, SceneRenderer lighting) {
        MatrixStack modelMatrix = MatrixStack.INSTANCE;
        Vector3 translation = Vector3.ZERO;

        if (model != null) {
            modelMatrix = model.getAnimation();
            translation = model.translation;
            // The program's own texture takes precedence over the node's geometry, and
            // collisionGeometry goes to the second sampler.
            bindTextures(texture != null ? texture : model.geometry, model.collisionGeometry);
        }

        if (time0XLocation != -1 && model != null) {
            gl.glUniform1f(time0XLocation, model.elapsed);
        }

        FloatBuffer modelView = null;
        if (scaleLocation != -1 && model != null)
            gl.glUniform1f(scaleLocation, model.scale.x);

        if (modelLocation != -1) {
            modelView = modelMatrix.getBuffer();
            gl.glUniformMatrix4fv(modelLocation, 1, false, modelView);
        }

        // When the model matrix reports dirty, its own buffer is uploaded, reusing the one fetched
        // for matModel. Otherwise normalMatrix receives the inverse transpose computed from it.
        if (modelInverseTransposeLocation != -1) {
            if (modelMatrix.dirty) {
                gl.glUniformMatrix4fv(modelInverseTransposeLocation, 1, false, modelView == null ? modelMatrix.getBuffer() : modelView);
            } else {
                normalMatrix.setInverseTransposed(modelMatrix);
                gl.glUniformMatrix4fv(modelInverseTransposeLocation, 1, false, normalMatrix.getBuffer());
            }
        }

        // Copies projection and then multiplies it by the model matrix. The order matters because
        // matrix products are not commutative.
        if (mvpLocation != -1) {
            mvpMatrix.set(projection);
            mvpMatrix.multiply(modelMatrix);
            gl.glUniformMatrix4fv(mvpLocation, 1, false, mvpMatrix.getBuffer());
        }

        if (particlePositionLocation != -1 && model != null) {
            if (translation == null) {
                throw new RuntimeException("SA-WP-N");
            }
            gl.glUniform3f(particlePositionLocation, translation.x, translation.y, translation.z);
        }

        if (randomLocation != -1 && model != null) {
            // Zero marks a node that has no value yet, so a random draw of exactly 0 is retried.
            // After that the node keeps its value on every later call.
            while (model.extraTime == 0)
                model.extraTime = (float) Math.random();
            gl.glUniform1f(randomLocation, model.extraTime);
        }

        if (directionLocation != -1 && model != null) {
            Vector3 rotation = model.rotation;
            gl.glUniform3f(directionLocation, rotation.x, rotation.y, rotation.z);
        }
    }

    /**
     * Queries a uniform when uniform is true and an attribute otherwise. Throws with the variable
     * and program names when GL reports -1.
     */
    public int getLocation(String name, boolean uniform) {
        int result;
        if (uniform)
            result = gl.glGetUniformLocation(programHandle, name);
        else
            result = gl.glGetAttribLocation(programHandle, name);
        if (result == -1) {
            throw new RuntimeException("shpr:ld:getv:'" + name + "' p:" + this.name);
        }
        Log2.logInfo("VARS", name + "=" + result + " p=" + this.name);
        logStep("GAL " + name);
        return result;
    }

    protected boolean hasMatrixUniforms() {
        return this.mvpLocation != -1
                || this.modelLocation != -1
                || this.modelInverseTransposeLocation != -1;
    }

    /**
     * Returns 0 whatever defaultValue is.
     */
    protected float getAlphaThreshold(float defaultValue) {
        return 0f;
    }

    public int getBufferIndex() {
        return -1;
    }

    public int getTextureIndex() {
        return -1;
    }

    public boolean isEnabled() {
        return true;
    }

    /**
     * Passes strict as false, and checkGlError returns before querying GL in that case, so this
     * raises nothing.
     */
    private final void logStep(String op) {
        checkGlError(op, false);
    }

    /**
     * When strict is true, it reads glGetError and throws with the program name, error code,
     * operation, renderer name and link flag, with line breaks stripped out.
     */
    private final void checkGlError(String op, boolean strict) {
        if (!strict)
            return;

        int error = gl.glGetError();
        if (error != GLES20.GL_NO_ERROR) {
            op = "S:" + name + " E:" + error + " O:" + op + " C:" + GlContext.rendererName
                    + " M:" + (this.linked ? "Y" : "N");
            op = op.replace("\n","");
            op = op.replace("\r","");
            throw new RuntimeException(op);
        }
    }

    public ShaderProgram withIndex(int textureIndex) {
        return this;
    }

    public void release() {

    }

    @Override
    public String toString() {
        return name + " p=" + programHandle;
    }

    /**
     * Uploads count vec4 values from the start of buffer, and throws "LS-NVDCL" when the location
     * is -1.
     */
    public void setUniformVector(GlBuffer buffer, int handle, int count) {
        if (handle == -1) {
            throw new RuntimeException("LS-NVDCL");
        }
        gl.glUniform4fv(handle, count, buffer.floatsAt(0));
    }
}
