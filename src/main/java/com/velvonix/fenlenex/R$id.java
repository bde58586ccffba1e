/*
 * Gives each view and menu item id of the app a fixed int, one public static final field per name,
 * in the same 0xPPTTEEEE layout. Every field uses package 0x7f and type 0x0a. Unlike the drawable
 * ids, line order says nothing about the numbers. abs__home is 0x7f0a0000, the lowest value, while
 * ImageView01 on the first line is 0x7f0a0071. The fields are only read, so nothing is shared and
 * no call order applies.
 */
package com.velvonix.fenlenex;

public final class R$id {
	/**
	 * Java names are case-sensitive, so ImageView01 at 0x71, imageView1 at 0x49 and imageView2 at
	 * 0x7e are three separate ids. An id only finds a view that a layout or menu gave the same
	 * number. Android's findViewById returns null when no view in the tree carries the id.
	 */
	public static final int ImageView01=0x7f0a0071;
	public static final int LinearLayout01=0x7f0a005c;
	public static final int abs__action_bar=0x7f0a0022;
	public static final int abs__action_bar_container=0x7f0a0021;
	public static final int abs__action_bar_subtitle=0x7f0a0011;
	public static final int abs__action_bar_title=0x7f0a0010;
	public static final int abs__action_context_bar=0x7f0a0023;
	public static final int abs__action_menu_divider=0x7f0a0002;
	public static final int abs__action_menu_presenter=0x7f0a0003;
	public static final int abs__action_mode_bar=0x7f0a0026;
	public static final int abs__action_mode_bar_stub=0x7f0a0025;
	public static final int abs__action_mode_close_button=0x7f0a0014;
	public static final int abs__activity_chooser_view_content=0x7f0a0015;
	public static final int abs__checkbox=0x7f0a001e;
	public static final int abs__content=0x7f0a001d;
	public static final int abs__default_activity_button=0x7f0a0018;
	public static final int abs__expand_activities_button=0x7f0a0016;
	/**
	 * abs__home holds the lowest value, 0x7f0a0000, and abs__up the next one, 0x7f0a0001.
	 */
	public static final int abs__home=0x7f0a0000;
	public static final int abs__icon=0x7f0a001a;
	public static final int abs__image=0x7f0a0017;
	public static final int abs__imageButton=0x7f0a0012;
	public static final int abs__list_item=0x7f0a0019;
	public static final int abs__progress_circular=0x7f0a0004;
	public static final int abs__progress_horizontal=0x7f0a0005;
	public static final int abs__radio=0x7f0a0020;
	public static final int abs__search_badge=0x7f0a0029;
	public static final int abs__search_bar=0x7f0a0028;
	public static final int abs__search_button=0x7f0a002a;
	public static final int abs__search_close_btn=0x7f0a002f;
	public static final int abs__search_edit_frame=0x7f0a002b;
	public static final int abs__search_go_btn=0x7f0a0031;
	public static final int abs__search_mag_icon=0x7f0a002c;
	public static final int abs__search_plate=0x7f0a002d;
	public static final int abs__search_src_text=0x7f0a002e;
	public static final int abs__search_voice_btn=0x7f0a0032;
	public static final int abs__shortcut=0x7f0a001f;
	public static final int abs__split_action_bar=0x7f0a0024;
	public static final int abs__submit_area=0x7f0a0030;
	public static final int abs__textButton=0x7f0a0013;
	public static final int abs__title=0x7f0a001b;
	public static final int abs__titleDivider=0x7f0a001c;
	public static final int abs__up=0x7f0a0001;
	public static final int accessibility_type_textview=0x7f0a0051;
	public static final int action_search=0x7f0a00b1;
	public static final int advertWebLink=0x7f0a0055;
	public static final int audioSyncBt=0x7f0a0054;
	public static final int audioSyncChrono=0x7f0a0053;
	public static final int autocomplete=0x7f0a0063;
	public static final int button_emailpromt=0x7f0a005f;
	public static final int channelUsers=0x7f0a005a;
	public static final int channel_count=0x7f0a0086;
	public static final int channel_name=0x7f0a0085;
	public static final int channelcontainer=0x7f0a0037;
	public static final int chatText=0x7f0a005b;
	public static final int chat_fragment=0x7f0a003e;
	public static final int connectionViewRoot=0x7f0a0057;
	public static final int contenedor=0x7f0a0048;
	public static final int contenedorAccesibilidad=0x7f0a0033;
	public static final int contenedorFuncionalidades=0x7f0a004a;
	public static final int contenedorSalas=0x7f0a004d;
	public static final int contenedorVideoSignos=0x7f0a0073;
	public static final int contenedorWifis=0x7f0a007a;
	public static final int country_imageview=0x7f0a0050;
	public static final int delete_asset=0x7f0a0052;
	/**
	 * disableHome at 0x0a fills part of a block with wrap_content, listMode, normal, tabMode,
	 * homeAsUp, showCustom, showHome, showTitle and useLogo. That block covers 0x0006 through
	 * 0x000f, between abs__progress_horizontal at 0x0005 and abs__action_bar_title at 0x0010.
	 */
	public static final int disableHome=0x7f0a000a;
	public static final int editText_emailpromt=0x7f0a005e;
	/**
	 * edit_query is listed far from the abs__ names, but its value 0x7f0a0027 sits between
	 * abs__action_mode_bar at 0x26 and abs__search_bar at 0x28. Only the value matters to a
	 * lookup, never the place in the file.
	 */
	public static final int edit_query=0x7f0a0027;
	public static final int espejar=0x7f0a00b2;
	public static final int filmCable=0x7f0a0044;
	public static final int filmDirectCable=0x7f0a0043;
	public static final int filmdetBt=0x7f0a0041;
	public static final int games_ll=0x7f0a007d;
	public static final int grid_content_image=0x7f0a008b;
	public static final int grid_content_title=0x7f0a008d;
	public static final int grid_normal_bg=0x7f0a008c;
	public static final int gridview_storage=0x7f0a0061;
	public static final int historic=0x7f0a00ad;
	public static final int historic_cinema=0x7f0a006b;
	public static final int historic_date=0x7f0a006a;
	public static final int historic_list=0x7f0a0045;
	public static final int historic_points=0x7f0a006c;
	public static final int homeAsUp=0x7f0a000b;
	public static final int imageView1=0x7f0a0049;
	public static final int imageView2=0x7f0a007e;
	public static final int imageView_advert=0x7f0a0035;
	public static final int instSync1=0x7f0a0040;
	public static final int instSync2=0x7f0a0078;
	public static final int league_logo=0x7f0a006f;
	public static final int league_points=0x7f0a0072;
	public static final int league_title=0x7f0a0070;
	public static final int leagues_list=0x7f0a0047;
	public static final int linearLayout1=0x7f0a0069;
	public static final int listAccesibilidades=0x7f0a0034;
	public static final int listCanales=0x7f0a0081;
	public static final int listFuncionalidad=0x7f0a004c;
	public static final int listIdiomas=0x7f0a006d;
	public static final int listMode=0x7f0a0007;
	public static final int listSalas=0x7f0a004e;
	public static final int listWifis=0x7f0a007c;
	public static final int list_fragment=0x7f0a003f;
	public static final int menu_chat_item=0x7f0a00ac;
	public static final int menu_deafen_button=0x7f0a00a8;
	public static final int menu_disconnect_item=0x7f0a00a9;
	public static final int menu_list=0x7f0a004b;
	public static final int menu_local_mute_item=0x7f0a00ab;
	public static final int menu_save_button=0x7f0a00aa;
	public static final int menu_sync_button=0x7f0a00a7;
	public static final int more_info=0x7f0a007b;
	public static final int noLeaguestv=0x7f0a0046;
	public static final int noUsersText=0x7f0a0058;
	public static final int no_content_tv=0x7f0a0062;
	public static final int normal=0x7f0a0008;
	public static final int not_downloaded_tv=0x7f0a0060;
	public static final int pager=0x7f0a0038;
	public static final int prize_image=0x7f0a0088;
	public static final int prize_points=0x7f0a008a;
	public static final int prize_title=0x7f0a0089;
	public static final int prizes_list=0x7f0a004f;
	public static final int progressBar1=0x7f0a0059;
	public static final int pulsarIm=0x7f0a0042;
	public static final int pulsarIm2=0x7f0a0079;
	public static final int pushgradient=0x7f0a003b;
	public static final int pushtotalk=0x7f0a003c;
	public static final int pushtotalk_toggle=0x7f0a003d;
	public static final int pushview=0x7f0a0039;
	public static final int return_image=0x7f0a0084;
	public static final int rowTextView=0x7f0a00a3;
	public static final int scan=0x7f0a00af;
	public static final int servidor_prueba=0x7f0a00b0;
	public static final int signosSyncBt=0x7f0a0076;
	public static final int signosSyncChrono=0x7f0a0077;
	public static final int tabMode=0x7f0a0009;
	public static final int tabstrip=0x7f0a003a;
	public static final int tamanyoLetra=0x7f0a00b3;
	public static final int textAudioD=0x7f0a0056;
	/**
	 * text_mode holds the highest value in this class, 0x7f0a00b5.
	 */
	public static final int text_mode=0x7f0a00b5;
	public static final int thumbnail=0x7f0a006e;
	public static final int timeSync=0x7f0a009d;
	public static final int tokenAddButton=0x7f0a0067;
	public static final int tokenCloseButton=0x7f0a0066;
	public static final int tokenField=0x7f0a0065;
	public static final int tokenItemDelete=0x7f0a00a5;
	public static final int tokenItemTitle=0x7f0a00a4;
	public static final int tokenList=0x7f0a0064;
	public static final int tts=0x7f0a00b4;
	public static final int txt_email=0x7f0a005d;
	public static final int txt_password=0x7f0a0087;
	public static final int useLogo=0x7f0a000f;
	public static final int user_email_slider=0x7f0a007f;
	public static final int user_points_slider=0x7f0a0080;
	public static final int version=0x7f0a0082;
	public static final int videoView_advert=0x7f0a0036;
	public static final int videoView_video=0x7f0a0074;
	public static final int videoView_videoSync=0x7f0a0075;
	public static final int view=0x7f0a009c;
	public static final int wcmenu_item_tv=0x7f0a00a6;
	public static final int webView1=0x7f0a0083;
	public static final int webview=0x7f0a0068;
	public static final int wrap_content=0x7f0a0006;
	/**
	 * scrollViewTitling comes after wrap_content, outside the alphabetical run. Its value
	 * 0x7f0a00a2 is one below rowTextView at 0xa3.
	 */
	public static final int scrollViewTitling=0x7f0a00a2;
	
