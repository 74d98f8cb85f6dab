/*
 * Contract for scaling a color in place by a progress value.
 */
package nl.veltabex.easing;

import nl.veltabex.core.util.Color2;

public interface Easing
{
	public void apply( float p, Color2 d );
}
