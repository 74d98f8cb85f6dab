/*
 * Items owned by one node, which passes each item's position and transform to the owner's resolve
 * at most once per frame.
 */
package nl.veltabex.gfx.android.render;

import java.util.ArrayList;

public class ItemList extends ArrayList<SceneNode2> {
    private final SceneNode owner;
    private long lastFrame = -99999;

    public ItemList(SceneNode owner) {
        this.owner = owner;
    }

    public void updateItems() {
        // do not change translations twice in a single frame
        long now = SceneRenderer.getFrameNumber();
        // The initial -99999 lets the first call run; later calls in the same frame return at
        // once.
        if (lastFrame != now) {
            lastFrame = now;

            int len = size();
            for (int i = 0; i < len; i++) {
                SceneNode2 child = get(i);
                owner.resolve(child.getPosition(), child.getTransform());
            }
        }
    }
}
