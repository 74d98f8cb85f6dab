/*
 * TailCamera with a longer follow distance, a much greater height and a shorter look-ahead than
 * the defaults of 8, 5 and 30.
 */
package nl.veltabex.core.camera;

import nl.veltabex.core.entity.EntityVisual;

public class TailBombCamera extends TailCamera {

	public TailBombCamera(EntityVisual builder) {
		super(builder);
		this.followDistance = 12;
		this.height = 55;
		this.lookAheadDistance = 8;
	}
	
	@Override
	public String toString() {
		return "TailBomb";
	}
}
