package nl.veltabex.gfx.terrain;

import java.util.ArrayList;

import nl.veltabex.core.GameGlobals;
import nl.veltabex.core.terrain.Intersection;
import nl.veltabex.geometry.Vector3;
import nl.veltabex.gfx.android.render.SceneNode;
import nl.veltabex.gfx.android.render.SceneRenderer;
import nl.veltabex.gfx.android.render.ShaderProgram;
import nl.veltabex.gfx.android.render.Texture;
import nl.veltabex.gfx.state.RenderState;

/**
 * Owns the sky dome, the base mesh and the terrain sections, and answers height queries for world
 * positions.
 */
public abstract class Terrain extends SceneNode {

    /**
     * Shared scratch objects make findSectionHit and isBelowSurface non-reentrant, so each result
     * is only valid until the next call.
     */
    private static TerrainHit hitScratch = new TerrainHit();
    private static Intersection sampleScratch = new Intersection();
    private final ArrayList<TerrainSection> sections = new ArrayList<>();
    protected final SceneNode sky;
    protected final SceneNode base;

    /**
     * reset and createBaseMesh run from this constructor, so subclass fields are not yet
     * initialized when they execute.
     */
    public Terrain() {
        super("terrain");
        sky = reset();
        sky.getBoundsMin().z = -0.1f;
        sky.setLodDistance(0);
        sky.label2 = "sky";
        // Render orders are ascending: sections at -999980, then the sky, then the base.
        sky.setVisibleAt(false, -999970);
        // Sky depth writes are off, so the dome never hides anything drawn after it.
        sky.customShape = RenderState.OPAQ_NO_ZW;
        base = createBaseMesh();
        base.setLodDistance(0);
        base.label2 = "base";
        base.setVisibleAt(false, -999960);
        // OPAQ_BASE writes depth but not color.
        base.customShape = RenderState.OPAQ_BASE;
        addChild(sky);
        addChild(base);
    }

    /**
     * Creates the sky dome.
     */
    protected SceneNode reset() {
        // Scales the dome by 5000 times 0.98, which is 4900.
        float scaling = 5000;
        SceneNode sky = (SceneNode) GameGlobals.Visibility.loadModel("raw/dome1_obj", null, createSkyMaterial(), null, null, null, false);
        float fts = scaling * 0.98f;
        sky.getCenter().set(fts, fts, fts);
        return sky;
    }

    public void applyTexture(Texture texture) {
        texture.markOversize();
        texture.setMipmaps(false);
        texture.setVisible(true);
        sky.setMaterial(texture);
    }

    public void followCamera(SceneRenderer scene) {
        final Vector3 cameraPosition = scene.getGfxHost().getThirdBuffer();
        // Resets the sky z to 0, replacing the -0.1 set in the constructor.
        sky.getBoundsMin().set(cameraPosition.x, cameraPosition.y, 0);
    }


    protected abstract SceneNode createBaseMesh();

    protected abstract ShaderProgram createSkyMaterial();

    /**
     * No duplicate check; a section added twice appears twice in the list.
     */
    public void addSection(TerrainSection section) {
        this.getSections().add(section);
        section.setVisibleAt(false, -999980);
        addChild(section);
    }

    public void removeSection(TerrainSection section) {
        removeChild(section);
        this.getSections().remove(section);
    }

    @Override
    public void release() {
        // Sections are detached after the parent release runs.
        super.release();
        clearSections();
    }

    public void clearSections() {
        for (TerrainSection section : getSections()) {
            removeChild(section);
        }
        this.getSections().clear();
    }

    private TerrainHit findSectionHit(Vector3 pos) {
        final int ns = getSections().size();
        for (int i = 0; i < ns; i++) {
            TerrainSection section = getSections().get(i);
            // Fills the shared hitScratch from pos; the first section whose bounds contain it
            // wins.
            section.setPivot(pos, hitScratch);
            // Must be set before isHit, which reads the section's bounds.
            hitScratch.section = section;
            if (hitScratch.isHit())
                return hitScratch;
        }
        return null;
    }

    /**
     * Resolve a position in world coordinates, return true if the start position is under the terrain.
     *
     * @param pos Position to resolve.
     * @return True when <code>pos</code> is under the terrain.
     */
    public boolean isBelowSurface(Vector3 pos) {
        // A distance of exactly 0 counts as below, so isAboveSurface requires a strictly positive
        // distance.
        return this.resolve(pos, sampleScratch).distance <= 0;
    }

    /**
     * Resolve a position in world coordinates, return true if the start position is above the terrain.
     *
     * @param pos Position to resolve.
     * @return True when <code>pos</code> is above the terrain.
     */
    public boolean isAboveSurface(Vector3 pos) {
        return !isBelowSurface(pos);
    }

    public boolean isOverSection(Vector3 pos) {
        return findSectionHit(pos) != null;
    }

    public ArrayList<TerrainSection> getSections() {
        return sections;
    }

    /**
     * Resolve a position in world coordinates.
     *
     * @param pos   XY position to resolve Z for.
     * @param inter Scratch object to reuse.
     * @return The intersection; reset when <code>pos</code> is over no section.
     */
    public Intersection resolve(Vector3 pos, Intersection inter) {
        TerrainHit point = findSectionHit(pos);
        if (point == null) {
            inter.reset();
        } else {
            // Samples at the point filled in by findSectionHit, not at pos itself.
            inter = point.section.sampleHeight(point.x, point.y, inter);
        }
        return inter;
    }
}
