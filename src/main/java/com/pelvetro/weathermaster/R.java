package com.pelvetro.weathermaster;

public final class R {
  private R() {}

  public static final class color {
    public static int black = 2131034145;

    public static int ic_app_launcher_background = 2131034166;

    public static int purple_200 = 2131034189;

    public static int purple_500 = 2131034190;

    public static int purple_700 = 2131034191;

    public static int teal_200 = 2131034204;

    public static int teal_700 = 2131034205;

    public static int white = 2131034210;

    private color() {}
  }

  public static final class drawable {
    public static int add_24px = 2131165356;

    public static int air_24px = 2131165357;

    public static int airwave_24px = 2131165358;

    public static int animation_cloudy_1 = 2131165359;

    public static int animation_cloudy_2 = 2131165360;

    public static int animation_cloudy_3 = 2131165361;

    public static int animation_cloudy_4 = 2131165362;

    public static int animation_cloudy_5 = 2131165363;

    public static int animation_cloudy_6 = 2131165364;

    public static int animation_cloudy_7 = 2131165365;

    public static int animation_cloudy_8 = 2131165366;

    public static int animation_cloudy_9 = 2131165367;

    public static int app_icon_512px = 2131165368;

    public static int app_icon_mono_512px = 2131165369;

    public static int app_icon_splash = 2131165370;

    public static int arrow_back_24px = 2131165371;

    public static int arrow_downward_24px = 2131165372;

    public static int arrow_upward_24px = 2131165373;

    public static int bedtime_24px = 2131165374;

    public static int brush_24px = 2131165375;

    public static int check_24px = 2131165384;

    public static int circle_circle_24px = 2131165385;

    public static int clear_then_cloudy = 2131165386;

    public static int clear_then_rain = 2131165387;

    public static int clear_then_snow = 2131165388;

    public static int clear_with_cloudy = 2131165389;

    public static int clear_with_rain = 2131165390;

    public static int clear_with_snow = 2131165391;

    public static int close_24px = 2131165392;

    public static int cloudy_then_clear = 2131165393;

    public static int cloudy_then_rain = 2131165394;

    public static int cloudy_then_snow = 2131165395;

    public static int cloudy_with_clear = 2131165396;

    public static int cloudy_with_rain = 2131165397;

    public static int cloudy_with_snow = 2131165398;

    public static int compress_24px = 2131165401;

    public static int date_range_24px = 2131165402;

    public static int delete_24px = 2131165403;

    public static int device_thermostat_24px = 2131165404;

    public static int edit_24px = 2131165405;

    public static int format_paint_24px = 2131165406;

    public static int froggy_clear_day = 2131165407;

    public static int froggy_clear_night = 2131165408;

    public static int froggy_haze = 2131165409;

    public static int froggy_light_rain = 2131165410;

    public static int froggy_mostly_clear_day = 2131165411;

    public static int froggy_mostly_clear_night = 2131165412;

    public static int froggy_overcast = 2131165413;

    public static int froggy_partly_cloudy = 2131165414;

    public static int froggy_rain = 2131165415;

    public static int froggy_snow = 2131165416;

    public static int froggy_thunder = 2131165417;

    public static int home_pin_24px = 2131165418;

    public static int humidity_fifty_percent = 2131165419;

    public static int humidity_ninety_percent = 2131165420;

    public static int humidity_percentage_24px = 2131165421;

    public static int humidity_seven_percent = 2131165422;

    public static int humidity_seventy_percent = 2131165423;

    public static int humidity_thirty_precent = 2131165424;

    public static int ic_launcher_background = 2131165431;

    public static int ic_launcher_foreground = 2131165432;

    public static int info_24px = 2131165434;

    public static int language_24px = 2131165435;

    public static int location_on_24px = 2131165436;

    public static int location_searching_24px = 2131165437;

    public static int menu_24px = 2131165438;

    public static int moon_rise_set_icon = 2131165439;

    public static int more_vert_24px = 2131165440;

    public static int open_in_new_24px = 2131165454;

