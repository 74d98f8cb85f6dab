/*
 * Tracks which shader programs should exist on the GL side, and builds or deletes them in one
 * batch. activate and deactivate move a program between the active list and the pending-removal
 * list, and raise the dirty flag whenever either list changes. rebuild, given the state cache and
 * the GL context, does the work only while dirty. The five program slots and the texture are plain
 * holders that touch neither the lists nor the flag.
 */
package nl.veltabex.gfx.android.render;

import java.util.ArrayList;

import nl.veltabex.gl.GlExtended;

public class ProgramRegistry {
    /**
     * A program sits in at most one of these two lists: activate and deactivate each remove it
     * from the other list first, and neither adds a duplicate.
     */
    private final ArrayList<ShaderProgram> activePrograms = new ArrayList<ShaderProgram>(40);
    private final ArrayList<ShaderProgram> pendingRemoval = new ArrayList<ShaderProgram>(40);
    private ShaderProgram primaryProgram;
    private ShaderProgram secondaryProgram;
    private ShaderProgram tertiaryProgram;
    private ShaderProgram quaternaryProgram;
    private ShaderProgram quinaryProgram;
    private Texture texture;

    /**
     * Starts true so that the first rebuild runs even when both lists are empty.
     */
    private boolean dirty = true;

    public void setPrimaryProgram(ShaderProgram shaderProgram) {
        primaryProgram = shaderProgram;
    }

    public void setTertiaryProgram(ShaderProgram shaderProgram) {
        tertiaryProgram = shaderProgram;
    }

    public ShaderProgram getTertiaryProgram() {
        return tertiaryProgram;
    }

    public void setSecondaryProgram(ShaderProgram shaderProgram) {
        secondaryProgram = shaderProgram;
    }

    public ShaderProgram getPrimaryProgram() {
        return primaryProgram;
    }

    public ShaderProgram getSecondaryProgram() {
        return secondaryProgram;
    }

    public void activate(ShaderProgram program) {
        // Reviving a program that is queued for removal cancels its deletion, so a deactivate
        // followed by an activate before rebuild deletes nothing.
        dirty |= pendingRemoval.remove(program);
        if (!activePrograms.contains(program)) {
            activePrograms.add(program);
            dirty = true;
        }
    }

    public void deactivate(ShaderProgram program) {
        dirty |= activePrograms.remove(program);
        if (!pendingRemoval.contains(program)) {
            pendingRemoval.add(program);
            dirty = true;
        }
    }

    /**
     * reset clears each active program's handle without any GL call, so the forced rebuild
     * compiles every active program again.
     */
    public void invalidateAll() {
        dirty = true;
        for (ShaderProgram program : activePrograms) {
            program.reset();
        }
    }

    public void rebuild(GlStateCache renderer, GlExtended gl) {
        if (!dirty)
            return;

        // Deletion runs before building. deleteProgram skips any program that was never built.
        for (ShaderProgram program : pendingRemoval) {
            program.deleteProgram();
        }
        pendingRemoval.clear();

        // build returns at once for programs that are already built, so only new or reset ones
        // compile. If a build throws, dirty stays true and the next call retries.
        for (ShaderProgram program : activePrograms) {
            program.build(renderer, gl);
        }

        dirty = false;
    }

    public ShaderProgram getQuaternaryProgram() {
        return quaternaryProgram;
    }

    public void setQuaternaryProgram(ShaderProgram quaternaryProgram) {
        this.quaternaryProgram = quaternaryProgram;
    }

    public ShaderProgram getQuinaryProgram() {
        return quinaryProgram;
    }

    public void setQuinaryProgram(ShaderProgram quinaryProgram) {
        this.quinaryProgram = quinaryProgram;
    }

    public Texture getTexture() {
        return texture;
    }

    public void setTexture(Texture texture) {
        this.texture = texture;
    }

    public boolean isDirty() {
        return dirty;
    }
}
