/*
 * Supplies the default aircraft carrier names in the same shape as the other title sets. init adds
 * each name with a group value of 0 or 1, a java.util.Date and a tonnage. EntityTitleRepository
 * calls init after the protected no-argument constructor. Simple XML uses the protected two-list
 * constructor when it reads a stored repository back, and that path skips init.
 */
package nl.veltabex.pacf.entities.classes.names;

import java.util.ArrayList;
import java.util.Date;

import org.simpleframework.xml.ElementList;

public class CarrierTitles extends EntityTitles
{
	protected CarrierTitles()
	{
		super();
		typeName = "Carrier";
	}
	
	protected CarrierTitles(@ElementList(name = "titlesUS") ArrayList<EntityTitle> titlesUS, @ElementList(name = "titlesIJN") ArrayList<EntityTitle> titlesIJN)
	{
		super(titlesUS, titlesIJN);
	}

	@Override
	protected void init()
	{
		add (0, "Essex", new Date(42, 2, 10), 27500l);
		add (0, "Yorktown", new Date(43, 4, 15), 25900l);
		add (0, "Intrepid", new Date(43, 8, 16), 27500l);
		add (0, "Hornet", new Date(40, 10, 20), 25900l);
		add (0, "Enterprise", new Date(38, 4, 12), 25900l);
		// Month 1 is zero-based and has 29 days in year 44, so day 31 normalizes to day 2 of month
		// 2.
		add (0, "Franklin", new Date(44, 1, 31), 36380l);
		add (0, "Ticonderoga", new Date(44, 4, 8), 27100l);
		add (0, "Randolph", new Date(44, 10, 9), 36380l);
		add (0, "Lexington", new Date(43, 2, 17), 36380l);
		add (0, "Bunker Hill", new Date(43, 4, 24), 36380l);
		add (0, "Wasp CV7", new Date(40, 4, 25), 19320l);
		add (0, "Wasp CV18", new Date(43, 11, 24), 36380l);
		add (0, "Hancock", new Date(44, 4, 15), 27100l);
		add (0, "Bennington", new Date(40, 8, 6), 36380l);
		add (0, "Boxer", new Date(45, 8, 16), 27100l);
		add (0, "B.H.Richard", new Date(44, 11, 26), 36380l);
		add (0, "Reprisal", new Date(43, 11, 15), 34000l);	
		add (1, "Akagi", new Date(27, 3, 25), 42000l);
		add (1, "Amagi", new Date(44, 8, 10), 20450l);
		add (1, "Kaga", new Date(29, 11, 30), 38100l);
		// Month 12 is out of range for a zero-based month and rolls into month 0 of year 38.
		add (1, "Soryu", new Date(37, 12, 29), 21000l);
		add (1, "Hiryu", new Date(39, 7, 5), 21500l);
		add (1, "Shokaku", new Date(41, 8, 8), 32600l);
		add (1, "Zuikaku", new Date(41, 9, 25), 13600l);
		add (1, "Junyo", new Date(42, 4, 3), 23750l);
		add (1, "Hiyo", new Date(42, 7, 31), 23700l);
		add (1, "Taiho", new Date(44, 3, 7), 37850l);
		add (1, "Unryu", new Date(44, 1, 3), 20550l);
		add (1, "Katsuragi", new Date(44, 10, 15), 22550l);
		add (1, "Aso", new Date(44, 2, 28), 22550l);
		add (1, "Ikoma", new Date(44, 4, 15), 17500l);
		add (1, "Chitose", new Date(38, 7, 25), 15500l);
		add (1, "Ryujo", new Date(33, 4, 9), 13750l);
		add (1, "Zuiho", new Date(40, 12, 27), 11500l);
	}
}
