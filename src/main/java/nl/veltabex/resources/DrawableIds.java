/*
 * Holds the drawable resource ids as static final ints, each paired with one name. The values form
 * one unbroken run from 2130837504 to 2130837888: 385 fields, with no gaps and no repeats. Most
 * fields carry a literal initializer, so they are compile-time constants that callers copy into
 * their own class files. The rest are declared blank and filled in by the static block at the
 * bottom, so callers read them from this class at run time, and the first such read initializes
 * the class.
 */
package nl.veltabex.resources;

/* Drawable resource ids. */
public final class DrawableIds {
    /**
     * Lowest id in the run. Ids follow field order, and fields are sorted by name as text, so in
     * each family _mip_10 comes right after _mip_1. Here b5n_kate_mip_1 is 2130837505, _mip_10 is
     * 2130837506 and _mip_2 is 2130837507. Adding a level number to the _mip_0 id therefore lands
     * on the wrong field for every level from 2 upward.
     */
    public static final int b5n_kate_mip_0 = 2130837504;
    public static final int b5n_kate_mip_1 = 2130837505;
    public static final int b5n_kate_mip_10 = 2130837506;
    public static final int b5n_kate_mip_2 = 2130837507;
    public static final int b5n_kate_mip_3 = 2130837508;
    public static final int b5n_kate_mip_4 = 2130837509;
    public static final int b5n_kate_mip_5 = 2130837510;
    public static final int b5n_kate_mip_6 = 2130837511;
    public static final int b5n_kate_mip_7 = 2130837512;
    public static final int b5n_kate_mip_8 = 2130837513;
    public static final int b5n_kate_mip_9 = 2130837514;
    /**
     * The normal_mip levels start right after the last plain level, b5n_kate_mip_9 at 2130837514.
     * An eleven-level family thus spans eleven consecutive ids, here 2130837515 to 2130837525, in
     * the same text order 0, 1, 10, 2 through 9.
     */
    public static final int b5n_kate_normal_mip_0 = 2130837515;
    public static final int b5n_kate_normal_mip_1 = 2130837516;
    public static final int b5n_kate_normal_mip_10 = 2130837517;
    public static final int b5n_kate_normal_mip_2 = 2130837518;
    public static final int b5n_kate_normal_mip_3 = 2130837519;
    public static final int b5n_kate_normal_mip_4 = 2130837520;
    public static final int b5n_kate_normal_mip_5 = 2130837521;
    public static final int b5n_kate_normal_mip_6 = 2130837522;
    public static final int b5n_kate_normal_mip_7 = 2130837523;
    public static final int b5n_kate_normal_mip_8 = 2130837524;
    public static final int b5n_kate_normal_mip_9 = 2130837525;
    public static final int bombimpact = 2130837526;
    public static final int but_bomb = 2130837527;
    public static final int but_cam = 2130837528;
    public static final int but_cockpit = 2130837529;
    public static final int but_fire = 2130837530;
    public static final int but_fire_new = 2130837531;
    public static final int but_fly = 2130837532;
    public static final int but_gun = 2130837533;
    public static final int but_map = 2130837534;
    public static final int but_rocket = 2130837535;
    public static final int but_torpedo = 2130837536;
    public static final int bwex = 2130837537;
    /**
     * Left blank here and assigned 2130837538 in the static block, which fills the slot between
     * bwex at 2130837537 and chrome_big at 2130837539. It is not a constant expression, so it
     * cannot be used as a switch case label. Each read goes through this class instead of being
     * copied into the caller.
     */
    public static final int chrome;
    public static final int chrome_big = 2130837539;
    public static final int cockpitcorsair = 2130837540;
    /**
     * Worked case of the text ordering: corsair_mip_0 is 2130837541, but corsair_mip_2 is
     * 2130837544, because 2130837543 belongs to corsair_mip_10. Look levels up by field name, not
     * by offset.
     */
    public static final int corsair_mip_0 = 2130837541;
    public static final int corsair_mip_1 = 2130837542;
    public static final int corsair_mip_10 = 2130837543;
    public static final int corsair_mip_2 = 2130837544;
    public static final int corsair_mip_3 = 2130837545;
    public static final int corsair_mip_4 = 2130837546;
    public static final int corsair_mip_5 = 2130837547;
    public static final int corsair_mip_6 = 2130837548;
    public static final int corsair_mip_7 = 2130837549;
    public static final int corsair_mip_8 = 2130837550;
    public static final int corsair_mip_9 = 2130837551;
    /**
     * The corsair_n levels follow the eleven corsair levels directly, from 2130837552 to
     * 2130837562. The d4y_judyn levels below follow d4y_judy in the same way.
     */
    public static final int corsair_n_mip_0 = 2130837552;
    public static final int corsair_n_mip_1 = 2130837553;
    public static final int corsair_n_mip_10 = 2130837554;
    public static final int corsair_n_mip_2 = 2130837555;
    public static final int corsair_n_mip_3 = 2130837556;
    public static final int corsair_n_mip_4 = 2130837557;
    public static final int corsair_n_mip_5 = 2130837558;
    public static final int corsair_n_mip_6 = 2130837559;
    public static final int corsair_n_mip_7 = 2130837560;
    public static final int corsair_n_mip_8 = 2130837561;
    public static final int corsair_n_mip_9 = 2130837562;
    public static final int d4y_judy_mip_0 = 2130837563;
    public static final int d4y_judy_mip_1 = 2130837564;
    public static final int d4y_judy_mip_10 = 2130837565;
    public static final int d4y_judy_mip_2 = 2130837566;
    public static final int d4y_judy_mip_3 = 2130837567;
    public static final int d4y_judy_mip_4 = 2130837568;
    public static final int d4y_judy_mip_5 = 2130837569;
    public static final int d4y_judy_mip_6 = 2130837570;
    public static final int d4y_judy_mip_7 = 2130837571;
    public static final int d4y_judy_mip_8 = 2130837572;
    public static final int d4y_judy_mip_9 = 2130837573;
    public static final int d4y_judyn_mip_0 = 2130837574;
    public static final int d4y_judyn_mip_1 = 2130837575;
    public static final int d4y_judyn_mip_10 = 2130837576;
    public static final int d4y_judyn_mip_2 = 2130837577;
    public static final int d4y_judyn_mip_3 = 2130837578;
    public static final int d4y_judyn_mip_4 = 2130837579;
    public static final int d4y_judyn_mip_5 = 2130837580;
    public static final int d4y_judyn_mip_6 = 2130837581;
    public static final int d4y_judyn_mip_7 = 2130837582;
    public static final int d4y_judyn_mip_8 = 2130837583;
    public static final int d4y_judyn_mip_9 = 2130837584;
    /**
     * Families that stop at level 7, 8 or 9 have no _mip_10, so level n here sits at 2130837585
     * plus n. For example, depottex_mip_7 is 2130837592.
     */
    public static final int depottex_mip_0 = 2130837585;
    public static final int depottex_mip_1 = 2130837586;
    public static final int depottex_mip_2 = 2130837587;
    public static final int depottex_mip_3 = 2130837588;
    public static final int depottex_mip_4 = 2130837589;
    public static final int depottex_mip_5 = 2130837590;
    public static final int depottex_mip_6 = 2130837591;
    public static final int depottex_mip_7 = 2130837592;
    public static final int dot = 2130837593;
    public static final int explode = 2130837594;
    /**
     * fb_skydome_day_clouds at 2130837595 and skydome_day_clouds at 2130837801 are distinct ids.
     * Names that share a suffix are separate entries, not aliases.
     */
    public static final int fb_skydome_day_clouds = 2130837595;
    public static final int fb_skydome_day_storm = 2130837596;
    public static final int fb_water_xpex = 2130837597;
    public static final int firesmall = 2130837598;
    public static final int firesmoke = 2130837599;
    /**
     * The plain name flags at 2130837600 is its own id, one below flags_mip_0 at 2130837601. The
     * same pattern of a plain name directly followed by its levels holds for mutsuki, oiltanker,
     * saratoga, shermantexture, steamer, tankjptexture and yamato.
     */
    public static final int flags = 2130837600;
    public static final int flags_mip_0 = 2130837601;
    public static final int flags_mip_1 = 2130837602;
    public static final int flags_mip_2 = 2130837603;
    public static final int flags_mip_3 = 2130837604;
    public static final int flags_mip_4 = 2130837605;
    public static final int flags_mip_5 = 2130837606;
    public static final int flags_mip_6 = 2130837607;
    public static final int font_up = 2130837608;
    public static final int gpl = 2130837609;
    public static final int gridley_mip_0 = 2130837610;
    public static final int gridley_mip_1 = 2130837611;
    public static final int gridley_mip_2 = 2130837612;
    public static final int gridley_mip_3 = 2130837613;
    public static final int gridley_mip_4 = 2130837614;
    public static final int gridley_mip_5 = 2130837615;
    public static final int gridley_mip_6 = 2130837616;
    public static final int gridley_mip_7 = 2130837617;
    public static final int gridley_mip_8 = 2130837618;
    public static final int hangardeck_mip_0 = 2130837619;
    public static final int hangardeck_mip_1 = 2130837620;
    public static final int hangardeck_mip_10 = 2130837621;
    public static final int hangardeck_mip_2 = 2130837622;
    public static final int hangardeck_mip_3 = 2130837623;
    public static final int hangardeck_mip_4 = 2130837624;
    public static final int hangardeck_mip_5 = 2130837625;
    public static final int hangardeck_mip_6 = 2130837626;
    public static final int hangardeck_mip_7 = 2130837627;
    public static final int hangardeck_mip_8 = 2130837628;
    public static final int hangardeck_mip_9 = 2130837629;
    public static final int hellcat_mip_0 = 2130837630;
    public static final int hellcat_mip_1 = 2130837631;
    public static final int hellcat_mip_10 = 2130837632;
    public static final int hellcat_mip_2 = 2130837633;
    public static final int hellcat_mip_3 = 2130837634;
    public static final int hellcat_mip_4 = 2130837635;
    public static final int hellcat_mip_5 = 2130837636;
    public static final int hellcat_mip_6 = 2130837637;
    public static final int hellcat_mip_7 = 2130837638;
    public static final int hellcat_mip_8 = 2130837639;
    public static final int hellcat_mip_9 = 2130837640;
    public static final int hellcat_normal_mip_0 = 2130837641;
    public static final int hellcat_normal_mip_1 = 2130837642;
    public static final int hellcat_normal_mip_10 = 2130837643;
    public static final int hellcat_normal_mip_2 = 2130837644;
    public static final int hellcat_normal_mip_3 = 2130837645;
    public static final int hellcat_normal_mip_4 = 2130837646;
    public static final int hellcat_normal_mip_5 = 2130837647;
    public static final int hellcat_normal_mip_6 = 2130837648;
    public static final int hellcat_normal_mip_7 = 2130837649;
    public static final int hellcat_normal_mip_8 = 2130837650;
    public static final int hellcat_normal_mip_9 = 2130837651;
    public static final int helpbutton = 2130837652;
    /**
     * ic_launcher at 2130837653 and icon at 2130837654 are two different ids.
     */
    public static final int ic_launcher = 2130837653;
    public static final int icon = 2130837654;
    /**
     * The eight ijn_ fields get 2130837655 to 2130837662 in the static block, the run between icon
     * at 2130837654 and ingame at 2130837663. Each blank static final must be assigned exactly
     * once during class initialization. Dropping or repeating one of those assignments is a
     * compile error.
     */
    public static final int ijn_asia_ribbon;
    public static final int ijn_class1;
    public static final int ijn_class2;
    public static final int ijn_class3;
    public static final int ijn_class4;
    public static final int ijn_class5;
    public static final int ijn_class6;
    public static final int ijn_class7;
    public static final int ingame = 2130837663;
    public static final int island_1 = 2130837664;
    /**
     * For ki6, the normal levels come before the texture levels, because ki6_normal sorts ahead of
     * ki6_tex. Both sets stop at level 9, so ki6_normal_mip_n is 2130837665 plus n and
     * ki6_tex_mip_n is 2130837675 plus n.
     */
    public static final int ki6_normal_mip_0 = 2130837665;
    public static final int ki6_normal_mip_1 = 2130837666;
    public static final int ki6_normal_mip_2 = 2130837667;
    public static final int ki6_normal_mip_3 = 2130837668;
    public static final int ki6_normal_mip_4 = 2130837669;
    public static final int ki6_normal_mip_5 = 2130837670;
    public static final int ki6_normal_mip_6 = 2130837671;
    public static final int ki6_normal_mip_7 = 2130837672;
    public static final int ki6_normal_mip_8 = 2130837673;
    public static final int ki6_normal_mip_9 = 2130837674;
    public static final int ki6_tex_mip_0 = 2130837675;
    public static final int ki6_tex_mip_1 = 2130837676;
    public static final int ki6_tex_mip_2 = 2130837677;
    public static final int ki6_tex_mip_3 = 2130837678;
    public static final int ki6_tex_mip_4 = 2130837679;
    public static final int ki6_tex_mip_5 = 2130837680;
    public static final int ki6_tex_mip_6 = 2130837681;
    public static final int ki6_tex_mip_7 = 2130837682;
    public static final int ki6_tex_mip_8 = 2130837683;
    public static final int ki6_tex_mip_9 = 2130837684;
    public static final int landscape_mip_0 = 2130837685;
    public static final int landscape_mip_1 = 2130837686;
    public static final int landscape_mip_10 = 2130837687;
    public static final int landscape_mip_2 = 2130837688;
    public static final int landscape_mip_3 = 2130837689;
    public static final int landscape_mip_4 = 2130837690;
    public static final int landscape_mip_5 = 2130837691;
    public static final int landscape_mip_6 = 2130837692;
    public static final int landscape_mip_7 = 2130837693;
    public static final int landscape_mip_8 = 2130837694;
    public static final int landscape_mip_9 = 2130837695;
    public static final int locked = 2130837696;
    public static final int misctex_mip_0 = 2130837697;
    public static final int misctex_mip_1 = 2130837698;
    public static final int misctex_mip_2 = 2130837699;
    public static final int misctex_mip_3 = 2130837700;
    public static final int misctex_mip_4 = 2130837701;
    public static final int misctex_mip_5 = 2130837702;
    public static final int misctex_mip_6 = 2130837703;
    public static final int misctex_mip_7 = 2130837704;
    public static final int moga_tex_pocket = 2130837705;
    public static final int moga_tex_pro = 2130837706;
    /**
     * Assigned 2130837707 in the static block, between moga_tex_pro at 2130837706 and mutsuki at
     * 2130837709. musicmissionselect takes the remaining slot, 2130837708.
     */
    public static final int musicmainmenu;
    public static final int musicmissionselect;
    public static final int mutsuki = 2130837709;
    public static final int mutsuki_mip_0 = 2130837710;
    public static final int mutsuki_mip_1 = 2130837711;
    public static final int mutsuki_mip_2 = 2130837712;
    public static final int mutsuki_mip_3 = 2130837713;
    public static final int mutsuki_mip_4 = 2130837714;
    public static final int mutsuki_mip_5 = 2130837715;
    public static final int mutsuki_mip_6 = 2130837716;
    public static final int mutsuki_mip_7 = 2130837717;
    public static final int mutsuki_mip_8 = 2130837718;
    public static final int mutsuki_mip_9 = 2130837719;
    public static final int myexblst = 2130837720;
    public static final int ncarol_mip_0 = 2130837721;
    public static final int ncarol_mip_1 = 2130837722;
    public static final int ncarol_mip_2 = 2130837723;
    public static final int ncarol_mip_3 = 2130837724;
    public static final int ncarol_mip_4 = 2130837725;
    public static final int ncarol_mip_5 = 2130837726;
    public static final int ncarol_mip_6 = 2130837727;
    public static final int ncarol_mip_7 = 2130837728;
    public static final int ncarol_mip_8 = 2130837729;
    public static final int ncarol_mip_9 = 2130837730;
    public static final int next = 2130837731;
    public static final int oiltanker = 2130837732;
    public static final int oiltanker_mip_0 = 2130837733;
    public static final int oiltanker_mip_1 = 2130837734;
    public static final int oiltanker_mip_2 = 2130837735;
    public static final int oiltanker_mip_3 = 2130837736;
    public static final int oiltanker_mip_4 = 2130837737;
    public static final int oiltanker_mip_5 = 2130837738;
    public static final int oiltanker_mip_6 = 2130837739;
    public static final int oiltanker_mip_7 = 2130837740;
    public static final int oiltanker_mip_8 = 2130837741;
    public static final int panels = 2130837742;
    public static final int play = 2130837743;
    public static final int pnf_button_drawable = 2130837744;
    /**
     * Set to 2130837745 in the static block. Although it has no literal here, it still sits
     * between pnf_button_drawable at 2130837744 and prev at 2130837746.
     */
    public static final int pnf_buttons;
    public static final int prev = 2130837746;
    public static final int prop = 2130837747;
    /**
     * The name is spelled as shown, and lookups must use it exactly. Because r precedes t, it
     * sorts and is numbered ahead of property_add, 2130837748 against 2130837749.
     */
    public static final int properrty_down = 2130837748;
    public static final int property_add = 2130837749;
    public static final int property_back = 2130837750;
    public static final int property_delete = 2130837751;
    public static final int property_save = 2130837752;
    public static final int property_up = 2130837753;
    public static final int rain = 2130837754;
    /**
     * rec_16inchgun through rec_raid get 2130837755 to 2130837766 from the static block. rec_sea
     * keeps its literal 2130837767 and rec_seashell is set to 2130837768, so block-set and literal
     * fields interleave without breaking the run.
     */
    public static final int rec_16inchgun;
    public static final int rec_bombfly;
    public static final int rec_divebomb;
    public static final int rec_explosion;
    public static final int rec_flak;
    public static final int rec_flakair;
    public static final int rec_flightloop1;
    public static final int rec_gun;
    public static final int rec_hit1;
    public static final int rec_hit2;
    public static final int rec_mgun;
    public static final int rec_raid;
    public static final int rec_sea = 2130837767;
    public static final int rec_seashell;
    public static final int saratoga = 2130837769;
    public static final int saratoga_mip_0 = 2130837770;
    public static final int saratoga_mip_1 = 2130837771;
    public static final int saratoga_mip_2 = 2130837772;
    public static final int saratoga_mip_3 = 2130837773;
    public static final int saratoga_mip_4 = 2130837774;
    public static final int saratoga_mip_5 = 2130837775;
    public static final int saratoga_mip_6 = 2130837776;
    public static final int saratoga_mip_7 = 2130837777;
    public static final int saratoga_mip_8 = 2130837778;
    public static final int saratoga_mip_9 = 2130837779;
    public static final int scenery = 2130837780;
    public static final int shermantexture = 2130837781;
    public static final int shermantexture_mip_0 = 2130837782;
    public static final int shermantexture_mip_1 = 2130837783;
    public static final int shermantexture_mip_2 = 2130837784;
    public static final int shermantexture_mip_3 = 2130837785;
    public static final int shermantexture_mip_4 = 2130837786;
    public static final int shermantexture_mip_5 = 2130837787;
    public static final int shermantexture_mip_6 = 2130837788;
    public static final int shermantexture_mip_7 = 2130837789;
    public static final int shokaku_mip_0 = 2130837790;
    public static final int shokaku_mip_1 = 2130837791;
    public static final int shokaku_mip_2 = 2130837792;
    public static final int shokaku_mip_3 = 2130837793;
    public static final int shokaku_mip_4 = 2130837794;
    public static final int shokaku_mip_5 = 2130837795;
    public static final int shokaku_mip_6 = 2130837796;
    public static final int shokaku_mip_7 = 2130837797;
    public static final int shokaku_mip_8 = 2130837798;
    public static final int shokaku_mip_9 = 2130837799;
    public static final int skydome_dawn_red = 2130837800;
    public static final int skydome_day_clouds = 2130837801;
    public static final int skydome_day_dark = 2130837802;
    public static final int skydome_day_storm = 2130837803;
    public static final int splashx = 2130837804;
    public static final int steamer = 2130837805;
    public static final int steamer_mip_0 = 2130837806;
    public static final int steamer_mip_1 = 2130837807;
    public static final int steamer_mip_2 = 2130837808;
    public static final int steamer_mip_3 = 2130837809;
    public static final int steamer_mip_4 = 2130837810;
    public static final int steamer_mip_5 = 2130837811;
    public static final int steamer_mip_6 = 2130837812;
    public static final int steamer_mip_7 = 2130837813;
    public static final int steamer_mip_8 = 2130837814;
    public static final int steamer_mip_9 = 2130837815;
    public static final int stop = 2130837816;
    public static final int tankjptexture = 2130837817;
    public static final int tankjptexture_mip_0 = 2130837818;
    public static final int tankjptexture_mip_1 = 2130837819;
    public static final int tankjptexture_mip_2 = 2130837820;
    public static final int tankjptexture_mip_3 = 2130837821;
    public static final int tankjptexture_mip_4 = 2130837822;
    public static final int tankjptexture_mip_5 = 2130837823;
    public static final int tankjptexture_mip_6 = 2130837824;
    public static final int tankjptexture_mip_7 = 2130837825;
    /**
     * Blank here and set to 2130837826 in the static block, just after tankjptexture_mip_7 at
     * 2130837825 and before toolbar_execute at 2130837827.
     */
    public static final int title;
    public static final int toolbar_execute = 2130837827;
    public static final int toolbar_file_open = 2130837828;
    public static final int toolbar_file_save = 2130837829;
    public static final int toolbar_mapmode = 2130837830;
    public static final int toolbar_pause = 2130837831;
    public static final int toolbar_play = 2130837832;
    public static final int toolbar_playfast = 2130837833;
    public static final int toolbar_stop = 2130837834;
    public static final int trail = 2130837835;
    /**
     * urbanarmy and the eight usa_ fields get 2130837836 to 2130837844 in the static block, which
     * ends just before velvet at 2130837845.
     */
    public static final int urbanarmy;
    public static final int usa_air_medal;
    public static final int usa_asia_ribbon;
    public static final int usa_bronze_star;
    public static final int usa_fly_cross;
    public static final int usa_honor;
    public static final int usa_purpleheart;
    public static final int usa_silver_star;
    public static final int usa_unit_citation;
    public static final int velvet = 2130837845;
    public static final int wavemap = 2130837846;
    public static final int weapons_mip_0 = 2130837847;
    public static final int weapons_mip_1 = 2130837848;
    public static final int weapons_mip_2 = 2130837849;
    public static final int weapons_mip_3 = 2130837850;
    public static final int weapons_mip_4 = 2130837851;
    public static final int weapons_mip_5 = 2130837852;
    public static final int weapons_mip_6 = 2130837853;
    public static final int weapons_mip_7 = 2130837854;
    public static final int weapons_mip_8 = 2130837855;
    public static final int yamato = 2130837856;
    public static final int yamato_mip_0 = 2130837857;
    public static final int yamato_mip_1 = 2130837858;
    public static final int yamato_mip_2 = 2130837859;
    public static final int yamato_mip_3 = 2130837860;
    public static final int yamato_mip_4 = 2130837861;
    public static final int yamato_mip_5 = 2130837862;
    public static final int yamato_mip_6 = 2130837863;
    public static final int yamato_mip_7 = 2130837864;
    public static final int yamato_mip_8 = 2130837865;
    public static final int yamato_mip_9 = 2130837866;
    public static final int zero_mip_0 = 2130837867;
    public static final int zero_mip_1 = 2130837868;
    /**
     * zero_mip_10 at 2130837869 sits between zero_mip_1 and zero_mip_2. zero_n_mip_10 at
     * 2130837880 sits the same way in the zero_n set.
     */
    public static final int zero_mip_10 = 2130837869;
    public static final int zero_mip_2 = 2130837870;
    public static final int zero_mip_3 = 2130837871;
    public static final int zero_mip_4 = 2130837872;
    public static final int zero_mip_5 = 2130837873;
    public static final int zero_mip_6 = 2130837874;
    public static final int zero_mip_7 = 2130837875;
    public static final int zero_mip_8 = 2130837876;
    public static final int zero_mip_9 = 2130837877;
    public static final int zero_n_mip_0 = 2130837878;
    public static final int zero_n_mip_1 = 2130837879;
    public static final int zero_n_mip_10 = 2130837880;
    public static final int zero_n_mip_2 = 2130837881;
    public static final int zero_n_mip_3 = 2130837882;
    public static final int zero_n_mip_4 = 2130837883;
    public static final int zero_n_mip_5 = 2130837884;
    public static final int zero_n_mip_6 = 2130837885;
    public static final int zero_n_mip_7 = 2130837886;
    public static final int zero_n_mip_8 = 2130837887;
    /**
     * Highest id, 2130837888. It is 384 above b5n_kate_mip_0, which matches 385 fields with no
     * gaps or repeats.
     */
    public static final int zero_n_mip_9 = 2130837888;

