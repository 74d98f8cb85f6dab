package nl.veltabex.gfx.android.render;

import android.opengl.GLES20;

import nl.veltabex.core.GameGlobals;
import nl.veltabex.logging.Log2;
import nl.veltabex.preferences.Preferences;
import nl.veltabex.surface.Node;
import nl.veltabex.surface.SurfaceRegistry;
import nl.veltabex.texture.EtcTextureLoader;

/**
 * A texture source together with its OpenGL binding. Textures are created and shared through a
 * {@link TextureCache}.
 */
public class Texture extends SequencedObject {
    private final String name;
    public int textureWidth;
    private int[] etc1Data;
    private Node smallBitmap;
    private boolean visible = true;
    private boolean mipmaps = true;
    private boolean oversize = false;
    protected boolean compressed = false;
    protected Node source;
    private int key;
    /**
     * -1 means no GL texture is held; isBound() and updateBinding() depend on this value.
     */
    private int glId = -1;
    public int priority = 20; // priority by which it is assigned to a texture slot
    /**
     * -1 means no texture slot; TextureCache.assignSlots() sets it.
     */
    public int slot = -1;
    /**
     * When positive, a square copy of this size is kept from the first bitmap upload.
     */
    private int smallSize = 0;
    private TextureCache cache;

    /**
     * Every instance gets its name and priority here; the public constructors add either a key or
     * a source.
     */
    private Texture(String name, int priority) {
        if (name.equalsIgnoreCase("asiaribbon")) {
            Log2.setVerbose(true);
        }
        this.name = name;
        this.priority = priority;
    }

    public boolean isVisible() {
        return visible;
    }

    /**
     * Uses a single ETC1 data value.
     */
    public void setEtc1Value(int value) {
        // With a single entry loadEtc1() uses NEAREST filtering, because mipmap filtering needs
        // more than one ETC1 entry.
        etc1Data = new int[1];
        etc1Data[0] = value;
    }

    /**
     * Sets the ETC1 data that is uploaded when the device supports it.
     */
    public void setEtc1Data(int[] data) {
        etc1Data = data;
    }

    /**
     * Reads whether high quality textures are used.
     */
    public static void loadSettings() {
        // Defaults to high quality when the preference is absent; only uploads that happen after
        // this call see the new value.
        useHighRes = Preferences.getBoolean("texturesHigh", true);
    }

    /**
     * Create texture from a resource id.
     *
     * @param cache owning texture cache.
     * @param key   resource id.
     * @param name  Debugging name.
     */
    public Texture(TextureCache cache, int key, String name, int priority) {
        this(name, priority);
        this.key = key;
        this.cache = cache;
    }

    /**
     * Create from a source bitmap.
     *
     * @param cache  owning texture cache.
     * @param source bitmap from where the texture will be uploaded.
     * @param name   Debugging name.
     */
    public Texture(TextureCache cache, Node source, String name, int priority) {
        this(name, priority);
        this.source = source;
        this.cache = cache;
    }

    /**
     * Returns the resource id.
     */
    public int getKey() {
        return key;
    }

    /**
     * Returns true if this texture matches the given one: either both use the same source object, or the ids match.
     */
    public boolean matches(Texture t) {
        // A non-null identical source or equal keys is enough; the cache uses this to hand out one
        // shared instance.
        if ((source != null && source == t.source) || key == t.key) {
            return true;
        }

        return false;
    }

    /**
     * Update whether this texture is visible - if not visible it will be unbound from GL on the next rebind.
     */
    public void setVisible(boolean visible) {
        // Only a real change marks the cache dirty, so setting the same value again never forces a
        // full rebind.
        if (this.visible != visible) {
            this.visible = visible;
            cache.markDirty();
        }
    }

    /**
     * Called when GL "forgets" about us.
     */
    public void detach() {
        Log2.logInfo("TEXTURE", "detach " + name + "(" + key + ") gl=" + glId);
        // Only forgets the id, so the next updateBinding(true) uploads this texture again.
        glId = -1;
    }

