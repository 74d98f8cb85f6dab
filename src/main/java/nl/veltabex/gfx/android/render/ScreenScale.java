/*
 * Converts percentages of the viewport into pixels from SceneRenderer's viewport size; each Alt
 * method computes the same as its plain counterpart.
 */
package nl.veltabex.gfx.android.render;

public class ScreenScale
{
	public static final float scaleWidth(float value) {
		return getWidthFactor()*value;
	}


	public static final float scaleHeight(float value) {
		return getHeightFactor()*value;
	}

	public static final float scaleHeightAlt(float value) {
		return getHeightFactor()*value;
	}

	public static final float scaleWidthAlt(float value) {
		return getWidthFactor()*value;
	}

    public static final float scaleHeightAlt2(float value) {
        return getHeightFactor()*value;
    }

	public static float getWidthFactor(){
		// Width 1080 gives 10.8, so scaleWidth(50) returns 540.
		return SceneRenderer.viewportWidth/100f;
	}
	
	public static float getHeightFactor(){
		return SceneRenderer.viewportHeight/100f;
	}
	
	public static float getAspectRatio(){
		// Float division, so height 0 yields infinity or NaN rather than an exception.
		return (float)SceneRenderer.viewportWidth/(float)SceneRenderer.viewportHeight;
	}
}
