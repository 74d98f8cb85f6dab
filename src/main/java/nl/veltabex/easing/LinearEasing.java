/*
 * Easing that scales the destination color directly by the progress value.
 */
package nl.veltabex.easing;

import nl.veltabex.core.util.Color2;

public class LinearEasing implements Easing
{
	public static Easing INSTANCE = new LinearEasing();
	
	@Override
	public void apply(float p, Color2 dst) 
	{
		dst.scale(p);
	}
}