    /*
     * Uploads or releases the GL texture so that the binding matches the visibility.
     */
    void updateBinding(boolean state) {
        // With state false only invisible bound textures are released; with state true only
        // visible unbound ones are uploaded. The cache therefore calls false first, then true.
        if (isBound() != visible) { // do we need to do something?

            GlStateCache glState = GameGlobals.renderManager.getDevice();

            if (visible) {
                // upload, unless the ETC1 data could be loaded:
                if (state && (!hasData() || !glState.supportsEtc1() || !loadEtc1())) {
                    Node b;

                    if (source != null) {
                        b = source;
                    } else {
                        b = SurfaceRegistry.getSurface();
                    }

                    // A node fetched from the registry belongs to this call and may be released; a
                    // caller's source never is.
                    if (source == null) {
                        b = b.getNode(key);
                    }

                    // Low quality halves both sides, e.g. 512x256 becomes 256x128; oversize
                    // textures are never halved.
                    if (!oversize && !useHighRes) {
                        Node smaller = b.copyRegionFiltered(b, b.getId() / 2, b.getSize() / 2, true);

                        if (source == null) {
                            b.release();
                        }

                        b = smaller;
                    }

                    // getId() is used as the width and getSize() as the height throughout this
                    // class.
                    textureWidth = b.getId();

                    int texHeight = b.getSize();

                    Log2.setVerbose(isPowerOfTwo(textureWidth));
                    Log2.setVerbose(isPowerOfTwo(texHeight));

                    // The small copy is made once and kept for later uploads.
                    if (smallSize > 0 && smallBitmap == null) {
                        Log2.setVerbose(textureWidth != texHeight);

                        smallBitmap = b.copyRegionFiltered(b, smallSize, smallSize, true);
                    }

                    Log2.logInfo("TEXTURE", hashCode() + " bind " + name + "(" + key + ") gl=" + glId + " bm=" + b);

                    if (compressed) {
                        glId = uploadCubeMap(b);
                    } else {
                        glId = uploadBitmap(b);
                    }

                    Log2.logError("TEXTURE", hashCode() + " bound " + name + "(" + key + ") gl=" + glId);
                }// state
            } else if (!state) { // not visible
                int[] textures = new int[] { glId };
                glState.deleteTextures(1, textures,0);

                // glId is cleared before logging, so "was" keeps the released id for the message.
                int was = glId;
                glId = -1;

                Log2.logError("TEXTURE", hashCode() + " unbind " + name + "(" + key + ") gl=" + glId + " was:" + was);
            }
        }
    }

    private static boolean isPowerOfTwo(int i) {
        // E.g. 8: 7 & 8 == 0, true; 6: 5 & 6 == 4, false; 0 and negatives are excluded by i > 0.
        return i > 0 && ((i - 1) & i) == 0;
    }

