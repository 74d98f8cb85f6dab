/*
 * Unlit textured shader that requests positions, texture coordinates, a texture and the
 * model-view-projection matrix, and adds no uniforms of its own.
 */
package nl.veltabex.shader.variant;

import nl.veltabex.gfx.android.render.ShaderProgram;

/**
 * Simple non-lit shader
 */
public class BasicShader extends ShaderProgram {
    public BasicShader() {
        super("basic", "raw/basic_v", "raw/basic_f");
        usesModelViewProjection = true;
        hasPosition = true;
        hasTexCoord = true;
        hasTexture = true;
    }
}
