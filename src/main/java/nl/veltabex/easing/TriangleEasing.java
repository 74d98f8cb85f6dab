/*
 * Scales the color by 1-|2p-1|, a tent peaking at p=0.5; p=0.25 gives 0.5.
 */
package nl.veltabex.easing;

import nl.veltabex.core.util.Color2;

public class TriangleEasing implements Easing
{
	public static Easing INSTANCE = new TriangleEasing();
	
	@Override
	public void apply(float p, Color2 dst) 
	{
		float x = (p-0.5f)*2;
		
		if(x>=0) dst.scale( 1-x);
		else 	 dst.scale(x+1);
	}
}
