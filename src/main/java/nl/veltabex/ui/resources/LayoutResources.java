/*
 * Integer layout identifiers kept as constants for the empty layout, the designer and its toolbar,
 * the two 3D frames, the property editor widgets and dialogs, the score table, and the splash
 * screen. They are fixed literals whose numeric order differs from their declaration order.
 */
package nl.veltabex.ui.resources;

public final class LayoutResources
{
	public static final int emptylayout = 0x7f030003;
	public static final int designer = 0x7f030001;
	public static final int designer_toolbar = 0x7f030002;
	public static final int frame3dnomap = 0x7f030005;
	public static final int frame3d = 0x7f030004;
	public static final int property_container = 0x7f030006;
	public static final int property_integer = 0x7f03000a;
	public static final int property_menubutton = 0x7f03000d;
	public static final int property_listentry = 0x7f03000c;
	public static final int property_listdialog = 0x7f03000b;
	public static final int property_enum = 0x7f030008;
	public static final int property_enumnullable = 0x7f030009;
	public static final int property_textdialog = 0x7f03000f;
	public static final int property_objecteditor = 0x7f03000e;
	public static final int scorecategoryheader = 0x7f030011;
	public static final int scoretablecell = 0x7f030012;
	public static final int property_containersubentry = 0x7f030007;
	public static final int splash = 0x7f030013;
}
