/*
 * Records the buffer, size, offset and stride GlStateCache last set for one vertex attribute;
 * offset and stride start at -1.
 */
package nl.veltabex.gfx.android.render;

import nl.veltabex.gfx.android.buffer.GlBuffer;

/**
 * Represents the state of a single VAS.
 *
 */
class VertexAttribState {

    public GlBuffer buffer;
    public int size;
    public int offset;
    public int stride;

    final GlStateCache owner;

    VertexAttribState(GlStateCache renderState) {
        owner = renderState;
        offset = -1;
        stride = -1;
    }
}
