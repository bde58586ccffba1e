/*
 * Gives each drawable resource of the app a fixed int id, one public static final field per name,
 * so code can pass a number to Android resource lookups instead of a file path. The values follow
 * Android's 0xPPTTEEEE resource id layout. 0x7f is the app's own package, 0x02 is the type byte
 * shared by every field here, and the low four hex digits are the entry index. Read top to bottom,
 * the entry index climbs by one per line, from 0x0000 to 0x00eb. The class holds no state and has
 * no methods, so nothing has to be called in any order; the fields are only read.
 */
package com.velvonix.fenlenex;

/**
 * App resources
 *
 */
public final class R$drawable {
	/**
	 * Each field is a static final int set from a constant expression, so the Java compiler copies
	 * its value into every class that reads it. Editing a number here changes nothing for callers
	 * that are already compiled until they are compiled again, so this class and its readers must
	 * be rebuilt together. Many names in this first run come in pairs that differ only in an
	 * _abs_dark_action_bar_mod or _wcab ending. Each member of a pair has its own id, so code
	 * choosing one look must pick the matching field.
	 */
	public static final int ab_background_textured_abs_dark_action_bar_mod=0x7f020000;
	public static final int ab_bottom_solid_abs_dark_action_bar_mod=0x7f020001;
	public static final int ab_bottom_solid_wcab=0x7f020002;
	public static final int ab_solid_abs_dark_action_bar_mod=0x7f020003;
	public static final int ab_solid_wcab=0x7f020004;
	public static final int ab_stacked_solid_abs_dark_action_bar_mod=0x7f020005;
	public static final int ab_stacked_solid_wcab=0x7f020006;
	public static final int ab_texture_tile_abs_dark_action_bar_mod=0x7f020007;
	public static final int ab_texture_tile_wcab=0x7f020008;
	public static final int ab_transparent_abs_dark_action_bar_mod=0x7f020009;
	public static final int ab_transparent_wcab=0x7f02000a;
	/**
	 * From here to the abs__textfield entries every name starts with abs__. Many come as
	 * _holo_dark and _holo_light twins on adjacent lines, so their indexes differ by one. For
	 * example, abs__ab_share_pack_holo_dark is 0x7f020010 and abs__ab_share_pack_holo_light is
	 * 0x7f020011. A twin is a separate resource, not a variant the platform picks on its own, so
	 * the caller decides which of the two numbers to pass.
	 */
	public static final int abs__ab_bottom_solid_dark_holo=0x7f02000b;
	public static final int abs__ab_bottom_solid_inverse_holo=0x7f02000c;
	public static final int abs__ab_bottom_solid_light_holo=0x7f02000d;
	public static final int abs__ab_bottom_transparent_dark_holo=0x7f02000e;
	public static final int abs__ab_bottom_transparent_light_holo=0x7f02000f;
	public static final int abs__ab_share_pack_holo_dark=0x7f020010;
	public static final int abs__ab_share_pack_holo_light=0x7f020011;
	public static final int abs__ab_solid_dark_holo=0x7f020012;
	public static final int abs__ab_solid_light_holo=0x7f020013;
	public static final int abs__ab_solid_shadow_holo=0x7f020014;
	public static final int abs__ab_stacked_solid_dark_holo=0x7f020015;
	public static final int abs__ab_stacked_solid_light_holo=0x7f020016;
	public static final int abs__ab_stacked_transparent_dark_holo=0x7f020017;
	public static final int abs__ab_stacked_transparent_light_holo=0x7f020018;
	public static final int abs__ab_transparent_dark_holo=0x7f020019;
	public static final int abs__ab_transparent_light_holo=0x7f02001a;
	public static final int abs__activated_background_holo_dark=0x7f02001b;
	public static final int abs__activated_background_holo_light=0x7f02001c;
	public static final int abs__btn_cab_done_default_holo_dark=0x7f02001d;
	public static final int abs__btn_cab_done_default_holo_light=0x7f02001e;
	public static final int abs__btn_cab_done_focused_holo_dark=0x7f02001f;
	public static final int abs__btn_cab_done_focused_holo_light=0x7f020020;
	public static final int abs__btn_cab_done_holo_dark=0x7f020021;
	public static final int abs__btn_cab_done_holo_light=0x7f020022;
	public static final int abs__btn_cab_done_pressed_holo_dark=0x7f020023;
	public static final int abs__btn_cab_done_pressed_holo_light=0x7f020024;
	public static final int abs__cab_background_bottom_holo_dark=0x7f020025;
	public static final int abs__cab_background_bottom_holo_light=0x7f020026;
	public static final int abs__cab_background_top_holo_dark=0x7f020027;
	public static final int abs__cab_background_top_holo_light=0x7f020028;
	public static final int abs__dialog_full_holo_dark=0x7f020029;
	public static final int abs__dialog_full_holo_light=0x7f02002a;
	public static final int abs__ic_ab_back_holo_dark=0x7f02002b;
	public static final int abs__ic_ab_back_holo_light=0x7f02002c;
	public static final int abs__ic_cab_done_holo_dark=0x7f02002d;
	public static final int abs__ic_cab_done_holo_light=0x7f02002e;
	/**
	 * The four abs__ic_clear entries hold 0x7f02002f through 0x7f020032. Each is its own id, so
	 * substituting one name for another in calling code loads a different resource.
	 */
	public static final int abs__ic_clear=0x7f02002f;
	public static final int abs__ic_clear_disabled=0x7f020030;
	public static final int abs__ic_clear_holo_light=0x7f020031;
	public static final int abs__ic_clear_normal=0x7f020032;
	public static final int abs__ic_clear_search_api_disabled_holo_light=0x7f020033;
	public static final int abs__ic_clear_search_api_holo_light=0x7f020034;
	public static final int abs__ic_go=0x7f020035;
	public static final int abs__ic_go_search_api_holo_light=0x7f020036;
	public static final int abs__ic_menu_moreoverflow_holo_dark=0x7f020037;
	public static final int abs__ic_menu_moreoverflow_holo_light=0x7f020038;
	public static final int abs__ic_menu_moreoverflow_normal_holo_dark=0x7f020039;
	public static final int abs__ic_menu_moreoverflow_normal_holo_light=0x7f02003a;
	public static final int abs__ic_menu_share_holo_dark=0x7f02003b;
	public static final int abs__ic_menu_share_holo_light=0x7f02003c;
	public static final int abs__ic_search=0x7f02003d;
	public static final int abs__ic_search_api_holo_light=0x7f02003e;
	public static final int abs__ic_voice_search=0x7f02003f;
	public static final int abs__ic_voice_search_api_holo_light=0x7f020040;
	public static final int abs__item_background_holo_dark=0x7f020041;
	public static final int abs__item_background_holo_light=0x7f020042;
	public static final int abs__list_activated_holo=0x7f020043;
	public static final int abs__list_divider_holo_dark=0x7f020044;
	public static final int abs__list_divider_holo_light=0x7f020045;
	public static final int abs__list_focused_holo=0x7f020046;
	public static final int abs__list_longpressed_holo=0x7f020047;
	public static final int abs__list_pressed_holo_dark=0x7f020048;
	public static final int abs__list_pressed_holo_light=0x7f020049;
	public static final int abs__list_selector_background_transition_holo_dark=0x7f02004a;
	public static final int abs__list_selector_background_transition_holo_light=0x7f02004b;
	public static final int abs__list_selector_disabled_holo_dark=0x7f02004c;
	public static final int abs__list_selector_disabled_holo_light=0x7f02004d;
	public static final int abs__list_selector_holo_dark=0x7f02004e;
	public static final int abs__list_selector_holo_light=0x7f02004f;
	public static final int abs__menu_dropdown_panel_holo_dark=0x7f020050;
	public static final int abs__menu_dropdown_panel_holo_light=0x7f020051;
	public static final int abs__progress_bg_holo_dark=0x7f020052;
	public static final int abs__progress_bg_holo_light=0x7f020053;
	public static final int abs__progress_horizontal_holo_dark=0x7f020054;
	public static final int abs__progress_horizontal_holo_light=0x7f020055;
	public static final int abs__progress_medium_holo=0x7f020056;
	public static final int abs__progress_primary_holo_dark=0x7f020057;
	public static final int abs__progress_primary_holo_light=0x7f020058;
	public static final int abs__progress_secondary_holo_dark=0x7f020059;
	public static final int abs__progress_secondary_holo_light=0x7f02005a;
	public static final int abs__search_dropdown_dark=0x7f02005b;
	public static final int abs__search_dropdown_light=0x7f02005c;
	public static final int abs__spinner_48_inner_holo=0x7f02005d;
	public static final int abs__spinner_48_outer_holo=0x7f02005e;
	public static final int abs__spinner_ab_default_holo_dark=0x7f02005f;
	public static final int abs__spinner_ab_default_holo_light=0x7f020060;
	public static final int abs__spinner_ab_disabled_holo_dark=0x7f020061;
	public static final int abs__spinner_ab_disabled_holo_light=0x7f020062;
	public static final int abs__spinner_ab_focused_holo_dark=0x7f020063;
	public static final int abs__spinner_ab_focused_holo_light=0x7f020064;
	public static final int abs__spinner_ab_holo_dark=0x7f020065;
	public static final int abs__spinner_ab_holo_light=0x7f020066;
	public static final int abs__spinner_ab_pressed_holo_dark=0x7f020067;
	public static final int abs__spinner_ab_pressed_holo_light=0x7f020068;
	public static final int abs__tab_indicator_ab_holo=0x7f020069;
	public static final int abs__tab_selected_focused_holo=0x7f02006a;
	public static final int abs__tab_selected_holo=0x7f02006b;
	public static final int abs__tab_selected_pressed_holo=0x7f02006c;
	public static final int abs__tab_unselected_pressed_holo=0x7f02006d;
	public static final int abs__textfield_search_default_holo_dark=0x7f02006e;
	public static final int abs__textfield_search_default_holo_light=0x7f02006f;
	public static final int abs__textfield_search_right_default_holo_dark=0x7f020070;
	public static final int abs__textfield_search_right_default_holo_light=0x7f020071;
	public static final int abs__textfield_search_right_selected_holo_dark=0x7f020072;
	public static final int abs__textfield_search_right_selected_holo_light=0x7f020073;
	public static final int abs__textfield_search_selected_holo_dark=0x7f020074;
	public static final int abs__textfield_search_selected_holo_light=0x7f020075;
	public static final int abs__textfield_searchview_holo_dark=0x7f020076;
	public static final int abs__textfield_searchview_holo_light=0x7f020077;
	public static final int abs__textfield_searchview_right_holo_dark=0x7f020078;
	public static final int abs__textfield_searchview_right_holo_light=0x7f020079;
	/**
	 * Worked example of the layout: add is 0x7f02007a, so its entry index is 0x7a, which is 122.
	 * Counting from ab_background_textured_abs_dark_action_bar_mod at index 0, add is the 123rd
	 * field, which matches the one-per-line step. add_light follows at 0x7b, and delete_light is
	 * further down at 0x8e.
	 */
	public static final int add=0x7f02007a;
	public static final int add_light=0x7f02007b;
	public static final int audio_volume_icon=0x7f02007c;
	public static final int background=0x7f02007d;
	public static final int background_gradient_black=0x7f02007e;
	/**
	 * The pairing by ending is not complete. btn_cab_done_abs_dark_action_bar_mod at 0x7f02007f
	 * has no _wcab partner in this class, while its default, focused and pressed forms do. Code
	 * that maps one ending onto the other by name cannot assume that a partner exists for every
	 * field.
	 */
	public static final int btn_cab_done_abs_dark_action_bar_mod=0x7f02007f;
	public static final int btn_cab_done_default_abs_dark_action_bar_mod=0x7f020080;
	public static final int btn_cab_done_default_wcab=0x7f020081;
	public static final int btn_cab_done_focused_abs_dark_action_bar_mod=0x7f020082;
	public static final int btn_cab_done_focused_wcab=0x7f020083;
	public static final int btn_cab_done_pressed_abs_dark_action_bar_mod=0x7f020084;
	public static final int btn_cab_done_pressed_wcab=0x7f020085;
	public static final int cab_background_bottom_abs_dark_action_bar_mod=0x7f020086;
	public static final int cab_background_bottom_wcab=0x7f020087;
	public static final int cab_background_top_abs_dark_action_bar_mod=0x7f020088;
	public static final int cab_background_top_wcab=0x7f020089;
	public static final int carriage_return=0x7f02008a;
	public static final int coca_cola_logo=0x7f02008b;
	public static final int comment=0x7f02008c;
	public static final int deafened=0x7f02008d;
	public static final int delete_light=0x7f02008e;
	public static final int disconnect=0x7f02008f;
	public static final int edit=0x7f020090;
	public static final int es=0x7f020091;
	public static final int fullscreen=0x7f020092;
	public static final int gb=0x7f020093;
	public static final int googles_prize_flat=0x7f020094;
	public static final int green_button=0x7f020095;
	public static final int ic_action_action_settings=0x7f020096;
	public static final int ic_action_av_download=0x7f020097;
	public static final int ic_action_delete=0x7f020098;
	public static final int ic_action_favorite_off=0x7f020099;
	public static final int ic_action_favorite_on=0x7f02009a;
	public static final int ic_action_headphones_deafened=0x7f02009b;
	public static final int ic_action_location_web_site=0x7f02009c;
	public static final int ic_action_microphone_muted=0x7f02009d;
	public static final int ic_action_navigation_back=0x7f02009e;
	public static final int ic_action_refresh_light=0x7f02009f;
	public static final int ic_action_search=0x7f0200a0;
	public static final int ic_action_web_site=0x7f0200a1;
	public static final int ic_headphones=0x7f0200a2;
	public static final int ic_launcher=0x7f0200a3;
	public static final int ic_stat_notify=0x7f0200a4;
	public static final int ic_stat_notify_old=0x7f0200a5;
	/**
	 * icon at 0x7f0200a6 and ic_launcher at 0x7f0200a3 are different ids. The same holds for
	 * ic_stat_notify at 0xa4 and ic_stat_notify_old at 0xa5, so a reference to one never loads the
	 * other's image.
	 */
	public static final int icon=0x7f0200a6;
	public static final int item_background=0x7f0200a7;
	public static final int item_divider=0x7f0200a8;
	public static final int item_left_background=0x7f0200a9;
	public static final int item_mid_background=0x7f0200aa;
	public static final int item_right_background=0x7f0200ab;
	public static final int lgfe_test=0x7f0200ac;
	public static final int list_focused_abs_dark_action_bar_mod=0x7f0200ad;
	public static final int list_focused_wcab=0x7f0200ae;
	public static final int list_pressed_abs_dark_action_bar_mod=0x7f0200af;
	public static final int list_pressed_wcab=0x7f0200b0;
	public static final int logo=0x7f0200b1;
	public static final int logo_movistar=0x7f0200b2;
	public static final int menu_dropdown_panel_abs_dark_action_bar_mod=0x7f0200b3;
	public static final int menu_dropdown_panel_wcab=0x7f0200b4;
	public static final int microphone=0x7f0200b5;
	public static final int microphone_muted=0x7f0200b6;
	public static final int muted=0x7f0200b7;
	public static final int muted_local=0x7f0200b8;
	public static final int plumble_notify_vector=0x7f0200b9;
	public static final int popcornxl_prize_flat=0x7f0200ba;
	public static final int popcornxs_prize_flat=0x7f0200bb;
	public static final int popcornxxl_prize_flat=0x7f0200bc;
	public static final int progress_bg_abs_dark_action_bar_mod=0x7f0200bd;
	public static final int progress_bg_wcab=0x7f0200be;
	/**
	 * progress_horizontal_abs_dark_action_bar_mod at 0x7f0200bf is another entry with no _wcab
	 * partner. The bg, primary and secondary progress names around it each come in both endings.
	 */
	public static final int progress_horizontal_abs_dark_action_bar_mod=0x7f0200bf;
	public static final int progress_primary_abs_dark_action_bar_mod=0x7f0200c0;
	public static final int progress_primary_wcab=0x7f0200c1;
	public static final int progress_secondary_abs_dark_action_bar_mod=0x7f0200c2;
	public static final int progress_secondary_wcab=0x7f0200c3;
	public static final int pt=0x7f0200c4;
	public static final int record_gradient=0x7f0200c5;
	public static final int red_button=0x7f0200c6;
	public static final int refresh=0x7f0200c7;
	public static final int rounded_shape=0x7f0200c8;
	public static final int save=0x7f0200c9;
	/**
	 * selectable_background_abs_dark_action_bar_mod at 0x7f0200ca exists only in the abs_dark
	 * form. There is no selectable_background_wcab among these fields.
	 */
	public static final int selectable_background_abs_dark_action_bar_mod=0x7f0200ca;
	public static final int spinner_ab_default_abs_dark_action_bar_mod=0x7f0200cb;
	public static final int spinner_ab_default_wcab=0x7f0200cc;
	public static final int spinner_ab_disabled_abs_dark_action_bar_mod=0x7f0200cd;
	public static final int spinner_ab_disabled_wcab=0x7f0200ce;
	public static final int spinner_ab_focused_abs_dark_action_bar_mod=0x7f0200cf;
	public static final int spinner_ab_focused_wcab=0x7f0200d0;
	public static final int spinner_ab_pressed_abs_dark_action_bar_mod=0x7f0200d1;
	public static final int spinner_ab_pressed_wcab=0x7f0200d2;
	/**
	 * spinner_background_ab_abs_dark_action_bar_mod at 0x7f0200d3 and
	 * tab_indicator_ab_abs_dark_action_bar_mod at 0x7f0200d4 also exist only in the abs_dark form.
	 * The tab_selected and tab_unselected states below have both endings.
	 */
	public static final int spinner_background_ab_abs_dark_action_bar_mod=0x7f0200d3;
	public static final int tab_indicator_ab_abs_dark_action_bar_mod=0x7f0200d4;
	public static final int tab_selected_abs_dark_action_bar_mod=0x7f0200d5;
	public static final int tab_selected_focused_abs_dark_action_bar_mod=0x7f0200d6;
	public static final int tab_selected_focused_wcab=0x7f0200d7;
	public static final int tab_selected_pressed_abs_dark_action_bar_mod=0x7f0200d8;
	public static final int tab_selected_pressed_wcab=0x7f0200d9;
	public static final int tab_selected_wcab=0x7f0200da;
	public static final int tab_unselected_abs_dark_action_bar_mod=0x7f0200db;
	public static final int tab_unselected_focused_abs_dark_action_bar_mod=0x7f0200dc;
	public static final int tab_unselected_focused_wcab=0x7f0200dd;
	public static final int tab_unselected_pressed_abs_dark_action_bar_mod=0x7f0200de;
	public static final int tab_unselected_pressed_wcab=0x7f0200df;
	public static final int tab_unselected_wcab=0x7f0200e0;
	public static final int talking_off=0x7f0200e1;
	public static final int talking_on=0x7f0200e2;
	/**
	 * text3985 is a plain id like the rest. Its value 0x7f0200e3 is index 227, one step past
	 * talking_on at 0xe2, so the unusual name does not break the numbering.
	 */
	public static final int text3985=0x7f0200e3;
	public static final int tickets_prize_flat=0x7f0200e4;
	public static final int trophy=0x7f0200e5;
	public static final int trophy_gold=0x7f0200e6;
	public static final int velvonix=0x7f0200e7;
	public static final int velvonix_logo=0x7f0200e8;
	public static final int velvonix_text=0x7f0200e9;
	public static final int whitearrow=0x7f0200ea;
	/**
	 * The last field has index 0xeb, which is 235, so the indexes 0 through 235 give 236 drawable
	 * ids. A lookup with a number absent from the packaged resource table, such as a value edited
	 * by hand past 0x7f0200eb, makes Android's Resources throw Resources.NotFoundException. These
	 * numbers therefore have to agree with the resource table built alongside the app.
	 */
	public static final int yelmo_logo=0x7f0200eb;
}
