package cn.zenvanix;

/** 自动生成的帮助类，包含应用程序的所有资源ID。
 */
public final class R {
	/**
	 * 效果
	 */
    public static final class anim {
    	/**
    	 * 淡入
    	 */
        public static final int fade_in=0x7f040000;
        /**
    	 * 淡出
    	 */
        public static final int fade_out=0x7f040001;
        public static final int head_in=0x7f040002;
        public static final int head_out=0x7f040003;
        /**
    	 * 停留
    	 */
        public static final int hold=0x7f040004;
        /**
    	 * 长停留
    	 */
        public static final int hold_long=0x7f040005;
        public static final int push_bottom_in=0x7f040006;
        public static final int push_bottom_out=0x7f040007;
        public static final int push_top_in=0x7f040008;
        public static final int push_top_in2=0x7f040009;
        public static final int push_top_out=0x7f04000a;
        public static final int push_top_out2=0x7f04000b;
        public static final int slide_left_in=0x7f04000c;
        public static final int slide_left_out=0x7f04000d;
        public static final int slide_right_in=0x7f04000e;
        public static final int slide_right_out=0x7f04000f;
    }
    /**
	 * 数组
	 */
    public static final class array {
    	/**
    	 * 数组
    	 */
        public static final int snooze_duration_entries=0x7f070002;
        /**
    	 * 数组
    	 */
        public static final int snooze_duration_values=0x7f070003;
        /**
    	 * 数组
    	 */
        public static final int tab_icon_off=0x7f070001;
        /**
    	 * 数组
    	 */
        public static final int tab_icon_on=0x7f070000;
    }
    /**
	 * 属性
	 */
    public static final class attr {
        public attr(){}

    }
    /**
	 * 颜色
	 */
    public static final class color {
        public static final int green=0x7f080003;
        public static final int qqblue=0x7f080001;
        public static final int transparent=0x7f080002;
        public static final int window_bg=0x7f080000;
    }
    /**
	 * 图片
	 */
    public static final class drawable {
        public static final int about_logo=0x7f020000;
        public static final int add=0x7f020001;
        public static final int add_alarm=0x7f020002;
        public static final int alarm_clock_off=0x7f020003;
        public static final int alarm_clock_on=0x7f020004;
        public static final int alarmswitch=0x7f020005;
        public static final int arrow=0x7f020006;
        public static final int back=0x7f020007;
        public static final int bottom_bar=0x7f020008;
        public static final int btn_cancle_normal=0x7f020009;
        public static final int btn_cancle_pressed=0x7f02000a;
        public static final int btn_close=0x7f02000b;
        public static final int btn_normal=0x7f02000c;
        public static final int btn_pressed=0x7f02000d;
        public static final int btn_strip_trans_left=0x7f02000e;
        public static final int btn_strip_trans_left_normal=0x7f02000f;
        public static final int btn_strip_trans_left_pressed=0x7f020010;
        public static final int btn_strip_trans_left_selected=0x7f020011;
        public static final int btn_strip_trans_middle=0x7f020012;
        public static final int btn_strip_trans_middle_normal=0x7f020013;
        public static final int btn_strip_trans_middle_pressed=0x7f020014;
        public static final int btn_strip_trans_middle_selected=0x7f020015;
        public static final int btn_strip_trans_right=0x7f020016;
        public static final int btn_strip_trans_right_normal=0x7f020017;
        public static final int btn_strip_trans_right_pressed=0x7f020018;
        public static final int btn_strip_trans_right_selected=0x7f020019;
        public static final int btn_style_alert_dialog_button=0x7f02001a;
        public static final int btn_style_alert_dialog_button_normal=0x7f02001b;
        public static final int btn_style_alert_dialog_button_pressed=0x7f02001c;
        public static final int btn_style_alert_dialog_cancel=0x7f02001d;
        public static final int btn_style_alert_dialog_cancel_normal=0x7f02001e;
        public static final int btn_style_alert_dialog_special=0x7f02001f;
        public static final int btn_style_alert_dialog_special_normal=0x7f020020;
        public static final int btn_style_alert_dialog_special_pressed=0x7f020021;
        public static final int btn_style_blue=0x7f020022;
        public static final int btn_style_five_focused=0x7f020023;
        public static final int btn_style_five_normal=0x7f020024;
        public static final int btn_style_five_pressed=0x7f020025;
        public static final int btn_style_four_focused=0x7f020026;
        public static final int btn_style_four_normal=0x7f020027;
        public static final int btn_style_four_pressed=0x7f020028;
        public static final int btn_style_green=0x7f020029;
        public static final int btn_style_one_disabled=0x7f02002a;
        public static final int btn_style_one_focused=0x7f02002b;
        public static final int btn_style_one_normal=0x7f02002c;
        public static final int btn_style_one_pressed=0x7f02002d;
        public static final int btn_style_red=0x7f02002e;
        public static final int btn_style_two_focused=0x7f02002f;
        public static final int btn_style_two_normal=0x7f020030;
        public static final int btn_style_two_pressed=0x7f020031;
        public static final int btn_style_white=0x7f020032;
        public static final int btn_style_zero_focused=0x7f020033;
        public static final int btn_style_zero_normal=0x7f020034;
        public static final int btn_style_zero_pressed=0x7f020035;
        public static final int button_common=0x7f020036;
        public static final int button_common_with_arrow=0x7f020037;
        public static final int button_common_with_arrow_active=0x7f020038;
        public static final int c2copy=0x7f020039;
        public static final int chat_bg_default=0x7f02003a;
        public static final int chat_footer_bg=0x7f02003b;
        public static final int chat_send_btn=0x7f02003c;
        public static final int chatfrom_bg=0x7f02003d;
        public static final int chatfrom_bg_focused=0x7f02003e;
        public static final int chatfrom_bg_normal=0x7f02003f;
        public static final int chatfrom_bg_pressed=0x7f020040;
        public static final int chatto_bg=0x7f020041;
        public static final int chatto_bg_focused=0x7f020042;
        public static final int chatto_bg_normal=0x7f020043;
        public static final int chatto_bg_pressed=0x7f020044;
        public static final int clock_selector=0x7f020045;
        public static final int clockswitch=0x7f020046;
        public static final int confirm_dialog_bg=0x7f020047;
        public static final int confirm_dialog_bg2=0x7f020048;
        public static final int copyright=0x7f020049;
        public static final int da=0x7f02004a;
        public static final int dialog=0x7f02004b;
        public static final int dialog_divider_horizontal_light=0x7f02004c;
        public static final int dian=0x7f02004d;
        public static final int divider_vertical_dark=0x7f02004e;
        public static final int exit_dialog_bg=0x7f02004f;
        public static final int fat_rate=0x7f020050;
        public static final int find_more_friend_addfriend_icon=0x7f020051;
        public static final int find_more_friend_shake=0x7f020052;
        public static final int finish=0x7f020053;
        public static final int glass_bg=0x7f020054;
        public static final int guid01=0x7f020055;
        public static final int guid02=0x7f020056;
        public static final int guid03=0x7f020057;
        public static final int guid04=0x7f020058;
        public static final int guid05=0x7f020059;
        public static final int ic_action_search=0x7f02005a;
        public static final int ic_background=0x7f02005b;
        public static final int ic_clock_add_alarm=0x7f02005c;
        public static final int ic_clock_add_alarm_selected=0x7f02005d;
        public static final int ic_clock_alarm_off=0x7f02005e;
        public static final int ic_clock_alarm_on=0x7f02005f;
        public static final int ic_clock_alarm_selected=0x7f020060;
        public static final int ic_clock_strip_desk_clock=0x7f020061;
        public static final int ic_dialog_time=0x7f020062;
        public static final int ic_indicator_off=0x7f020063;
        public static final int ic_indicator_on=0x7f020064;
        public static final int ic_launcher=0x7f020065;
        public static final int ic_menu_add=0x7f020066;
        public static final int ic_menu_desk_clock=0x7f020067;
        public static final int ic_preference_first_normal=0x7f020068;
        public static final int ic_preference_first_pressed=0x7f020069;
        public static final int ic_preference_last_normal=0x7f02006a;
        public static final int ic_preference_last_pressed=0x7f02006b;
        public static final int ic_preference_normal=0x7f02006c;
        public static final int ic_preference_pressed=0x7f02006d;
        public static final int ic_preference_single_normal=0x7f02006e;
        public static final int ic_preference_single_pressed=0x7f02006f;
        public static final int icon_back=0x7f020070;
        public static final int icons=0x7f020071;
        public static final int indicator_clock_onoff=0x7f020072;
        public static final int info=0x7f020073;
        public static final int layout_bg=0x7f020074;
        public static final int layout_border_tb=0x7f020075;
        public static final int list_selector_background_pressed=0x7f020076;
        public static final int load=0x7f020077;
        public static final int loading=0x7f020078;
        public static final int loading_bg=0x7f020079;
        public static final int login_edit_normal=0x7f02007a;
        public static final int login_edit_press=0x7f02007b;
        public static final int login_edit_pressed=0x7f02007c;
        public static final int login_editbox=0x7f02007d;
        public static final int login_error_icon=0x7f02007e;
        public static final int meal_bg=0x7f02007f;
        public static final int member_done_off=0x7f020080;
        public static final int member_done_on=0x7f020081;
        public static final int member_login_on=0x7f020082;
        public static final int member_reg_off=0x7f020083;
        public static final int member_reg_on=0x7f020084;
        public static final int menu_bg=0x7f020085;
        public static final int menu_bg_normal=0x7f020086;
        public static final int menu_bg_normal2=0x7f020087;
        public static final int menu_bg_pressed=0x7f020088;
        public static final int menu_btn_bg=0x7f020089;
        public static final int mini_avatar_shadow=0x7f02008a;
        public static final int mm_food=0x7f02008b;
        public static final int mm_food_trans=0x7f02008c;
        public static final int mm_listitem=0x7f02008d;
        public static final int mm_listitem_grey_normal=0x7f02008e;
        public static final int mm_listitem_normal=0x7f02008f;
        public static final int mm_listitem_pressed=0x7f020090;
        public static final int mm_listitem_simple=0x7f020091;
        public static final int mm_submenu=0x7f020092;
        public static final int mm_submenu_normal=0x7f020093;
        public static final int mm_submenu_pressed=0x7f020094;
        public static final int mm_title_back_focused=0x7f020095;
        public static final int mm_title_back_normal=0x7f020096;
        public static final int mm_title_back_pressed=0x7f020097;
        public static final int mm_title_btn_compose_normal=0x7f020098;
        public static final int mm_title_btn_contact_normal=0x7f020099;
        public static final int mm_title_btn_focused=0x7f02009a;
        public static final int mm_title_btn_keyboard_normal=0x7f02009b;
        public static final int mm_title_btn_menu=0x7f02009c;
        public static final int mm_title_btn_menu_disable=0x7f02009d;
        public static final int mm_title_btn_menu_normal=0x7f02009e;
        public static final int mm_title_btn_normal=0x7f02009f;
        public static final int mm_title_btn_pressed=0x7f0200a0;
        public static final int mm_title_btn_qrcode_normal=0x7f0200a1;
        public static final int mm_title_btn_receiver_normal=0x7f0200a2;
        public static final int my_progress_bar_drawable=0x7f0200a3;
        public static final int my_wx=0x7f0200a4;
        public static final int nav_back=0x7f0200a5;
        public static final int nav_bg_def=0x7f0200a6;
        public static final int nav_bg_line=0x7f0200a7;
        public static final int nav_member_off=0x7f0200a8;
        public static final int nav_member_on=0x7f0200a9;
        public static final int nav_plan_off=0x7f0200aa;
        public static final int nav_plan_on=0x7f0200ab;
        public static final int nav_recommend_off=0x7f0200ac;
        public static final int nav_recommend_on=0x7f0200ad;
        public static final int nav_tips_off=0x7f0200ae;
        public static final int nav_tips_on=0x7f0200af;
        public static final int nav_tools_off=0x7f0200b0;
        public static final int nav_tools_on=0x7f0200b1;
        public static final int page=0x7f0200b2;
        public static final int page_now=0x7f0200b3;
        public static final int pan=0x7f0200b4;
        public static final int pic_default=0x7f0200b5;
        public static final int pic_login=0x7f0200b6;
        public static final int pic_logon=0x7f0200b7;
        public static final int pic_temp_01=0x7f0200b8;
        public static final int pic_temp_03=0x7f0200b9;
        public static final int plan_03=0x7f0200ba;
        public static final int plan_button=0x7f0200bb;
        public static final int plan_lock=0x7f0200bc;
        public static final int preference_first_item=0x7f0200bd;
        public static final int preference_item=0x7f0200be;
        public static final int preference_last_item=0x7f0200bf;
        public static final int preference_single_item=0x7f0200c0;
        public static final int radio_gray=0x7f0200c1;
        public static final int radio_red=0x7f0200c2;
        public static final int recommend_basketball=0x7f0200c3;
        public static final int recommend_football=0x7f0200c4;
        public static final int recommend_jogging=0x7f0200c5;
        public static final int recommend_quick_walk=0x7f0200c6;
        public static final int recommend_rope_jump=0x7f0200c7;
        public static final int recommend_slow_walk=0x7f0200c8;
        public static final int recommend_stairs=0x7f0200c9;
        public static final int recommend_swimming=0x7f0200ca;
        public static final int refresh=0x7f0200cb;
        public static final int renma=0x7f0200cc;
        public static final int right=0x7f0200cd;
        public static final int ruler=0x7f0200ce;
        public static final int search_bar_bg=0x7f0200cf;
        public static final int search_bar_edit_bg=0x7f0200d0;
        public static final int search_bar_edit_normal=0x7f0200d1;
        public static final int search_bar_edit_pressed=0x7f0200d2;
        public static final int search_bar_icon_normal=0x7f0200d3;
        public static final int seek_gray=0x7f0200d4;
        public static final int seek_green=0x7f0200d5;
        public static final int seek_meal_green=0x7f0200d6;
        public static final int seek_meal_red=0x7f0200d7;
        public static final int seek_meal_yellow=0x7f0200d8;
        public static final int seek_red=0x7f0200d9;
        public static final int seek_yellow=0x7f0200da;
        public static final int shake_bg=0x7f0200db;
        public static final int shake_line_up=0x7f0200dc;
        public static final int shake_report_dragger_down=0x7f0200dd;
        public static final int shake_report_dragger_down_normal=0x7f0200de;
        public static final int shake_report_dragger_down_pressed=0x7f0200df;
        public static final int shake_report_dragger_up=0x7f0200e0;
        public static final int shake_report_dragger_up_normal=0x7f0200e1;
        public static final int shake_report_dragger_up_pressed=0x7f0200e2;
        public static final int share=0x7f0200e3;
        public static final int share_sina_weibo=0x7f0200e4;
        public static final int share_tencent_weibo=0x7f0200e5;
        public static final int share_weixin=0x7f0200e6;
        public static final int stat_notify_alarm=0x7f0200e7;
        public static final int switch_off=0x7f0200e8;
        public static final int switch_on=0x7f0200e9;
        public static final int tab_address=0x7f0200ea;
        public static final int tab_address_normal=0x7f0200eb;
        public static final int tab_address_pressed=0x7f0200ec;
        public static final int tab_bg=0x7f0200ed;
        public static final int tab_bottom=0x7f0200ee;
        public static final int tab_find_frd=0x7f0200ef;
        public static final int tab_find_frd_normal=0x7f0200f0;
        public static final int tab_find_frd_pressed=0x7f0200f1;
        public static final int tab_settings=0x7f0200f2;
        public static final int tab_settings_normal=0x7f0200f3;
        public static final int tab_settings_pressed=0x7f0200f4;
        public static final int tab_weixin=0x7f0200f5;
        public static final int tab_weixin_normal=0x7f0200f6;
        public static final int tab_weixin_pressed=0x7f0200f7;
        public static final int test_check=0x7f0200f8;
        public static final int test_checkbox=0x7f0200f9;
        public static final int test_footer_line=0x7f0200fa;
        public static final int test_radio=0x7f0200fb;
        public static final int test_radiobox=0x7f0200fc;
        public static final int test_result01=0x7f0200fd;
        public static final int test_result02=0x7f0200fe;
        public static final int test_result03=0x7f0200ff;
        public static final int test_result04=0x7f020100;
        public static final int test_result05=0x7f020101;
        public static final int test_result06=0x7f020102;
        public static final int test_result07=0x7f020103;
        public static final int test_result08=0x7f020104;
        public static final int test_result_shadow_bottom=0x7f020105;
        public static final int test_title_background=0x7f020106;
        public static final int test_title_background_active=0x7f020107;
        public static final int thumb_gray=0x7f020108;
        public static final int thumb_green=0x7f020109;
        public static final int thumb_red=0x7f02010a;
        public static final int thumb_yellow=0x7f02010b;
        public static final int tips_nolab=0x7f02010c;
        public static final int title_bar=0x7f02010d;
        public static final int title_btn_back=0x7f02010e;
        public static final int title_btn_function=0x7f02010f;
        public static final int title_btn_right=0x7f020110;
        public static final int title_function_bg=0x7f020111;
        public static final int tokonw01=0x7f020112;
        public static final int tokonw02=0x7f020113;
        public static final int tokonw03=0x7f020114;
        public static final int tokonw04=0x7f020115;
        public static final int tokonw05=0x7f020116;
        public static final int tokonw06=0x7f020117;
        public static final int tokonw07=0x7f020118;
        public static final int tool_del=0x7f020119;
        public static final int tool_search=0x7f02011a;
        public static final int tools_arrow=0x7f02011b;
        public static final int tools_arrow_green=0x7f02011c;
        public static final int tools_blank=0x7f02011d;
        public static final int tools_bmi=0x7f02011e;
        public static final int tools_calories_green=0x7f02011f;
        public static final int tools_calories_grey=0x7f020120;
        public static final int tools_calories_orange=0x7f020121;
        public static final int tools_calories_red=0x7f020122;
        public static final int tools_fat=0x7f020123;
        public static final int tools_food=0x7f020124;
        public static final int tools_food_bg=0x7f020125;
        public static final int tools_guwen=0x7f020126;
        public static final int tools_hands=0x7f020127;
        public static final int tools_hot=0x7f020128;
        public static final int tools_pay=0x7f020129;
        public static final int tools_perhot=0x7f02012a;
        public static final int tools_sanwei=0x7f02012b;
        public static final int tools_test=0x7f02012c;
        public static final int tools_tip=0x7f02012d;
        public static final int tools_weight=0x7f02012e;
        public static final int tools_zengzhi=0x7f02012f;
        public static final int topnav_bg_line=0x7f020130;
        public static final int tzqx=0x7f020131;
        public static final int voice_rcd_btn_nor=0x7f020132;
        public static final int voice_rcd_btn_pressed=0x7f020133;
        public static final int welcom1=0x7f020134;
        public static final int welcome=0x7f020135;
        public static final int whats_new_start_btn_normal=0x7f020136;
        public static final int whats_new_start_btn_pressed=0x7f020137;
        public static final int wheel_bg=0x7f020138;
        public static final int wheel_val=0x7f020139;
        public static final int xgjy=0x7f02013a;
        public static final int xiao=0x7f02013b;
        public static final int ydfa=0x7f02013c;
        public static final int ysfa=0x7f02013d;
    }
    public static final class id {
        public static final int GridView1=0x7f0c008f;
        public static final int RadioButton0=0x7f0c00c3;
        public static final int RadioButton1=0x7f0c0006;
        public static final int RadioButton2=0x7f0c0007;
        public static final int RadioButton3=0x7f0c0008;
        public static final int RadioButton4=0x7f0c0009;
        public static final int RadioGroup01=0x7f0c0005;
        public static final int about=0x7f0c0080;
        public static final int acttype=0x7f0c00d2;
        public static final int add_alarm=0x7f0c0014;
        public static final int add_friend=0x7f0c0057;
        public static final int add_friend_shake=0x7f0c0058;
        public static final int addtime=0x7f0c0096;
        public static final int age=0x7f0c00c1;
        public static final int alarm_breakfast=0x7f0c00bb;
        public static final int alarm_delete=0x7f0c009e;
        public static final int alarm_dinner=0x7f0c00bd;
        public static final int alarm_lunch=0x7f0c00bc;
        public static final int alarm_meal_head=0x7f0c00ba;
        public static final int alarm_revert=0x7f0c009d;
        public static final int alarm_save=0x7f0c009c;
        public static final int alarm_tizhong=0x7f0c00b3;
        public static final int alarm_tizhong_head=0x7f0c00b2;
        public static final int alarm_walk=0x7f0c00b9;
        public static final int alarm_walk_head=0x7f0c00b8;
        public static final int alarm_xiguan=0x7f0c00b5;
        public static final int alarm_xiguan_head=0x7f0c00b4;
        public static final int alarm_youyang=0x7f0c00b7;
        public static final int alarm_youyang_head=0x7f0c00b6;
        public static final int alarms_list=0x7f0c0015;
        public static final int alertTitle=0x7f0c000e;
        public static final int am_pm=0x7f0c0010;
        public static final int bar_onoff=0x7f0c001d;
        public static final int base_layout=0x7f0c0013;
        public static final int bigface=0x7f0c009a;
        public static final int bmi=0x7f0c00b1;
        public static final int btn_can=0x7f0c0036;
        public static final int btn_clock=0x7f0c008d;
        public static final int btn_do=0x7f0c00af;
        public static final int btn_next=0x7f0c0030;
        public static final int btn_redo=0x7f0c008e;
        public static final int chart=0x7f0c0063;
        public static final int checkbox=0x7f0c003c;
        public static final int checklist=0x7f0c002e;
        public static final int clock_onoff=0x7F0C0019;
        public static final int content=0x7F0C0004;
        public static final int date=0x7f0c00a2;
        public static final int dateview=0x7f0c0074;
        public static final int day=0x7f0c00ab;
        public static final int daysOfWeek=0x7F0C001B;
        public static final int del_meal=0x7f0c0048;
        public static final int desk_clock_button=0x7f0c0016;
        public static final int df1=0x7f0c0021;
        public static final int df2=0x7f0c0022;
        public static final int df3=0x7f0c0023;
        public static final int df4=0x7f0c0024;
        public static final int df5=0x7f0c0025;
        public static final int dian=0x7f0c000c;
        public static final int digitalClock=0x7f0c001e;
        public static final int dismiss=0x7f0c0012;
        public static final int dt1=0x7f0c00a5;
        public static final int dt2=0x7f0c00a6;
        public static final int dt3=0x7f0c00a7;
        public static final int dt4=0x7f0c00a8;
        public static final int dt5=0x7f0c00a9;
        public static final int dt6=0x7f0c00aa;
        public static final int eWeight=0x7f0c0083;
        public static final int eat_time=0x7f0c0046;
        public static final int edit_layout=0x7f0c001a;
        public static final int exitBtn0=0x7f0c0029;
        public static final int exitBtn1=0x7f0c002a;
        public static final int exit_layout=0x7f0c0028;
        public static final int exit_layout2=0x7f0c002b;
        public static final int face=0x7f0c0059;
        public static final int fat_reason=0x7f0c008c;
        public static final int fatlv=0x7f0c00c2;
        public static final int fcontent=0x7f0c0035;
        public static final int fid=0x7f0c0031;
        public static final int food_jianyi=0x7f0c00c7;
        public static final int food_tuijian=0x7f0c008a;
        public static final int food_view=0x7f0c00c6;
        public static final int food_yuanze=0x7f0c00c5;
        public static final int foodlist=0x7f0c00c8;
        public static final int foodname=0x7f0c0002;
        public static final int forget_passwd=0x7f0c0045;
        public static final int ftitle=0x7f0c0033;
        public static final int getSIMInfo=0x7f0c006b;
        public static final int goal=0x7f0c0062;
        public static final int head_check=0x7f0c0018;
        public static final int head_name=0x7f0c0017;
        public static final int head_title=0x7f0c006c;
        public static final int header_label=0x7f0c0027;
        public static final int header_time=0x7f0c0026;
        public static final int health_tip=0x7f0c0085;
        public static final int heat=0x7f0c0032;
        public static final int heat_img=0x7f0c0071;
        public static final int heat_seek=0x7f0c0072;
        public static final int heat_value=0x7f0c0070;
        public static final int height=0x7f0c00cf;
        public static final int imageView1=0x7f0c0078;
        public static final int imageView2=0x7f0c007a;
        public static final int imageView3=0x7f0c007c;
        public static final int img_member=0x7f0c0056;
        public static final int img_plan=0x7f0c0054;
        public static final int img_recommend=0x7f0c0050;
        public static final int img_tips=0x7f0c004e;
        public static final int img_tools=0x7f0c0052;
        public static final int imglist=0x7f0c00a1;
        public static final int indicator=0x7f0c001c;
        public static final int infoimg=0x7f0c0037;
        public static final int item_content=0x7f0c0095;
        public static final int item_sort=0x7f0c00a3;
        public static final int item_title=0x7f0c0094;
        public static final int label=0x7f0c001f;
        public static final int lay_member=0x7f0c0055;
        public static final int lay_plan=0x7f0c0053;
        public static final int lay_recommend=0x7f0c004f;
        public static final int lay_tips=0x7f0c004d;
        public static final int lay_tools=0x7f0c0051;
        public static final int liaojie=0x7f0c007d;
        public static final int login_content=0x7f0c003f;
        public static final int login_email_edit=0x7f0c009b;
        public static final int login_login_btn=0x7f0c0043;
        public static final int login_passwd_edit=0x7f0c0042;
        public static final int login_reback_btn=0x7f0c003e;
        public static final int login_user_edit=0x7f0c0041;
        public static final int main_bottom=0x7f0c004c;
        public static final int main_dialog_layout=0x7f0c0076;
        public static final int mb_title=0x7f0c005d;
        public static final int mb_xian=0x7f0c005e;
        public static final int meals=0x7f0c0047;
        public static final int menu_close=0x7f0c0049;
        public static final int menu_close_btn=0x7f0c004a;
        public static final int menu_item_add_alarm=0x7f0c00d4;
        public static final int menu_item_desk_clock=0x7f0c00d3;
        public static final int menu_item_settings=0x7f0c00d5;
        public static final int menu_logout_btn=0x7f0c004b;
        public static final int menu_settings=0x7f0c00d6;
        public static final int mheight=0x7f0c00ac;
        public static final int month=0x7f0c0075;
        public static final int mubiao=0x7f0c0081;
        public static final int mweight=0x7f0c00ad;
        public static final int nodata=0x7f0c0073;
        public static final int nologin=0x7f0c0066;
        public static final int nologinimg=0x7f0c0067;
        public static final int noplan=0x7f0c0068;
        public static final int now=0x7f0c0061;
        public static final int nums=0x7f0c00c9;
        public static final int other_sports=0x7f0c0088;
        public static final int pagetitle=0x7f0c0000;
        public static final int pic_login=0x7f0c0040;
        public static final int plan=0x7f0c005b;
        public static final int plan_list=0x7f0c0065;
        public static final int plan_title=0x7f0c0093;
        public static final int progressBar1=0x7f0c003d;
        public static final int radioFemale=0x7f0c00c0;
        public static final int radioGroup=0x7f0c00be;
        public static final int radioMale=0x7f0c00bf;
        public static final int reclist=0x7f0c0064;
        public static final int reliang=0x7f0c000a;
        public static final int right_btn=0x7f0c006e;
        public static final int sWeight=0x7f0c0082;
        public static final int scroll01=0x7f0c00c4;
        public static final int seek=0x7f0c000d;
        public static final int select_food=0x7f0c0003;
        public static final int sex=0x7f0c00ce;
        public static final int share=0x7f0c0098;
        public static final int sheru=0x7f0c00b0;
        public static final int sina=0x7f0c0077;
        public static final int snooze=0x7f0c0011;
        public static final int sort=0x7f0c006d;
        public static final int sphot=0x7f0c003a;
        public static final int spimg=0x7f0c0038;
        public static final int spinner01=0x7f0c00ae;
        public static final int spname=0x7f0c0039;
        public static final int sports=0x7f0c0092;
        public static final int start=0x7f0c0060;
        public static final int subftitle=0x7f0c0034;
        public static final int subject=0x7f0c002d;
        public static final int sv001=0x7f0c0099;
        public static final int tencent=0x7f0c0079;
        public static final int test_number=0x7f0c002f;
        public static final int test_title=0x7f0c002c;
        public static final int testwheel=0x7f0c00a0;
        public static final int textView1=0x7f0c0069;
        public static final int textView2=0x7f0c006a;
        public static final int text_trouble=0x7f0c003b;
        public static final int tid=0x7f0c0097;
        public static final int time=0x7f0c005c;
        public static final int timeDisplay=0x7f0c000f;
        public static final int timelong=0x7f0c0084;
        public static final int tips=0x7f0c009f;
        public static final int title=0x7f0c0001;
        public static final int tool_face=0x7f0c0090;
        public static final int tool_name=0x7f0c0091;
        public static final int tw=0x7f0c00cc;
        public static final int unreg=0x7f0c0044;
        public static final int username=0x7f0c005a;
        public static final int viewflipper1=0x7f0c0020;
        public static final int viewflipper2=0x7f0c00a4;
        public static final int viewpager=0x7f0c006f;
        public static final int wancheng=0x7f0c005f;
        public static final int weight1=0x7f0c00d0;
        public static final int weight2=0x7f0c00d1;
        public static final int weixin=0x7f0c007b;
        public static final int xgjy=0x7f0c008b;
        public static final int xw=0x7f0c00ca;
        public static final int ydfa=0x7f0c0087;
        public static final int ysfa=0x7f0c0089;
        public static final int yuanyin=0x7f0c007e;
        public static final int yundong=0x7f0c0086;
        public static final int yw=0x7f0c00cb;
        public static final int zhongliang=0x7f0c000b;
        public static final int ziliao=0x7f0c007f;
        public static final int zzimg=0x7f0c00cd;
        public static final int addheat=0x7f0c00d7;
        public static final int bmi_txt=0x7f0c00d8;
        public static final int calendar=0x7f0c00d9;
        public static final int calendarCenter=0x7f0c00da;
        public static final int calendarLeft=0x7f0c00db;
        public static final int calendarRight=0x7f0c00dc;
        public static final int cha=0x7f0c00dd;
        public static final int chart_btn=0x7f0c00de;
        public static final int date_txt=0x7f0c00df;
        public static final int extreChange=0x7f0c00e0;
        public static final int extreFlist=0x7f0c00e1;
        public static final int extreMore=0x7f0c00e2;
        public static final int foot_tip=0x7f0c00e3;
        public static final int fudao_title=0x7f0c00e4;
        public static final int jin=0x7f0c00e5;
        public static final int liang=0x7f0c00e6;
        public static final int mWeb=0x7f0c00e7;
        public static final int morChange=0x7f0c00e8;
        public static final int morFlist=0x7f0c00e9;
        public static final int morMore=0x7f0c00ea;
        public static final int mubiao_txt=0x7f0c00eb;
        public static final int nightChange=0x7f0c00ec;
        public static final int nightFlist=0x7f0c00ed;
        public static final int nightMore=0x7f0c00ee;
        public static final int noonChange=0x7f0c00ef;
        public static final int noonFlist=0x7f0c00f0;
        public static final int noonMore=0x7f0c00f1;
        public static final int save_btn=0x7f0c00f2;
        public static final int tip_jiacan=0x7f0c00f3;
        public static final int tip_wancan=0x7f0c00f4;
        public static final int tip_wucan=0x7f0c00f5;
        public static final int tip_zaocan=0x7f0c00f6;
        public static final int tj_img=0x7f0c00f7;
        public static final int tj_intro=0x7f0c00f8;
        public static final int tjdiv=0x7f0c00f9;
        public static final int wcha=0x7f0c00fa;
        public static final int xuzhi=0x7f0c00fb;
        public static final int yuanze=0x7f0c00fc;
        public static final int yuqi_txt=0x7f0c00fd;
    }
    /**
	 * 布局
	 */
    public static final class layout {
    	/**
    	 * 关于
    	 */
    	public static final int about=0x7f030000;
    	/**
    	 * 添加食物
    	 */
        public static final int add_food=0x7f030001;
        /**
    	 * 闹钟提示
    	 */
        public static final int alarm_alert=0x7f030002;
        public static final int alarm_clock=0x7f030003;
        /**
    	 * 闹钟 项
    	 */
        public static final int alarm_item_head=0x7f030004;
        public static final int alarm_item_view=0x7f030005;
        public static final int alarm_time=0x7f030006;
        public static final int appstart=0x7f030007;
        public static final int context_menu_header=0x7f030008;
        public static final int exit_dialog=0x7f030009;
        public static final int exit_dialog_from_settings=0x7f03000a;
        public static final int fattest=0x7f03000b;
        public static final int food_item=0x7f03000c;
        public static final int food_yuanze=0x7f03000d;
        public static final int guid01=0x7f03000e;
        public static final int guid02=0x7f03000f;
        public static final int info=0x7f030010;
        public static final int list_item_sport=0x7f030011;
        public static final int list_item_test=0x7f030012;
        public static final int loading=0x7f030013;
        /**
    	 * login layout
    	 */
        public static final int login=0x7f030014;
        public static final int main=0x7f030015;
        public static final int main_meals=0x7f030016;
        public static final int main_menu=0x7f030017;
        public static final int main_nav=0x7f030018;
        public static final int main_tab_address=0x7f030019;
        public static final int main_tab_friends=0x7f03001a;
        public static final int main_tab_home=0x7f03001b;
        public static final int main_tab_list=0x7f03001c;
        public static final int main_tab_plan=0x7f03001d;
        public static final int main_tab_settings=0x7f03001e;
        public static final int main_tab_test=0x7f03001f;
        public static final int main_tab_tips=0x7f030020;
        public static final int main_tab_tool=0x7f030021;
        public static final int main_top_right_dialog=0x7f030022;
        public static final int my_checkbox=0x7f030023;
        public static final int my_home=0x7f030024;
        public static final int my_layout=0x7f030025;
        public static final int my_plan=0x7f030026;
        /**
    	 * tools
    	 */
        public static final int my_tools=0x7f030027;
        public static final int my_tools_item=0x7f030028;
        public static final int other_sports=0x7f030029;
        public static final int plan_listview=0x7f03002a;
        public static final int plan_listview_item=0x7f03002b;
        public static final int rec_item=0x7f03002c;
        public static final int recommend_info=0x7f03002d;
        public static final int register=0x7f03002e;
        public static final int set_alarm=0x7f03002f;
        public static final int tab=0x7f030030;
        public static final int test_plan=0x7f030031;
        public static final int test_result=0x7f030032;
        public static final int tips_item=0x7f030033;
        public static final int toknow=0x7f030034;
        public static final int tool_datelist=0x7f030035;
        public static final int tools_biaozhun=0x7f030036;
        public static final int tools_bmi=0x7f030037;
        public static final int tools_clock=0x7f030038;
        public static final int tools_fat=0x7f030039;
        public static final int tools_food=0x7f03003a;
        public static final int tools_food_item=0x7f03003b;
        public static final int tools_guwen=0x7f03003c;
        public static final int tools_sanwei=0x7f03003d;
        public static final int tools_zengzhi=0x7f03003e;
        public static final int ziliao=0x7f03003f;
        public static final int fudao_activity=0x7f030040;
        public static final int fudao_feipang_activity=0x7f030041;
        public static final int index_activity=0x7f030042;
        public static final int morefood_activity=0x7f030043;
        public static final int record_weight_activity=0x7f030044;
        public static final int tizhong_xuzhi_activity=0x7f030045;
        public static final int today_food_activity=0x7f030046;
        public static final int write_weight_activity=0x7f030047;
    }
    /**
	 * 菜单
	 */
    public static final class menu {
    	/**
    	 * 菜单列表
    	 */
        public static final int alarm_list_menu=0x7f0b0000;
        /**
    	 * 主要的
    	 */
        public static final int main=0x7f0b0001;
    }
    /**
	 * 原始的
	 */
    public static final class raw {
        public static final int fallbackring=0x7f060000;
        public static final int health=0x7f060001;
        public static final int in_call_alarm=0x7f060002;
    }
    /**
	 * 字符串
	 */
    public static final class string {
    	/**
    	 * Lunch
    	 */
        public static final int Lunch=0x7f09000a;
        public static final int add_alarm=0x7f090017;
        public static final int addmeal=0x7f09000c;
        public static final int alarm_alert_dismiss_text=0x7f090027;
        public static final int alarm_alert_snooze_set=0x7f090030;
        public static final int alarm_alert_snooze_text=0x7f090026;
        public static final int alarm_in_silent_mode_summary=0x7f09002a;
        public static final int alarm_in_silent_mode_title=0x7f090029;
        public static final int alarm_klaxon_service_desc=0x7f090031;
        public static final int alarm_list_title=0x7f090016;
        public static final int alarm_notify_snooze_label=0x7f09002e;
        public static final int alarm_notify_snooze_text=0x7f09002f;
        public static final int alarm_notify_text=0x7f090025;
        public static final int alarm_repeat=0x7f090020;
        public static final int alarm_vibrate=0x7f090021;
        public static final int alarm_volume_summary=0x7f09002c;
        public static final int alarm_volume_title=0x7f09002b;
        public static final int alert=0x7f090022;
        public static final int app_name=0x7f090000;
        public static final int breakfast=0x7f090009;
        public static final int default_label=0x7f090019;
        public static final int delete=0x7f090014;
        public static final int delete_alarm=0x7f09001d;
        public static final int delete_alarm_confirm=0x7f09001f;
        public static final int desk_clock_button_description=0x7f090018;
        public static final int disable_alarm=0x7f09001e;
        public static final int done=0x7f090012;
        public static final int doplan=0x7f09000e;
        public static final int enable_alarm=0x7f09001c;
        public static final int fatplan=0x7f090011;
        public static final int hello_world=0x7f090001;
        public static final int label=0x7f090015;
        public static final int menu_desk_clock=0x7f09001a;
        public static final int menu_edit_alarm=0x7f09001b;
        public static final int menu_settings=0x7f090002;
        public static final int next=0x7f09000d;
        public static final int revert=0x7f090013;
        public static final int set_alarm=0x7f090024;
        public static final int settings=0x7f090028;
        public static final int snooze_duration_title=0x7f09002d;
        public static final int supper=0x7f09000b;
        public static final int testplan=0x7f090010;
        public static final int time=0x7f090023;
        public static final int title_activity_main=0x7f090003;
        public static final int title_home=0x7f090008;
        public static final int title_list=0x7f090005;
        public static final int title_plan=0x7f090007;
        public static final int title_tips=0x7f090004;
        public static final int title_tool=0x7f090006;
        public static final int tocontinue=0x7f09000f;
    }
    /**
	 * 风格
	 */
    public static final class style {
        public static final int AnimBottom=0x7f0a0005;
        public static final int AnimFade=0x7f0a0004;
        public static final int AnimHead=0x7f0a0008;
        public static final int AnimTop=0x7f0a0006;
        public static final int AnimTop2=0x7f0a0007;
        public static final int Anim_style=0x7f0a0009;
        public static final int Anim_style2=0x7f0a000a;
        public static final int Anim_style_title=0x7f0a000b;
        public static final int AppTheme=0x7f0a0000;
        public static final int ButtonStripLeft=0x7f0a001d;
        public static final int ButtonStripRight=0x7f0a001e;
        public static final int CustomWindowTitleBackground=0x7f0a000c;
        public static final int HeadScale=0x7f0a0010;
        public static final int MyDialogStyle=0x7f0a000d;
        public static final int MyDialogStyleBottom=0x7f0a000e;
        public static final int MyDialogStyleTop=0x7f0a000f;
        public static final int MyProgressBar=0x7f0a0011;
        public static final int alarm_list_left_column=0x7f0a001c;
        public static final int chat_content_date_style=0x7f0a0002;
        public static final int chat_text_date_style=0x7f0a0001;
        public static final int chat_text_name_style=0x7f0a0003;
        public static final int clock=0x7f0a001b;
        public static final int fat_test=0x7f0a0014;
        public static final int fat_test_checkbox=0x7f0a0017;
        public static final int fat_test_radiobox=0x7f0a0018;
        public static final int fat_test_subject=0x7f0a0019;
        public static final int fat_test_table=0x7f0a0015;
        public static final int fat_test_tablerow=0x7f0a0016;
        public static final int main_tab_bottom=0x7f0a0012;
        public static final int text_trouble=0x7f0a001a;
        public static final int tools_tab_food=0x7f0a0013;
    }
    /**
	 * 可扩展标记语言
	 */
    public static final class xml {
        public static final int alarm_prefs=0x7f050000;
        public static final int food=0x7f050001;
        public static final int plugins=0x7f050002;
        public static final int settings=0x7f050003;
    }
    
    public R() {
	}
}
