package nl.veltabex.core.util;

/**
 * Components are nominally 0..1. The constants are shared instances with public fields, so copy
 * one before changing it.
 */
public class Color2 {
	public static final Color2 WHITE_TRANSLUCENT = new Color2(1f, 1f, 1f, 0.6f);
	public static final Color2 BLACK_TRANSLUCENT = new Color2(0.0f, 0.0f, 0.0f, 0.6f);
	public static final Color2 GREEN_TRANSLUCENT = new Color2(0.0f, 1.0f, 0.0f, 0.6f);
	public static final Color2 BLUE_TRANSLUCENT = new Color2(0.0f, 0.0f, 1.0f, 0.6f);
	public static final Color2 RED_TRANSLUCENT = new Color2(1.0f, 0.0f, 0.0f, 0.6f);
	public static final Color2 YELLOW_TRANSLUCENT = new Color2(1.0f, 1.0f, 0.0f, 0.6f);

	public static final Color2 WHITE = new Color2(1f, 1f, 1f, 1f);
	public static final Color2 BLACK = new Color2(0.0f, 0.0f, 0.0f, 1f);
	public static final Color2 GREEN = new Color2(0.0f, 1.0f, 0.0f, 1f);
	public static final Color2 BLUE= new Color2(0.0f, 0.0f, 1.0f, 1f);
	public static final Color2 RED = new Color2(1.0f, 0.0f, 0.0f, 1f);
	public static final Color2 YELLOW = new Color2(1.0f, 1.0f, 0.0f, 1f);

	/** Status and text colours: shared instances of the colours above. */
	public static final Color2 DEFAULT = WHITE;
	public static final Color2 HIGHLIGHT = YELLOW;
	public static final Color2 STATUS_OK = GREEN;
	public static final Color2 STATUS_WARNING = YELLOW;
	public static final Color2 STATUS_CRITICAL = RED;

	public float red = 1f;
	public float green = 1f;
	public float blue = 1f;
	public float alpha = 1f;

	public Color2() {
	}

	public Color2(float red, float green, float blue, float alpha) {
		setRgba(red, green, blue, alpha);
	}


	/**
	 * Int components are 0..255 and are divided by 255f, so 128 becomes about 0.502.
	 */
	public Color2(int red, int green, int blue, int alpha) {
		setRgba(red, green, blue, alpha);
	}

	public Color2(Color2 color) {
		set(color);
	}
	
	public void setRgba(int red, int green, int blue, int alpha){
		setRgba(red / 255f, green / 255f, blue / 255f, alpha / 255f);
	}

	public void setRgba(float red, float green, float blue, float alpha) {
		this.red = red;
		this.green = green;
		this.blue = blue;
		this.alpha = alpha;
	}

	@Override
	public String toString() {
		// Scales back to 0..255 and truncates: 0.502 prints as 128.
		return "r:" + (int) (red * 255) + ", g:" + (int) (green * 255)
				+ ", b:" + (int) (blue * 255) + ", a:" + (int) (alpha * 255);
	}


	/**
	 * Interpolates between two colors based on the alpha amount. If the alpha amount is 1.0, then the resulting color is
	 * c1; if it is 0.0, then it is c2; etc.
	 *
	 * @param c1    first color to interpolate between
	 * @param c2    second color to interpolate between
	 * @param alpha alpha amount to use
	 */
	public void lerp(Color2 c1, Color2 c2, float alpha) {
		// beta weights c2: alpha 0.25 gives red = 0.25*c1.red + 0.75*c2.red. Each component reads
		// both inputs before writing, so this may be c1 or c2.
		float beta = 1.0f - alpha;
		this.red = c1.red * alpha + c2.red * beta;
		this.green = c1.green * alpha + c2.green * beta;
		this.blue = c1.blue * alpha + c2.blue * beta;
		this.alpha = c1.alpha * alpha + c2.alpha * beta;

	}

	/**
	 * Alpha is left unchanged.
	 */
	public void scale(float f) {
		red *= f;
		green *= f;
		blue *= f;
	}

	public void set(Color2 color) {
		red = color.red;
		green = color.green;
		blue = color.blue;
		alpha = color.alpha;
	}

	/**
	 * Rec. 709 weights sum to 1, so white gives 1.
	 */
	public float luminance() {
		return .2126f*red + 0.7152f*green + .0722f*blue;
	}
	
	public float average() {
		return (red+green+blue)/3f;
	}

	/**
	 * No clamping: adding two opaque colors gives alpha 2.
	 */
	public void add(Color2 colour) {
		red+=colour.red;
		green+=colour.green;
		blue+=colour.blue;
		alpha+=colour.alpha;
	}

}