    public static int palette_24px = 2131165455;

    public static int photo_24px = 2131165456;

    public static int pressure_progress_container = 2131165457;

    public static int pressure_progress_high = 2131165458;

    public static int pressure_progress_low = 2131165459;

    public static int pressure_progress_low_medium = 2131165460;

    public static int pressure_progress_medium = 2131165461;

    public static int pressure_progress_very_high = 2131165462;

    public static int rain_then_clear = 2131165463;

    public static int rain_then_cloudy = 2131165464;

    public static int rain_then_snow = 2131165465;

    public static int rain_with_clear = 2131165466;

    public static int rain_with_cloudy = 2131165467;

    public static int rain_with_snow = 2131165468;

    public static int rainy_light_24px = 2131165469;

    public static int refresh_24px = 2131165470;

    public static int scattered_showers_night = 2131165471;

    public static int scattered_snow_showers_night = 2131165472;

    public static int schedule_48px = 2131165473;

    public static int search_24px = 2131165474;

    public static int settings_24px = 2131165475;

    public static int snow_then_clear = 2131165476;

    public static int snow_then_cloudy = 2131165477;

    public static int snow_then_rain = 2131165478;

    public static int snow_with_clear = 2131165479;

    public static int snow_with_cloudy = 2131165480;

    public static int snow_with_rain = 2131165481;

    public static int snowflake_24px = 2131165482;

    public static int sun_moon_arc = 2131165483;

    public static int sun_moon_arc_block = 2131165484;

    public static int sun_rise_set_icon = 2131165485;

    public static int sunny_24px = 2131165486;

    public static int tune_24px = 2131165490;

    public static int visibility_24px = 2131165491;

    public static int visibility_block = 2131165492;

    public static int water_drop_24px = 2131165493;

    public static int wb_sunny_24px = 2131165494;

    public static int weather_clear_day = 2131165495;

    public static int weather_clear_night = 2131165496;

    public static int weather_haze_fog_dust_smoke = 2131165497;

    public static int weather_heavy_rain = 2131165498;

    public static int weather_heavy_snow = 2131165499;

    public static int weather_light_rain_day = 2131165500;

    public static int weather_light_rain_night = 2131165501;

    public static int weather_light_snow_day = 2131165502;

    public static int weather_light_snow_night = 2131165503;

    public static int weather_mostly_clear_day = 2131165504;

    public static int weather_mostly_clear_night = 2131165505;

    public static int weather_not_available = 2131165506;

    public static int weather_overcast = 2131165507;

    public static int weather_partly_cloudy_day = 2131165508;

    public static int weather_partly_cloudy_night = 2131165509;

    public static int weather_rain = 2131165510;

    public static int weather_snow = 2131165511;

    public static int weather_thunderstorm = 2131165512;

    public static int weather_very_cold = 2131165513;

    public static int weather_very_hot = 2131165514;

    public static int weather_wind_arrow_dominant = 2131165515;

    private drawable() {}
  }

  public static final class mipmap {
    public static int ic_app_launcher = 2131492864;

    public static int ic_app_launcher_foreground = 2131492865;

    public static int ic_app_launcher_monochrome = 2131492866;

    public static int ic_app_launcher_round = 2131492867;

    private mipmap() {}
  }

  public static final class plurals {
    public static int time_days_ago = 2131558400;

    public static int time_hours_ago = 2131558401;

    public static int time_minutes_ago = 2131558402;

    private plurals() {}
  }

  public static final class raw {
    public static int clear = 2131623936;

    public static int clear_background_night = 2131623937;

    public static int showers_rain_foreground = 2131623938;

    private raw() {}
  }

  public static final class string {
    public static int action_cancel = 2131689499;

    public static int action_confirm = 2131689500;

    public static int action_delete = 2131689501;

    public static int action_ok = 2131689502;

    public static int action_save = 2131689503;

    public static int action_set_default = 2131689504;

    public static int app_launcher_name = 2131689508;

    public static int app_name = 2131689509;

