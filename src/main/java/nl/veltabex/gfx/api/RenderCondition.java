/*
 * The three values that SceneNode.setRenderCondition takes, ALWAYS among them.
 */
package nl.veltabex.gfx.api;

public enum RenderCondition {
	ALWAYS,
	CAMERA_Z_LARGER_0,
	CAMERA_Z_SMALLER_0 
}
