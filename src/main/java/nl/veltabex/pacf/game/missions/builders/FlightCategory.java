/*
 * Mission flight types, each with a localized display name and a fixed prefix label for its
 * target.
 */
package nl.veltabex.pacf.game.missions.builders;

import nl.veltabex.pacf.MessageLog;
import nl.veltabex.pacf.drawable.StringIds;

public enum FlightCategory
{
    STRIKE(StringIds.flightcategory_strike, "Attack:"),
    CAP(StringIds.flightcategory_patrol, "Protect:"),
    SEARCHDESTROY(StringIds.flightcategory_searchdestroy, "Area:"),
    RECON(StringIds.flightcategory_recon, "Area:");

    private final int textId;
	private final String label;

    /**
     * Returns the localized name formatted from textId rather than the constant's name.
     */
    @Override
    public String toString()
    {
        return MessageLog.formatString(textId, null);
    }

	FlightCategory(int textId, String label)
	{
		this.textId = textId;
		this.label = label;
	}

	public String getLabel()
	{
		return label;
	}
}
