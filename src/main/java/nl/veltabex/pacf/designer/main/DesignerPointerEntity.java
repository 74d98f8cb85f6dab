/*
 * Builds a designer marker from a mesh node drawn with the shadow effect, tints it opaque red,
 * sets its center and a small hit box, and gives it a lifetime of 100 that initState restores. It
 * reports itself as never live and ignores visibility requests from the designer visitor.
 */
package nl.veltabex.pacf.designer.main;

import nl.veltabex.core.GameGlobals;
import nl.veltabex.core.entity.EntityVisual;
import nl.veltabex.designer.visitor.DesignerVisitor;
import nl.veltabex.pacf.NationSide;
import nl.veltabex.effects.factory.EffectsFactory;

/**
 * Red pointer marker shown in the designer.
 */

public class DesignerPointerEntity extends EntityVisual {

	public DesignerPointerEntity() {
		super(NationSide.US.getEntitySide(), GameGlobals.renderManager.createNode("raw/desginerpointer_obj", null, EffectsFactory.shadowEffect, null, null, null, false));
		graphic.getColor().setRgba(255, 0, 0, 255);
		graphic.getCenter().set(30.0F, 30.0F, 100.0F);
		getHitBox().set(0.0F, 0.0F, 10.0F);
		setLifeTime(100);
	}

	@Override
    protected void initState() {
		setLifeTime(100);
	}

	@Override
	public boolean isLive() {
		return false;
	}

	@Override
    public void setVisible(DesignerVisitor visitor, boolean visible) {

	}


}
