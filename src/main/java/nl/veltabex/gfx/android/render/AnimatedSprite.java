/*
 * Draws one cell of a sprite sheet on a unit quad, and rewrites the quad's vertex data only when
 * the shown frame changes.
 */
package nl.veltabex.gfx.android.render;

import nl.veltabex.gfx.state.RenderState;

public class AnimatedSprite extends SceneNode
{
	private final QuadMesh cell;
	private final SpriteSheet sheet;
	private int frame=-1; //-1 forces the first update
	
	public AnimatedSprite(String name,SpriteSheet sheet,ShaderProgram program)
	{
		super(name,new QuadMesh(1.0f,1.0f,true),program,sheet,null);
		customShape=RenderState.BLEND2D;
		// selectLod(1.0f) must return a QuadMesh here, or the cast throws.
		cell=(QuadMesh)selectLod(1.0f);
		this.sheet=sheet;
		setLodDistance(0);
		setFrame(0);
	}
	
	public void setFrame(int frame)
	{
		// An unchanged frame returns without touching the mesh.
		if(this.frame!=frame)
		{
			this.frame=frame;
			cell.updateVertices(sheet.uvs, this.frame);
		}
	}

}
