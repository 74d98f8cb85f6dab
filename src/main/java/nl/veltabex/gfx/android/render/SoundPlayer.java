package nl.veltabex.gfx.android.render;

import java.util.ArrayList;
import java.util.HashMap;

import nl.veltabex.geometry.Vector3;
import nl.veltabex.logging.Log2;
import nl.veltabex.playback.PlaybackControl;
import nl.veltabex.playback.SoundPlayers;

/**
 * Sound manager
 */
public class SoundPlayer 
{	
	private static boolean enabled=true;
	private boolean ready=true;
	
	private final HashMap<Integer, Integer> loadedIds=new HashMap<Integer, Integer>();
	boolean paused=false;
	
	//slots for looping sounds
	ArrayList<Spatial> loopSlots=new ArrayList<Spatial>(8);
	private final nl.veltabex.playback.SoundPlayer loopPool; 
	private final nl.veltabex.playback.SoundPlayer effectPool;
	
	public SoundPlayer()
	{
		// The loop pool's 7 matches the seven-slot limit that startLoop enforces.
		loopPool=SoundPlayers.createPlayer(7, true);
		effectPool=SoundPlayers.createPlayer(6, false);
	}
	
	/**
	 * Creates a new sound loop slot and immediately starts playback.
	 * @param id sound index of the loop
	 */
	public void startLoop(int id)
	{
		if(enabled)
		{
			// Going past the slot limit throws instead of silently dropping the loop.
			if(loopSlots.size()>=7) //no more than 7 loop slots
				throw new RuntimeException("sp:maxlpslts");
			
			// Failures while creating or starting a slot are only printed, never passed to the
			// caller.
			try {
				Spatial slot=new SoundLoop(loopPool,id);
				loopSlots.add(slot);
				// This starts the stream at volume 0; the real volume is applied by the next
				// update().
				slot.update();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Update sounds for all listeners on this frame
	 */
	public void update()
	{
		if(!enabled)
			return;
		
		// Each slot takes its volume and rate from the owner assigned this frame, so emitSounds
		// must reassign owners before every update.
		int count=loopSlots.size();
		for(int i=0; i<count; i++) 
		{
			Spatial loop=loopSlots.get(i);
			Damper d=loop.getOwner();
			
			float volume=0.0f;
			float scale=0.0f;
			if(d!=null){
				volume=d.scale;
				scale=d.speed;
	
				if(d.enabled)
				{
					//damp the volume by the distance
					float damping=(d.current/d.limit);
					// Linear falloff, e.g. current 30 and limit 100 give damping 0.3 and volume
					// 0.7*scale.
					volume=(1.0f-damping)*d.scale;
				}
				
				// Pausing mutes every owned slot; when not paused, an owner below 0.02 volume is
				// dropped, so its slot is silenced.
				if(paused) //only if there really is an entity
					volume=0;
				else if(((volume<0.02f) && !paused)) //only if there really is an entity
					d=null;
			}
			
			if(d!=null)
			{
				scale+=d.offset;
				// A negative offset lowers both rate and volume, and volume never goes below 0.
				if(d.offset<0.0f)
				{
					volume+=d.offset;
					if(volume<0) volume=0;
				}
				
				// Playback rate is kept within 0.25 to 1.75.
				if(scale<0.25f)
					scale=0.25f;
				if(scale>1.75f)
					scale=1.75f;
				
				loop.setScale(scale);
				loop.setPosition(volume, volume);
			}
			else
				loop.setPosition(0.0f, 0.0f);
			
			// Releasing the owner frees the slot for assignLoop on the next emitSounds.
			loop.setOwner(null);
		}
		
		// While ready is false, emitSounds also advances each listener with update(delta), until
		// reset() is called.
		ready=false;
	}
	
	/**
	 * Attaches the sound to a free loop slot with its index, or takes over the slot of the farthest owner if this sound is closer.
	 * @param l
	 */
	private void assignLoop(Damper l)
	{
		Spatial candidate=null;
		int count=loopSlots.size();
		// Slots with the same index are expected to sit next to each other; the search stops after
		// leaving that run.
		boolean foundSameIndex=false; //if we already have a slot for this we should prevent the other loop from taking it
		
		//Find out which loop slot makes the most sense to use
		for(int i=0; i<count; i++) 
		{
			Spatial thisSlot=loopSlots.get(i);
			Damper owner=thisSlot.getOwner();
			
			if(thisSlot.getIndex()==l.count) 
			{
				foundSameIndex=true; //we have at least one of these!
				if(owner==null) //free slot
				{
					thisSlot.setOwner(l);
					return; 
				}
				
				// Picks the slot whose owner is farthest away, which is the only one the new sound
				// may take over.
				if(candidate==null || owner.current>candidate.getOwner().current)//kwaliteits check
					candidate=thisSlot;
			}
			else
			{
				if(foundSameIndex)
					break; //past the slots with this index, stop searching
			}
		}
		
		// If no slot has this index, or every owner is at least as close, the sound gets no slot
		// this frame.
		if((candidate!=null) && (l.current<candidate.getOwner().current))
			candidate.setOwner(l);
	}
	
	public int getEffectId(int resourceId)
	{
		return loadSound(resourceId,effectPool);
	}
	
	/**
	 * Loads the sound once and waits until it can be played.
	 * @param resourceId
	 * @param pool
	 * @return the asset id, or 0 when disabled
	 */
	public int loadSound(int resourceId, nl.veltabex.playback.SoundPlayer pool)
	{
		if(!enabled)
			return 0;
		
		Integer assetId;
		// The first request blocks the caller. It caches only a nonzero asset id, then plays it
		// silently every 15 ms until a stream id comes back.
		if(!loadedIds.containsKey(resourceId))
		{
			assetId=pool.queryStream(resourceId, 1);
			if(assetId==0)
				return 0;
			loadedIds.put(resourceId, assetId);
			
			while(true)
			{
				//queue up effect silently
				int streamId=pool.play(assetId, 0.0f, 0.0f, 0, 0, 1.0f);
				if(streamId!=0)
				{
					//Stop and return asset id
					pool.stop(streamId);
					break;
				}
				
				//wait for execution
				try {
					Thread.sleep(15);
					Log2.logError("SOUND", "Waiting for sound to load..." + Integer.toString(resourceId));
				} catch (InterruptedException e) {
				}
			}
		}
		else
			assetId=loadedIds.get(resourceId);
		
		return assetId;
	}
	
	/**
	 * Play a one-shot sound either globally or at the specified position.
	 * @param position
	 * @param listenerPosition
	 * @param resourceId
	 * @param volume
	 * @param rate
	 * @param distance
	 * @param spatial
	 */
	void playEffect(Vector3 position, Vector3 listenerPosition, int resourceId, float volume, float rate, float distance, boolean spatial)
	{
		if(!enabled)
			return;
		
		//only if global or in range..
		if(spatial)
		{
			
			// Volume falls off linearly, e.g. 50 units away with range 200 gives 0.75 of the
			// volume.
			float fraction=position.distance(listenerPosition);
			if((distance!=0) && (fraction>distance))
				return;
			
			if(distance!=0) //0 means always in range
				fraction=1.0f-(fraction/distance); //volume is relative to distance
			else
				fraction=1.0f;
			volume=fraction*volume;
		}
		
		
		int assetId=loadSound(resourceId, effectPool);
		// Effects quieter than 0.2 are not played at all. They play once, at priority 5 and with
		// no loop.
		if((assetId!=0) && !(volume<0.2f))
		{
			effectPool.play(assetId,volume,volume,5,0,rate); 
		}
	}

	/**
	 * Updates the sounds of the node that are in range and assigns them to loop slots.
	 * @param node
	 * @param delta
	 */
	public void emitSounds(SceneNode node, float delta)
	{
		
		ArrayList<PlaybackControl> listeners=node.getListeners();
		
		if((enabled) && (listeners!=null))
		{
			int count=listeners.size();
			for(int i=0; i<count; i++) 
			{
				// Every listener is assumed to be a Damper made by createSound.
				Damper d=(Damper)listeners.get(i);
	
				// Listeners out of their limit get no slot this frame.
				if(node.distance>d.limit)
					continue;
				
				// The previous distance is kept in end before current is overwritten.
				d.end=d.current;
				d.current=node.distance;
				
				if(!ready)
					d.update(delta);
	
				assignLoop(d); //try to find a loop to attach to
			}
		}
	}

	/**
	 * Creates a sound, optionally bound to a position.
	 * @param position
	 * @param soundIndex
	 * @param initialVolume
	 * @param scale
	 * @param radius
	 * @return the sound
	 */
	public PlaybackControl createSound(Vector3 position,  int soundIndex, float initialVolume, float scale, float radius) {
		Damper sound=new Damper(soundIndex,initialVolume,scale,radius);
		
		if(position!=null)
			sound.position=position;
		
		return sound;
	}
	
	public void setPaused(boolean paused)
	{
		if(this.paused!=paused)
		{
			this.paused=paused;
		}
	}
	
	/**
	 * Stops all loops and effects.
	 * @param immediate
	 */
	public void shutdown(boolean immediate)
	{
		if(!enabled)
			return;
		
		// Invalidating stops each loop's stream but keeps the slots in the list.
		for(Spatial slot:loopSlots)
			slot.invalidate();
		
		if(loopPool!=null)
			loopPool.stopAll();
		
		if(effectPool!=null)
			effectPool.stopAll();
	}
	
	/**
	 * Prepare all sound nodes for update operation by having them NOT muted
	 */
	public void invalidate()
	{
		// Stops emitSounds from advancing listeners until the next update().
		ready=true;
	}
	
	/**
	 * Enable the sound manager for use.
	 */
	public static void enable()
	{
		enabled=true;
	}

}
