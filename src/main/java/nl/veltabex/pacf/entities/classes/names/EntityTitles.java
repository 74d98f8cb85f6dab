/*
 * Holds two pools of name records, one per side, and hands names out so they are spread evenly.
 * Side 0 selects titlesUS and any other value selects titlesIJN. getRandomFor skips sunk records,
 * or revives the whole side once all are sunk. It then picks at random among the records with the
 * lowest use count and calls use() on the pick. getArrivals gathers records commissioned inside a
 * date window, and subclasses fill the pools by overriding init.
 */
package nl.veltabex.pacf.entities.classes.names;

import java.util.ArrayList;
import java.util.Date;
import java.util.Random;

import org.simpleframework.xml.ElementList;

public class EntityTitles {

	protected static final int MAR = 3;
	protected static final int FEB = 2;
	protected static final int APR = 4;
	protected static final int JAN = 1;
	protected static final int AUG = 8;

	protected static final int MAY = 5;
	protected static final int JUL = 7;
	protected static final int DEC = 12;
	protected static final int NOV = 11;
	protected static final int OCT = 10;
	protected static final int SEP = 9;
	protected static final int JUN = 6;
	
	protected String typeName = "ship";
	
	@ElementList(name = "titlesUS")
	protected final ArrayList<EntityTitle> titlesUS;

	@ElementList(name = "titlesIJN")
	protected final ArrayList<EntityTitle> titlesIJN;
	
	protected EntityTitles() {
		titlesUS = new ArrayList<EntityTitle>();
		titlesIJN = new ArrayList<EntityTitle>();
			
	}
	
	/**
	 * The annotated parameters let the Simple XML framework build the object from stored lists.
	 * Records loaded this way do not pass through add, so their type name is not set here.
	 */
	protected EntityTitles(@ElementList(name = "titlesUS")ArrayList<EntityTitle> titlesUS, @ElementList(name = "titlesIJN")ArrayList<EntityTitle> titlesIJN) {
		this.titlesUS = titlesUS;
		this.titlesIJN = titlesIJN;
		
	}
	
	private ArrayList<EntityTitle> getSide(int side) {
		return side == 0 ? titlesUS : titlesIJN;
	}
	
	/**
	 * Stamps the record with the current typeName, so a subclass must set typeName before adding.
	 */
	protected void add(int side, EntityTitle title) {
		getSide(side).add(title);
		title.setTypeName(typeName);
	}
	
	protected void add(int side, String name) {
		add(side, new EntityTitle(name, null, 0,0));
	}
	
	protected void add(int side, String name, Date commisionedDate) {
		add(side, new EntityTitle(name, commisionedDate, 0,0));
	}
	
	protected void add(int side, String name, Date commisionedDate, long lastOperationalDate) {
		add(side, new EntityTitle(name, commisionedDate, lastOperationalDate,0));
	}
	
	protected void init() {
		
	}
			
	/**
	 * Example: use counts 2, 1, 1 and 3 give lowestUse 1 and two candidates, and one of them is
	 * returned. If the side has no records, the candidate list is empty and nextInt(0) throws
	 * IllegalArgumentException.
	 */
	protected EntityTitle getRandomFor(int side) {
		Random random = new Random();
		
		ArrayList<EntityTitle> list = getNotSunk(side);
		int lowestUse = getLowestUse(list);
		
		ArrayList<EntityTitle> list2 = getLeastUsed(list,lowestUse);
		
		EntityTitle et = list2.get(random.nextInt(list2.size()));
		et.use();
		
		
		return et;
	}
	
	private ArrayList<EntityTitle> getNotSunk(int side) {
		ArrayList<EntityTitle> list = getSide(side);
		
		ArrayList<EntityTitle> list2 = new ArrayList<EntityTitle>();
		
		for (EntityTitle et : list) 
			if (!et.isSunk()) list2.add(et);
		
		// When every record is sunk, all are marked afloat again and returned, so a side with
		// records never yields an empty list.
		if (list2.isEmpty()) {
			
			for (EntityTitle et : list) {
				et.setSunk(false);
				
				list2.add(et);
			}
			
			return list2;
		}
		else return list2;
	}
	
	
	private ArrayList<EntityTitle> getLeastUsed(ArrayList<EntityTitle> input, int lowestUse) {
		ArrayList<EntityTitle> output = new ArrayList<EntityTitle>();
		for (EntityTitle et : input) 
			if (et.getUse() <= lowestUse) output.add(et);
		
		return output;
	}

	private int getLowestUse(ArrayList<EntityTitle> input) {
		int us = Integer.MAX_VALUE;
		for (EntityTitle et : input) if (us > et.getUse()) us = et.getUse();
		return us;
	}
	
	public void getArrivals(ArrayList<EntityTitle> list, int side, Date lastDate, Date currentDateTime) {
		ArrayList<EntityTitle> ls = getSide(side);
		
		for (int i = 0; i < ls.size(); i++) {
			EntityTitle et = ls.get(i);
			
			// Both bounds are inclusive. Every record on the side needs a non-null commissioned
			// date, which the name-only add does not supply.
			if ( (et.getCommisionedDate().before(currentDateTime) || et.getCommisionedDate().equals(currentDateTime)) 
					&& (et.getCommisionedDate().after(lastDate) || et.getCommisionedDate().equals(lastDate)))
					list.add(et);
		}
	}
}
