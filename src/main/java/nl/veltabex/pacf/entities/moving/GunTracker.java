package nl.veltabex.pacf.entities.moving;

import java.util.ArrayList;

import nl.veltabex.core.GameGlobals;
import nl.veltabex.effects.factory.EffectsFactory;
import nl.veltabex.geometry.Vector3;
import nl.veltabex.gfx.api.SceneNode;
import nl.veltabex.gfx.api.Viewport;

/**
 * Tracks gunfire glow effects on a scene node
 *
 */
public class GunTracker {
    private final ArrayList<SceneNode> trackedGuns = new ArrayList<>(2);
    private final EffectsFactory factory = EffectsFactory.getInstance();
    private final ArrayList<Viewport> gunfires = new ArrayList<>(2);
    private final Vector3 tmpPos = new Vector3();
    private final SceneNode owner;

    /**
     * instantiate a new GunTracker
     *
     * @param owner owner
     */
    public GunTracker(SceneNode owner) {
        this.owner = owner;
    }

    /**
     * track a gunfire hit
     *
     * @param pivot hit position
     * @param size  size of weapon
     */
    public void track(Vector3 pivot, float size) {
        // see if we have an active node near this position
        owner.setPivot(pivot, tmpPos);
        for (int i = 0; i < trackedGuns.size(); i++) {
            // A hit within 10 units of a tracked effect enlarges that effect instead of adding a
            // new one.
            if (trackedGuns.get(i).getBoundsMin().isWithin(tmpPos, 10)) {
                scaleGunfire(i, tmpPos, size);
                return;
            }
        }

        // new position. see how many effects we have
        if (hasEnoughTargets()) {
            // at most two effects at once
            int idx = findFarthestGun();
            if (idx < 0) return;
            // If the smallest-z effect is already at least this size, the hit merges into the
            // nearest effect. Otherwise that effect is removed to make room.
            if (trackedGuns.get(idx).getCenter().z >= size) {
                // enlarge the closest existing effect instead
                idx = findClosest(tmpPos);
                if (idx >= 0)
                    scaleGunfire(idx, tmpPos, size);
                return;
            } else {
                // make room for the new effect
                removeGun(idx);
            }
        }

        // create a new effect at this location
        trackedGuns.add(factory.spawnGlow(owner, tmpPos, size));

        // create a new viewport
        Viewport v = GameGlobals.renderManager.getViewport();
        // trackedGuns and gunfires stay index-aligned: each add and removeGun touches both lists
        // at the same index.
        v.getPosition().setFrom(tmpPos);
        v.getColor().setRgba(-0.5f, -0.6f, -0.6f, 1f);
        // A geometry size of 20 with size 2 gives a scale of 20.
        v.setRadius(owner.getGeometry().getWidth() * 0.5f * size);
        owner.setRenderState(v);
        gunfires.add(v);
    }

    /**
     * scale the gunfire at the specified location
     *
     * @param index index
     * @param pivot hit position
     * @param size  size multiplier
     */
    private void scaleGunfire(int index, Vector3 pivot, float size) {
        // scale by distance between the hit and the tracked effect
        float d = tmpPos.distance(trackedGuns.get(index).getBoundsMin());
        // A hit that would not grow the effect raises its current scale by half instead. With
        // scale 4, distance 1 and size 1, 1.75 is not larger, so the scale becomes 6.
        float newScale = d * 1.75f * size;
        Viewport g = gunfires.get(index);
        float scale = g.getRadius();
        g.setRadius((newScale <= scale) ? scale * 1.5f : newScale);
    }

    /**
     * @return index of tracked gun with the smallest center z
     */
    private int findFarthestGun() {
        int result = -1;
        // Returns -1 only when nothing is tracked.
        float farthest = 999999;
        for (int i = 0; i < trackedGuns.size(); i++) {
            if (trackedGuns.get(i).getCenter().z < farthest) {
                farthest = trackedGuns.get(i).getCenter().z;
                result = i;
            }
        }
        return result;
    }

    /**
     * find the closest gun to the given position
     *
     * @param pivot0 pivot
     * @return index of tracked node
     */
    private int findClosest(Vector3 pivot0) {
        float best = 9999999;
        int idx = -1;
        for (int i = 0; i < trackedGuns.size(); i++) {
            float dist = trackedGuns.get(i).getBoundsMin().distance(pivot0);
            if (dist < best) {
                idx = i;
                best = dist;
            }
        }
        return idx;
    }

    /**
     * @return true if we already have the maximum number of targets to track
     */
    public boolean hasEnoughTargets() {
        // At most two effects are kept; track replaces or merges beyond that.
        return trackedGuns.size() >= 2;
    }

    /**
     * remove gun animation at specified index
     *
     * @param index index
     */
    private void removeGun(int index) {
        SceneNode gfx = trackedGuns.get(index);
        // The node is detached from its parent and the viewport from the owner before both list
        // entries go. The lists keep the same indices.
        gfx.getParent().removeChild(gfx);
        trackedGuns.remove(index);
        owner.removeViewport(gunfires.get(index));
        gunfires.remove(index);
    }
}
