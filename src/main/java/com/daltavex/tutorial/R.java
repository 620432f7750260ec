package com.daltavex.tutorial;

/** Automatically generated file. DO NOT MODIFY */
public final class R {

	public static final class array {
		public static final int collectionView_en = 0x7f040002;
		public static final int collectionView_jp = 0x7f040003;
		public static final int reg_or_del_en = 0x7f040000;
		public static final int reg_or_del_jp = 0x7f040001;
	}
	public static final class attr {
	}
	public static final class color {
		public static final int black=0x7f050004;		// 黒
		public static final int blue = 0x7f050001;
		public static final int dodgerblue=0x7f05000b;
		public static final int gray=0x7f050005;		// 灰色
		public static final int green = 0x7f050002;
		public static final int orange=0x7f050006;		// オレンジ色
		public static final int pink=0x7f050007;		// ピンク色
		public static final int purple=0x7f050008;		// 紫
		public static final int red = 0x7f050000;
		public static final int skyblue=0x7f050009;
		public static final int white = 0x7f050003;
		public static final int yellow=0x7f05000a;
	}
	public static final class drawable {
		public static final int add = 0x7f020000;
		public static final int collection = 0x7f020001;
		public static final int collno_h = 0x7f020002;
		public static final int collno_w = 0x7f020003;
		public static final int credit_btn = 0x7f020004;
		public static final int credit_h = 0x7f020005;
		public static final int credit_w = 0x7f020006;
		public static final int fall_h = 0x7f020007;
		public static final int fall_w = 0x7f020008;
		public static final int frame = 0x7f020009;
		public static final int goldfish_h = 0x7f02000a;
		public static final int goldfish_w = 0x7f02000b;
		public static final int help_btn = 0x7f02000c;
		public static final int hukidashi_h = 0x7f02000d;
		public static final int hukidashi_w = 0x7f02000e;
		public static final int hw_h = 0x7f02000f;
		public static final int hw_w = 0x7f020010;
		public static final int icon = 0x7f020011;
		public static final int image = 0x7f020012;
		public static final int music_h = 0x7f020013;
		public static final int music_w = 0x7f020014;
		public static final int new_btn = 0x7f020015;
		public static final int photo = 0x7f020016;
		public static final int pop_h = 0x7f020017;
		public static final int pop_w = 0x7f020018;
		public static final int scene_h = 0x7f020019;
		public static final int scene_w = 0x7f02001a;
		public static final int sd = 0x7f02001b;
		public static final int shelf_h = 0x7f02001c;
		public static final int shelf_w = 0x7f02001d;
		public static final int stamp_h = 0x7f02001e;
		public static final int stamp_w = 0x7f02001f;
		public static final int top = 0x7f020020;
		public static final int top_no = 0x7f020021;
		public static final int toy_h = 0x7f020022;
		public static final int toy_w = 0x7f020023;
		public static final int travel_h = 0x7f020024;
		public static final int travel_w = 0x7f020025;
		public static final int view = 0x7f020026;
		public static final int waku = 0x7f020027;
	}
	public static final class id {
		public static final int add_coll = 0x7f070000;
		public static final int collectionGridView = 0x7f070004;
		public static final int collectionLayout = 0x7f070002;
		public static final int deleted = 0x7f070009;
		public static final int dialog = 0x7f07000a;
		public static final int fall = 0x7f07000b;
		public static final int frameGridView = 0x7f070012;
		public static final int goldfish = 0x7f070013;
		public static final int halloween = 0x7f070015;
		public static final int hukidashi = 0x7f070008;
		public static final int image01 = 0x7f07000c;
		public static final int image02 = 0x7f07000d;
		public static final int image03 = 0x7f07000e;
		public static final int image04 = 0x7f07000f;
		public static final int image05 = 0x7f070010;
		public static final int image06 = 0x7f070011;
		public static final int image07 = 0x7f070016;
		public static final int image08 = 0x7f07001e;
		public static final int image09 = 0x7f07001f;
		public static final int image10 = 0x7f070020;
		public static final int image11 = 0x7f070021;
		public static final int image12 = 0x7f070022;
		public static final int itemText = 0x7f070018;
		public static final int itemView = 0x7f070017;
		public static final int music = 0x7f070019;
		public static final int pop = 0x7f07001a;
		public static final int sample = 0x7f070001;
		public static final int save_for_sd = 0x7f07001c;
		public static final int scene = 0x7f07001b;
		public static final int scrollView1 = 0x7f070014;
		public static final int shelf = 0x7f07001d;
		public static final int stamp = 0x7f070023;
		public static final int topText = 0x7f070003;
		public static final int top_add = 0x7f070005;
		public static final int top_credit = 0x7f070007;
		public static final int top_help = 0x7f070006;
		public static final int toy = 0x7f070024;
		public static final int travel = 0x7f070025;
	}
	public static final class layout {
		public static final int add_collection = 0x7f030000;
		public static final int collection = 0x7f030001;
		public static final int collection_select = 0x7f030002;
		public static final int credit = 0x7f030003;
		public static final int deleted = 0x7f030004;
		public static final int dialog = 0x7f030005;
		public static final int fall = 0x7f030006;
		public static final int frame_select = 0x7f030007;
		public static final int goldfish = 0x7f030008;
		public static final int help = 0x7f030009;
		public static final int hw = 0x7f03000a;
		public static final int item = 0x7f03000b;
		public static final int music = 0x7f03000c;
		public static final int pop = 0x7f03000d;
		public static final int scene = 0x7f03000e;
		public static final int sd_save = 0x7f03000f;
		public static final int shelf = 0x7f030010;
		public static final int stamp = 0x7f030011;
		public static final int top_nodata = 0x7f030012;
		public static final int toy = 0x7f030013;
		public static final int travel = 0x7f030014;
	}
	public static final class string {
		public static final int A_collection = 0x7f060023;
		public static final int Caution = 0x7f060042;
		public static final int Caution_Description_1 = 0x7f060043;
		public static final int Caution_Description_2 = 0x7f060044;
		public static final int Caution_Description_3 = 0x7f060045;
		public static final int Caution_Description_4 = 0x7f060046;
		public static final int Confirmation = 0x7f06000d;
		public static final int How_to_enjoy = 0x7f060022;
		public static final int How_to_enjoy_Description_1 = 0x7f060024;
		public static final int How_to_enjoy_Description_2 = 0x7f060025;
		public static final int How_to_enjoy_Description_3 = 0x7f060026;
		public static final int How_to_enjoy_Description_4 = 0x7f060027;
		public static final int How_to_enjoy_Description_5 = 0x7f060028;
		public static final int How_to_enjoy_Description_6 = 0x7f060029;
		public static final int How_to_enjoy_Description_7 = 0x7f06002a;
		public static final int Operating_Instructions = 0x7f06002b;
		public static final int add_coll = 0x7f060006;
		public static final int add_coll_confir = 0x7f060005;
		public static final int another_name = 0x7f060008;
		public static final int app_name = 0x7f060001;
		public static final int bmp_over = 0x7f060020;
		public static final int bmp_over_title = 0x7f06001f;
		public static final int cannot_file_name = 0x7f06000a;
		public static final int capacity =0x7f060018;
		public static final int capacity_title =0x7f060017;
		public static final int cole_size = 0x7f060021;
		public static final int create = 0x7f060011;
		public static final int delete = 0x7f06000b;
		public static final int deleted = 0x7f060004;
		public static final int file_name = 0x7f060007;
		public static final int finish = 0x7f06000e;
		public static final int frame = 0x7f060010;
		public static final int help_newReg_add_1 = 0x7f060032;
		public static final int help_newReg_add_2 = 0x7f060033;
		public static final int help_newReg_add_3 = 0x7f060034;
		public static final int help_newReg_end_1 = 0x7f060035;
		public static final int help_newReg_end_2 = 0x7f060036;
		public static final int help_newReg_end_3 = 0x7f060037;
		public static final int help_newReg_frame = 0x7f06002e;
		public static final int help_newReg_image = 0x7f060031;
		public static final int help_newReg_mpo = 0x7f060030;
		public static final int help_newReg_title = 0x7f06002c;
		public static final int help_newReg_top = 0x7f06002d;
		public static final int help_newReg_waku = 0x7f06002f;
		public static final int help_view_del_1 = 0x7f060040;
		public static final int help_view_del_2 = 0x7f060041;
		public static final int help_view_del_title = 0x7f06003f;
		public static final int help_view_edit = 0x7f06003b;
		public static final int help_view_edit_title = 0x7f06003a;
		public static final int help_view_save_1 = 0x7f06003d;
		public static final int help_view_save_2 = 0x7f06003e;
		public static final int help_view_save_title = 0x7f06003c;
		public static final int help_view_tap = 0x7f060039;
		public static final int help_view_title = 0x7f060038;
		public static final int menu_help = 0x7f060002;
		public static final int mpo = 0x7f060016;
		public static final int no = 0x7f060015;
		public static final int no_file_name = 0x7f060009;
		public static final int no_sd = 0x7f06000c;
		public static final int nodata = 0x7f060000;
		public static final int overwrite = 0x7f060013;
		public static final int save_con = 0x7f06001c;
		public static final int save_con_title = 0x7f06001b;
		public static final int save_ng = 0x7f06001a;
		public static final int save_ng_title = 0x7f060019;
		public static final int save_not = 0x7f06001e;
		public static final int save_not_title = 0x7f06001d;
		public static final int sd_save = 0x7f060003;
		public static final int tap = 0x7f060012;
		public static final int top = 0x7f06000f;
		public static final int yes = 0x7f060014;
	}
}
