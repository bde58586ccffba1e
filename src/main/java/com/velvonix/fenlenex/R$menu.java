/*
 * Holds the ids of the ten menu resources, each 0x7f0e followed by entry indices 0x0000 to 0x0009
 * in declaration order. The type byte 0x0e separates them from layout ids that share a name.
 */
package com.velvonix.fenlenex;

public final class R$menu {
    public static final int activity_channel = 0x7f0e0000;
    public static final int activity_server_info = 0x7f0e0001;
    public static final int channel_list_context = 0x7f0e0002;
    public static final int channel_list_menu = 0x7f0e0003;
    public static final int menu_league = 0x7f0e0004;
    public static final int menu_sync = 0x7f0e0005;
    public static final int menu_wifilist = 0x7f0e0006;
    public static final int search_menu = 0x7f0e0007;
    public static final int subtitle_activity = 0x7f0e0008;
    public static final int subtitle_titling_activity = 0x7f0e0009;
}
