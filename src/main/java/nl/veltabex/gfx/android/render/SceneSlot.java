/*
 * Pairs a mesh with a shader program for the renderer; clear drops both references.
 */
package nl.veltabex.gfx.android.render;

class SceneSlot
{
    public Mesh renderable;
    public ShaderProgram entity;
    final SceneRenderer r;

    SceneSlot(SceneRenderer r) {
        this.r = r;
    }

    public void clear()
    {
        entity = null;
        renderable = null;
    }
}
