/*
 * Builds a phrase naming the ships of one fleet by class, each ship label wrapped in a friendly or
 * enemy style chosen from the first ship's team. The constructor classifies the list once, picks
 * the clauses for that class and stores the result, which toString returns. Each clause filters
 * the ships by type and joins their labels through describeGroup.
 */
package nl.veltabex.pacf.briefing;

import java.util.ArrayList;

import nl.veltabex.pacf.GameAssets;
import nl.veltabex.pacf.entities.EntityDestroyer;
import nl.veltabex.pacf.entities.EntityFreighter;
import nl.veltabex.pacf.entities.EntityOilTanker;
import nl.veltabex.pacf.entities.classes.EntityBattleShip;
import nl.veltabex.pacf.entities.classes.EntityCarrier;
import nl.veltabex.pacf.entities.classes.ship.EntityGroupFleet;
import nl.veltabex.pacf.entities.classes.ship.EntityShip;
import nl.veltabex.pacf.entities.classes.ship.ShipClass;

/**
 * Formats a grammatically correct series of sentence describing a fleet and its escort.
 *
 * @Note This object assumes all the ships belong on the same team.
 */
public class FleetDescriber
{
	private final String closeStyle = " @popstyle ";
	private final ArrayList<EntityShip> ships;
	private final String openStyle;
	private final String s;

	public FleetDescriber(ArrayList<EntityShip> ships, boolean startSentence)
	{
		this.ships = ships;
		String emp = "";
		ShipClass shipGroup = ShipClass.classify(this.ships);
		// ships must hold at least one ship, since the team is read from the first.
		final boolean friendly = ships.get(0).team == GameAssets.gameState.getPlayerTeam();
		openStyle = friendly ? " @pushstyle=fleetfriendly " : " @pushstyle=fleetenemy ";

		// startSentence only adds a leading noun such as "carrier force with"; a classification
		// with no case here leaves the text empty.
		switch (shipGroup)
		{
			case DESTROYER:
				emp += startSentence ? "patrol force with " : "";
				emp += destroyerClause();
				break;

			case BATTLESHIP:
				emp += battleshipClause();
				emp += escortClause();
				break;

			case CARRIER:
				emp += startSentence ? "carrier force with " : "";
				emp += carrierClause();
				emp += escortClause();
				break;

			case FORCE:
				emp += startSentence ? "task force containing " + carrierClause() + " accompanied by " + battleshipClause() : carrierClause() + " and " + battleshipClause();
				emp += escortClause();
				break;

			case MERCHANT:
				String freight = freighterClause(), tank = tankerClause();
				// " with " is inserted only when both freighters and tankers are present, e.g.
				// "freighter A with tanker B" (style markup omitted).
				emp += freight + ((freight.length() > 0 && tank.length() > 0) ? " with " : "") + tank;
				emp += escortClause();
				break;
		}

		s = emp;
	}

	public FleetDescriber(EntityGroupFleet group, boolean startSentence)
	{
		this(group.content, startSentence);
	}

	@Override
	public String toString()
	{
		return s;
	}

	private String escortClause()
	{
		final String dstr = destroyerClause();
		// Empty when no destroyers are present, so the fleet gets no trailing escort phrase.
		return dstr.length() > 0 ? " escorted by " + dstr : "";
	}

	private String battleshipClause()
	{
		return describeGroup(ShipClass.filterByType(ships, EntityBattleShip.class), "battleship", "battleships");
	}

	private String destroyerClause()
	{
		return describeGroup(ShipClass.filterByType(ships, EntityDestroyer.class), "destroyer", "destroyers");
	}

	private String carrierClause()
	{
		return describeGroup(ShipClass.filterByType(ships, EntityCarrier.class), "carrier", "carriers");
	}

	private String freighterClause()
	{
		return describeGroup(ShipClass.filterByType(ships, EntityFreighter.class), "freighter", "freighters");
	}

	private String tankerClause()
	{
		return describeGroup(ShipClass.filterByType(ships, EntityOilTanker.class), "tanker", "tankers");
	}

	/**
	 * Returns empty for no ships, "destroyer A" for one, "destroyers A and B" for two, and
	 * "destroyers A , B and C" for three or more, each label in its own style pair.
	 */
	private String describeGroup(ArrayList<EntityShip> group, String single, String plural)
	{
		String result = "";
		if (group.size() == 0)
			return result;
		if (group.size() == 1)
		{
			return single + " " + openStyle + group.get(0).getLabel(false) + closeStyle;
		}
		else
		{
			result += plural + " ";
			for (int i = 0; i < group.size(); i++)
			{
				if (group.size() == 2)
				{
					if (i == 1)
						result += " and ";
				}
				else
					if (i > 0)
					{
						if (i < group.size() - 1)
							result += " , ";
						else
							result += " and ";
					}

				result += openStyle + group.get(i).getLabel(false) + closeStyle;
			}
		}

		return result;
	}
}
