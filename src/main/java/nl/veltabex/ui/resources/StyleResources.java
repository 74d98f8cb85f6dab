/*
 * Integer style identifiers kept as constants for dialogs, designer toolbar buttons, property
 * labels, values, buttons and window titles, and score headers and cells. The values are fixed
 * literals and are not declared in numeric order.
 */
package nl.veltabex.ui.resources;

public final class StyleResources
{
	public static final int NewDialog = 0x7f080000;
	public static final int desgignertoolbarbutton = 0x7f080007;
	public static final int propertylabel = 0x7f080002;
	public static final int propertystylescommon = 0x7f080001;
	public static final int propertyvalue = 0x7f080003;
	public static final int ScoreHeader = 0x7f080008;
	public static final int propertybutton = 0x7f080004;
	public static final int propertybuttonmenu = 0x7f080005;
	public static final int propertywindowtitle = 0x7f080006;
	public static final int ScoreTableCell = 0x7f080009;
}
