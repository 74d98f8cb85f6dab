/*
 * Holds integer ids for display strings as public constants, one per message. The 85 values are
 * distinct and together fill 2131165184 through 2131165268 with no gaps, so each value maps back
 * to exactly one name. Constants are listed by name, not by value, and many names that share a
 * prefix hold a run of consecutive values.
 */
package nl.veltabex.pacf.drawable;

/**
 * String resource ids.
 */
public final class StringIds {

	public static final int _0side_1entity_has_been_destroyed = 2131165202;

	public static final int _0side_compound_is_launching_a_attack = 2131165201;

	public static final int _0groundsitename_has_been_destroyed_ = 2131165216;

	public static final int _0groundsitename_has_been_taken_over_ = 2131165215;

	public static final int aircraft_ground_crash = 2131165188;

	public static final int aircraft_mayday_mayday_going_down = 2131165189;

	/**
	 * Aircraft type names run fighter 2131165207, bomber 2131165208, torpedobomber 2131165209, so
	 * their order by value differs from their order here.
	 */
	public static final int aircraft_type_bomber = 2131165208;

	public static final int aircraft_type_fighter = 2131165207;

	public static final int aircraft_type_torpedobomber = 2131165209;

	/**
	 * Ammo type names fill 2131165239 to 2131165243 in the order gunfire, bomb, gunshell, torpedo,
	 * rocket.
	 */
	public static final int ammo_typename_bomb = 2131165240;

	public static final int ammo_typename_gunfire = 2131165239;

	public static final int ammo_typename_gunshell = 2131165241;

	public static final int ammo_typename_rocket = 2131165243;

	public static final int ammo_typename_torpedo = 2131165242;

	/**
	 * The app entries take the lowest three values: name 2131165184, title 2131165185, subtitle
	 * 2131165186.
	 */
	public static final int app_name = 2131165184;

	public static final int app_subtitle = 2131165186;

	public static final int app_title = 2131165185;

	public static final int approaching_carrier_ = 2131165220;

	public static final int attacking = 2131165205;

	public static final int attacking_0entity = 2131165204;

	public static final int bogey_at_my_6 = 2131165199;

	public static final int bogey_enganging_you_i_m_on_him = 2131165198;

	public static final int bombs_away = 2131165190;

	public static final int cannot_drop_torpedo_must_fly_low_and_level_indicator_fully_green = 2131165200;

	/**
	 * Difficulty levels rise by value as easy, normal, hard, from 2131165251 to 2131165253, though
	 * hard is listed before normal.
	 */
	public static final int difficulty_level_easy = 2131165251;

	public static final int difficulty_level_hard = 2131165253;

	public static final int difficulty_level_normal = 2131165252;

	public static final int enemy = 2131165210;

	public static final int ememy_torpedo_bombers_approaching_0_ = 2131165223;

	public static final int enemy_0fleetdescription_approaching_ = 2131165235;

	public static final int enemy_0fleetdescription_is_attacking_ = 2131165233;

	public static final int enemy_0fleetdescription_is_leaving_ = 2131165234;

	public static final int enemy_bombers_approaching_0_ = 2131165224;

	public static final int enemy_carrier_is_launching = 2131165219;

	public static final int enemy_fighter_patrol_destroyed_ = 2131165231;

	public static final int enemy_fighter_patrol_leaving_ = 2131165232;

	public static final int enemy_tanks_nearby_provide_air_support_ = 2131165217;

	public static final int enemy_torpedo_boat_is_closing_in_on_0_ = 2131165211;

	public static final int enemy_torpedo_boat_retreating = 2131165213;

	public static final int firing_at = 2131165214;

	/**
	 * Flight categories fill 2131165261 to 2131165264 as strike, patrol, searchdestroy, recon.
	 */
	public static final int flightcategory_patrol = 2131165262;

	public static final int flightcategory_recon = 2131165264;

	public static final int flightcategory_searchdestroy = 2131165263;

	public static final int flightcategory_strike = 2131165261;

	/**
	 * Flight states fill 2131165265 to 2131165267 as returntobase, leaving, escort.
	 */
	public static final int flightstate_escort = 2131165267;

	public static final int flightstate_leaving = 2131165266;

	public static final int flightstate_returntobase = 2131165265;

	public static final int friendly_bomber_comming_in_for_0targetname_ = 2131165222;

	public static final int friendly_fighter_patrol_destroyed_ = 2131165229;

	public static final int friendly_fighter_patrol_left_ = 2131165230;

	public static final int friendly_fire_ = 2131165236;

	public static final int friendly_torpedo_bomber_comming_in_for_0targetname_ = 2131165221;

	public static final int from_friendly_fighter_comming_in_to_escort_0_ = 2131165226;

	public static final int from_recon_plane_enemy_fighters_approaching_ = 2131165225;

	public static final int from_spotter_rockets_in_air = 2131165194;

	public static final int from_spotter_torpedo_in_the_water = 2131165192;

	public static final int from_tank_commander_attacking_enemy_0groundsitename_we_could_use_some_help_ = 2131165218;

	public static final int hard_landing_crashcause = 2131165255;

	public static final int hit_by_bomb_ = 2131165237;

	public static final int hit_by_rocket_ = 2131165238;

	/**
	 * hit_by_torpedo_ is 2131165244, apart from the bomb and rocket entries at 2131165237 and
	 * 2131165238.
	 */
	public static final int hit_by_torpedo_ = 2131165244;

	public static final int i_m_hit_i_m_hit = 2131165195;

	public static final int joining_into_fight = 2131165197;

	/**
	 * Ship type names fill 2131165245 to 2131165250 as battleship, destroyer escort, cargo,
	 * oiltanker, torpedo boat, carrier.
	 */
	public static final int name_battleship_ship_type = 2131165245;

	public static final int name_cargo_ship_type = 2131165247;

	public static final int name_carrier_ship_type = 2131165250;

	public static final int name_destroyer_escort_ship_type = 2131165246;

	public static final int name_oiltanker_ship_type = 2131165248;

	public static final int name_torpedo_boat_ship_type = 2131165249;

	public static final int notice_friendly_fighters_patrolling_ = 2131165227;

	public static final int radio_message_from = 2131165212;

	public static final int repaired_user = 2131165254;

	public static final int retreating = 2131165206;

	public static final int rocket_away = 2131165193;

	public static final int set_preferences = 2131165187;

	public static final int ship_sinking = 2131165203;

	/**
	 * spotted_enemy_unit holds the highest value, 2131165268.
	 */
	public static final int spotted_enemy_unit = 2131165268;

	public static final int torpedo_away = 2131165191;

	public static final int warning_enemy_fighter_patrol_sighted_ = 2131165228;

	/**
	 * Weather entries fill 2131165256 to 2131165260 as weather, cloudy, cloudyrain, clear, time.
	 */
	public static final int weather_clear = 2131165259;

	public static final int weather_cloudy = 2131165257;

	public static final int weather_cloudyrain = 2131165258;

	public static final int weather_time = 2131165260;

	public static final int weather_weather = 2131165256;

	public static final int yeah_scored_a_few_hits = 2131165196;
}
