/*
 * Holds the view resource ids as static final ints, one unbroken run from 2131558400 to
 * 2131558443, with each of the 44 values used once. The fields are grouped rather than sorted by
 * name. Only adViewContainer is left blank and assigned in the static block, so it is the one
 * value read from this class at run time; all others are compile-time constants copied into
 * callers.
 */
package nl.veltabex.resources;

/* View resource ids. */
public final class ViewIds {

	public static final int MapSurfaceViewDesigner = 2131558400;
	public static final int designertoolbar_generate= 2131558401;
	public static final int designertoolbar_save= 2131558402;
	public static final int designertoolbar_open= 2131558403;
	public static final int designertoolbar_mapmode= 2131558404;
	public static final int designertoolbar_stop= 2131558405;
	public static final int designertoolbar_play= 2131558406;
	public static final int designertoolbar_playfast= 2131558407;
	public static final int designertoolbar_playslow= 2131558408;
	public static final int designertoolbar_pause= 2131558409;
	public static final int designertoolbar_execute= 2131558410;

	public static final int RootFrame= 2131558411;
	/**
	 * Assigned 2131558412 in the static block, the value between RootFrame at 2131558411 and
	 * view3d at 2131558413. Since it is not a constant expression, it cannot serve as a switch
	 * case label.
	 */
	public static final int adViewContainer;
	public static final int view3d= 2131558413;
	public static final int MapSurfaceView= 2131558414;

	public static final int propertyButtonAdd= 2131558415;
	public static final int propertyLabelText= 2131558416;
	public static final int propertycontent= 2131558417;
	public static final int propertyButtonDelete= 2131558418;
	public static final int propertyButtonUp= 2131558419;
	public static final int propertyButtonDown= 2131558420;
	public static final int propertyValueText= 2131558421;

	public static final int propertyButtonPlus= 2131558422;
	public static final int propertyButtonMinus= 2131558423;

	public static final int property_listdialog_list= 2131558424;

	public static final int propertyMenuButton= 2131558425;

	public static final int propertywindowbuttonup= 2131558426;
	public static final int propertywindowtitle= 2131558427;

	public static final int propertywindow= 2131558428;

	public static final int property_textdialog_edittext= 2131558429;

	public static final int propertydialogok= 2131558430;
	public static final int propertydialogcancel= 2131558431;

	public static final int LinearLayout01= 2131558432;
	public static final int SurfaceViewDiag= 2131558433;
	public static final int TextViewTitle= 2131558434;
	public static final int LinearLayout02= 2131558435;
	public static final int TextViewSplashTitleBottom= 2131558436;
	public static final int TextViewSplashVersion= 2131558437;
	public static final int TextViewDotsightUrl= 2131558438;
	public static final int LinearLayout031= 2131558439;
	public static final int LinearLayout032= 2131558440;
	public static final int LinearLayout033= 2131558441;
	public static final int LinearLayoutFeatureAddContainer= 2131558442;

	public static final int progressBar= 2131558443;

	/* Set at class init, so it is not a compile-time constant. */
	static {
		// Runs once, when ViewIds is first initialized. This must remain the only assignment to
		// adViewContainer.
		adViewContainer= 2131558412;
	}

}
