/*
 * Holds fixed int identifiers, one nested class per kind of resource: animations, colors,
 * dimensions, drawables, view ids, layouts, strings and styles. Nothing here runs; every member is
 * a public static final int with a constant initializer, so Java copies each value into every
 * class that reads it, and a changed value reaches those callers only when they are recompiled.
 * Each value has three parts: a top byte of 0x7f shared by every constant, a second byte that is
 * the same inside one nested class and different between classes, and a low 16 bits that number
 * the entries of that class from 0.
 */
package com.custom.kitchenmonitor;

/**
 * The outer class only groups the nested ones and declares no fields of its own, so every lookup
 * goes through a nested name such as ResourceIds.Strings.app_name.
 */
public final class ResourceIds {
    /**
     * Animation ids use second byte 0x04. Their low parts follow the listed order exactly, from
     * 0x00 for left_to_right to 0x0c for slide_out_up, thirteen entries with no gap, so the next
     * free low part in this group is 0x0d.
     */
    public static final class Anim {
        /**
         * Worked split: 0x7f040000 is top byte 0x7f, group byte 0x04 and low part 0x0000, the
         * first entry of this group.
         */
        public static final int left_to_right = 0x7f040000;
        /**
         * Paired names sit next to each other: left_to_right is 0x00 and left_to_right_out is
         * 0x01, while right_to_left and right_to_left_out take 0x03 and 0x04, with no_animation
         * between the two pairs at 0x02.
         */
        public static final int left_to_right_out = 0x7f040001;
        public static final int no_animation = 0x7f040002;
        public static final int right_to_left = 0x7f040003;
        public static final int right_to_left_out = 0x7f040004;
        /**
         * The slide_in_ entries occupy 0x05 to 0x08 and the slide_out_ entries 0x09 to 0x0c, so
         * each direction's out value is its in value plus 4, for example slide_in_down 0x05 and
         * slide_out_down 0x09.
         */
        public static final int slide_in_down = 0x7f040005;
        public static final int slide_in_left = 0x7f040006;
        public static final int slide_in_right = 0x7f040007;
        public static final int slide_in_up = 0x7f040008;
        public static final int slide_out_down = 0x7f040009;
        public static final int slide_out_left = 0x7f04000a;
        public static final int slide_out_right = 0x7f04000b;
        /**
         * slide_out_up, at 0x7f04000c, is both the last listed and the highest value of the
         * animation group.
         */
        public static final int slide_out_up = 0x7f04000c;
    }
    /**
     * Declares no constants, which is why no value anywhere in this class has 0x01 as its second
     * byte; the group bytes in use are 0x02 through 0x09.
     */
    public static final class Attr {
    }
    /**
     * Color ids use second byte 0x05. They are identifiers, not ARGB colors: a value such as
     * 0x7f050005 has to be resolved through the Resources of a Context before drawing, since
     * passing it straight to a method that takes a color int would read its four bytes as alpha,
     * red, green and blue. The seventeen entries cover low parts 0x00 to 0x10, but not in the
     * listed order.
     */
    public static final class Color {
        /**
         * customBlue is listed first yet has low part 0x0003; the lowest value in the group,
         * 0x0000, belongs to customLigthGrey further down.
         */
        public static final int customBlue = 0x7f050003;
        public static final int customCyano = 0x7f05000a;
        public static final int customDarkBlue = 0x7f050004;
        public static final int customDarkGrey = 0x7f05000b;
        public static final int customDarkGreyBackground = 0x7f05000e;
        public static final int customDarkGreyHistory = 0x7f05000c;
        public static final int customDeepBlue = 0x7f050009;
        public static final int customGreen = 0x7f050006;
        public static final int customGrey = 0x7f050001;
        public static final int customGreySettings = 0x7f05000f;
        /**
         * Names are kept exactly as spelled, customLigthBlue and customLigthGrey included, and
         * code must refer to them by these spellings.
         */
        public static final int customLigthBlue = 0x7f050002;
        public static final int customLigthGrey = 0x7f050000;
        public static final int customOrange = 0x7f050008;
        public static final int customRed = 0x7f050005;
        public static final int customSuperLightGrey = 0x7f05000d;
        /**
         * customWhite80 holds the highest low part in this group, 0x0010, so another color here
         * would need 0x0011 or above to stay distinct.
         */
        public static final int customWhite80 = 0x7f050010;
        public static final int customYellow = 0x7f050007;
    }
    /**
     * Dimension ids use second byte 0x06 and span low parts 0x00 to 0x26 across thirty-nine
     * entries. As with colors, the int is only an id; the size itself comes from resolving it, for
     * example through getDimension or getDimensionPixelSize on Resources, which turn the stored
     * dimension into pixels for the current screen.
     */
    public static final class Dimen {
        public static final int activity_horizontal_margin = 0x7f060000;
        public static final int activity_vertical_margin = 0x7f060001;
        public static final int dialog_info_img = 0x7f06000e;
        public static final int dialog_info_w = 0x7f06000c;
        public static final int dialog_info_wnew = 0x7f06000d;
        public static final int dialog_infoabout_w = 0x7f06000f;
        public static final int dialog_infonew_img_wh = 0x7f060013;
        public static final int dialog_infonew_w = 0x7f060011;
        public static final int dialog_settingnew_img_container = 0x7f060014;
        public static final int dialog_settingnew_w = 0x7f060012;
        public static final int img_icon_size = 0x7f060010;
        public static final int large_font_size = 0x7f06001b;
        /**
         * Margin names follow size order in their low parts: margin_small 0x02, margin_medium
         * 0x03, margin_large 0x04, then xmargin_large 0x05, xxmargin_large 0x06 and
         * xxxmargin_large 0x07.
         */
        public static final int margin_large = 0x7f060004;
        public static final int margin_medium = 0x7f060003;
        public static final int margin_small = 0x7f060002;
        public static final int margin_small_header = 0x7f06000b;
        public static final int medium_font_size = 0x7f06001a;
        /**
         * The three nav_bar_ entries take consecutive low parts 0x08, 0x09 and 0x0a, right after
         * the margin run ends at 0x07.
         */
        public static final int nav_bar_index = 0x7f060008;
        public static final int nav_bar_mainplace = 0x7f060009;
        public static final int nav_bar_othersrec = 0x7f06000a;
        public static final int page_height = 0x7f060016;
        public static final int page_width = 0x7f060015;
        public static final int small_font_size = 0x7f060018;
        public static final int smallmed_font_size = 0x7f060019;
        public static final int txt_dialog_down = 0x7f060023;
        public static final int txt_dialog_up = 0x7f060022;
        /**
         * The toolbar entries are numbered 0x24 for txt_toolbar_home, 0x25 for
         * txt_toolbar_home_number and 0x26 for txt_toolbar_home_name, the last being the top of
         * the dimension group.
         */
        public static final int txt_toolbar_home = 0x7f060024;
        public static final int txt_toolbar_home_name = 0x7f060026;
        public static final int txt_toolbar_home_number = 0x7f060025;
        public static final int x5large_font_size = 0x7f060020;
        public static final int x6large_font_size = 0x7f060021;
        public static final int xlarge_font_size = 0x7f06001c;
        public static final int xmargin_large = 0x7f060005;
        /**
         * Font sizes also rise with their names: xsmall_font_size 0x17, small 0x18, smallmed 0x19,
         * medium 0x1a, large 0x1b, xlarge 0x1c, xxlarge 0x1d, xxxlarge 0x1e, xxxxlarge 0x1f, then
         * x5large 0x20 and x6large 0x21.
         */
        public static final int xsmall_font_size = 0x7f060017;
        public static final int xxlarge_font_size = 0x7f06001d;
        public static final int xxmargin_large = 0x7f060006;
        public static final int xxxlarge_font_size = 0x7f06001e;
        public static final int xxxmargin_large = 0x7f060007;
        public static final int xxxxlarge_font_size = 0x7f06001f;
    }
    /**
     * Drawable ids use second byte 0x02, and their low parts follow the listed order from 0x00 for
     * action_button_blue to 0x46 for white_bg_rounded, seventy-one entries with no gap. Resolving
     * one, for example through getDrawable on Resources, yields the image or shape itself.
     */
    public static final class Drawable {
        public static final int action_button_blue = 0x7f020000;
        public static final int action_button_cyano = 0x7f020001;
        public static final int action_button_cyano_rounded = 0x7f020002;
        public static final int action_button_darkgrey = 0x7f020003;
        public static final int action_button_red_rounded = 0x7f020004;
        public static final int action_button_white = 0x7f020005;
        public static final int action_button_white_rounded = 0x7f020006;
        public static final int action_close_dialog = 0x7f020007;
        public static final int action_setting_dialog = 0x7f020008;
        public static final int border_ticket_main = 0x7f020009;
        public static final int call = 0x7f02000a;
        public static final int close_dialog_click = 0x7f02000b;
        public static final int close_dialog_normal = 0x7f02000c;
        public static final int close_img = 0x7f02000d;
        public static final int custom_logo_splash = 0x7f02000e;
        public static final int custom_progress_bar = 0x7f02000f;
        public static final int custombiz1 = 0x7f020010;
        public static final int dialog_about_logo = 0x7f020011;
        /**
         * Image variants sit at neighbouring values: done_img 0x12, done_img_blue 0x13 and
         * done_img_click 0x14, and likewise skip_img, skip_img_blue and skip_img_click at 0x3f,
         * 0x40 and 0x41.
         */
        public static final int done_img = 0x7f020012;
        public static final int done_img_blue = 0x7f020013;
        public static final int done_img_click = 0x7f020014;
        public static final int exit_img = 0x7f020015;
        public static final int highprior_img = 0x7f020016;
        public static final int ic_launcher = 0x7f020017;
        public static final int kim_logo_splash = 0x7f020018;
        public static final int kim_splash_large_trans = 0x7f020019;
        public static final int next_img = 0x7f02001a;
        public static final int prev_img = 0x7f02001b;
        public static final int prg_exit = 0x7f02001c;
        /**
         * Each prg_fn_ action comes as a blue and a grey entry, and the blue one is always the
         * grey one minus 1: call 0x1d and 0x1e, close 0x1f and 0x20, on up to stop 0x2f and 0x30.
         */
        public static final int prg_fn_call_blue = 0x7f02001d;
        public static final int prg_fn_call_grey = 0x7f02001e;
        public static final int prg_fn_close_blue = 0x7f02001f;
        public static final int prg_fn_close_grey = 0x7f020020;
        public static final int prg_fn_done_blue = 0x7f020021;
        public static final int prg_fn_done_grey = 0x7f020022;
        public static final int prg_fn_exit_blue = 0x7f020023;
        public static final int prg_fn_exit_grey = 0x7f020024;
        public static final int prg_fn_expand_blue = 0x7f020025;
        public static final int prg_fn_expand_grey = 0x7f020026;
        public static final int prg_fn_for_blue = 0x7f020027;
        public static final int prg_fn_for_grey = 0x7f020028;
        public static final int prg_fn_high_blue = 0x7f020029;
        public static final int prg_fn_high_grey = 0x7f02002a;
        public static final int prg_fn_prev_blue = 0x7f02002b;
        public static final int prg_fn_prev_grey = 0x7f02002c;
        public static final int prg_fn_skip_blue = 0x7f02002d;
        public static final int prg_fn_skip_grey = 0x7f02002e;
        public static final int prg_fn_stop_blue = 0x7f02002f;
        public static final int prg_fn_stop_grey = 0x7f020030;
        public static final int prg_info = 0x7f020031;
        public static final int prg_keyboard = 0x7f020032;
        /**
         * The round_bt_action_ entries run from 0x33 to 0x3b, and each _press variant directly
         * follows its plain one, as with round_bt_action_cyano2 at 0x33 and
         * round_bt_action_cyano2_press at 0x34.
         */
        public static final int round_bt_action_cyano2 = 0x7f020033;
        public static final int round_bt_action_cyano2_press = 0x7f020034;
        public static final int round_bt_action_darkgrey_borderw = 0x7f020035;
        public static final int round_bt_action_lightgrey2 = 0x7f020036;
        public static final int round_bt_action_red2 = 0x7f020037;
        public static final int round_bt_action_red2_press = 0x7f020038;
        public static final int round_bt_action_white2 = 0x7f020039;
        public static final int round_bt_action_white2_press = 0x7f02003a;
        public static final int round_bt_action_white_trasp = 0x7f02003b;
        public static final int selected_item_border = 0x7f02003c;
        public static final int setting_dialog_click = 0x7f02003d;
        public static final int setting_dialog_normal = 0x7f02003e;
        public static final int skip_img = 0x7f02003f;
        public static final int skip_img_blue = 0x7f020040;
        public static final int skip_img_click = 0x7f020041;
        public static final int splash_screen_custom = 0x7f020042;
        public static final int wait_img = 0x7f020043;
        public static final int warning_white = 0x7f020044;
        public static final int white_arrow = 0x7f020045;
        /**
         * white_bg_rounded, 0x7f020046, closes the drawable group; the next free low part there is
         * 0x47.
         */
        public static final int white_bg_rounded = 0x7f020046;
    }
    /**
     * View ids use second byte 0x09. Their 120 entries span low parts 0x00 to 0x77 but are listed
     * by name, not by value. A lookup such as findViewById returns null when the id is not in the
     * view tree being searched, so the caller has to search a tree that contains it.
     */
    public static final class Id {
        /**
         * Chiave, titolo and the names beginning with an underscore are kept as spelled, and
         * callers reach them only by exactly these names.
         */
        public static final int Chiave = 0x7f090059;
        public static final int _containerListOtherRec = 0x7f090075;
        public static final int _containerTotOtherRec = 0x7f09006b;
        public static final int _containerTotOtherRecBorder = 0x7f09006c;
        public static final int _container_orderlist_expand = 0x7f090066;
        public static final int _layoutLineOrderBisTris = 0x7f090065;
        public static final int _layoutLineOrderChanges = 0x7f090062;
        public static final int _layoutLineOrderMain = 0x7f09005f;
        public static final int _layoutLineOrderMenus = 0x7f090063;
        public static final int _layoutLineOrderNotes = 0x7f090064;
        public static final int _listVOrders = 0x7f090073;
        public static final int _listViewOrderExpand = 0x7f090067;
        public static final int _reminderChange = 0x7f090077;
        public static final int _reminderChangeContainer = 0x7f090076;
        public static final int _txtGoCmd = 0x7f090072;
        public static final int _txtLineOrder = 0x7f090061;
        public static final int _txtLineOrderQnt = 0x7f090060;
        public static final int _txtOperator = 0x7f090071;
        public static final int _txtRoom = 0x7f09006f;
        public static final int _txtSystemTime = 0x7f09006d;
        public static final int _txtTable = 0x7f09006e;
        public static final int _txtTime = 0x7f090070;
        public static final int bar_zoom_ticket = 0x7f09002e;
        public static final int btnfine = 0x7f09005e;
        public static final int call_waiter_bt = 0x7f09001c;
        public static final int containe_zoom_ticket_scroll = 0x7f090030;
        public static final int containerPage = 0x7f090068;
        public static final int container_main_recipe_old = 0x7f09000e;
        public static final int container_other_recipes = 0x7f090013;
        public static final int container_other_recipes_scroll = 0x7f090015;
        public static final int container_other_recipes_scroll2 = 0x7f090017;
        public static final int container_recipespage = 0x7f090024;
        public static final int container_shortcuts = 0x7f09004d;
        public static final int container_warning_nocom = 0x7f09000d;
        /**
         * The zoom_ticket views form one unbroken run: container_zoom_ticket 0x29, time 0x2a,
         * table 0x2b, room 0x2c, operator 0x2d, bar 0x2e, scrollview 0x2f,
         * containe_zoom_ticket_scroll 0x30, my_recycler_view_expand 0x31, then priority, done,
         * delay and exit at 0x32 to 0x35 and the two page arrows at 0x36 and 0x37.
         */
        public static final int container_zoom_ticket = 0x7f090029;
        public static final int db_dialog_info_ip = 0x7f090041;
        public static final int db_dialog_info_keyboard = 0x7f090042;
        public static final int db_dialog_info_max = 0x7f09003d;
        public static final int db_dialog_info_multi = 0x7f090040;
        /**
         * The db_dialog_info_ ids run from 0x3b for net to 0x42 for keyboard, in the order net,
         * netip, max, to, simple, multi, ip, keyboard.
         */
        public static final int db_dialog_info_net = 0x7f09003b;
        public static final int db_dialog_info_netip = 0x7f09003c;
        public static final int db_dialog_info_simple = 0x7f09003f;
        public static final int db_dialog_info_to = 0x7f09003e;
        public static final int delay_main_order_complete_bt = 0x7f09001d;
        public static final int delay_zoom_ticket = 0x7f090034;
        public static final int dialog_setting_c1 = 0x7f09004f;
        public static final int dialog_setting_img = 0x7f090052;
        public static final int dialog_setting_img_container = 0x7f090051;
        public static final int dialog_setting_instr = 0x7f090054;
        public static final int dialog_setting_name = 0x7f090053;
        public static final int dialog_setting_value_key = 0x7f090056;
        public static final int done_zoom_ticket = 0x7f090033;
        public static final int exit_dialog_info = 0x7f090043;
        /**
         * The four exit_dialog_info_reset_ ids are consecutive, 0x44 to 0x47, directly after
         * exit_dialog_info at 0x43.
         */
        public static final int exit_dialog_info_reset_1 = 0x7f090044;
        public static final int exit_dialog_info_reset_2 = 0x7f090045;
        public static final int exit_dialog_info_reset_3 = 0x7f090046;
        public static final int exit_dialog_info_reset_4 = 0x7f090047;
        public static final int exit_dialog_setting = 0x7f09004e;
        public static final int exit_zoom_ticket = 0x7f090035;
        public static final int go_back_recipespage = 0x7f090020;
        public static final int go_back_recipespage_zoom_ticket = 0x7f090036;
        public static final int go_for_recipespage = 0x7f090021;
        public static final int go_for_recipespage_zoom_ticket = 0x7f090037;
        public static final int history_bt = 0x7f09001e;
        public static final int history_close_bt = 0x7f090005;
        /**
         * The lowest values in the group, 0x00 to 0x0a, all belong to names containing history,
         * starting with history_container_main at 0x00.
         */
        public static final int history_container_main = 0x7f090000;
        public static final int history_container_other_recipes = 0x7f090001;
        public static final int history_container_other_recipes_scroll = 0x7f090003;
        public static final int history_container_recipespage = 0x7f090009;
        public static final int history_go_back_recipespage = 0x7f090006;
        public static final int history_go_for_recipespage = 0x7f090007;
        public static final int history_scrollview_other_recipes_scroll = 0x7f090002;
        public static final int home_bt = 0x7f090019;
        public static final int horizontalScrollView1 = 0x7f09004c;
        public static final int imageArrowBind = 0x7f090055;
        public static final int imageView1 = 0x7f090028;
        public static final int imageView2 = 0x7f090027;
        public static final int imageView3 = 0x7f09004b;
        public static final int imgLogo = 0x7f090057;
        public static final int key_dialog_info = 0x7f090039;
        public static final int km_name = 0x7f090022;
        public static final int lightBar = 0x7f090050;
        public static final int main_order_complete_bt = 0x7f09001b;
        public static final int msgVersione = 0x7f090058;
        /**
         * The my_recycler_view ids are scattered rather than grouped: my_recycler_view is 0x16,
         * my_recycler_view_expand 0x31, my_recycler_view_history 0x04 and my_recycler_view_page
         * 0x25.
         */
        public static final int my_recycler_view = 0x7f090016;
        public static final int my_recycler_view_expand = 0x7f090031;
        public static final int my_recycler_view_history = 0x7f090004;
        public static final int my_recycler_view_history_page = 0x7f09000a;
        public static final int my_recycler_view_oldtick = 0x7f09000f;
        public static final int my_recycler_view_page = 0x7f090025;
        public static final int my_recycler_view_tick = 0x7f090012;
        public static final int navbar_main = 0x7f09001a;
        public static final int navbar_old_exit = 0x7f090018;
        public static final int operator_zoom_ticket = 0x7f09002d;
        public static final int popup_prenota_label = 0x7f09006a;
        public static final int poweredBy = 0x7f09005a;
        public static final int priority_zoom_ticket = 0x7f090032;
        public static final int recipes_layout_divider = 0x7f090074;
        public static final int room_zoom_ticket = 0x7f09002c;
        public static final int scrollView1 = 0x7f09005c;
        public static final int scrollViewDebug = 0x7f09000b;
        public static final int scrollhistory_page = 0x7f090008;
        public static final int scrollmain_page = 0x7f090023;
        public static final int scrollview_other_recipes_scroll = 0x7f090014;
        public static final int scrollview_zoom_ticket = 0x7f09002f;
        public static final int settingsAboutSystem = 0x7f090011;
        public static final int settingsTimeSystem = 0x7f090010;
        public static final int settings_dialog_chooseabout = 0x7f090049;
        public static final int settings_dialog_chooseexit = 0x7f09004a;
        public static final int settings_dialog_choosekeyboard = 0x7f090048;
        public static final int suspended_bt = 0x7f09001f;
        public static final int sys_dialog_info = 0x7f09003a;
        public static final int table_zoom_ticket = 0x7f09002b;
        public static final int textViewDebug = 0x7f09000c;
        public static final int textViewPage = 0x7f090069;
        public static final int time_zoom_ticket = 0x7f09002a;
        public static final int titolo = 0x7f09005b;
        public static final int txtErrore = 0x7f09005d;
        public static final int ver_dialog_info = 0x7f090038;
        /**
         * webViewGIF is listed last but has low part 0x26; the highest value in the group is
         * _reminderChange at 0x77.
         */
        public static final int webViewGIF = 0x7f090026;
    }
    /**
     * Layout ids use second byte 0x03, with seventeen entries numbered in listed order from 0x00
     * for activity_history to 0x10 for row_nu_layout. They are passed to calls such as
     * setContentView or LayoutInflater.inflate, which build the view tree that view ids are then
     * looked up in.
     */
    public static final class Layout {
        public static final int activity_history = 0x7f030000;
        public static final int activity_main = 0x7f030001;
        public static final int activity_main_ticket = 0x7f030002;
        public static final int activity_splash_screen = 0x7f030003;
        /**
         * dialog_expand_ticket at 0x04 sits between the activity layouts at 0x00 to 0x03 and the
         * other dialog_ layouts at 0x05 to 0x09.
         */
        public static final int dialog_expand_ticket = 0x7f030004;
        public static final int dialog_info = 0x7f030005;
        public static final int dialog_info_reset = 0x7f030006;
        public static final int dialog_infonew = 0x7f030007;
        public static final int dialog_setting = 0x7f030008;
        public static final int dialog_shortcuts_row = 0x7f030009;
        public static final int exceptionsplash = 0x7f03000a;
        public static final int order_layout = 0x7f03000b;
        public static final int order_layout_container = 0x7f03000c;
        public static final int page_layout = 0x7f03000d;
        public static final int popup_prenota = 0x7f03000e;
        public static final int recipes_layout = 0x7f03000f;
        public static final int row_nu_layout = 0x7f030010;
    }
    /**
     * String ids use second byte 0x07; the sixty-eight entries span low parts 0x00 to 0x43 and are
     * listed by name, not by value. Resolve one with getString on a Context or Resources; a value
     * that matches no string resource makes that call throw Resources.NotFoundException.
     */
    public static final class Strings {
        public static final int action_settings = 0x7f070002;
        /**
         * app_name has the lowest value here, 0x7f070000, even though action_settings is listed
         * before it with 0x7f070002.
         */
        public static final int app_name = 0x7f070000;
        public static final int call_processed = 0x7f070041;
        public static final int cancel = 0x7f070023;
        public static final int close = 0x7f07001e;
        public static final int close_history = 0x7f07000c;
        public static final int closed_history = 0x7f07002e;
        public static final int copy_db = 0x7f070028;
        public static final int copy_settings_wait = 0x7f070029;
        public static final int delete_posa_table = 0x7f07002b;
        public static final int dialog_info_explain = 0x7f070039;
        public static final int dialog_shortcuts_msg_selected = 0x7f070036;
        public static final int disabled = 0x7f070040;
        public static final int enabled = 0x7f07003f;
        public static final int exit = 0x7f070014;
        public static final int expand = 0x7f070033;
        public static final int hello_world = 0x7f070001;
        public static final int history = 0x7f07000a;
        public static final int home = 0x7f070034;
        public static final int ip_callback = 0x7f070022;
        public static final int isfollow = 0x7f070008;
        public static final int isgo = 0x7f070013;
        public static final int keyboard_mode = 0x7f070042;
        public static final int loading_workerlong = 0x7f070032;
        public static final int manage_simple = 0x7f070021;
        public static final int max_count_ticket_equals = 0x7f07001f;
        public static final int minutes = 0x7f070007;
        public static final int msg_history_complete = 0x7f070019;
        public static final int msg_history_suspend = 0x7f070018;
        /**
         * multi_row, multi_row_avai and multi_row_notavai are consecutive at 0x3c, 0x3d and 0x3e,
         * followed by enabled at 0x3f and disabled at 0x40.
         */
        public static final int multi_row = 0x7f07003c;
        public static final int multi_row_avai = 0x7f07003d;
        public static final int multi_row_notavai = 0x7f07003e;
        public static final int new_posa_connected = 0x7f07002a;
        public static final int next = 0x7f070030;
        public static final int oper_ = 0x7f070006;
        public static final int order_complete = 0x7f070017;
        public static final int order_delay = 0x7f070015;
        public static final int order_done = 0x7f07001a;
        public static final int order_high_priority = 0x7f070016;
        public static final int order_processed = 0x7f07000b;
        public static final int powered_by = 0x7f07001d;
        public static final int prev = 0x7f070031;
        public static final int prg_info_title = 0x7f070038;
        public static final int prg_keyboard_title = 0x7f070037;
        /**
         * reset_all is 0x24, reset_settings 0x25, reset_all_wait 0x26 and reset_settings_wait
         * 0x27, so each _wait string is its base string plus 2.
         */
        public static final int reset_all = 0x7f070024;
        public static final int reset_all_wait = 0x7f070026;
        public static final int reset_settings = 0x7f070025;
        public static final int reset_settings_wait = 0x7f070027;
        public static final int room = 0x7f070004;
        public static final int room_direct = 0x7f07003a;
        public static final int setting_dialog = 0x7f07002c;
        public static final int setting_dialog_combo = 0x7f07002d;
        public static final int shortkey_alreadyexist = 0x7f070035;
        public static final int status = 0x7f07000e;
        /**
         * status through status3 are consecutive at 0x0e to 0x12; for example status0 plus 2 is
         * 0x7f070011, which is status2.
         */
        public static final int status0 = 0x7f07000f;
        public static final int status1 = 0x7f070010;
        public static final int status2 = 0x7f070011;
        public static final int status3 = 0x7f070012;
        public static final int suspend_history = 0x7f07002f;
        /**
         * sys_type holds the highest low part in the string group, 0x43.
         */
        public static final int sys_type = 0x7f070043;
        public static final int table = 0x7f070005;
        public static final int table_direct = 0x7f07003b;
        public static final int timeout_kitchen_setting = 0x7f070020;
        public static final int title_activity_splash_screen = 0x7f070003;
        public static final int to_cooking = 0x7f070009;
        public static final int version = 0x7f07001c;
        public static final int wait = 0x7f07001b;
        public static final int warning_nocomunication = 0x7f07000d;
    }
    /**
     * Style ids use second byte 0x08 and number four entries, 0x00 to 0x03, in listed order; they
     * go where a theme or style resource is expected, such as setTheme.
     */
    public static final class Style {
        public static final int AppBaseTheme = 0x7f080000;
        public static final int AppTheme = 0x7f080001;
        public static final int DialogAnimation = 0x7f080002;
        /**
         * DialogAnimationInfo, 0x7f080003, is the last and highest value in the style group.
         */
        public static final int DialogAnimationInfo = 0x7f080003;
    }
}
