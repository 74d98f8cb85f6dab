/*
 * Root of a mission map, read from XML by Simple XML. Every constructed instance becomes the
 * static current model. activate walks the tree with LinkAction, which applies elements or
 * connects them to their trigger signals, and then registers the model with the win and lose
 * triggers. update runs each frame: it fires triggered signals, evaluates the logic elements and
 * sets the mission state. revertAll walks the tree with ResetAction.
 */
package nl.veltabex.designer.core;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import nl.veltabex.designer.annotation.DesignerClass;
import nl.veltabex.designer.annotation.DesignerField;
import nl.veltabex.designer.annotation.DesignerOrder;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.core.Persister;
import org.simpleframework.xml.strategy.CycleStrategy;
import org.simpleframework.xml.strategy.Strategy;

@Root(name="mapmodel")
@DesignerClass(name = "Map")
public class MapModel implements MapElement { 
	/**
	 * Pending signals; update removes each one once it fires.
	 */
	@DesignerField
	@ElementList(name="signals", required=false)
	@DesignerOrder
	public ArrayList<MapSignal> signals = new ArrayList<MapSignal>();
	
	@ElementList(name="map", required=false)
	@DesignerOrder
	public ArrayList<MapElement> map = new ArrayList<MapElement>();
	
	@ElementList(name="signalprocess", required=false)
	@DesignerField
	@DesignerOrder
	public ArrayList<MapSignalProcess> processing = new ArrayList<MapSignalProcess>();
	
	@ElementList(name="signalprocessmulti", required=false)
	@DesignerField
	@DesignerOrder
	public ArrayList<MapSignalLogicMulti> processingMulti = new ArrayList<MapSignalLogicMulti>();
	
	@Element(name="title", required=false)
	@DesignerOrder
	public String title = "";
	
	@Element(name="briefingText", required=false)
	public String briefingText = "";
	
	@Element(name="wintrigger", required=false)
	@DesignerOrder
	public MapSignal triggerWin;
	@Element(name="losetrigger", required=false)
	@DesignerOrder
	public MapSignal triggerLose;
	
	/**
	 * Has no XML annotation, so Simple XML neither writes nor reads it.
	 */
	@DesignerOrder
	public String filename = "custom_mission.xml"; 

	/**
	 * Reassigned by every constructor, including during readFrom, so reading another map changes
	 * it.
	 */
	public static MapModel current;
	/**
	 * Must be set before any MapInclude with a filename is applied.
	 */
	public static FileResolver fileResolver = null;
	
	/**
	 * Starts OPEN; update changes it only while OPEN.
	 */
	private MissionState state = MissionState.OPEN; 
	
	
	public MapModel() { 
		current = this; 
	}
	
	@Override
	public void apply(boolean firstTime) {
	}
	
	@Override
	public void revert(boolean firstTime) {
	}
	
	public void activate(boolean firstTime) {
		NodeWrapper wrapper = NodeWrapper.wrap(this);
		wrapper.visit( new LinkAction(this, firstTime) );
		
		// register as receptor of the mission triggers
		if (triggerLose != null) {
			triggerLose.addReceptor(this);
		}
		
		if (triggerWin != null) { 
			triggerWin.addReceptor(this);
		} 
	}

	public void revertAll() { 
		NodeWrapper wrapper = NodeWrapper.wrap(this);
		wrapper.visit( new ResetAction(this) );
	}
	
	@Override
	public void onAttach(FieldEntry parent) {
	}

	public static MapModel readFrom( InputStream in  ) {
		try { 
	    	// The id and ref attributes let a signal used in several places be written once and
	    	// read back as one shared instance.
	    	Strategy s = new CycleStrategy("id", "ref");
			Serializer sr = new Persister(s); 

	    	return sr.read(MapModel.class, new BufferedInputStream(in) );
		} catch (Exception ex) { 
			ex.printStackTrace();
			// Any read failure is printed and rethrown unchecked; the stream is closed in finally
			// in both cases.
			throw new RuntimeException( ex );
		} finally {
			try {
				in.close();	
			} catch (IOException ex) { 
				ex.printStackTrace();
			}
		}
	}
	
	public void update() { 
		// update signals
		for (int i = 0; i < signals.size(); i++) { 
			// Signals fire before logic is evaluated, so a signal that logic triggers in this
			// update fires on the next update.
			if (signals.get(i).fire()) {
				// signal fired, remove from container
				signals.remove(i);
				// The removal shifts the next signal into index i; stepping back keeps it from
				// being skipped. For example, with a and b listed, if a fires then b is checked at
				// index 0.
				i--;
			}
		}
		
		// update signal processing
		for (int i = 0, j = processing.size(); i < j; i++) {
			MapSignalProcess p = processing.get(i);
			p.evaluate();
		}
		
		for (int i = 0, j = processingMulti.size(); i < j; i++) {
			MapSignalLogicMulti p = processingMulti.get(i);
			p.evaluate();
		}
		
		// Lose is checked after win, so if both triggers fired in the same update the mission is
		// LOST.
		if (state == MissionState.OPEN) {
			if (triggerWin != null && triggerWin.isFired()) {
				state = MissionState.WON;
			}
			
			if (triggerLose != null && triggerLose.isFired()) {
				state = MissionState.LOST;
			}
		} 
	}
	
	/**
	 * Sets LOST whatever the current state is, even after WON.
	 */
	public void lose()
	{
		state = MissionState.LOST;
	}
   
	@Override
	public void onUpdate(FieldEntry target, int parent) {
	}
	
	// mission status code
	public boolean isOpen() { 
		return state == MissionState.OPEN;
	}
	
	// mission status code
	public boolean isLost() { 
		return state == MissionState.LOST;
	}
	
	/**
	 * True for both WON and LOST.
	 */
	public boolean isFinished() {
		return !isOpen(); 
	}
}
