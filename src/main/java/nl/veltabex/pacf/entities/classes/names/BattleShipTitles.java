/*
 * Supplies the default battleship names. init passes each name to the inherited add with a group
 * value of 0 or 1, a java.util.Date and a tonnage. EntityTitleRepository calls init right after
 * the no-argument constructor when it builds a fresh set. Simple XML uses the two-list constructor
 * when it reads a stored set back, and init is not called on that path.
 */
package nl.veltabex.pacf.entities.classes.names;

import java.util.ArrayList;
import java.util.Date;

import org.simpleframework.xml.ElementList;

public class BattleShipTitles extends EntityTitles
{
	public BattleShipTitles()
	{
		super();
		typeName = "Battleship";
	}
	
	public BattleShipTitles(@ElementList(name = "titlesUS", type = EntityTitle.class) ArrayList<EntityTitle> titlesUS, @ElementList(name = "titlesIJN", type = EntityTitle.class) ArrayList<EntityTitle> titlesIJN)
	{
		super(titlesUS, titlesIJN);
	}

	@Override
	protected void init()
	{
		// Date(year, month, day) takes the year as an offset from 1900 and a zero-based month, and
		// builds local midnight. It normalizes any part that is out of range.
		add (0, "Alabama", new Date(39, 8, 16), 35000l);
		add (0, "Arkansas", new Date(12, 9, 12), 27680l);
		add (0, "Missouri", new Date(44, 6, 11), 45000l);
		add (0, "New Jersey", new Date(43, 4, 23), 45000l);
		add (0, "N.Carolina", new Date(40, 6, 13), 40258l);
		add (0, "S.Dakota", new Date(40, 3, 20), 35000l);
		add (0, "Texas", new Date(14, 3, 12), 27000l);
		add (0, "Washington", new Date(41, 4, 15), 27000l);
		add (0, "Wisconsin", new Date(44, 4, 16), 52000l);
		add (0, "Wyoming", new Date(12, 9, 25), 27243l);
		add (0, "Iowa", new Date(43, 2, 22), 45000l);
		add (0, "Indiana", new Date(41, 4, 30), 35000l);
		add (0, "Colorado", new Date(23, 8, 30), 32600l);
		add (0, "Idaho", new Date(19, 3, 23), 32000l);
		add (1, "Kongo", new Date(13, 8, 16), 37187l);
		add (1, "Hiei", new Date(14, 8, 4), 37187l);
		add (1, "Kirishima", new Date(15, 4, 19), 37187l);
		add (1, "Haruna", new Date(15, 4, 19), 37187l);
		add (1, "Fuso", new Date(15, 11, 8), 36500l);
		add (1, "Yamashiro", new Date(17, 3, 31), 36500l);
		// Month 12 is past the last zero-based month, so it rolls into month 0 of year 18.
		add (1, "Ise", new Date(17, 12, 15), 30470l);
		add (1, "Hyuga", new Date(17, 1, 27), 39496l);
		add (1, "Nagato", new Date(20, 11, 15), 32720l);
		add (1, "Mutsu", new Date(21, 10, 23), 42850l);
		add (1, "Yamato", new Date(21, 10, 23), 65027l);
		add (1, "Musashi", new Date(42, 8, 5), 68200l);
		add (1, "Kuma", new Date(44, 1, 10), 5100l);
		add (1, "Tama", new Date(20, 2, 10), 5200l);
		add (1, "Kitakami", new Date(20, 7, 3), 5100l);
		add (1, "Oi", new Date(20, 7, 15), 5100l);
		add (1, "Kiso", new Date(21, 4, 4), 5100l);
	}

}
