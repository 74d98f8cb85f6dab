package nl.veltabex.pacf;

/**
 * One historic mission of the missions manifest, read by MenuLayout from five consecutive lines:
 * the mission name, the U.S.N. map, the I.J.N. map, the U.S.N. briefing and the I.J.N. briefing.
 */
public class MissionInfo
{
	private final String name;
	private final String usaMap;
	private final String ijnMap;
	private final String usaBriefing;
	private final String ijnBriefing;

	public MissionInfo(String name, String usaMap, String ijnMap, String usaBriefing, String ijnBriefing)
	{
		this.name = name;
		this.usaMap = usaMap;
		this.ijnMap = ijnMap;
		this.usaBriefing = usaBriefing;
		this.ijnBriefing = ijnBriefing;
	}

	public String getName()
	{
		return name;
	}

	/**
	 * The map file the player's side plays, e.g. "midway_usn.xml".
	 */
	public String getMapName(boolean ijn)
	{
		return ijn ? ijnMap : usaMap;
	}

	/**
	 * The briefing text resource of the player's side.
	 */
	public String getBriefingName(boolean ijn)
	{
		return ijn ? ijnBriefing : usaBriefing;
	}
}
