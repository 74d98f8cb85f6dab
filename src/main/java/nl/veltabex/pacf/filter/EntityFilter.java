/*
 * A test that decides whether a visual entity belongs in a filtered list.
 */
package nl.veltabex.pacf.filter;

import nl.veltabex.core.entity.EntityVisual;

public interface EntityFilter
{
	boolean accepts(EntityVisual inEntity);
}
