/*
 * Named int constants held as public static final fields of a final class, with no methods and no
 * state. Because each field is a compile-time constant, the Java compiler copies its value into
 * any class that reads it. A changed value therefore only takes effect in callers after they are
 * recompiled.
 */
package nl.veltabex.resources;

/**
 * Stores all IDs for all raw resource files.
 */
public final class RawIds {
	/**
	 * Values strictly increase down the list, which follows alphabetical name order. amb_f is the
	 * lowest at 2131099648 and zen_v the highest at 2131099736, so no two fields share a value and
	 * all can be case labels in one switch.
	 */
	public static final int amb_f = 2131099648;
	public static final int basic_f = 2131099649;
	public static final int basic_v = 2131099650;
	public static final int blit_f = 2131099651;
	public static final int blit_v = 2131099652;
	public static final int blitex_f = 2131099653;
	public static final int blitex_v = 2131099654;
	public static final int bw_f = 2131099655;
	public static final int bw_v = 2131099656;
	public static final int bwex_f = 2131099657;
	/**
	 * Names that share a stem are not always adjacent in value: bwex_f is 2131099657 but bwex_v is
	 * 2131099660, with bwex_mtl and bwex_obj taking the two values between them.
	 */
	public static final int bwex_mtl = 2131099658;
	public static final int bwex_obj = 2131099659;
	public static final int bwex_v = 2131099660;
	public static final int clrz_f = 2131099661;
	public static final int clrz_v = 2131099662;
	public static final int dome1_mtl = 2131099663;
	public static final int dome1_obj = 2131099664;
	public static final int esprk_f = 2131099665;
	public static final int esprk_v = 2131099666;
	public static final int eula = 2131099667;
	public static final int exd_f = 2131099668;
	public static final int exd_v = 2131099669;
	public static final int fire_f = 2131099670;
	public static final int fire_v = 2131099671;
	public static final int flag_v = 2131099672;
	public static final int flak_f = 2131099673;
	public static final int flak_v = 2131099674;
	public static final int gb_f = 2131099675;
	public static final int gb_v = 2131099676;
	public static final int gsp_f = 2131099677;
	public static final int gsp_v = 2131099678;
	public static final int lit_f = 2131099679;
	public static final int lit_v = 2131099680;
	public static final int litex_f = 2131099681;
	public static final int litex_v = 2131099682;
	public static final int mexpl_f = 2131099683;
	public static final int mexpl_v = 2131099684;
	/**
	 * The sequence jumps here, from mexpl_v at 2131099684 to oc_f at 2131099690, so the number of
	 * fields can't be worked out from the first and last values.
	 */
	public static final int oc_f = 2131099690;
	public static final int oc_v = 2131099691;
	public static final int output = 2131099692;
	public static final int pacificdata_obj = 2131099693;
	public static final int quad10particles_obj = 2131099694;
	public static final int quad1particles_obj = 2131099695;
	public static final int quad30particles_obj = 2131099696;
	public static final int quad40particles_obj = 2131099697;
	public static final int quad5particles_obj = 2131099698;
	/**
	 * Further jumps follow, from quad5particles_obj at 2131099698 to shiptrail_f at 2131099703,
	 * and from solid_v at 2131099710 to spl_f at 2131099715; between jumps each value is one more
	 * than the value above it.
	 */
	public static final int shiptrail_f = 2131099703;
	public static final int shiptrail_v = 2131099704;
	public static final int skex_f = 2131099705;
	public static final int skex_v = 2131099706;
	public static final int skuw_f = 2131099707;
	public static final int skuw_v = 2131099708;
	public static final int solid_f = 2131099709;
	public static final int solid_v = 2131099710;
	public static final int spl_f = 2131099715;
	public static final int spl_v = 2131099716;
	public static final int stsm_f = 2131099717;
	public static final int stsm_v = 2131099718;
	public static final int test_height_point_hm = 2131099719;
	public static final int test_island_hm = 2131099720;
	public static final int tlit_f = 2131099721;
	public static final int tlit_v = 2131099722;
	public static final int tuv_f = 2131099723;
	public static final int tuv_v = 2131099724;
	public static final int uoc_f = 2131099725;
	public static final int uoc_v = 2131099726;
	public static final int waex_f = 2131099727;
	public static final int waex_v = 2131099728;
	public static final int water_low_mtl = 2131099729;
	public static final int water_low_obj = 2131099730;
	public static final int water_surround_mtl = 2131099731;
	public static final int water_surround_obj = 2131099732;
	public static final int xp_f = 2131099733;
	public static final int xp_v = 2131099734;
	public static final int zen_f = 2131099735;
	public static final int zen_v = 2131099736;
}
