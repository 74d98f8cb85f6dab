/*
 * Integer view identifiers kept as constants and grouped by screen: the root frame, the designer
 * and its toolbar, the 3D view, property editor widgets and dialogs, and the splash and title
 * views with their layouts. The values are fixed literals here. Within groups they do not always
 * follow declaration order; for example, the open, save and generate toolbar ids run downward.
 * Nothing in this class reads or checks them, so a changed value is only noticed where a view
 * lookup uses it.
 */
package nl.veltabex.ui.resources;

public final class IdResources
{
	public static final int RootFrame = 0x7f0d000b;

	public static final int MapSurfaceViewDesigner = 0x7f0d0000;

	/**
	 * The toolbar ids are declared in a different order from their numeric values. A new id should
	 * be checked against all existing values rather than simply appended.
	 */
	public static final int designertoolbar_open = 0x7f0d0003;
	public static final int designertoolbar_save = 0x7f0d0002;
	public static final int designertoolbar_generate = 0x7f0d0001;
	public static final int designertoolbar_mapmode = 0x7f0d0004;
	public static final int designertoolbar_stop = 0x7f0d0005;
	public static final int designertoolbar_play = 0x7f0d0006;
	public static final int designertoolbar_playfast = 0x7f0d0007;
	public static final int designertoolbar_playslow = 0x7f0d0008;
	public static final int designertoolbar_pause = 0x7f0d0009;
	public static final int designertoolbar_execute = 0x7f0d000a;
	public static final int view3d = 0x7f0d000d;

	/**
	 * These identifiers belong to the property editor's buttons, labels, list and text dialogs,
	 * and window title. propertyMenuButton and property_listdialog_list are swapped relative to
	 * declaration order.
	 */
	public static final int MapSurfaceView = 0x7f0d000e;
	public static final int propertyButtonAdd = 0x7f0d000f;
	public static final int propertyLabelText = 0x7f0d0010;
	public static final int propertycontent = 0x7f0d0011;
	public static final int propertyButtonDelete = 0x7f0d0012;
	public static final int propertyButtonUp = 0x7f0d0013;
	public static final int propertyButtonDown = 0x7f0d0014;
	public static final int propertyValueText = 0x7f0d0015;
	public static final int propertyButtonPlus = 0x7f0d0016;
	public static final int propertyButtonMinus = 0x7f0d0017;
	public static final int propertyMenuButton = 0x7f0d0019;
	public static final int property_listdialog_list = 0x7f0d0018;
	public static final int propertywindowbuttonup = 0x7f0d001a;
	public static final int propertywindowtitle = 0x7f0d001b;
	public static final int propertywindow = 0x7f0d001c;
	public static final int property_textdialog_edittext = 0x7f0d001d;
	public static final int propertydialogok = 0x7f0d001e;
	public static final int propertydialogcancel = 0x7f0d001f;

	/**
	 * These are the splash and title text views and their surrounding linear layouts, including
	 * three numbered containers and a feature container.
	 */
	public static final int SurfaceViewDiag = 0x7f0d0021;
	public static final int TextViewTitle = 0x7f0d0022;
	public static final int TextViewSplashTitleBottom = 0x7f0d0024;
	public static final int TextViewSplashVersion = 0x7f0d0025;
	public static final int TextViewDotsightUrl = 0x7f0d0026;

	public static final int LinearLayout01 = 0x7f0d0020;
	public static final int LinearLayout02 = 0x7f0d0023;

	public static final int LinearLayout031 = 0x7f0d0027;
	public static final int LinearLayout032 = 0x7f0d0028;
	public static final int LinearLayout033 = 0x7f0d0029;

	public static final int LinearLayoutFeatureAddContainer = 0x7f0d002a;

	/**
	 * The progress bar id is the highest value in this class.
	 */
	public static final int progressBar = 0x7f0d002b;
}
