package nl.veltabex.gfx.android.render;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Keeps the {@link Texture} instances, shares equal textures and (re)binds them to GL.
 */
public class TextureCache {
    /**
     * Starts dirty, so the first reclaimMemory() binds everything.
     */
    private boolean dirty = true;
    protected final ArrayList<Texture> textures = new ArrayList<Texture>(50);

    synchronized void markDirty() {
        dirty = true;
    }

    /**
     * Creates a texture from a key, or returns the existing texture that matches it.
     * 
     * @param key
     *            texture resource id
     * @return Newly added texture or existing instance of it.
     */
    public synchronized Texture obtainTexture(int key, String name, int priority) {
        // The new instance only serves as a probe when a match exists, and the existing texture
        // keeps its first name and priority.
        Texture s1 = new Texture(this, key, name, priority);

        for (int i = 0; i < textures.size(); i++) {
            if (textures.get(i).matches(s1)) {
                return textures.get(i);
            }
        }

        textures.add(s1);
        return s1;
    }

    /**
     * Creates a sprite sheet texture, or returns the existing texture that matches it.
     * 
     * @see SpriteSheet
     * @param key
     *            texture resource id
     * @param gridWidth
     *            number of horizontal cells
     * @param gridHeight
     *            number of vertical cells
     * @return Newly added texture or existing instance of it.
     */
    public synchronized SpriteSheet obtainTiledTexture(int key, String name, int gridWidth, int gridHeight, int priority) {
        SpriteSheet test = new SpriteSheet(this, key, name, gridWidth, gridHeight, priority);

        for (int i = 0; i < textures.size(); i++) {
            if (textures.get(i).matches(test)) {
                // A key must not be obtained both as a plain texture and as a sprite sheet, or
                // this cast throws.
                return (SpriteSheet) textures.get(i);
            }
        }

        textures.add(test);
        return test;
    }

    public boolean isDirty() {
        return dirty;
    }

    /**
     * When dirty, releases all textures and binds them again.
     *
     * @return true if the textures were rebound.
     */
    synchronized boolean reclaimMemory() {
        if (dirty) {
            dirty = false;

            // Releasing in a first pass frees memory before the second pass uploads; the upload
            // pass runs from the end of the list.
            for (int i = 0; i < textures.size(); i++) {
                textures.get(i).updateBinding(false); // just invalidate
            }

            // Requests collection so bitmaps dropped in the first pass can be reclaimed before new
            // uploads.
            System.gc();
            System.gc();

            for (int i = textures.size() - 1; i >= 0; i--) {
                textures.get(i).updateBinding(true);
            }

            System.gc();
            System.gc();

            return true;
        }

        return false;
    }

    /*
     * Forces all textures to be detached from the GL context, so they can be re-bound to a new GL context.
     */
    synchronized void detachAll() {
        for (int i = 0; i < textures.size(); i++) {
            textures.get(i).detach();
        }

        // Marking dirty makes the next reclaimMemory() upload every visible texture again.
        dirty = true;
    }

    /**
     * Assigns texture slots, starting at slot 2, to the visible textures in priority order.
     * 
     * @param slotCount
     *            number of slots
     */
    public synchronized void assignSlots(int slotCount) {
        // Sorting reorders the shared list itself, so later loops over it see priority order.
        Collections.sort(textures, new TexturePriorityComparator(this));

        for (int j = 0; j < textures.size(); j++) {
            textures.get(j).slot = -1;
        }

        int slot = 2; // slots 0 and 1 are not assigned here

        // assign in sorted order:
        for (int i = 0; i < textures.size(); i++) {
            Texture tex = textures.get(i);

            // E.g. slotCount 6 gives at most four textures, in slots 2 to 5; priority -1 never
            // gets a slot.
            if (tex.isVisible() && slot < slotCount && tex.priority != -1) {
                if (tex.slot == -1) {
                    tex.slot = slot;
                    slot++;
                }
            } else {
                tex.slot = -1;
            }
        }
    }
}
