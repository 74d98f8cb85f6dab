/*
 * Holds integer constants that the class comment calls drawable resource ids, one public static
 * final int per name, with no methods and no instance state. Every value shares the upper half
 * 0x7F02, and the lower 16 bits climb strictly from top to bottom, so no two names share an id.
 * The listing follows string order of the names, which puts a _mip_10 entry right after _mip_1 and
 * ahead of _mip_2. Each initializer is a compile-time constant, so the Java compiler inlines the
 * numbers into callers, and a changed value reaches a dependent class only when that class is
 * recompiled.
 */
package nl.veltabex.pacf.drawable;

/**
 * this class contains the id's of the drawable resources
 */
public final class DrawableIds
{
  /**
   * The series numbered _mip_0 to _mip_10 starts here at low half 0x0000; its eleven ids run from
   * 0x7F020000 to 0x7F02000a, but not in suffix order.
   */
  public static final int b5n_kate_mip_0 = 0x7F020000;
  public static final int b5n_kate_mip_1 = 0x7F020001;
  /**
   * Sorting by name places _mip_10 at offset 2 from _mip_0, so base-plus-level arithmetic gives
   * the wrong entry for eleven-entry series: b5n_kate_mip_0 + 2 is 0x7F020002, which is
   * b5n_kate_mip_10, not b5n_kate_mip_2; look such entries up by name or through an explicit
   * table.
   */
  public static final int b5n_kate_mip_10 = 0x7F020002;
  /**
   * From _mip_2 onward the offset is level plus one: _mip_2 is 0x7F020003, and _mip_9 is
   * 0x7F020000 + 9 + 1 = 0x7F02000a.
   */
  public static final int b5n_kate_mip_2 = 0x7F020003;
  public static final int b5n_kate_mip_3 = 0x7F020004;
  public static final int b5n_kate_mip_4 = 0x7F020005;
  public static final int b5n_kate_mip_5 = 0x7F020006;
  public static final int b5n_kate_mip_6 = 0x7F020007;
  public static final int b5n_kate_mip_7 = 0x7F020008;
  public static final int b5n_kate_mip_8 = 0x7F020009;
  public static final int b5n_kate_mip_9 = 0x7F02000a;
  /**
   * b5n_kate_normal_ starts one past the last b5n_kate_mip_ id, at 0x7F02000b, and repeats the
   * same eleven-entry ordering, so b5n_kate_normal_mip_10 is 0x7F02000d.
   */
  public static final int b5n_kate_normal_mip_0 = 0x7F02000b;
  public static final int b5n_kate_normal_mip_1 = 0x7F02000c;
  public static final int b5n_kate_normal_mip_10 = 0x7F02000d;
  public static final int b5n_kate_normal_mip_2 = 0x7F02000e;
  public static final int b5n_kate_normal_mip_3 = 0x7F02000f;
  public static final int b5n_kate_normal_mip_4 = 0x7F020010;
  public static final int b5n_kate_normal_mip_5 = 0x7F020011;
  public static final int b5n_kate_normal_mip_6 = 0x7F020012;
  public static final int b5n_kate_normal_mip_7 = 0x7F020013;
  public static final int b5n_kate_normal_mip_8 = 0x7F020014;
  public static final int b5n_kate_normal_mip_9 = 0x7F020015;
  /**
   * Ids jump from 0x7F020016 here to 0x7F020021 on the next line; the ten values between have no
   * constant in this class, so a number inside the 0x7F02 range is not proof that a name exists
   * for it.
   */
  public static final int bombimpact = 0x7F020016;
  public static final int bwex = 0x7F020021;
  public static final int chrome = 0x7F020022;
  /**
   * Two unnamed values, 0x7F020023 and 0x7F020024, come before this line; corsair_mip_ has eleven
   * entries, so corsair_mip_10 sits at 0x7F020027, two above _mip_0.
   */
  public static final int corsair_mip_0 = 0x7F020025;
  public static final int corsair_mip_1 = 0x7F020026;
  public static final int corsair_mip_10 = 0x7F020027;
  public static final int corsair_mip_2 = 0x7F020028;
  public static final int corsair_mip_3 = 0x7F020029;
  public static final int corsair_mip_4 = 0x7F02002a;
  public static final int corsair_mip_5 = 0x7F02002b;
  public static final int corsair_mip_6 = 0x7F02002c;
  public static final int corsair_mip_7 = 0x7F02002d;
  public static final int corsair_mip_8 = 0x7F02002e;
  public static final int corsair_mip_9 = 0x7F02002f;
  /**
   * corsair_n_ sorts after corsair_mip_ because m precedes n, and it picks up at 0x7F020030,
   * directly after corsair_mip_9 at 0x7F02002f.
   */
  public static final int corsair_n_mip_0 = 0x7F020030;
  public static final int corsair_n_mip_1 = 0x7F020031;
  public static final int corsair_n_mip_10 = 0x7F020032;
  public static final int corsair_n_mip_2 = 0x7F020033;
  public static final int corsair_n_mip_3 = 0x7F020034;
  public static final int corsair_n_mip_4 = 0x7F020035;
  public static final int corsair_n_mip_5 = 0x7F020036;
  public static final int corsair_n_mip_6 = 0x7F020037;
  public static final int corsair_n_mip_7 = 0x7F020038;
  public static final int corsair_n_mip_8 = 0x7F020039;
  public static final int corsair_n_mip_9 = 0x7F02003a;
  /**
   * d4y_judy_mip_ precedes d4y_judyn_mip_ because the underscore (0x5F) sorts below the letter n
   * (0x6E); both are eleven-entry series, spanning 0x7F02003b to 0x7F020045 and 0x7F020046 to
   * 0x7F020050.
   */
  public static final int d4y_judy_mip_0 = 0x7F02003b;
  public static final int d4y_judy_mip_1 = 0x7F02003c;
  public static final int d4y_judy_mip_10 = 0x7F02003d;
  public static final int d4y_judy_mip_2 = 0x7F02003e;
  public static final int d4y_judy_mip_3 = 0x7F02003f;
  public static final int d4y_judy_mip_4 = 0x7F020040;
  public static final int d4y_judy_mip_5 = 0x7F020041;
  public static final int d4y_judy_mip_6 = 0x7F020042;
  public static final int d4y_judy_mip_7 = 0x7F020043;
  public static final int d4y_judy_mip_8 = 0x7F020044;
  public static final int d4y_judy_mip_9 = 0x7F020045;
  public static final int d4y_judyn_mip_0 = 0x7F020046;
  public static final int d4y_judyn_mip_1 = 0x7F020047;
  public static final int d4y_judyn_mip_10 = 0x7F020048;
  public static final int d4y_judyn_mip_2 = 0x7F020049;
  public static final int d4y_judyn_mip_3 = 0x7F02004a;
  public static final int d4y_judyn_mip_4 = 0x7F02004b;
  public static final int d4y_judyn_mip_5 = 0x7F02004c;
  public static final int d4y_judyn_mip_6 = 0x7F02004d;
  public static final int d4y_judyn_mip_7 = 0x7F02004e;
  public static final int d4y_judyn_mip_8 = 0x7F02004f;
  public static final int d4y_judyn_mip_9 = 0x7F020050;
  /**
   * depottex_mip_ has only eight entries, 0 to 7, so no two-digit suffix disturbs the order and
   * base plus level holds: 0x7F020051 + 7 = 0x7F020058, depottex_mip_7.
   */
  public static final int depottex_mip_0 = 0x7F020051;
  public static final int depottex_mip_1 = 0x7F020052;
  public static final int depottex_mip_2 = 0x7F020053;
  public static final int depottex_mip_3 = 0x7F020054;
  public static final int depottex_mip_4 = 0x7F020055;
  public static final int depottex_mip_5 = 0x7F020056;
  public static final int depottex_mip_6 = 0x7F020057;
  public static final int depottex_mip_7 = 0x7F020058;
  /**
   * Single ids without a numbered suffix, from dot through flags, fill the consecutive values
   * 0x7F020059 to 0x7F020060 and interleave with the series in plain name order.
   */
  public static final int dot = 0x7F020059;
  public static final int explode = 0x7F02005a;
  public static final int fb_skydome_day_clouds = 0x7F02005b;
  public static final int fb_skydome_day_storm = 0x7F02005c;
  public static final int fb_water_xpex = 0x7F02005d;
  public static final int firesmall = 0x7F02005e;
  public static final int firesmoke = 0x7F02005f;
  /**
   * flags is its own id, 0x7F020060, separate from flags_mip_0 at 0x7F020061; passing one where
   * the other is expected selects a different resource even though the names share a stem.
   */
  public static final int flags = 0x7F020060;
  public static final int flags_mip_0 = 0x7F020061;
  public static final int flags_mip_1 = 0x7F020062;
  public static final int flags_mip_2 = 0x7F020063;
  public static final int flags_mip_3 = 0x7F020064;
  public static final int flags_mip_4 = 0x7F020065;
  public static final int flags_mip_5 = 0x7F020066;
  public static final int flags_mip_6 = 0x7F020067;
  /**
   * font_up at 0x7F020068 is followed by an unnamed 0x7F020069 before gridley_mip_0 at 0x7F02006a.
   */
  public static final int font_up = 0x7F020068;
  /**
   * gridley_mip_ runs nine entries, 0 to 8, so offsets match levels: gridley_mip_8 is 0x7F02006a +
   * 8 = 0x7F020072.
   */
  public static final int gridley_mip_0 = 0x7F02006a;
  public static final int gridley_mip_1 = 0x7F02006b;
  public static final int gridley_mip_2 = 0x7F02006c;
  public static final int gridley_mip_3 = 0x7F02006d;
  public static final int gridley_mip_4 = 0x7F02006e;
  public static final int gridley_mip_5 = 0x7F02006f;
  public static final int gridley_mip_6 = 0x7F020070;
  public static final int gridley_mip_7 = 0x7F020071;
  public static final int gridley_mip_8 = 0x7F020072;
  /**
   * hangardeck_mip_ is another eleven-entry series, with _mip_10 at offset 2, 0x7F020075.
   */
  public static final int hangardeck_mip_0 = 0x7F020073;
  public static final int hangardeck_mip_1 = 0x7F020074;
  public static final int hangardeck_mip_10 = 0x7F020075;
  public static final int hangardeck_mip_2 = 0x7F020076;
  public static final int hangardeck_mip_3 = 0x7F020077;
  public static final int hangardeck_mip_4 = 0x7F020078;
  public static final int hangardeck_mip_5 = 0x7F020079;
  public static final int hangardeck_mip_6 = 0x7F02007a;
  public static final int hangardeck_mip_7 = 0x7F02007b;
  public static final int hangardeck_mip_8 = 0x7F02007c;
  public static final int hangardeck_mip_9 = 0x7F02007d;
  /**
   * For levels 2 to 9 of this eleven-entry series, the id is the series start plus level plus one,
   * for example hellcat_mip_5 = 0x7F02007e + 6 = 0x7F020084.
   */
  public static final int hellcat_mip_0 = 0x7F02007e;
  public static final int hellcat_mip_1 = 0x7F02007f;
  public static final int hellcat_mip_10 = 0x7F020080;
  public static final int hellcat_mip_2 = 0x7F020081;
  public static final int hellcat_mip_3 = 0x7F020082;
  public static final int hellcat_mip_4 = 0x7F020083;
  public static final int hellcat_mip_5 = 0x7F020084;
  public static final int hellcat_mip_6 = 0x7F020085;
  public static final int hellcat_mip_7 = 0x7F020086;
  public static final int hellcat_mip_8 = 0x7F020087;
  public static final int hellcat_mip_9 = 0x7F020088;
  /**
   * hellcat_normal_mip_0 is exactly eleven above hellcat_mip_0 (0x7F02007e + 0x0b = 0x7F020089),
   * and the same holds level by level because both series share one suffix order.
   */
  public static final int hellcat_normal_mip_0 = 0x7F020089;
  public static final int hellcat_normal_mip_1 = 0x7F02008a;
  public static final int hellcat_normal_mip_10 = 0x7F02008b;
  public static final int hellcat_normal_mip_2 = 0x7F02008c;
  public static final int hellcat_normal_mip_3 = 0x7F02008d;
  public static final int hellcat_normal_mip_4 = 0x7F02008e;
  public static final int hellcat_normal_mip_5 = 0x7F02008f;
  public static final int hellcat_normal_mip_6 = 0x7F020090;
  public static final int hellcat_normal_mip_7 = 0x7F020091;
  public static final int hellcat_normal_mip_8 = 0x7F020092;
  public static final int hellcat_normal_mip_9 = 0x7F020093;
  /**
   * 0x7F020094, between the last hellcat_normal_ id and this one, has no name here.
   */
  public static final int ic_launcher = 0x7F020095;
  public static final int icon = 0x7F020096;
  /**
   * ingame jumps to 0x7F02009f; the eight values 0x7F020097 through 0x7F02009e have no name in
   * this class.
   */
  public static final int ingame = 0x7F02009f;
  public static final int island_1 = 0x7F0200a0;
  /**
   * ki6_normal_mip_ comes before ki6_tex_mip_ in name order; both have ten entries, 0 to 9, so
   * level n maps to start plus n, for example ki6_tex_mip_9 = 0x7F0200ab + 9 = 0x7F0200b4.
   */
  public static final int ki6_normal_mip_0 = 0x7F0200a1;
  public static final int ki6_normal_mip_1 = 0x7F0200a2;
  public static final int ki6_normal_mip_2 = 0x7F0200a3;
  public static final int ki6_normal_mip_3 = 0x7F0200a4;
  public static final int ki6_normal_mip_4 = 0x7F0200a5;
  public static final int ki6_normal_mip_5 = 0x7F0200a6;
  public static final int ki6_normal_mip_6 = 0x7F0200a7;
  public static final int ki6_normal_mip_7 = 0x7F0200a8;
  public static final int ki6_normal_mip_8 = 0x7F0200a9;
  public static final int ki6_normal_mip_9 = 0x7F0200aa;
  public static final int ki6_tex_mip_0 = 0x7F0200ab;
  public static final int ki6_tex_mip_1 = 0x7F0200ac;
  public static final int ki6_tex_mip_2 = 0x7F0200ad;
  public static final int ki6_tex_mip_3 = 0x7F0200ae;
  public static final int ki6_tex_mip_4 = 0x7F0200af;
  public static final int ki6_tex_mip_5 = 0x7F0200b0;
  public static final int ki6_tex_mip_6 = 0x7F0200b1;
  public static final int ki6_tex_mip_7 = 0x7F0200b2;
  public static final int ki6_tex_mip_8 = 0x7F0200b3;
  public static final int ki6_tex_mip_9 = 0x7F0200b4;
  /**
   * landscape_mip_ returns to eleven entries, so landscape_mip_10 is 0x7F0200b7 and
   * landscape_mip_2 is 0x7F0200b8.
   */
  public static final int landscape_mip_0 = 0x7F0200b5;
  public static final int landscape_mip_1 = 0x7F0200b6;
  public static final int landscape_mip_10 = 0x7F0200b7;
  public static final int landscape_mip_2 = 0x7F0200b8;
  public static final int landscape_mip_3 = 0x7F0200b9;
  public static final int landscape_mip_4 = 0x7F0200ba;
  public static final int landscape_mip_5 = 0x7F0200bb;
  public static final int landscape_mip_6 = 0x7F0200bc;
  public static final int landscape_mip_7 = 0x7F0200bd;
  public static final int landscape_mip_8 = 0x7F0200be;
  public static final int landscape_mip_9 = 0x7F0200bf;
  public static final int locked = 0x7F0200c0;
  /**
   * misctex_mip_ has eight entries, 0x7F0200c1 to 0x7F0200c8, so start plus level gives the right
   * id.
   */
  public static final int misctex_mip_0 = 0x7F0200c1;
  public static final int misctex_mip_1 = 0x7F0200c2;
  public static final int misctex_mip_2 = 0x7F0200c3;
  public static final int misctex_mip_3 = 0x7F0200c4;
  public static final int misctex_mip_4 = 0x7F0200c5;
  public static final int misctex_mip_5 = 0x7F0200c6;
  public static final int misctex_mip_6 = 0x7F0200c7;
  public static final int misctex_mip_7 = 0x7F0200c8;
  /**
   * Two values, 0x7F0200cb and 0x7F0200cc, go unnamed between moga_tex_pro and mutsuki.
   */
  public static final int moga_tex_pocket = 0x7F0200c9;
  public static final int moga_tex_pro = 0x7F0200ca;
  /**
   * mutsuki is a stand-alone id just below its ten-entry _mip_ series; mutsuki_mip_9 is 0x7F0200ce
   * + 9 = 0x7F0200d7.
   */
  public static final int mutsuki = 0x7F0200cd;
  public static final int mutsuki_mip_0 = 0x7F0200ce;
  public static final int mutsuki_mip_1 = 0x7F0200cf;
  public static final int mutsuki_mip_2 = 0x7F0200d0;
  public static final int mutsuki_mip_3 = 0x7F0200d1;
  public static final int mutsuki_mip_4 = 0x7F0200d2;
  public static final int mutsuki_mip_5 = 0x7F0200d3;
  public static final int mutsuki_mip_6 = 0x7F0200d4;
  public static final int mutsuki_mip_7 = 0x7F0200d5;
  public static final int mutsuki_mip_8 = 0x7F0200d6;
  public static final int mutsuki_mip_9 = 0x7F0200d7;
  public static final int myexblst = 0x7F0200d8;
  /**
   * ncarol_mip_ spans 0x7F0200d9 to 0x7F0200e2, and 0x7F0200e3 after it has no name here.
   */
  public static final int ncarol_mip_0 = 0x7F0200d9;
  public static final int ncarol_mip_1 = 0x7F0200da;
  public static final int ncarol_mip_2 = 0x7F0200db;
  public static final int ncarol_mip_3 = 0x7F0200dc;
  public static final int ncarol_mip_4 = 0x7F0200dd;
  public static final int ncarol_mip_5 = 0x7F0200de;
  public static final int ncarol_mip_6 = 0x7F0200df;
  public static final int ncarol_mip_7 = 0x7F0200e0;
  public static final int ncarol_mip_8 = 0x7F0200e1;
  public static final int ncarol_mip_9 = 0x7F0200e2;
  public static final int oiltanker = 0x7F0200e4;
  public static final int oiltanker_mip_0 = 0x7F0200e5;
  public static final int oiltanker_mip_1 = 0x7F0200e6;
  public static final int oiltanker_mip_2 = 0x7F0200e7;
  public static final int oiltanker_mip_3 = 0x7F0200e8;
  public static final int oiltanker_mip_4 = 0x7F0200e9;
  public static final int oiltanker_mip_5 = 0x7F0200ea;
  public static final int oiltanker_mip_6 = 0x7F0200eb;
  public static final int oiltanker_mip_7 = 0x7F0200ec;
  public static final int oiltanker_mip_8 = 0x7F0200ed;
  public static final int panels = 0x7F0200ee;
  /**
   * prop resumes at 0x7F0200f3 after the four unnamed values 0x7F0200ef to 0x7F0200f2.
   */
  public static final int prop = 0x7F0200f3;
  /**
   * properrty_down sorts ahead of property_add because its seventh character, r, comes before t.
   */
  public static final int properrty_down = 0x7F0200f4;
  public static final int property_add = 0x7F0200f5;
  public static final int property_back = 0x7F0200f6;
  public static final int property_delete = 0x7F0200f7;
  public static final int property_save = 0x7F0200f8;
  public static final int property_up = 0x7F0200f9;
  public static final int rain = 0x7F0200fa;
  /**
   * The rec_ ids, 0x7F0200fb to 0x7F020108, are fourteen consecutive values with no gaps;
   * rec_flakair follows rec_flak because the shorter name sorts first.
   */
  public static final int rec_16inchgun = 0x7F0200fb;
  public static final int rec_bombfly = 0x7F0200fc;
  public static final int rec_divebomb = 0x7F0200fd;
  public static final int rec_explosion = 0x7F0200fe;
  public static final int rec_flak = 0x7F0200ff;
  public static final int rec_flakair = 0x7F020100;
  public static final int rec_flightloop1 = 0x7F020101;
  public static final int rec_gun = 0x7F020102;
  public static final int rec_hit1 = 0x7F020103;
  public static final int rec_hit2 = 0x7F020104;
  public static final int rec_mgun = 0x7F020105;
  public static final int rec_raid = 0x7F020106;
  public static final int rec_sea = 0x7F020107;
  public static final int rec_seashell = 0x7F020108;
  public static final int saratoga = 0x7F020109;
  public static final int saratoga_mip_0 = 0x7F02010a;
  public static final int saratoga_mip_1 = 0x7F02010b;
  public static final int saratoga_mip_2 = 0x7F02010c;
  public static final int saratoga_mip_3 = 0x7F02010d;
  public static final int saratoga_mip_4 = 0x7F02010e;
  public static final int saratoga_mip_5 = 0x7F02010f;
  public static final int saratoga_mip_6 = 0x7F020110;
  public static final int saratoga_mip_7 = 0x7F020111;
  public static final int saratoga_mip_8 = 0x7F020112;
  public static final int saratoga_mip_9 = 0x7F020113;
  public static final int scenery = 0x7F020114;
  /**
   * shermantexture_mip_ and tankjptexture_mip_ each have eight entries after a plain id, so level
   * n is the plain id plus n plus one: shermantexture_mip_7 = 0x7F020115 + 8 = 0x7F02011d.
   */
  public static final int shermantexture = 0x7F020115;
  public static final int shermantexture_mip_0 = 0x7F020116;
  public static final int shermantexture_mip_1 = 0x7F020117;
  public static final int shermantexture_mip_2 = 0x7F020118;
  public static final int shermantexture_mip_3 = 0x7F020119;
  public static final int shermantexture_mip_4 = 0x7F02011a;
  public static final int shermantexture_mip_5 = 0x7F02011b;
  public static final int shermantexture_mip_6 = 0x7F02011c;
  public static final int shermantexture_mip_7 = 0x7F02011d;
  public static final int shokaku_mip_0 = 0x7F02011e;
  public static final int shokaku_mip_1 = 0x7F02011f;
  public static final int shokaku_mip_2 = 0x7F020120;
  public static final int shokaku_mip_3 = 0x7F020121;
  public static final int shokaku_mip_4 = 0x7F020122;
  public static final int shokaku_mip_5 = 0x7F020123;
  public static final int shokaku_mip_6 = 0x7F020124;
  public static final int shokaku_mip_7 = 0x7F020125;
  public static final int shokaku_mip_8 = 0x7F020126;
  public static final int shokaku_mip_9 = 0x7F020127;
  public static final int skydome_dawn_red = 0x7F020128;
  public static final int skydome_day_clouds = 0x7F020129;
  public static final int skydome_day_dark = 0x7F02012a;
  public static final int skydome_day_storm = 0x7F02012b;
  public static final int splashx = 0x7F02012c;
  public static final int steamer = 0x7F02012d;
  public static final int steamer_mip_0 = 0x7F02012e;
  public static final int steamer_mip_1 = 0x7F02012f;
  public static final int steamer_mip_2 = 0x7F020130;
  public static final int steamer_mip_3 = 0x7F020131;
  public static final int steamer_mip_4 = 0x7F020132;
  public static final int steamer_mip_5 = 0x7F020133;
  public static final int steamer_mip_6 = 0x7F020134;
  public static final int steamer_mip_7 = 0x7F020135;
  public static final int steamer_mip_8 = 0x7F020136;
  public static final int steamer_mip_9 = 0x7F020137;
  public static final int stop = 0x7F020138;
  /**
   * tankjptexture_mip_7 ends at 0x7F020141, and 0x7F020142 is skipped before toolbar_execute.
   */
  public static final int tankjptexture = 0x7F020139;
  public static final int tankjptexture_mip_0 = 0x7F02013a;
  public static final int tankjptexture_mip_1 = 0x7F02013b;
  public static final int tankjptexture_mip_2 = 0x7F02013c;
  public static final int tankjptexture_mip_3 = 0x7F02013d;
  public static final int tankjptexture_mip_4 = 0x7F02013e;
  public static final int tankjptexture_mip_5 = 0x7F02013f;
  public static final int tankjptexture_mip_6 = 0x7F020140;
  public static final int tankjptexture_mip_7 = 0x7F020141;
  /**
   * The toolbar_ ids run 0x7F020143 to 0x7F02014a without a break.
   */
  public static final int toolbar_execute = 0x7F020143;
  public static final int toolbar_file_open = 0x7F020144;
  public static final int toolbar_file_save = 0x7F020145;
  public static final int toolbar_mapmode = 0x7F020146;
  public static final int toolbar_pause = 0x7F020147;
  public static final int toolbar_play = 0x7F020148;
  public static final int toolbar_playfast = 0x7F020149;
  public static final int toolbar_stop = 0x7F02014a;
  public static final int trail = 0x7F02014b;
  /**
   * wavemap at 0x7F020156 follows a gap of ten unnamed values, 0x7F02014c to 0x7F020155, as wide
   * as the one after bombimpact.
   */
  public static final int wavemap = 0x7F020156;
  /**
   * weapons_mip_ has nine entries, from 0x7F020157 to 0x7F02015f.
   */
  public static final int weapons_mip_0 = 0x7F020157;
  public static final int weapons_mip_1 = 0x7F020158;
  public static final int weapons_mip_2 = 0x7F020159;
  public static final int weapons_mip_3 = 0x7F02015a;
  public static final int weapons_mip_4 = 0x7F02015b;
  public static final int weapons_mip_5 = 0x7F02015c;
  public static final int weapons_mip_6 = 0x7F02015d;
  public static final int weapons_mip_7 = 0x7F02015e;
  public static final int weapons_mip_8 = 0x7F02015f;
  /**
   * yamato has a plain id, followed by ten _mip_ entries that end at 0x7F02016a.
   */
  public static final int yamato = 0x7F020160;
  public static final int yamato_mip_0 = 0x7F020161;
  public static final int yamato_mip_1 = 0x7F020162;
  public static final int yamato_mip_2 = 0x7F020163;
  public static final int yamato_mip_3 = 0x7F020164;
  public static final int yamato_mip_4 = 0x7F020165;
  public static final int yamato_mip_5 = 0x7F020166;
  public static final int yamato_mip_6 = 0x7F020167;
  public static final int yamato_mip_7 = 0x7F020168;
  public static final int yamato_mip_8 = 0x7F020169;
  public static final int yamato_mip_9 = 0x7F02016a;
  /**
   * zero_mip_ has eleven entries, with _mip_10 at 0x7F02016d, two above _mip_0, so the same
   * name-based lookup applies as for the other eleven-entry series.
   */
  public static final int zero_mip_0 = 0x7F02016b;
  public static final int zero_mip_1 = 0x7F02016c;
  public static final int zero_mip_10 = 0x7F02016d;
  public static final int zero_mip_2 = 0x7F02016e;
  public static final int zero_mip_3 = 0x7F02016f;
  public static final int zero_mip_4 = 0x7F020170;
  public static final int zero_mip_5 = 0x7F020171;
  public static final int zero_mip_6 = 0x7F020172;
  public static final int zero_mip_7 = 0x7F020173;
  public static final int zero_mip_8 = 0x7F020174;
  public static final int zero_mip_9 = 0x7F020175;
  /**
   * zero_n_mip_ follows the same eleven-entry ordering and ends at 0x7F020180, the highest value
   * in the class.
   */
  public static final int zero_n_mip_0 = 0x7F020176;
  public static final int zero_n_mip_1 = 0x7F020177;
  public static final int zero_n_mip_10 = 0x7F020178;
  public static final int zero_n_mip_2 = 0x7F020179;
  public static final int zero_n_mip_3 = 0x7F02017a;
  public static final int zero_n_mip_4 = 0x7F02017b;
  public static final int zero_n_mip_5 = 0x7F02017c;
  public static final int zero_n_mip_6 = 0x7F02017d;
  public static final int zero_n_mip_7 = 0x7F02017e;
  public static final int zero_n_mip_8 = 0x7F02017f;
  public static final int zero_n_mip_9 = 0x7F020180;
}
