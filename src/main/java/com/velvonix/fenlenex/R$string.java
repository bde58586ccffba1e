/*
 * Maps each string resource name to its integer id, all of the form 0x7f0bEEEE with type byte
 * 0x0b. Callers pass an id to calls such as Context.getString, and the platform picks the text for
 * the current configuration, so one id serves every language the resources provide. The 233
 * constants are listed in name order, but their entry indices follow the compiled resource table
 * instead. A field's position in the list therefore says nothing about its value. Checked entry by
 * entry, every index from 0x0000 to 0x00e8 is used exactly once.
 */
package com.velvonix.fenlenex;

/**
 * Every field is a compile-time constant, so it can serve as a case label in a switch, and its
 * value is copied into callers when they compile. A changed id only reaches the classes rebuilt
 * against it.
 */
public final class R$string {
    /**
     * The first fifteen constants, from here through abs__searchview_description_voice, hold
     * indices 0x0000 to 0x000e in the same order as they are listed. This is the only stretch at
     * the top of the list where position and index agree.
     */
    public static final int abs__action_bar_home_description = 0x7f0b0000;
    public static final int abs__action_bar_up_description = 0x7f0b0001;
    public static final int abs__action_menu_overflow_description = 0x7f0b0002;
    public static final int abs__action_mode_done = 0x7f0b0003;
    public static final int abs__activity_chooser_view_see_all = 0x7f0b0004;
    public static final int abs__activity_chooser_view_dialog_title_default = 0x7f0b0005;
    public static final int abs__share_action_provider_share_with = 0x7f0b0006;
    public static final int abs__activitychooserview_choose_application = 0x7f0b0007;
    public static final int abs__shareactionprovider_share_with = 0x7f0b0008;
    public static final int abs__shareactionprovider_share_with_application = 0x7f0b0009;
    public static final int abs__searchview_description_search = 0x7f0b000a;
    public static final int abs__searchview_description_query = 0x7f0b000b;
    public static final int abs__searchview_description_clear = 0x7f0b000c;
    public static final int abs__searchview_description_submit = 0x7f0b000d;
    public static final int abs__searchview_description_voice = 0x7f0b000e;
    /**
     * Worked decoding: 0x7f0b0088 gives package 0x7f, type 0x0b and entry 0x0088, which is 136. It
     * directly follows an entry of 0x000e in the listing.
     */
    public static final int accept = 0x7f0b0088;
    public static final int accessibility = 0x7f0b00b3;
    public static final int accessibility_menu = 0x7f0b00a2;
    public static final int add = 0x7f0b0071;
    public static final int advancedAudio = 0x7f0b0020;
    public static final int all = 0x7f0b002f;
    public static final int already_downloaded_accessibility = 0x7f0b0037;
    public static final int app_name = 0x7f0b005b;
    public static final int appearance = 0x7f0b001d;
    public static final int audioD_paused = 0x7f0b00c7;
    public static final int audioD_playing = 0x7f0b00c8;
    public static final int audioInput = 0x7f0b0014;
    /**
     * The Sum field sorts after this one by name, yet it holds the lower index, 0x0015 against
     * 0x0016. Paired names are not guaranteed to be in index order.
     */
    public static final int audioInputMethod = 0x7f0b0016;
    public static final int audioInputMethodSum = 0x7f0b0015;
    public static final int audioQuality = 0x7f0b0021;
    public static final int audioQualitySum = 0x7f0b007d;
    public static final int audio_sync = 0x7f0b0030;
    public static final int audiodesc = 0x7f0b003c;
    public static final int audiodescription = 0x7f0b00a3;
    public static final int authentication = 0x7f0b000f;
    public static final int award_confirm = 0x7f0b00a6;
    public static final int back = 0x7f0b008a;
    public static final int cable_sync = 0x7f0b0031;
    public static final int callMode = 0x7f0b0017;
    public static final int callModeSum = 0x7f0b0018;
    public static final int cancel = 0x7f0b0094;
    public static final int captions = 0x7f0b00a4;
    public static final int certificateFile = 0x7f0b0010;
    public static final int certificateFileSum = 0x7f0b0011;
    public static final int certificateGenerate = 0x7f0b002b;
    public static final int certificateGenerateSum = 0x7f0b002c;
    public static final int certificatePassword = 0x7f0b0012;
    public static final int certificatePasswordSum = 0x7f0b0013;
    public static final int channels = 0x7f0b003f;
    public static final int chat = 0x7f0b0074;
    public static final int chatNotifications = 0x7f0b0029;
    public static final int chatNotificationsSum = 0x7f0b002a;
    public static final int chatReceiverLabel = 0x7f0b005e;
    public static final int chatReceiverPrompt = 0x7f0b005f;
    public static final int chat_message = 0x7f0b005d;
    public static final int checking_connection = 0x7f0b0032;
    public static final int colorizechannels = 0x7f0b0025;
    public static final int colorizechannelsSum = 0x7f0b0026;
    public static final int colorthreshold = 0x7f0b0027;
    public static final int colorthresholdSum = 0x7f0b0028;
    public static final int confirm_buy1 = 0x7f0b0042;
    public static final int confirm_quit = 0x7f0b00d1;
    /**
     * connecting (0x00a1) and connectionProgressConnectingMessage (0x0061) are two separate
     * resources. Choosing one for the other shows different text without any error.
     */
    public static final int connecting = 0x7f0b00a1;
    public static final int connectionProgressConnectingMessage = 0x7f0b0061;
    public static final int connectionProgressSynchronizingMessage = 0x7f0b0062;
    public static final int connectionProgressDisconnectingMessage = 0x7f0b0063;
    public static final int connectionProgressTitle = 0x7f0b0060;
    public static final int connectionRefused = 0x7f0b0076;
    public static final int continueanyway = 0x7f0b0099;
    public static final int deafen = 0x7f0b006c;
    /**
     * Despite the name, the value is a string resource id, not a port. Read as a number it would
     * be 0x7f0b0064. The actual text has to be fetched through the id and then parsed if a number
     * is needed.
     */
    public static final int defaultServerPort = 0x7f0b0064;
    public static final int delete_asset = 0x7f0b0036;
    public static final int detectionThreshold = 0x7f0b0019;
    public static final int detectionThresholdSum = 0x7f0b001a;
    public static final int dialog_congratulations = 0x7f0b00bb;
    public static final int dialog_leaguepoints = 0x7f0b00bc;
    public static final int dialog_notregisteredyet = 0x7f0b00bd;
    public static final int dialog_registernow = 0x7f0b00be;
    public static final int disconnect = 0x7f0b006e;
    public static final int disconnectSure = 0x7f0b006f;
    public static final int disconnected = 0x7f0b0078;
    public static final int downloaded_accessibility = 0x7f0b0038;
    public static final int email = 0x7f0b00b9;
    /**
     * Indices for these three short names run es 0x0033, en 0x0034, pt 0x0035. Here too, index
     * order differs from the name order used in the listing.
     */
    public static final int en = 0x7f0b0034;
    public static final int error = 0x7f0b00ac;
    public static final int error_file = 0x7f0b00cc;
    public static final int error_info = 0x7f0b00ad;
    public static final int es = 0x7f0b0033;
    public static final int externalStorageUnavailable = 0x7f0b007c;
    public static final int font_size = 0x7f0b00b6;
    public static final int forceTcp = 0x7f0b007e;
    public static final int forceTcpSum = 0x7f0b007f;
    public static final int games = 0x7f0b006d;
    public static final int general = 0x7f0b0084;
    public static final int generateCertProgress = 0x7f0b009a;
    public static final int generateCertSuccess = 0x7f0b009b;
    public static final int go_out = 0x7f0b00ae;
    public static final int go_out_confirm = 0x7f0b00af;
    public static final int headset_message = 0x7f0b0096;
    public static final int headset_title = 0x7f0b0095;
    public static final int historic = 0x7f0b0048;
    public static final int info = 0x7f0b00b0;
    public static final int info_signs = 0x7f0b00b1;
    public static final int instrucciones_mensaje = 0x7f0b0091;
    public static final int instrucciones_titulo = 0x7f0b0090;
    public static final int kickedMessage = 0x7f0b0079;
    public static final int leagues = 0x7f0b00cb;
    public static final int listInfo = 0x7f0b009d;
    public static final int list_funcionalities = 0x7f0b00b2;
    public static final int list_salas = 0x7f0b00ca;
    public static final int loading = 0x7f0b007a;
    public static final int loading_audioD = 0x7f0b00bf;
    public static final int loading_captions = 0x7f0b00a8;
    public static final int loading_signs = 0x7f0b00ab;
    public static final int logo = 0x7f0b003e;
    public static final int messageReceived = 0x7f0b0083;
    public static final int mirror_mode = 0x7f0b00b7;
    public static final int more_options = 0x7f0b0086;
    public static final int mute = 0x7f0b006b;
    public static final int my_contents = 0x7f0b002d;
    public static final int no = 0x7f0b008b;
    public static final int noCert = 0x7f0b0022;
    public static final int noChannels = 0x7f0b0046;
    public static final int noLeagues = 0x7f0b003b;
    public static final int noPingServerMsg = 0x7f0b008f;
    public static final int noPingServerTitle = 0x7f0b008e;
    public static final int noUsers = 0x7f0b0047;
    public static final int noUsersText = 0x7f0b0049;
    public static final int no_accessibility = 0x7f0b00b5;
    public static final int no_audioD = 0x7f0b00c0;
    public static final int no_captions = 0x7f0b00a9;
    /**
     * no_channels (0x00c9) and noChannels (0x0046) differ only in spelling style but are distinct
     * entries. Renaming or merging one changes which resource callers reach.
     */
    public static final int no_channels = 0x7f0b00c9;
    public static final int no_content = 0x7f0b00d6;
    public static final int no_content_downloaded = 0x7f0b002e;
    public static final int no_film = 0x7f0b00ce;
    public static final int no_funcionalities = 0x7f0b00b4;
    public static final int no_internet = 0x7f0b0054;
    public static final int no_signs = 0x7f0b00aa;
    public static final int no_wifi = 0x7f0b00a0;
    public static final int not_enough_points = 0x7f0b0043;
    public static final int not_valid_password = 0x7f0b0040;
    public static final int offline_mode = 0x7f0b003a;
    public static final int ok = 0x7f0b00cf;
    public static final int password = 0x7f0b00ba;
    public static final int periodic_scan = 0x7f0b0081;
    public static final int permDenied = 0x7f0b0075;
    public static final int points = 0x7f0b003d;
    /**
     * The pref_ constants occupy one contiguous block of indices, 0x00d9 to 0x00e8, with
     * title_activity_settings at 0x00d8 just below. In name order they are spread across the list.
     */
    public static final int pref_default_display_name = 0x7f0b00df;
    public static final int pref_description_social_recommendations = 0x7f0b00dd;
    public static final int pref_description_sync_mode = 0x7f0b00db;
    public static final int pref_header_data_sync = 0x7f0b00e1;
    public static final int pref_header_general = 0x7f0b00d9;
    public static final int pref_header_notifications = 0x7f0b00e4;
    public static final int pref_ringtone_silent = 0x7f0b00e7;
    public static final int pref_title_add_friends_to_messages = 0x7f0b00e0;
    public static final int pref_title_display_name = 0x7f0b00de;
    public static final int pref_title_new_message_notifications = 0x7f0b00e5;
    public static final int pref_title_ringtone = 0x7f0b00e6;
    public static final int pref_title_social_recommendations = 0x7f0b00dc;
    public static final int pref_title_sync_frequency = 0x7f0b00e2;
    public static final int pref_title_sync_mode = 0x7f0b00da;
    public static final int pref_title_system_sync_settings = 0x7f0b00e3;
    /**
     * 0x00e8 (232) is the highest string index. Together with 0x0000 as the lowest, it bounds the
     * 233 entries.
     */
    public static final int pref_title_vibrate = 0x7f0b00e8;
    public static final int preferences = 0x7f0b0072;
    public static final int pressKey = 0x7f0b0068;
    public static final int pressKeyInfo = 0x7f0b0069;
    public static final int prizes = 0x7f0b0059;
    public static final int processing = 0x7f0b00c2;
    public static final int prueba_mensaje = 0x7f0b0093;
    public static final int prueba_titulo = 0x7f0b0092;
    public static final int pt = 0x7f0b0035;
    public static final int ptt = 0x7f0b006a;
    public static final int pttKey = 0x7f0b001b;
    public static final int pttKeySum = 0x7f0b001c;
    public static final int pushToTalkHint = 0x7f0b0082;
    public static final int quit = 0x7f0b008c;
    public static final int really_quit = 0x7f0b008d;
    /**
     * Field names are bound by name in referencing code and must match the resource's own name.
     * This one is used exactly as spelled; changing the field alone breaks every caller that uses
     * it.
     */
    public static final int recievingAudio = 0x7f0b0098;
    public static final int recording = 0x7f0b00c1;
    public static final int redeem_points = 0x7f0b0041;
    public static final int register_now = 0x7f0b004e;
    public static final int renounce = 0x7f0b0089;
    public static final int reset_key = 0x7f0b007b;
    public static final int rowheight = 0x7f0b0023;
    public static final int rowheightSum = 0x7f0b0024;
    public static final int save = 0x7f0b0070;
    public static final int scan = 0x7f0b0080;
    public static final int scanning = 0x7f0b009c;
    public static final int search = 0x7f0b00d4;
    public static final int select_language = 0x7f0b00a7;
    public static final int sendText = 0x7f0b005a;
    public static final int series = 0x7f0b00d5;
    public static final int serverAdd = 0x7f0b004a;
    public static final int serverChange = 0x7f0b004b;
    public static final int serverHost = 0x7f0b0057;
    public static final int serverName = 0x7f0b0058;
    public static final int serverPassword = 0x7f0b004c;
    public static final int serverPort = 0x7f0b0056;
    public static final int serverUsername = 0x7f0b0055;
    public static final int server_deleted = 0x7f0b005c;
    public static final int servidor_prueba = 0x7f0b009f;
    public static final int signs = 0x7f0b00a5;
    public static final int sureDeleteServer = 0x7f0b0077;
    /**
     * R$menu has a separate menu_sync id in another type space. This string id cannot stand in for
     * it.
     */
    public static final int sync = 0x7f0b00c3;
    public static final int sync_step_1 = 0x7f0b00c4;
    public static final int sync_step_2 = 0x7f0b00c5;
    public static final int text_mode = 0x7f0b00b8;
    public static final int theme = 0x7f0b001f;
    public static final int themeSum = 0x7f0b001e;
    public static final int title_activity_advert = 0x7f0b00d2;
    public static final int title_activity_channel = 0x7f0b0067;
    public static final int title_activity_main = 0x7f0b0085;
    public static final int title_activity_menu_funcionalidad = 0x7f0b009e;
    public static final int title_activity_menu_salas = 0x7f0b00cd;
    public static final int title_activity_settings = 0x7f0b00d8;
    public static final int title_section1 = 0x7f0b0065;
    public static final int title_section2 = 0x7f0b0066;
    public static final int togglelocalmute = 0x7f0b0073;
    public static final int tts = 0x7f0b00c6;
    public static final int unverified_account = 0x7f0b0051;
    public static final int update = 0x7f0b00d3;
    public static final int userJoin = 0x7f0b0044;
    public static final int userSpeak = 0x7f0b0045;
    public static final int warning = 0x7f0b00d0;
    public static final int wc_settings_activity = 0x7f0b0039;
    public static final int wifiList = 0x7f0b0097;
    public static final int wifi_no = 0x7f0b00d7;
    public static final int win_prizes_register_button = 0x7f0b0050;
    public static final int win_prizes_register_emailsent = 0x7f0b0053;
    public static final int win_prizes_register_error = 0x7f0b0052;
    public static final int win_prizes_register_title = 0x7f0b004f;
    public static final int win_prizes_title = 0x7f0b004d;
    /**
     * yes is 0x0087, one below accept at 0x0088, although the two sit at opposite ends of the
     * listing.
     */
    public static final int yes = 0x7f0b0087;
}
