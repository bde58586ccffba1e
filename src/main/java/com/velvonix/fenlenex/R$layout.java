/*
 * Maps each layout resource name to the 32-bit integer id that the Android resource system uses to
 * find that layout, so other code can pass a named constant instead of a literal number to calls
 * that inflate a layout. Every value has the form 0x7f03EEEE. The top byte 0x7f marks a resource
 * of the application package, the next byte 0x03 is the type byte shared by all layouts here, and
 * the low 16 bits are the entry index. The class holds no state and runs no code; it is only a
 * table of constants.
 */
package com.velvonix.fenlenex;

/**
 * Each field is a static final int set from a literal, so Java treats it as a compile-time
 * constant and copies the number into every class that uses it. After a value changes, those
 * classes must be rebuilt, or they keep the old id. Each id must also match the compiled resource
 * table, or a lookup returns another layout or throws Resources.NotFoundException.
 */
public final class R$layout {
    /**
     * Entry indices start at 0x0000 here and rise by exactly one per declaration down to 0x0048 on
     * the last field. The 73 layouts therefore fill that range with no gaps and no repeats.
     */
    public static final int abs__action_bar_home = 0x7f030000;
    public static final int abs__action_bar_tab = 0x7f030001;
    public static final int abs__action_bar_tab_bar_view = 0x7f030002;
    public static final int abs__action_bar_title_item = 0x7f030003;
    public static final int abs__action_menu_item_layout = 0x7f030004;
    public static final int abs__action_menu_layout = 0x7f030005;
    public static final int abs__action_mode_bar = 0x7f030006;
    public static final int abs__action_mode_close_item = 0x7f030007;
    public static final int abs__activity_chooser_view = 0x7f030008;
    public static final int abs__activity_chooser_view_list_item = 0x7f030009;
    public static final int abs__dialog_title_holo = 0x7f03000a;
    public static final int abs__list_menu_item_checkbox = 0x7f03000b;
    public static final int abs__list_menu_item_icon = 0x7f03000c;
    public static final int abs__list_menu_item_layout = 0x7f03000d;
    public static final int abs__list_menu_item_radio = 0x7f03000e;
    public static final int abs__popup_menu_item_layout = 0x7f03000f;
    public static final int abs__screen_action_bar = 0x7f030010;
    public static final int abs__screen_action_bar_overlay = 0x7f030011;
    public static final int abs__screen_simple = 0x7f030012;
    public static final int abs__screen_simple_overlay_action_mode = 0x7f030013;
    public static final int abs__search_dropdown_item_icons_2line = 0x7f030014;
    public static final int abs__search_view = 0x7f030015;
    public static final int abs__simple_dropdown_hint = 0x7f030016;
    public static final int accesibilidad = 0x7f030017;
    public static final int activity_advert = 0x7f030018;
    /**
     * R$menu also has a field named activity_channel, with the value 0x7f0e0000. The different
     * type byte keeps the two ids apart, so a layout id and a menu id with the same name are never
     * interchangeable.
     */
    public static final int activity_channel = 0x7f030019;
    /**
     * Worked decoding: 0x7f03001a splits into package 0x7f, type 0x03 and entry 0x001a. The entry
     * is 26, which is this field's position counted from zero.
     */
    public static final int activity_detectar_pelicula = 0x7f03001a;
    public static final int activity_detectar_pelicula_offline = 0x7f03001b;
    public static final int activity_league_historic = 0x7f03001c;
    public static final int activity_league_list = 0x7f03001d;
    public static final int activity_menu = 0x7f03001e;
    public static final int activity_menu_funcionalidad = 0x7f03001f;
    public static final int activity_menu_salas = 0x7f030020;
    public static final int activity_offlinemode = 0x7f030021;
    public static final int activity_prizes_list = 0x7f030022;
    public static final int alert_dialog_my_downloads_offline_layout = 0x7f030023;
    public static final int alert_dialog_offline_layout = 0x7f030024;
    public static final int audiodescripcion_activity_sincro = 0x7f030025;
    public static final int audiodescription_activity = 0x7f030026;
    public static final int channel_list = 0x7f030027;
    public static final int channel_user_row = 0x7f030028;
    public static final int chat_view = 0x7f030029;
    public static final int dialogo_premio = 0x7f03002a;
    public static final int email_prompt_dialog = 0x7f03002b;
    public static final int fragment_offline_mode_downloaded = 0x7f03002c;
    public static final int fragment_offline_mode_downloads = 0x7f03002d;
    public static final int fragment_offline_mode_series = 0x7f03002e;
    public static final int fragment_tokens = 0x7f03002f;
    public static final int games_activity = 0x7f030030;
    public static final int historical_league_item = 0x7f030031;
    public static final int language_list = 0x7f030032;
    public static final int league_list_item = 0x7f030033;
    public static final int lengua_signos = 0x7f030034;
    public static final int lengua_signos_sincro = 0x7f030035;
    public static final int list_item = 0x7f030036;
    public static final int main = 0x7f030037;
    public static final int main_titling = 0x7f030038;
    public static final int movies_webview = 0x7f030039;
    public static final int nested_dropdown_item = 0x7f03003a;
    public static final int password_dialog = 0x7f03003b;
    public static final int prize_list_item = 0x7f03003c;
    public static final int row_offlinemode = 0x7f03003d;
    public static final int server_add = 0x7f03003e;
    public static final int server_list_row = 0x7f03003f;
    public static final int sherlock_spinner_dropdown_item = 0x7f030040;
    public static final int sherlock_spinner_item = 0x7f030041;
    public static final int simple_list_item_dark_bg = 0x7f030042;
    /**
     * This name also appears in R$menu as 0x7f0e0008. That is a different resource and a different
     * id.
     */
    public static final int subtitle_activity = 0x7f030043;
    public static final int subtitle_activity_sincro = 0x7f030044;
    public static final int subtitle_activity_text_mode = 0x7f030045;
    public static final int textv = 0x7f030046;
    public static final int token_row = 0x7f030047;
    /**
     * This is the last and highest entry, index 0x0048, which is 72. Any added layout only gets a
     * valid id once the resource table assigns one.
     */
    public static final int wcmenu_list_item = 0x7f030048;
}
