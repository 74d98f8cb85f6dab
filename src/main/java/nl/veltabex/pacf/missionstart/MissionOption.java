package nl.veltabex.pacf.missionstart;

import nl.veltabex.core.util.Selectable;
import nl.veltabex.pacf.game.missions.builders.FlightCategory;

/**
 * Define a potential mission option.
 */
class MissionOption implements Selectable
{

	final OrderPanel owner;
	final FlightCategory mission;

	/**
	 * Create a mission option.
	 * 
	 * @param owner panel the option belongs to.
	 * @param mission category.
	 */
	public MissionOption(OrderPanel owner, FlightCategory mission)
	{
		this.owner = owner;
		this.mission = mission;
	}

	@Override
	public boolean isSelectable()
	{
		// STRIKE can be chosen only while at least one visual exists; other categories can always
		// be chosen.
		return this.mission != FlightCategory.STRIKE || this.owner.battleState.getAllVisuals().size() > 0;
	}
}
