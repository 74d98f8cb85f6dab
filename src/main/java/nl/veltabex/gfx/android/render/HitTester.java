/*
 * Searches two scene node trees for the first collision. findHit walks the from-tree depth first,
 * and for each clean renderable node findHitReverse walks the to-tree, calling checkCollision on
 * each clean renderable node.
 */
package nl.veltabex.gfx.android.render;

import java.util.ArrayList;

/**
 * Provides static methods to check for hits between scene nodes and their children.
 *
 * @see SceneNode
 */
public class HitTester {
    public static HitResult findHit(SceneNode f, SceneNode t) {
        HitResult result = null;

        // A non-renderable node prunes its whole subtree. A dirty node is not tested itself, but
        // its children still are.
        if (f.isRenderable()) {
            if (!f.isDirty()) {
                result = findHitReverse(f, t);

                if (result != null) {
                    return result;
                }
            }

            ArrayList<SceneNode> children = f.getChildren();
            final int count = children.size();

            // Stops at the first child subtree that yields a hit; a null result means none was
            // found.
            for (int i = 0; i < count && result == null; i++) {
                result = findHit(children.get(i), t);
            }
        }

        return result;
    }

    public static HitResult findHitReverse(SceneNode from, SceneNode to) {
        HitResult result = null;

        if (to.isRenderable()) {
            if (!to.isDirty()) {
                result = from.checkCollision(to);

                if (result != null) {
                    return result;
                }
            }

            ArrayList<SceneNode> children = to.getChildren();
            final int count = children.size();

            for (int i = 0; i < count && result == null; i++) {
                result = findHitReverse(from, children.get(i));
            }
        }

        return result;
    }
}