    public static int current_location_not_found = 2131689519;

    public static int day_today = 2131689520;

    public static int error_delete_default_location = 2131689524;

    public static int error_generic = 2131689525;

    public static int error_network = 2131689526;

    public static int error_refresh_waiting_before_action = 2131689527;

    public static int error_server = 2131689528;

    public static int global_sources = 2131689529;

    public static int location_current = 2131689532;

    public static int location_default = 2131689533;

    public static int location_permission_required = 2131689534;

    public static int location_use_current = 2131689535;

    public static int location_use_current_secondary = 2131689536;

    public static int locations = 2131689537;

    public static int recommended_sources = 2131689613;

    public static int search = 2131689614;

    public static int search_empty_state_secondary = 2131689615;

    public static int search_empty_state_title = 2131689616;

    public static int search_provider = 2131689618;

    public static int search_results_provided = 2131689619;

    public static int search_source = 2131689620;

    public static int setting_app_looks = 2131689622;

    public static int setting_app_theme = 2131689623;

    public static int setting_appearance = 2131689624;

    public static int setting_appearance_secondary = 2131689625;

    public static int setting_custom_color = 2131689626;

    public static int setting_custom_color_secondary = 2131689627;

    public static int setting_dark_theme = 2131689628;

    public static int setting_distance_unit = 2131689629;

    public static int setting_dynamic_colors = 2131689630;

    public static int setting_dynamic_colors_secondary = 2131689631;

    public static int setting_language = 2131689632;

    public static int setting_light_theme = 2131689633;

    public static int setting_precipitation_unit = 2131689634;

    public static int setting_pressure_unit = 2131689635;

    public static int setting_system_theme = 2131689636;

    public static int setting_temperature_unit = 2131689637;

    public static int setting_translate_app = 2131689638;

    public static int setting_translate_app_secondary = 2131689639;

    public static int setting_units = 2131689640;

    public static int setting_units_secondary = 2131689641;

    public static int setting_wind_speed_unit = 2131689642;

    public static int settings = 2131689643;

    public static int source = 2131689645;

    public static int sources = 2131689646;

    public static int temp_feels_like = 2131689653;

    public static int temp_max = 2131689654;

    public static int temp_min = 2131689655;

    public static int time_just_now = 2131689657;

    public static int time_last_updated = 2131689658;

    public static int time_now = 2131689659;

    public static int unit_distance_km = 2131689662;

    public static int unit_distance_m = 2131689663;

    public static int unit_distance_mi = 2131689664;

    public static int unit_precipitation_cm = 2131689665;

    public static int unit_precipitation_inch = 2131689666;

    public static int unit_precipitation_mm = 2131689667;

    public static int unit_pressure_hpa = 2131689668;

    public static int unit_pressure_inhg = 2131689669;

    public static int unit_temperature_celsius = 2131689670;

    public static int unit_temperature_fahrenheit = 2131689671;

    public static int unit_wind_kph = 2131689672;

    public static int unit_wind_mph = 2131689673;

    public static int unit_wind_mps = 2131689674;

    public static int weather = 2131689675;

    public static int weather_air_quality = 2131689676;

    public static int weather_air_quality_index = 2131689677;

    public static int weather_airquality_about_index = 2131689678;

    public static int weather_airquality_fair = 2131689679;

    public static int weather_airquality_good = 2131689680;

    public static int weather_airquality_hazardous = 2131689681;

    public static int weather_airquality_moderate = 2131689682;

    public static int weather_airquality_poor = 2131689683;

    public static int weather_airquality_very_poor = 2131689684;

    public static int weather_aqi_O3_description = 2131689685;

    public static int weather_aqi_co_description = 2131689686;

    public static int weather_aqi_description_fair = 2131689687;

    public static int weather_aqi_description_good = 2131689688;

    public static int weather_aqi_description_hazardous = 2131689689;

    public static int weather_aqi_description_moderate = 2131689690;

    public static int weather_aqi_description_poor = 2131689691;

    public static int weather_aqi_description_very_poor = 2131689692;