    /* These ids are set at class init, so they are not compile-time constants. */
    static {
        // These assignments run once, when DrawableIds is initialized, for example on the first
        // read of any block-set field. Reading a literal field does not trigger that
        // initialization, because its value is already in the caller.
        chrome = 2130837538;
        ijn_asia_ribbon = 2130837655;
        ijn_class1 = 2130837656;
        ijn_class2 = 2130837657;
        ijn_class3 = 2130837658;
        ijn_class4 = 2130837659;
        ijn_class5 = 2130837660;
        ijn_class6 = 2130837661;
        ijn_class7 = 2130837662;
        musicmainmenu = 2130837707;
        musicmissionselect = 2130837708;
        pnf_buttons = 2130837745;
        rec_16inchgun = 2130837755;
        rec_bombfly = 2130837756;
        rec_divebomb = 2130837757;
        rec_explosion = 2130837758;
        rec_flak = 2130837759;
        rec_flakair = 2130837760;
        rec_flightloop1 = 2130837761;
        rec_gun = 2130837762;
        rec_hit1 = 2130837763;
        rec_hit2 = 2130837764;
        rec_mgun = 2130837765;
        rec_raid = 2130837766;
        rec_seashell = 2130837768;
        title = 2130837826;
        urbanarmy = 2130837836;
        usa_air_medal = 2130837837;
        usa_asia_ribbon = 2130837838;
        usa_bronze_star = 2130837839;
        usa_fly_cross = 2130837840;
        usa_honor = 2130837841;
        usa_purpleheart = 2130837842;
        usa_silver_star = 2130837843;
        usa_unit_citation = 2130837844;
    }
}
