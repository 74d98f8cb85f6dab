/*
 * Integer drawable identifiers kept as constants. EffectsFactory passes them to its TextureCache
 * to load textures, and its constructor throws if any of seven of them is zero. Each constant is
 * referenced by name there, so renaming one means changing that class too.
 */
package nl.veltabex.effects;

public final class DrawableResources
{

	public static final int explode = 0x7f02005a;
	public static final int dot = 0x7f020059;
	public static final int trail = 0x7f02014b;
	public static final int firesmall = 0x7f02005e;
	public static final int firesmoke = 0x7f02005f;
	public static final int splashx = 0x7f02012c;
	public static final int myexblst = 0x7f0200d8;
	public static final int rain = 0x7f0200fa;
	public static final int bwex = 0x7f020021;

	public static final int wavemap = 0x7f020156;

	public static final int font_up = 0x7f020068;

	public static final int moga_tex_pocket = 0x7f0200c9;
	public static final int moga_tex_pro = 0x7f0200ca;

	public static final int fb_water_xpex = 0x7f02005d;
	public static final int ic_launcher = 0x7f020095;
}