	public static final int seekBarLetra=0x7f0a009a;
	public static final int seekBarLetraSync=0x7f0a009e;
	/**
	 * Numerically the server fields run in label and edit pairs. Name is 0x8e/0x8f, host
	 * 0x90/0x91, port 0x92/0x93, username 0x94/0x95 and password 0x96/0x97, followed by
	 * server_row_name at 0x98 and server_row_user at 0x99. The file lists them alphabetically
	 * instead, so the pairing is not visible from line order.
	 */
	public static final int serverHost=0x7f0a0090;
	public static final int serverHostEdit=0x7f0a0091;
	public static final int serverName=0x7f0a008e;
	public static final int serverNameEdit=0x7f0a008f;
	public static final int serverPassword=0x7f0a0096;
	public static final int serverPasswordEdit=0x7f0a0097;
	public static final int serverPort=0x7f0a0092;
	public static final int serverPortEdit=0x7f0a0093;
	public static final int serverUsername=0x7f0a0094;
	public static final int serverUsernameEdit=0x7f0a0095;
	public static final int server_row_name=0x7f0a0098;
	public static final int server_row_user=0x7f0a0099;
	public static final int subtitleSyncBt=0x7f0a00a0;
	public static final int subtitleSyncChrono=0x7f0a00a1;
	public static final int subtituloSync=0x7f0a009f;
	public static final int subtitulo=0x7f0a009b;
	/**
	 * settings_wc, at 0x7f0a00ae, lies between historic at 0xad and scan at 0xaf.
	 */
	public static final int settings_wc = 0x7f0a00ae;
	
	public static final int showCustom=0x7f0a000c;
	public static final int showHome=0x7f0a000d;
	public static final int showTitle=0x7f0a000e;
}
