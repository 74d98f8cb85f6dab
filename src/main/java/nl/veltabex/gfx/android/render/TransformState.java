/*
 * Caches one node's matrix, rebuilt from the parent's matrix plus translation, rotation and scale
 * only when an input changed. setState compares its inputs with stored copies. A parent's dirty3
 * flag, set when the parent rebuilt in its own setState, forces its children to rebuild as well,
 * so parents must be updated before their children.
 */
package nl.veltabex.gfx.android.render;

import nl.veltabex.geometry.Vector3;

public class TransformState extends MatrixStack
{
	public static final TransformState IDENTITY = new TransformState();
	static {
		IDENTITY.setIdentity();
	}
	private TransformState prevState;
	private final Vector3 translation = new Vector3(-9999.12f, -9999.12f, -9999.12f);
	private final Vector3 rotation = new Vector3(-9999.12f, -9999.12f, -9999.12f);
	private final Vector3 scale = new Vector3(-9999.12f, -9999.12f, -9999.12f);
	private boolean dirty3 = false;
	
	public void setState(Vector3 trans, Vector3 rot, Vector3 scal, TransformState parent)
	{
		//don't change state unless necessary
		if (prevState!=parent||parent.dirty3||!trans.isEqualTo(translation)||!rot.isEqualTo(rotation) || !scal.isEqualTo(scale)) {			
			prevState 	= parent;
			dirty3		= true;
			// This is true only when the parent reports isIdentity and the scale is 1 on every
			// axis; translation and rotation do not change it.
			dirty		= !(!parent.isIdentity()||scal.x!=1||scal.y!=1||scal.z!=1);
			
			translation.setFrom(trans);
			rotation.setFrom(rot);
			scale.setFrom(scal);
			
			set(parent);
			
			if (trans.x!=0||trans.y!=0||trans.z!=0) {
				translate(trans.x, trans.y, trans.z);
			}
			//rotate in order z, x, y
			if (rot.z!=0) {
				rotate(rot.z, 0, 0, -1);
			}
			if (rot.x!=0) {
				rotate(rot.x, 1, 0, 0);
			}
			if (rot.y!=0) {
				rotate(rot.y, 0, 1, 0);
			}
			//scale
			if (scal.x!=1||scal.y!=1||scal.z!=1) {
				scale(scal.x, scal.y, scal.z);
			}
		//state not changed
		} else {
			// Clearing dirty3 tells children this state was not rebuilt in this pass.
			dirty3 = false;
		}
	}
	
	public boolean isIdentity()
	{
		return dirty;
	}
	
	public void reset()
	{
		//sentinel values force the next setState to recompute
		translation.set(-9999.12f, -9999.12f, -9999.12f);
		rotation.set(-9999.12f, -9999.12f, -9999.12f);
		scale.set(-9999.12f, -9999.12f, -9999.12f);
		dirty = dirty3 = false;
	}
}
