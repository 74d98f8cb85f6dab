package nl.veltabex.gfx.android.render;

import nl.veltabex.logging.Log2;

public class SoundLoop extends BaseSpatial {

	private int streamId; //playback stream id
	private boolean started;
	private final nl.veltabex.playback.SoundPlayer soundPool;
	
	SoundLoop(nl.veltabex.playback.SoundPlayer soundPool, int id)
	{
		super(id);
		this.soundPool=soundPool;
	}
	
	/**
	 * Start playback immediately.
	 */
	@Override
	public void update()
	{
		// On the first call it retries a silent, endlessly looping play every 3 ms until the pool
		// gives a stream id.
		if(!started) {
			int assetId=soundPool.queryStream(getIndex(),1);
			
			while(assetId>0)
			{
			  // start the loop silently
			  streamId=soundPool.play(assetId,0.0f, 0.0f, 0, -1, 1.0f); 
			  
			  if(streamId!=0) 
				  break;
				  
			  //wait for the stream to start
				try {
					Thread.sleep(3);
					Log2.logInfo("SOUND", "Waiting for loop slot to start...");
				} catch (InterruptedException e) {
				}
			}
			// This is also set when queryStream returns no id, so no start is tried again until
			// invalidate().
			started=true;
		}
	}
	
	@Override
	public void invalidate()
	{
		if(started)
		{
			// Clearing started lets a later update() start a new stream.
			soundPool.stop(streamId);
			started=false;
		}
	}
	
	@Override
	protected void applyPosition(float left,float right)
	{
		soundPool.setVolume(streamId, left, right);
	}
	
	@Override
	protected void applyScale(float factor)
	{
		soundPool.setRate(streamId, factor);
	}
	
}
