/*
 * Shows a resource availability as six translucent text rows added to a screen container, with one
 * row for each aircraft stock followed by one for each weapon stock. The constructor creates the
 * rows, registers them and stacks them downward. setAvailability then either hides every row or
 * shows them and rewrites each stock's row with its count, its name and a status color.
 */
package nl.veltabex.pacf.filter;

import java.util.ArrayList;

import nl.veltabex.core.util.Color2;
import nl.veltabex.gfx.android.widget.TextView2;
import nl.veltabex.gfx.android.widget.Visibility;
import nl.veltabex.gfx.android.widget.ScreenManager;
import nl.veltabex.pacf.resources.AircraftStock;
import nl.veltabex.pacf.resources.ResourceAvailability;
import nl.veltabex.pacf.resources.WeaponStock;

public class AvailabilityDisplay
{
	/**
	 * Fixed at six rows, and setAvailability writes one row for each stock, in order, by index.
	 */
	private final TextView2[] rows = new TextView2[6];
	private final ScreenManager				container;

	public AvailabilityDisplay(ScreenManager container)
	{
		this.container = container;
		// The rows must exist before the loop below reads getWrapWidth() from each. That
		// value spaces the rows downward from y 75: if it returns 10, row 2 sits at 75 - 20 = 55.
		initRows(rows, 20, 4);
		
		for (int i = 0; i < rows.length; i++)
			rows[i].setOffset(10, 75 - rows[i].getWrapWidth() * i);
	}

	/**
	 * Gives every row a fixed size of rowSize, wraps it to inMaxLen and registers it with
	 * container, so container has to be assigned before this runs, as the constructor does.
	 */
	private void initRows(TextView2[] targetRows, int rowSize, int inMaxLen)
	{
		for (int i = 0; i < targetRows.length; i++)
		{
			targetRows[i] = TextView2.createFixed(rowSize, "t", 0);
			targetRows[i].wrapToWidth(inMaxLen);
			targetRows[i].setColor(Color2.WHITE_TRANSLUCENT);
			targetRows[i].setScale(0.6f);
			container.addWidget(targetRows[i]);
		}
	}

	/**
	 * A null availability hides every row. Otherwise each row reads as count, "x ", name, in red
	 * when the count is zero or below and green otherwise. For example, 3 of an aircraft type
	 * followed by 0 of an ammo gives a green "3x type" in row 0 and a red "0x ammo" in row 1.
	 */
	public void setAvailability(ResourceAvailability availability)
	{
		for (TextView2 tv : rows)
			tv.setVisibility(availability != null ? Visibility.VISIBLE : Visibility.HIDDEN);
		
		if (availability != null)
		{
			// Both loops share i, so the weapon rows carry on straight after the last aircraft
			// row.
			int i = 0;
			ArrayList<AircraftStock> aircraftStocks = availability.getAircraftStocks();
			ArrayList<WeaponStock> weaponStocks = availability.getWeaponStocks();
			
			for (AircraftStock as : aircraftStocks)
			{
				int count = as.getCount();
				rows[i].setText(Integer.toString(count) + "x " + as.getTypeName());
				rows[i++].setColor(count <= 0 ? Color2.RED : Color2.GREEN);
			}

			for (WeaponStock ws : weaponStocks)
			{
				int count = ws.getCount();
				rows[i].setText(Integer.toString(count) + "x " + ws.getAmmoName());
				rows[i++].setColor(count <= 0 ? Color2.RED : Color2.GREEN);
			}
		}
	}
}
