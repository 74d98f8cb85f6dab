package nl.veltabex.gfx.android.render;

import nl.veltabex.core.util.Color2;
import nl.veltabex.gfx.android.widget.ScreenManager;
import nl.veltabex.gfx.android.widget.ScrollDirection;
import nl.veltabex.gfx.android.widget.TextView2;
import nl.veltabex.gfx.android.widget.Visibility;

/**
 * A label that fades out over a given duration
 */

public class FadingLabel extends ScreenManager {

	private final TextView2 target;
	private final TextView2 label;
	private float duration;
	private float remaining;
	
	public FadingLabel()
	{
		label=TextView2.createFixed(64,"",999999);
		addWidget(label);
		label.setScrollDirection(ScrollDirection.BOTH);
		label.setOffset(50.0f,100-24.0f);
		label.wrapToWidth(12);
		label.setVisibility(Visibility.HIDDEN);
		target=null;
		attachAll(null);
	}
	
	/**
	 * Shows the text and starts fading it out.
	 * @param text
	 * @param color
	 * @param duration
	 */
	public void show(String text, Color2 color, float duration)
	{
		// Calling again restarts the fade from full duration.
		label.setText(text);
		label.setColor(color);
		this.duration=duration;
		remaining=duration;
	}
	
	/**
	 * Rotates the target, if any, and fades the label.
	 * @param delta
	 * @return whether rendering should continue
	 */
	public boolean fade(float delta)
	{
		if(target!=null)
		{
			// Adds 15 degrees per unit of delta, wrapped into 0 to 360.
			float angle=(target.getView().getBoundsMax().z+(15.0f*delta)) % 360.0f;
			target.getView().getBoundsMax().z=angle;
			target.refresh();
		}
		
		if(remaining>0)
		{
			remaining-=delta;
			// Falls from 1 toward 0, e.g. duration 2 after 0.5 gives 0.75.
			float elapsed=(remaining/duration);
			
			//Time variable to the animation
			if(elapsed>1)
				elapsed=1;
			
			if(elapsed>1) 
				elapsed=1.0f;
			label.setScale(elapsed);
			// The label is hidden once the fraction drops to 0.1 or below.
			label.setVisibility(elapsed>0.1f ? Visibility.VISIBLE : Visibility.HIDDEN);
			return true;
		}
		
		// Once no time remains, callers are told to stop rendering.
		return false; 
	}
	
	/**
	 * Does nothing.
	 */
	@Override
	public void onMenuBack()
	{
	}
}
