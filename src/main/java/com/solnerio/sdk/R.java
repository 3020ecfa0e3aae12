package com.solnerio.sdk;

/**
 * 存放资源索引对应的类
 *
 */
public final class R {
	public static final class style {

		public static final int dialog_banner = 0x7f0a0007;

		public static final int dialog_splash = 0x7f0a0008;

		public static final int Theme_Dialog_NoTitle = 0x7f0a0001;
	}
	
	public static final class layout {
		public static final int easygame_notification = 0x7f040002;

		public static final int easygame_native_unit = 0x7f040000;

		public static final int easygame_native_unit_long = 0x7f040001;

		public static final int easygame_push_notify = 0x7f040003;
		
	}
	
	public static final class id {
		public static final int iv_icon = 0x7f080021;

		public static final int tv_name = 0x7f080022;

		public static final int tv_explain = 0x7f080023;

		public static final int nativeAdIcon = 0x7f08001b;

		public static final int nativeLyTx = 0x7f08001a;

		public static final int imageView = 0x7f080024;

		public static final int lyTx = 0x7f08001c;

		public static final int nativeAdTitle = 0x7f08001d;

		public static final int nativeAdCallToAction = 0x7f08001e;

		public static final int nativeLy = 0x7f080020;

		public static final int nativeAdMedia = 0x7f08001f;

		public static final int textView = 0x7f080025;
	}
	
	public static final class drawable {
		public static final int easygame_banner_bg = 0x7f020020;

		public static final int easygame_dialog_free = 0x7f02003e;

		public static final int easygame_btn_free_click = 0x7f020025;

		public static final int easygame_push_star = 0x7f02004b;

		public static final int easygame_btn_x_3 = 0x7f02002d;

		public static final int easygame_btn_x_4 = 0x7f02002e;

		public static final int easygame_btn_x_5 = 0x7f02002f;

		public static final int easygame_ngs_bar = 0x7f020049;

		public static final int easygame_btn_x_1 = 0x7f02002b;

		public static final int easygame_btn_x_2 = 0x7f02002c;

		public static final int easygame_btn_x_0 = 0x7f02002a;

		public static final int easygame_dialog_bg = 0x7f020037;

		public static final int easygame_dialog_stars = 0x7f020042;

		public static final int easygame_btns_get = 0x7f020034;

		public static final int easygame_banner_arrows = 0x7f02001f;

		public static final int easygame_more_icon = 0x7f020046;

		public static final int easygame_btn_get_click = 0x7f020027;

		public static final int easygame_tab_unselected_pressed_holo = 0x7f020053;

		public static final int easygame_tab_unselected_holo = 0x7f020051;

		public static final int easygame_tab_selected_pressed_holo = 0x7f02004f;

		public static final int easygame_title_welcome = 0x7f020055;

		public static final int easygame_dialog_frame_5 = 0x7f02003d;

		public static final int easygame_dialog_frame_4 = 0x7f02003c;

		public static final int easygame_dialog_frame_3 = 0x7f02003b;

		public static final int icon = 0x7f02005b;

		public static final int easygame_dialog_frame_2 = 0x7f02003a;

		public static final int easygame_dialog_frame_1 = 0x7f020039;

		public static final int easygame_dialog_frame_0 = 0x7f020038;

		public static final int easygame_more_free = 0x7f020045;

		public static final int easygame_dialog_new = 0x7f020041;

		public static final int easygame_btn_more = 0x7f020028;

		public static final int easygame_btn_cancel_click = 0x7f020023;

		public static final int easygame_btn_free = 0x7f020024;

		public static final int easygame_btns_cancel = 0x7f020032;

		public static final int easygame_btn_more_click = 0x7f020029;

		public static final int easygame_banner_more = 0x7f020021;

		public static final int easygame_dialog_itembg = 0x7f020040;

		public static final int easygame_tab_selected_focused_holo = 0x7f02004d;

		public static final int easygame_tab_unselected_focused_holo = 0x7f020050;

		public static final int easygame_more_text = 0x7f020047;

		public static final int easygame_dialog_hot = 0x7f02003f;

		public static final int easygame_home_more_bg = 0x7f020043;

		public static final int easygame_tab_selected_holo = 0x7f02004e;

		public static final int easygame_more_title = 0x7f020048;

		public static final int easygame_btn_yes_click = 0x7f020031;

		public static final int easygame_ngs_icon = 0x7f02004a;

		public static final int easygame_btn_yes = 0x7f020030;

		public static final int easygame_title_exit = 0x7f020054;

		public static final int easygame_btn_cancel = 0x7f020022;

		public static final int easygame_tab_unselected_pressed_ = 0x7f020052;

		public static final int easygame_tab_indicator = 0x7f02004c;

		public static final int easygame_btns_free = 0x7f020033;

		public static final int easygame_btns_more = 0x7f020035;
		
		public static final int easygame_btns_yes = 0x7f020036;

		public static final int easygame_more_arrows = 0x7f020044;

		public static final int easygame_btn_get = 0x7f020026;

	}

}