    public static int weather_aqi_no2_description = 2131689693;

    public static int weather_aqi_pm_description = 2131689694;

    public static int weather_aqi_so2_description = 2131689695;

    public static int weather_average = 2131689696;

    public static int weather_clear_sky = 2131689697;

    public static int weather_clear_then_cloudy = 2131689698;

    public static int weather_clear_then_rain = 2131689699;

    public static int weather_clear_then_snow = 2131689700;

    public static int weather_clear_with_cloudy = 2131689701;

    public static int weather_clear_with_rain = 2131689702;

    public static int weather_clear_with_snow = 2131689703;

    public static int weather_cloudy_then_clear = 2131689704;

    public static int weather_cloudy_then_rain = 2131689705;

    public static int weather_cloudy_then_snow = 2131689706;

    public static int weather_cloudy_with_clear = 2131689707;

    public static int weather_cloudy_with_rain = 2131689708;

    public static int weather_cloudy_with_snow = 2131689709;

    public static int weather_daily_forecast = 2131689710;

    public static int weather_dew_point = 2131689711;

    public static int weather_haze = 2131689712;

    public static int weather_heavy_rain = 2131689713;

    public static int weather_heavy_snow = 2131689714;

    public static int weather_hourly_forecast = 2131689715;

    public static int weather_humidity = 2131689716;

    public static int weather_light_rain = 2131689717;

    public static int weather_light_snow = 2131689718;

    public static int weather_moon = 2131689719;

    public static int weather_mostly_clear = 2131689720;

    public static int weather_no_condition = 2131689721;

    public static int weather_no_data = 2131689722;

    public static int weather_overcast = 2131689723;

    public static int weather_partly_cloudy = 2131689724;

    public static int weather_precipitation = 2131689725;

    public static int weather_precipitation_hours = 2131689726;

    public static int weather_pressure = 2131689727;

    public static int weather_rain = 2131689728;

    public static int weather_rain_block = 2131689729;

    public static int weather_rain_then_clear = 2131689730;

    public static int weather_rain_then_cloudy = 2131689731;

    public static int weather_rain_then_snow = 2131689732;

    public static int weather_rain_today_amount = 2131689733;

    public static int weather_rain_with_clear = 2131689734;

    public static int weather_rain_with_cloudy = 2131689735;

    public static int weather_rain_with_snow = 2131689736;

    public static int weather_refresh_delay = 2131689737;

    public static int weather_snow = 2131689738;

    public static int weather_snow_block = 2131689739;

    public static int weather_snow_then_clear = 2131689740;

    public static int weather_snow_then_cloudy = 2131689741;

    public static int weather_snow_then_rain = 2131689742;

    public static int weather_snow_with_clear = 2131689743;

    public static int weather_snow_with_cloudy = 2131689744;

    public static int weather_snow_with_rain = 2131689745;

    public static int weather_source = 2131689746;

    public static int weather_sources = 2131689747;

    public static int weather_sun = 2131689748;

    public static int weather_thunderstorm = 2131689749;

    public static int weather_total_amount = 2131689750;

    public static int weather_total_rain_day = 2131689751;

    public static int weather_total_snow_day = 2131689752;

    public static int weather_uv_extreme = 2131689753;

    public static int weather_uv_high = 2131689754;

    public static int weather_uv_index = 2131689755;

    public static int weather_uv_low = 2131689756;

    public static int weather_uv_moderate = 2131689757;

    public static int weather_uv_very_high = 2131689758;

    public static int weather_very_cold = 2131689759;

    public static int weather_very_hot = 2131689760;

    public static int weather_visibility = 2131689761;

    public static int weather_wind = 2131689762;

    private string() {}
  }

  public static final class style {
    public static int Theme_SplashScreen_OnStart = 2131755288;

    public static int Theme_WeatherMaster = 2131755289;

    private style() {}
  }

  public static final class xml {
    public static int backup_rules = 2131886080;

    public static int data_extraction_rules = 2131886081;

    private xml() {}
  }
}
