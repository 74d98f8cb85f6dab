/*
 * Supplies the day, horizon and night color arrays that sun lighting blends.
 */
package nl.veltabex.core.lighting;

import nl.veltabex.core.util.Color2;

public interface ColorScheme
{
	Color2[] getDayColors();

	Color2[] getHorizonColors();

	Color2[] getNightColors();
}
