/*
 * Holds one ship name with its commissioning date, its tonnage, a count of the entities using it
 * and a stored sunk flag. Simple XML writes the annotated fields and rebuilds objects through the
 * annotated constructor. newSunk and typeName carry no annotation, so they are not stored.
 */
package nl.veltabex.pacf.entities.classes.names;

import java.util.Date;

import org.simpleframework.xml.Element;

public class EntityTitle
{
	@Element(name = "use")
	private int use = 0; // number of times this title is in use
	
	@Element(name = "sunk")	
	private boolean sunk = false;
	
	@Element(name = "title")
	private final String title;
	
	@Element(name = "commisioned" , required = false)
	private final Date commisionedDate;
	
	@Element(name = "tonnage")
	private final long tonnage;
	
	private boolean newSunk;

	public EntityTitle(@Element(name = "title") String title, @Element(name = "commisioned") Date commisionedDate, @Element(name = "tonnage") long tonnage, @Element(name = "use") int use)
	{
		super();
		this.title = title;
		this.commisionedDate = commisionedDate;
		this.tonnage = tonnage;
		this.use = use;
	}

	public int getUse()
	{
		return use;
	}

	public void use()
	{
		use++;
	}
	
	public void unUse()
	{
		// Clamped so that an extra release never drives the count below zero.
		use--;
		if (use<0)
			use = 0;
	}

	public String getName()
	{
		return title;
	}

	public boolean isSunk()
	{
		return sunk;
	}
	
	public boolean getWasSunkLastGame()
	{
		// Reading clears the flag, so only the first call after setSunkInGame returns true.
		boolean sunk = newSunk;
		newSunk = false;
		return sunk;
	}

	public void setSunkInGame(boolean sunk)
	{
		// The flag is raised even when sunk is false, which records a change in either direction.
		newSunk = true;
		this.sunk = sunk;
	}

	/**
	 * Use this to restore sunk state!
	 */
	public void setSunk(boolean sunk)
	{
		this.sunk = sunk;
	}

	public Date getCommisionedDate()
	{
		return commisionedDate;
	}

	public long getTonnage()
	{
		return tonnage;
	}
	
	private String typeName = "";
	
	public void setTypeName(String typeName)
	{
		this.typeName = typeName;
	}
	
	public String getTypeName()
	{
		return typeName;
	}

}
