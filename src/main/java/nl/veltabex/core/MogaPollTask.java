/*
 * Timer task that runs the owner's pollController on the Timer's thread at each scheduled tick.
 */
package nl.veltabex.core;

import java.util.TimerTask;

class MogaPollTask extends TimerTask
{
	final MogaFocusNavigator owner;
	
	MogaPollTask(MogaFocusNavigator owner) 
	{		
		super();
		this.owner = owner;
	}

	@Override
	public void run()
	{
		owner.pollController();
	}	
}
