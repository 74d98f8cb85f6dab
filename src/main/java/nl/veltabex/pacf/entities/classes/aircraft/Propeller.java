/*
 * Creates a translucent propeller node as a child of an owner node. The node is given a DragEffect
 * culler fed by the accelerator value, and the setters write its rotation and spin straight into
 * the node's vectors.
 */
package nl.veltabex.pacf.entities.classes.aircraft;

import nl.veltabex.core.GameGlobals;
import nl.veltabex.core.entity.EntityClampedValue;
import nl.veltabex.effects.factory.EffectsFactory;
import nl.veltabex.gfx.api.SceneFactory;
import nl.veltabex.gfx.api.SceneNode;
import nl.veltabex.gfx.state.RenderState;
import nl.veltabex.pacf.GameAssets;

public class Propeller {
	private final SceneNode propeller;
	
	public Propeller(SceneNode owner, EntityClampedValue accelerator) {
		final SceneFactory factory = GameGlobals.renderManager;
		// The node is not pickable and is drawn with the glow effect and the propeller texture.
		this.propeller = factory.createNode("raw/prop_obj",null, EffectsFactory.getGlowEffect(),GameAssets.prop,null,RenderState.TRANS,false);
		propeller.setLodDistance(250);
		propeller.setCuller(new DragEffect(propeller, accelerator));
		propeller.setVisibleAt(true,20000);
		propeller.setPickable(false);
		owner.addChild(propeller);
	}

	public void setRotation(float x, float y, float z) {
		// The rotation is written into the node's bounds-min vector.
		propeller.getBoundsMin().set(x,y,z);
	}
	
	public void setSpin(float x) {
		// The value is written to both x and z of the centre vector, with y fixed at 1.
		propeller.getCenter().set(x,1,x);
	}
}
