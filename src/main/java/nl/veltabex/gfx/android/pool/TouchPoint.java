/*
 * Holds a pointer's position, pointer id and key char, with exact float and char equality checks.
 */
package nl.veltabex.gfx.android.pool;

public class TouchPoint 
{
	public float x = -999999f;
	public float y = -999999f;	
	public float pointerId = -1f;
	public char key;
	
	public boolean matchesKey(char key)
	{
		return this.key == key;
	}
	
	public boolean matchesPosition(float x, float y, float pointerId)
	{
		return this.pointerId == pointerId && this.x==x && this.y==y;
	}
}
