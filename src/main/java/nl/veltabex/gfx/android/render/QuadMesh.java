package nl.veltabex.gfx.android.render;

import java.nio.Buffer;
import java.nio.FloatBuffer;

import nl.veltabex.gfx.android.buffer.ScalarBuffer;

/**
 * Quad lets you attach a 2D image texture to a simple renderable quad
 */
public class QuadMesh extends Mesh
{
    private final FloatBuffer buffer;
    
    /**
     * Create a quad of a certain size
     * @param width the width of the quad in OpenGL units
     * @param height the height of the quad in OpenGL units
     * @param isDynamic whether the texture coordinates can be updated later
     */
    public QuadMesh(float width, float height, boolean isDynamic)
    {
        super(4, 2, isDynamic, false, false, false);
        
        // Only dynamic quads keep the UV float buffer that updateVertices rewrites.
        buffer = isDynamic? uvBuffer.floatsAt(0) : null;
        float w2 = width/2.0f, h2 = height/2.0f;
        
        // 2D
        pointBuffer.putVec3(-w2, h2, 0.0f);
        // Corners run top-left, top-right, bottom-right, bottom-left, centred on the origin.
        pointBuffer.putVec3(w2, h2, 0.0f);
        pointBuffer.putVec3(w2, -h2, 0.0f);
        pointBuffer.putVec3(-w2, -h2, 0.0f);
        
        // Two triangles covering the quad
        indexBuffer.addTriangle((short) 3, (short) 0, (short) 1);
        // Both triangles share the diagonal from vertex 3 to vertex 1.
        indexBuffer.addTriangle((short) 3, (short) 1, (short) 2);
    }
    
    public void updateVertices(float[] uvs, int mask)
    {
        ((Buffer) buffer).rewind();
        // Each mask selects a block of 8 floats, one UV pair per corner; mask 2 starts at uvs[16].
        ScalarBuffer.appendFloatsTo(buffer, uvs, mask*8, 8); 
        // Position 4 matches the four quad vertices just written.
        uvBuffer.setPosition(4);
    }
}
