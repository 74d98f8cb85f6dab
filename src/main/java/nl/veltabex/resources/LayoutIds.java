/*
 * Named int constants in a final class of public static final fields, with no methods and no
 * state; as compile-time constants their values are copied into any class that reads them, so a
 * change reaches callers only once those are recompiled.
 */
package nl.veltabex.resources;

/**
 * Stores all int ids of all layouts within the project.
 */
public final class LayoutIds {
	/**
	 * Values run consecutively in name order, from designer at 2130903041 up to splash at
	 * 2130903059, so all nineteen are distinct and can share one switch.
	 */
	public static final int designer = 2130903041;
	public static final int designer_toolbar = 2130903042;
	public static final int emptylayout = 2130903043;
	public static final int frame3d = 2130903044;
	public static final int frame3dnomap = 2130903045;
	public static final int property_container = 2130903046;
	public static final int property_containersubentry = 2130903047;
	public static final int property_enum = 2130903048;
	public static final int property_enumnullable = 2130903049;
	public static final int property_integer = 2130903050;
	public static final int property_listdialog = 2130903051;
	public static final int property_listentry = 2130903052;
	public static final int property_menubutton = 2130903053;
	public static final int property_objecteditor = 2130903054;
	public static final int property_textdialog = 2130903055;
	public static final int resourcetablecell = 2130903056;
	public static final int scorecategoryheader = 2130903057;
	public static final int scoretablecell = 2130903058;
	public static final int splash = 2130903059;
}
