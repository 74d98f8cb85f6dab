/*
 * Named int constants held as public static final fields of a final class, with no methods and no
 * state. The fields are listed by name, but their values follow a separate order in which related
 * names sit on consecutive numbers. Together the values fill the range 2131165184 to 2131165358
 * with no gap and no repeat, one per field, so every field can be its own case label in a single
 * switch. Being compile-time constants, they are copied into reading classes when those compile,
 * so renumbering only reaches callers after they are recompiled.
 */
package nl.veltabex.resources;

/**
 * Stores all IDs for all single strings.
 */
public final class StringIds {
	/**
	 * These two run against the listing: _0groundsitename_has_been_taken_over_ is 2131165215 and
	 * _0groundsitename_has_been_destroyed_ is 2131165216.
	 */
	public static final int _0groundsitename_has_been_destroyed_ = 2131165216;
	public static final int _0groundsitename_has_been_taken_over_ = 2131165215;
	public static final int _0side_1entity_has_been_destroyed = 2131165202;
	public static final int _0side_compound_is_launching_a_attack = 2131165201;
	public static final int _buy_full_version_ = 2131165300;
	public static final int accept_mission_button = 2131165337;
	public static final int aircraft_ground_crash = 2131165188;
	public static final int aircraft_mayday_mayday_going_down = 2131165189;
	/**
	 * The three aircraft type names are consecutive in the order fighter 2131165207, bomber
	 * 2131165208, torpedobomber 2131165209, which differs from the alphabetical listing.
	 */
	public static final int aircraft_type_bomber = 2131165208;
	public static final int aircraft_type_fighter = 2131165207;
	public static final int aircraft_type_torpedobomber = 2131165209;
	/**
	 * The ammo type names take 2131165239 to 2131165243 in the order gunfire, bomb, gunshell,
	 * torpedo, rocket.
	 */
	public static final int ammo_typename_bomb = 2131165240;
	public static final int ammo_typename_gunfire = 2131165239;
	public static final int ammo_typename_gunshell = 2131165241;
	public static final int ammo_typename_rocket = 2131165243;
	public static final int ammo_typename_torpedo = 2131165242;
	/**
	 * app_name holds the lowest value in the class, 2131165184, followed by app_title at
	 * 2131165185 and app_subtitle at 2131165186.
	 */
	public static final int app_name = 2131165184;
	public static final int app_subtitle = 2131165186;
	public static final int app_title = 2131165185;
	public static final int approaching_carrier_ = 2131165220;
	public static final int attacking = 2131165205;
	public static final int attacking_0entity = 2131165204;
	public static final int award_earned_title = 2131165322;
	public static final int awards_review = 2131165324;
	public static final int awarn_earned = 2131165321;
	public static final int battlegroup_confrontation_description = 2131165288;
	public static final int battlegroup_confrontation_title = 2131165287;
	public static final int bogey_at_my_6 = 2131165199;
	public static final int bogey_enganging_you_i_m_on_him = 2131165198;
	public static final int bombs_away = 2131165190;
	public static final int bombs_not_available_ = 2131165298;
	/**
	 * The button_ fields are not one block: their values range from button_viewawards at
	 * 2131165269 up to button_cancel at 2131165342.
	 */
	public static final int button_campaign = 2131165332;
	public static final int button_cancel = 2131165342;
	public static final int button_choosemission = 2131165270;
	public static final int button_difficulty = 2131165273;
	public static final int button_help = 2131165302;
	public static final int button_preferences = 2131165272;
	public static final int button_reset_campaign = 2131165333;
	public static final int button_select = 2131165341;
	public static final int button_selectplane = 2131165306;
	public static final int button_selectweapon = 2131165305;
	public static final int button_settings = 2131165271;
	public static final int button_side = 2131165274;
	public static final int button_singlemission = 2131165331;
	public static final int button_startplaying = 2131165304;
	public static final int button_viewawards = 2131165269;
	/**
	 * buttonAutoSorties holds the highest value in the class, 2131165358.
	 */
	public static final int buttonAutoSorties = 2131165358;
	public static final int ButtonOk = 2131165352;
	/**
	 * The four launch buttons take 2131165353 to 2131165356 in the order buttonlaunchstrikeflight,
	 * buttonlaunchpatrollight, buttonlaunchsearchdestroyflight, buttonlaunchreconflight, just
	 * after ButtonOk at 2131165352.
	 */
	public static final int buttonlaunchpatrollight = 2131165354;
	public static final int buttonlaunchreconflight = 2131165356;
	public static final int buttonlaunchsearchdestroyflight = 2131165355;
	public static final int buttonlaunchstrikeflight = 2131165353;
	public static final int campaign_mission_intro = 2131165340;
	public static final int cannot_drop_torpedo_must_fly_low_and_level_indicator_fully_green = 2131165200;
	public static final int continue_button = 2131165323;
	public static final int decline_mission_button = 2131165336;
	/**
	 * The destroy_stats_ values run from 2131165314 to 2131165320 in the order aircraft,
	 * battleships, carriers, destroyers, buildings, groundunit, ships, directly after the
	 * ordnance_stats_ block.
	 */
	public static final int destroy_stats_aircraft = 2131165314;
	public static final int destroy_stats_battleships = 2131165315;
	public static final int destroy_stats_buildings = 2131165318;
	public static final int destroy_stats_carriers = 2131165316;
	public static final int destroy_stats_destroyers = 2131165317;
	public static final int destroy_stats_groundunit = 2131165319;
	public static final int destroy_stats_ships = 2131165320;
	/**
	 * Difficulty levels are consecutive in increasing order: easy 2131165251, normal 2131165252,
	 * hard 2131165253.
	 */
	public static final int difficulty_level_easy = 2131165251;
	public static final int difficulty_level_hard = 2131165253;
	public static final int difficulty_level_normal = 2131165252;
	public static final int ememy_torpedo_bombers_approaching_0_ = 2131165223;
	public static final int enemy = 2131165210;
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
	public static final int entity_is_sinking = 2131165296;
	public static final int firing_at = 2131165214;
	/**
	 * The flightactivity_ values run from 2131165277 to 2131165281 as game_paused, resume_mission,
	 * quit_mission, reset_orientation_sensor, killed_by.
	 */
	public static final int flightactivity_game_paused = 2131165277;
	public static final int flightactivity_killed_by = 2131165281;
	public static final int flightactivity_quit_mission = 2131165279;
	public static final int flightactivity_reset_orientation_sensor = 2131165280;
	public static final int flightactivity_resume_mission = 2131165278;
	/**
	 * Flight categories occupy 2131165261 to 2131165264 as strike, patrol, searchdestroy, recon,
	 * the same sequence as the launch buttons; the flightstate_ fields follow at 2131165265 to
	 * 2131165267 as returntobase, leaving, escort.
	 */
	public static final int flightcategory_patrol = 2131165262;
	public static final int flightcategory_recon = 2131165264;
	public static final int flightcategory_searchdestroy = 2131165263;
	public static final int flightcategory_strike = 2131165261;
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
	public static final int header_callsign = 2131165357;
	public static final int header_launchflight = 2131165351;
	/**
	 * The header_select fields run from 2131165343 to 2131165350 in the order header_select,
	 * target, bombers, escortfighters, fighters, recon, carrier, patrolcenter, with
	 * header_launchflight next at 2131165351.
	 */
	public static final int header_select = 2131165343;
	public static final int header_select_bombers = 2131165345;
	public static final int header_select_carrier = 2131165349;
	public static final int header_select_escortfighters = 2131165346;
	public static final int header_select_fighters = 2131165347;
	public static final int header_select_patrolcenter = 2131165350;
	public static final int header_select_recon = 2131165348;
	public static final int header_select_target = 2131165344;
	public static final int hit_by_bomb_ = 2131165237;
	public static final int hit_by_rocket_ = 2131165238;
	public static final int hit_by_torpedo_ = 2131165244;
	public static final int i_m_hit_i_m_hit = 2131165195;
	public static final int joining_into_fight = 2131165197;
	public static final int manual_userguide = 2131165301;
	public static final int mission_briefing_title = 2131165335;
	public static final int mission_carrier_under_attack = 2131165294;
	public static final int mission_debrief_title = 2131165325;
	public static final int mission_enemy_destroyers_close_to_carrier = 2131165293;
	public static final int mission_enemy_destroyers_moving_out = 2131165295;
	public static final int mission_enemy_destroyers_sighted = 2131165291;
	public static final int mission_moving_in_on_carrier = 2131165292;
	/**
	 * The mission_review_ values run from 2131165326 to 2131165329 as your_kills, friendly_fire,
	 * enemy_losses, allied_losses, the reverse of their listing here.
	 */
	public static final int mission_review_allied_losses = 2131165329;
	public static final int mission_review_enemy_losses = 2131165328;
	public static final int mission_review_friendly_fire = 2131165327;
	public static final int mission_review_your_kills = 2131165326;
	public static final int mission_statistics_ammo = 2131165330;
	public static final int missionsucesstext_enemy_fleet_destroyed = 2131165290;
	public static final int missionsucesstext_excellent_work = 2131165289;
	/**
	 * Ship type names take 2131165245 to 2131165250 in the order battleship, destroyer_escort,
	 * cargo, oiltanker, torpedo_boat, carrier.
	 */
	public static final int name_battleship_ship_type = 2131165245;
	public static final int name_cargo_ship_type = 2131165247;
	public static final int name_carrier_ship_type = 2131165250;
	public static final int name_destroyer_escort_ship_type = 2131165246;
	public static final int name_oiltanker_ship_type = 2131165248;
	public static final int name_torpedo_boat_ship_type = 2131165249;
	/**
	 * The four compound names are consecutive and match their listing, 2131165307 to 2131165310,
	 * and lead straight into ordnance_stats_bullets at 2131165311.
	 */
	public static final int north_east_compound_name = 2131165307;
	public static final int north_west_compound_name = 2131165308;
	public static final int notice_friendly_fighters_patrolling_ = 2131165227;
	public static final int ordnance_stats_bombs = 2131165312;
	public static final int ordnance_stats_bullets = 2131165311;
	public static final int ordnance_stats_torpedoes = 2131165313;
	/**
	 * The pacificfighter_ values run from 2131165282 to 2131165286 as cause, unknown_unit,
	 * game_over_success, game_over_failure, game_ended.
	 */
	public static final int pacificfighter_cause = 2131165282;
	public static final int pacificfighter_game_ended = 2131165286;
	public static final int pacificfighter_game_over_failure = 2131165285;
	public static final int pacificfighter_game_over_success = 2131165284;
	public static final int pacificfighter_unknown_unit = 2131165283;
	public static final int radio_message_from = 2131165212;
	public static final int repaired_user = 2131165254;
	public static final int reset_campaign_dialog_title = 2131165338;
	public static final int reset_campaign_text = 2131165339;
	public static final int retreating = 2131165206;
	public static final int rocket_away = 2131165193;
	public static final int sensors_reset_and_new_neutral_position_defined = 2131165297;
	public static final int set_preferences = 2131165187;
	public static final int ship_sinking = 2131165203;
	/**
	 * The side names are numbered usn 2131165275 and then ijn 2131165276, the opposite of the
	 * listing.
	 */
	public static final int side_ijn = 2131165276;
	public static final int side_usn = 2131165275;
	public static final int south_east_compound_name = 2131165309;
	public static final int south_west_compound_name = 2131165310;
	public static final int spotted_enemy_unit = 2131165268;
	public static final int tip_recalibrate_controls = 2131165303;
	public static final int torpedo_away = 2131165191;
	public static final int torpedo_not_available_ = 2131165299;
	public static final int warning_enemy_fighter_patrol_sighted_ = 2131165228;
	public static final int warstate_title = 2131165334;
	/**
	 * The weather_ block is 2131165256 to 2131165260 in the order weather_weather, cloudy,
	 * cloudyrain, clear, time.
	 */
	public static final int weather_clear = 2131165259;
	public static final int weather_cloudy = 2131165257;
	public static final int weather_cloudyrain = 2131165258;
	public static final int weather_time = 2131165260;
	public static final int weather_weather = 2131165256;
	/**
	 * Although last by name, yeah_scored_a_few_hits is 2131165196, near the low end of the range,
	 * so the last listed field need not carry the highest value.
	 */
	public static final int yeah_scored_a_few_hits = 2131165196;
}