    /**
     * Binds a fresh id on unit 0; on failure glId is reset to -1 and false returned so the caller
     * falls back to the bitmap.
     */
    private boolean loadEtc1() {
        GlStateCache glState = GameGlobals.renderManager.getDevice();

        int max;

        glState.setActiveTexture(0);
        glId = genTextureId();
        glState.bindTexture(glId, 0);

        if (mipmaps && etc1Data.length > 1) {
            glState.gl.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR_MIPMAP_LINEAR);
        } else {
            glState.gl.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_NEAREST);
        }

        // Largest level: 1024 when oversize, 512 normally, 256 in low quality; low quality never
        // reduces an oversize texture.
        if (oversize) {
            max = 1024;
        } else {
            max = 512;
        }

        if (!useHighRes && !oversize) {
            max = 256;
        }

        boolean loaded = EtcTextureLoader.loadEtc1Mipmaps(etc1Data, max);
        // textureWidth is taken from the loader even when loading fails.
        textureWidth = EtcTextureLoader.baseWidth;

        if (!loaded) {
            // delete texture
            int[] textures = new int[] { glId };
            glState.deleteTextures(1, textures, 0);
            int was = glId;
            glId = -1;
            Log2.logInfo("TEXTURE", hashCode() + "etc1_unbind " + name + "(" + key + ") gl=" + glId + " was:" + was);
        }

        return loaded;
    }

    /**
     * Uploads level 0, then each halved level down to 1x1, a side never going below 1; e.g.
     * 256x64 gives levels down to 1x1, nine in all.
     */
    private int uploadBitmap(Node bm) {
        GlStateCache glState = GameGlobals.renderManager.getDevice();

        glState.setActiveTexture(0);
        int result = genTextureId();
        glState.bindTexture(result, 0);

        if (mipmaps) {
            glState.gl.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR_MIPMAP_LINEAR);
        } else {
            glState.gl.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_NEAREST);
        }

        int xsize = bm.getId();
        int ysize = bm.getSize();
        int level = 0;

        bm.blit(GLES20.GL_TEXTURE_2D, level, bm, 0);

        xsize /= 2;
        ysize /= 2;
        level = 1;

        if (mipmaps) {
            while (xsize > 0 || ysize > 0) {
                Node double2 = bm.copyRegionFiltered(bm, Math.max(xsize, 1), Math.max(ysize, 1), true);

                // Each level is released once the next one is made, but the caller's source never
                // is.
                if (bm != source) {
                    bm.release();
                }

                bm = double2;
                double2.blit(GLES20.GL_TEXTURE_2D, level++, double2, 0);

                xsize /= 2;
                ysize /= 2;
            }
        }

        // Releases the last level, or level 0 when mipmaps are off, unless it is the source.
        if (bm != source) {
            bm.release();
        }

        return result;
    }

    /**
     * The six faces come from a 3 x 2 grid: top row nx, nz, px, bottom row ny, py, pz. GL builds
     * the mipmaps afterwards.
     */
    private int uploadCubeMap(Node b) {
        GlStateCache glState = GameGlobals.renderManager.getDevice();

        int result = genTextureId();
        glState.setActiveTexture(0);
        glState.bindTextureCube(result);

        blitCubeFace(b, GLES20.GL_TEXTURE_CUBE_MAP_NEGATIVE_X, 0, 0);
        glState.gl.debugLabel("cm nx");

        blitCubeFace(b, GLES20.GL_TEXTURE_CUBE_MAP_NEGATIVE_Z, 1, 0);
        glState.gl.debugLabel("cm nz");

        blitCubeFace(b, GLES20.GL_TEXTURE_CUBE_MAP_POSITIVE_X, 2, 0);
        glState.gl.debugLabel("cm px");

        blitCubeFace(b, GLES20.GL_TEXTURE_CUBE_MAP_NEGATIVE_Y, 0, 1);
        glState.gl.debugLabel("cm ny");

        blitCubeFace(b, GLES20.GL_TEXTURE_CUBE_MAP_POSITIVE_Y, 1, 1);
        glState.gl.debugLabel("cm py");

        blitCubeFace(b, GLES20.GL_TEXTURE_CUBE_MAP_POSITIVE_Z, 2, 1);
        glState.gl.debugLabel("cm pz");

        glState.gl.glGenerateMipmap(GLES20.GL_TEXTURE_CUBE_MAP);

        if (b != source) {
            b.release();
        }

        return result;
    }

    private void blitCubeFace(Node b, int target, int x, int y) {
        Node face = cubeFace(b, x, y);
        b.blit(target, 0, face, 0);
        face.release();
    }

    // the cube map source is laid out as 3 x 2 square faces
    private Node cubeFace(Node b, int x, int y) {
        // E.g. a 1536x1024 source gives 512x512 faces.
        int face = b.getId() / 3;

        Log2.setEnabled((face == b.getSize() / 2));

        return b.copyRegion(b, x * face, y * face, face, face);
    }

    private int genTextureId() {
        GlStateCache glState = GameGlobals.renderManager.getDevice();
        int[] textures = new int[1];
        glState.gl.glGenTextures(1, textures, 0);
        return textures[0];
    }

    public void setMipmaps(boolean mipmaps) {
        this.mipmaps = mipmaps;
    }

    private boolean isBound() {
        return glId != -1;
    }

    public int getGlId() {
        return glId;
    }

    public void markOversize() {
        oversize = true;
    }

    @Override
    public String toString() {
        return (name + "[" + id + ", gl=" + glId + "]");
    }

    /**
     * Shared by all textures; set by loadSettings().
     */
    private static boolean useHighRes = true;

    // check for etc1 data:
    private boolean hasData() {
        // An empty array counts as no ETC1 data.
        return etc1Data != null && etc1Data.length > 0;
    }
}
