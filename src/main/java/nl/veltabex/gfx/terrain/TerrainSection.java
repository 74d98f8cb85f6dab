/*
 * Terrain piece built from a mesh plus a height grid read from an asset. Its bounds are sized to
 * the grid, it answers height queries, and it lazily draws a 100x100 green preview of its heights.
 * As a designer element it joins the world terrain through apply and leaves it through revert.
 */
package nl.veltabex.gfx.terrain;

import android.graphics.Color;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

import nl.veltabex.core.GameGlobals;
import nl.veltabex.core.terrain.HeightGrid;
import nl.veltabex.core.terrain.Intersection;
import nl.veltabex.designer.annotation.DesignerClass;
import nl.veltabex.designer.annotation.DesignerOrder;
import nl.veltabex.designer.core.FieldEntry;
import nl.veltabex.designer.core.MapElement;
import nl.veltabex.designer.visitor.DesignerVisitor;
import nl.veltabex.designer.visitor.VisibilityTarget;
import nl.veltabex.geometry.BoxCorners;
import nl.veltabex.geometry.Vector3;
import nl.veltabex.gfx.android.render.SceneNode;
import nl.veltabex.gfx.android.render.ShaderProgram;
import nl.veltabex.gfx.android.render.Texture;
import nl.veltabex.gfx.state.RenderState;
import nl.veltabex.storage.FileStorageHelper;
import nl.veltabex.surface.Node;
import nl.veltabex.surface.SurfaceRegistry;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@DesignerClass(name = "Terrain")
@Root(name = "terrainsection")
public class TerrainSection extends SceneNode implements VisibilityTarget, MapElement {
    /**
     * Copied into the bounds minimum by apply.
     */
    @DesignerOrder
    @Element(name = "position")
    public Vector3 position = new Vector3();

    /**
     * Written into the bounds maximum's z by apply.
     */
    @DesignerOrder
    @Element(name = "orientation")
    public int orientation = 0;

    @DesignerOrder
    @Attribute(empty = "", name = "name", required = false)
    public String name = "";
    /**
     * Set in the constructor or construction throws. sampleHeight and reset still fall back to a
     * reset intersection and to 0 when it is null.
     */
    private HeightGrid heightMap;
    /**
     * Cached preview, built on the first createHeightTexture call and reused afterwards.
     */
    private Node heightTexture;

    public TerrainSection(String elementName, String heightMapFilename, ShaderProgram program, Texture texture) {
        super("Terrain section " + elementName, GameGlobals.Visibility.getMesh(elementName), program, texture, null);

        InputStream is = FileStorageHelper.openAsset(heightMapFilename);
        DataInputStream dis = new DataInputStream(is);
        try {
            heightMap = new HeightGrid(dis);
        } catch (IOException e) {
            e.printStackTrace();
            // Read failures surface as an unchecked exception carrying the asset name, after the
            // stack trace is printed; the finally block still closes the stream.
            throw new RuntimeException("Failed to load HM:" + heightMapFilename);
        } finally {
            try {
                dis.close();
            } catch (IOException ignored) {
            }
        }

        final float halfWidth = heightMap.getWidth() / 2.0f;
        final float halfDepth = heightMap.getDepth() / 2.0f;
        final BoxCorners bounds = getGeometry();
        bounds.getMin().x = -halfWidth;
        // The y axis is flipped: the minimum takes +halfDepth and the maximum -halfDepth. For a
        // grid 200 wide and 100 deep, x runs from -100 to 100, min.y is 50 and max.y is -50. The z
        // range starts inverted, with min at MAX_VALUE and max at -MAX_VALUE.
        bounds.getMin().y = halfDepth;
        bounds.getMin().z = Float.MAX_VALUE;
        bounds.getMax().x = halfWidth;
        bounds.getMax().y = -halfDepth;
        bounds.getMax().z = -Float.MAX_VALUE;
        bounds.onChanged();
        setLodDistance(0);
        customShape = RenderState.OPAQ;
        // x and y take the grid's base height and z takes half of it.
        getCenter().x = heightMap.getBaseHeight();
        getCenter().y = heightMap.getBaseHeight();
        getCenter().z = heightMap.getBaseHeight() * 0.5f;
    }

    /**
     * Terrain.resolve calls this with a hit's x and y. Callers must use the returned object,
     * because intersect may return one other than the one passed in.
     */
    public Intersection sampleHeight(float px, float py, Intersection inter) {
        if (heightMap == null) {
            inter.reset();
        } else {
            inter = heightMap.intersect(px, py, inter);
        }
        return inter;
    }

    /**
     * @return Max height of terrain.
     */
    public float reset() {
        return heightMap == null ? 0 : heightMap.getMaxHeight();
    }

    @Override
    public void onUpdate(FieldEntry fieldEntry, int qualifier) {

    }

    @Override
    public void apply(boolean b) {
        getBoundsMin().setFrom(position);
        getBoundsMax().z = orientation;

        // addSection appends without a duplicate check, so calling apply twice registers this
        // section twice.
        GameGlobals.TimeStep.getWorld().getTerrain().addSection(this);
        getAnimation().reset();
    }

    @Override
    public void revert(boolean b) {
        GameGlobals.TimeStep.getWorld().getTerrain().removeSection(this);
    }


    /**
     * Builds (once) a 100x100 green image of the terrain heights, normalized to the max height.
     */
    public Node createHeightTexture() {
        if (heightTexture == null) {
            heightTexture = SurfaceRegistry.getSurface().createNode(100, 100);
            Intersection t = new Intersection();
            BoxCorners box = getGeometry();
            final float left = box.getMin().x;
            final float top = box.getMax().y;
            // The loops use getId() as the column count and getSize() as the row count of the
            // 100x100 node.
            final float xStep = box.getWidth() / heightTexture.getId();
            final float yStep = box.getDepth() / heightTexture.getSize();
            float maxh = reset();
            for (int i = 0; i < heightTexture.getSize(); i++) {
                final float py = top + i * yStep;
                for (int j = 0; j < heightTexture.getId(); j++) {
                    final float px = left + j * xStep;
                    float d = sampleHeight(px, py, t).distance;
                    // With a non-positive maximum height every pixel comes out black.
                    if (maxh <= 0)
                        d = 0;
                    else
                        d = d / maxh;
                    // Normalized height is clamped to [0, 1]; a height of 30 with a maximum of 60
                    // gives 0.5 and a green value of (int)127.5 = 127.
                    if (d < 0.0) d = 0.0f;
                    else if (d > 1.0) d = 1.0f;
                    int distance = (int) (255.0f * d);
                    // Column j and row i get opaque green, with red and blue set to 0.
                    heightTexture.setPixel(j, i, Color.argb(255, 0, distance, 0));
                }
            }
        }
        return heightTexture;
    }

    @Override
    public void setVisible(DesignerVisitor visitor, boolean visible) {
        // Draws the cached preview, sized to the bounds, at the stored x and y and rotated by
        // rotation.z.
        visitor.drawQuad(createHeightTexture(), getGeometry().getWidth(), getGeometry().getDepth(), position.x, position.y, rotation.z, true);
    }

    @Override
    public void onAttach(FieldEntry fieldEntry) {
        // Removing before adding keeps a reattached section from being listed twice by addSection.
        revert(true);
        apply(true);
    }

    @Override
    public String toString() {
        return name + "(terrain)";
    }
}
