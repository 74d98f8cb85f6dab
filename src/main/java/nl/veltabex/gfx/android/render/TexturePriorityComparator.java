/*
 * Orders textures so that priority -1 comes first and the rest ascend by priority, which is the
 * order TextureCache.assignSlots walks when handing out slots.
 */
package nl.veltabex.gfx.android.render;

import java.util.Comparator;

class TexturePriorityComparator implements Comparator {
    final TextureCache cache;

    @Override
    public int compare(Object lhs, Object rhs) {
        return compareByPriority((Texture)lhs, (Texture)rhs);
    }

    TexturePriorityComparator(TextureCache cache) {
        this.cache = cache;
    }

    public int compareByPriority(Texture t1, Texture t2) {
        if (t1.priority == -1 && t2.priority != -1) {
            return -1;
        }

        if (t1.priority != -1 && t2.priority == -1) {
            return 1;
        }

        // For example, 5 against 20 gives -15, so 5 sorts first.
        return t1.priority - t2.priority;
    }
}
