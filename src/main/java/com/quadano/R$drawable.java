/*
 * Maps each drawable resource name in com.quadano to a fixed int, with no methods, no static
 * initializer and no mutable state. The 599 fields take every value from 0x7f020000 to 0x7f020256
 * exactly once, so no two names share a number. 565 of them form a main run that starts at
 * 0x7f020000 and rises by one per name in character-code order of the names. The other 34 hold the
 * top values 0x7f020235 to 0x7f020256 and are declared wherever their names sort, in no value
 * order. Declaration order means nothing to the compiler, so lines can be moved, but each name
 * must keep its value.
 */
package com.quadano;

/**
 * Holds the integer handle for each drawable resource in the com.quadano package, one public
 * static final int per resource name. All fields are compile-time constants, so any code that
 * reads them keeps the number itself rather than a reference to this field. If a value here
 * changes and a caller is not rebuilt, that caller goes on using the old number. Because they are
 * constants, the fields can also serve as case labels in a switch. The class has no state and no
 * methods, so nothing in it needs an instance.
 */
public final class R$drawable {
    /**
     * Lowest value in the class and first name of the main run. Every value here is at least
     * 0x7f020000 and at most 0x7f020256, so all are positive ints and none is 0. A value of 0 or
     * any negative number never collides with a name in this class, and signed and unsigned
     * comparisons order these values the same way.
     */
    public static final int actionbar_clip_icon=0x7f020000;
    /**
     * Each value in the main run is one above the previous name's value in that run: add_blue is
     * 0x7f020001 and add_blue_press is 0x7f020002. These fields are constant variables, so reading
     * one compiles to the literal and does not cause R$drawable to be initialized.
     */
    public static final int add_blue=0x7f020001;
    public static final int add_blue_press=0x7f020002;
    public static final int add_btn_bg=0x7f020003;
    public static final int add_btn_bottom_bg=0x7f020004;
    public static final int add_btn_color=0x7f020005;
    public static final int add_btn_color2=0x7f020006;
    public static final int add_btn_color3=0x7f020007;
    public static final int add_btn_middle_bg=0x7f020008;
    /**
     * The main run is sorted by character code, where digits come before the underscore and the
     * underscore comes before lowercase letters. So add_btn_up2_bg is 0x7f020009, add_btn_up3_bg
     * is 0x7f02000a and add_btn_up_bg is 0x7f02000b, even though up_bg looks like the base of the
     * three.
     */
    public static final int add_btn_up2_bg=0x7f020009;
    public static final int add_btn_up3_bg=0x7f02000a;
    public static final int add_btn_up_bg=0x7f02000b;
    public static final int add_client_btn=0x7f02000c;
    public static final int add_crossn_v1=0x7f02000d;
    public static final int add_crossn_v1_1=0x7f02000e;
    public static final int add_orange=0x7f02000f;
    public static final int add_orange_press=0x7f020010;
    public static final int add_record_btn=0x7f020011;
    /**
     * arrow is 0x7f020012, which is 18 above actionbar_clip_icon, and 18 names are declared above
     * it. In the main run a value can be found by counting the names before it, as long as names
     * from the high block are left out of the count.
     */
    public static final int arrow=0x7f020012;
    public static final int arrow2=0x7f020013;
    public static final int arrow_bottom=0x7f020014;
    public static final int arrow_bottom_big=0x7f020015;
    public static final int arrow_bottom_big_blue_press=0x7f020016;
    public static final int arrow_bottom_press=0x7f020017;
    public static final int arrow_down=0x7f020018;
    public static final int arrow_down_jiao=0x7f020019;
    public static final int arrow_fresh_down=0x7f02001a;
    public static final int arrow_fresh_up=0x7f02001b;
    public static final int arrow_middle=0x7f02001c;
    public static final int arrow_middle_press=0x7f02001d;
    public static final int arrow_refresh=0x7f02001e;
    public static final int arrow_spinner_down=0x7f02001f;
    public static final int arrow_spinner_up=0x7f020020;
    /**
     * The five arrow_top names take 0x7f020021 to 0x7f020025 in character order.
     * arrow_top_big_blue_press sorts before arrow_top_big_press because 'b' comes before 'p', so
     * the two pressed forms are not side by side with their base names.
     */
    public static final int arrow_top=0x7f020021;
    public static final int arrow_top_big=0x7f020022;
    public static final int arrow_top_big_blue_press=0x7f020023;
    public static final int arrow_top_big_press=0x7f020024;
    public static final int arrow_top_press=0x7f020025;
    public static final int arrow_up=0x7f020026;
    /**
     * arrown comes after arrow_up because the underscore sorts below 'n', so arrow_up is
     * 0x7f020026 and arrown is 0x7f020027.
     */
    public static final int arrown=0x7f020027;
    public static final int attention=0x7f020028;
    public static final int avatar=0x7f020029;
    public static final int back=0x7f02002a;
    public static final int back_btn=0x7f02002b;
    public static final int back_press=0x7f02002c;
    public static final int back_v1=0x7f02002d;
    public static final int back_v2=0x7f02002e;
    /**
     * First name of the high block, at 0x7f020235, which is one above the main run's last value,
     * white_square_color1 at 0x7f020234. It is declared here only because of how its name sorts.
     * Its value breaks the counting rule for this stretch: base_loadding_bar1, four lines down, is
     * 0x7f02002f, one above back_v2 at 0x7f02002e.
     */
    public static final int base__red_drawable=0x7f020235;
    public static final int base_line_blueweak_color=0x7f020238;
    public static final int base_line_grayweak_color=0x7f02023c;
    public static final int base_line_grayweakweak_color=0x7f02023d;
    /**
     * Resumes the main run at 0x7f02002f, directly after back_v2 at 0x7f02002e. The three
     * high-block names declared between them take no place in the run.
     */
    public static final int base_loadding_bar1=0x7f02002f;
    public static final int base_loading_iv1=0x7f020030;
    public static final int base_shape_pop_dialog=0x7f020031;
    public static final int base_text_blue_item_color=0x7f020237;
    public static final int base_text_blue_to_white_col_press=0x7f020032;
    public static final int base_text_weakgray_to_white_col_press=0x7f020033;
    /**
     * base_text_white_color is 0x7f020236, yet it is declared after base_text_blue_item_color at
     * 0x7f020237 and base_line_blueweak_color at 0x7f020238. High-block values follow neither file
     * order nor name order, so a high-block value has to be read from its field and cannot be
     * worked out from its position.
     */
    public static final int base_text_white_color=0x7f020236;
    public static final int base_water_refresh_arrow=0x7f020034;
    public static final int basic=0x7f020035;
    public static final int basic_press=0x7f020036;
    public static final int bg_blue_add=0x7f020037;
    public static final int bg_bottom=0x7f020038;
    public static final int bg_bottom2=0x7f020039;
    public static final int bg_circle=0x7f02003a;
    /**
     * bg_color is 0x7f02023a, which differs from bg_circle's 0x7f02003a only in one hex digit, a
     * gap of 0x200, or 512. bg_circle and bg_grey_bord_write_nei stay consecutive at 0x7f02003a
     * and 0x7f02003b because the high-block name between them is skipped.
     */
    public static final int bg_color=0x7f02023a;
    public static final int bg_grey_bord_write_nei=0x7f02003b;
    /**
     * black is 0x7f020246 and black_color is 0x7f02023b. Names that look alike are distinct
     * numbers here, so code that compares values treats them as different entries.
     */
    public static final int black=0x7f020246;
    public static final int black_color=0x7f02023b;
    /**
     * blue at 0x7f020250 belongs to the high block. blue_angle_color, two lines down, continues
     * the main run at 0x7f02003c, one above black_color's neighbour bg_grey_bord_write_nei at
     * 0x7f02003b.
     */
    public static final int blue=0x7f020250;
    public static final int blue_angle_color=0x7f02003c;
    public static final int blue_angle_color2=0x7f02003d;
    public static final int blue_angle_togray_color_press=0x7f02003e;
    public static final int blue_bg=0x7f02003f;
    public static final int blue_border_color=0x7f020040;
    public static final int blue_border_press=0x7f020041;
    public static final int bond_phone_img=0x7f020042;
    public static final int book_index_entrust=0x7f020043;
    public static final int book_index_hetong_img=0x7f020044;
    public static final int book_index_phone_img=0x7f020045;
    public static final int border_radius=0x7f020046;
    public static final int brown=0x7f020254;
    public static final int btn_case_open_type=0x7f020047;
    public static final int btn_corner_cancle=0x7f020048;
    public static final int btn_court=0x7f020049;
    public static final int btn_delele_time=0x7f02004a;
    public static final int btn_delele_time_hover=0x7f02004b;
    public static final int btn_write_and_grey=0x7f02004c;
    public static final int button_blue=0x7f02004d;
    public static final int button_blue_press=0x7f02004e;
    public static final int calculate_btn=0x7f02004f;
    public static final int calculate_btn_text=0x7f020050;
    public static final int calculator=0x7f020051;
    public static final int call_btn=0x7f020052;
    public static final int call_icon_in=0x7f020053;
    public static final int call_icon_out=0x7f020054;
    public static final int call_layer_cancel_1=0x7f020055;
    public static final int call_layer_cancel_2=0x7f020056;
    /**
     * case_basic at 0x7f020057 and basic at 0x7f020035 are far apart even though one name contains
     * the other. Only character order places a name in the main run, and 'c' sorts well after 'b'.
     */
    public static final int case_basic=0x7f020057;
    public static final int case_basic_press=0x7f020058;
    public static final int charge_item=0x7f020059;
    public static final int chcekfile=0x7f02005a;
    /**
     * The five checkbox names take 0x7f02005b to 0x7f02005f. chcekfile at 0x7f02005a comes before
     * them because its third character 'c' sorts below 'e'.
     */
    public static final int checkbox=0x7f02005b;
    public static final int checkbox_box=0x7f02005c;
    public static final int checkbox_checked=0x7f02005d;
    public static final int checkbox_circle=0x7f02005e;
    public static final int checkbox_normal=0x7f02005f;
    public static final int circle_radius=0x7f020060;
    public static final int client_delete=0x7f020061;
    public static final int clock_common=0x7f020062;
    public static final int clock_img_blue=0x7f020063;
    public static final int cloud_btn=0x7f020064;
    public static final int cloud_btn_press=0x7f020065;
    public static final int cloud_cancel_btn=0x7f020066;
    public static final int cloud_cancel_btn_press=0x7f020067;
    public static final int cloud_server_checkbox=0x7f020068;
    public static final int common_btn=0x7f020069;
    public static final int common_circle=0x7f02006a;
    public static final int common_circle_bottom=0x7f02006b;
    public static final int contacetcase=0x7f02006c;
    public static final int content=0x7f02006d;
    public static final int correct=0x7f02006e;
    public static final int court=0x7f02006f;
    public static final int court_filter=0x7f020070;
    public static final int court_phone=0x7f020071;
    public static final int court_pos=0x7f020072;
    public static final int court_triangle=0x7f020073;
    public static final int cross=0x7f020074;
    public static final int cross_new=0x7f020075;
    public static final int crossb=0x7f020076;
    public static final int crossm=0x7f020077;
    public static final int crossn=0x7f020078;
    public static final int crossw=0x7f020079;
    public static final int dark_green=0x7f020255;
    public static final int day_btn=0x7f02007a;
    public static final int delele_time=0x7f02007b;
    public static final int delete_selector=0x7f02007c;
    public static final int detail_send_hetong_btn=0x7f02007d;
    public static final int dian=0x7f02007e;
    public static final int doc_btn_1=0x7f02007f;
    public static final int doc_btn_2=0x7f020080;
    public static final int down=0x7f020081;
    public static final int download_title=0x7f020082;
    public static final int duowen_add_file1=0x7f020083;
    public static final int duowen_add_file2=0x7f020084;
    public static final int duowen_add_file_btn=0x7f020085;
    public static final int duowen_add_img1=0x7f020086;
    public static final int duowen_add_img2=0x7f020087;
    public static final int duowen_add_img_btn=0x7f020088;
    public static final int duowen_addhetong_btn=0x7f020089;
    /**
     * The six duowen_ color names fill 0x7f02023e to 0x7f020243 without a gap, but not in file
     * order. green is 0x7f02023e, blue 0x7f02023f, black 0x7f020240, weakblack 0x7f020241, gray
     * 0x7f020242 and weakgray 0x7f020243.
     */
    public static final int duowen_black_color=0x7f020240;
    public static final int duowen_blue_color=0x7f02023f;
    public static final int duowen_cancel_btn=0x7f02008a;
    public static final int duowen_contacs_call=0x7f02008b;
    public static final int duowen_gray_color_d=0x7f020242;
    public static final int duowen_green_color=0x7f02023e;
    public static final int duowen_mail=0x7f02008c;
    public static final int duowen_mm=0x7f02008d;
    public static final int duowen_mm_bg=0x7f02008e;
    public static final int duowen_pc=0x7f02008f;
    public static final int duowen_qq=0x7f020090;
    public static final int duowen_tip=0x7f020091;
    public static final int duowen_weakblack_color_d=0x7f020241;
    public static final int duowen_weakgray_color_d=0x7f020243;
    public static final int duowen_wexi=0x7f020092;
    /**
     * exception is 0x7f020093, one above duowen_wexi at 0x7f020092, because the duowen_ color
     * names between them belong to the high block.
     */
    public static final int exception=0x7f020093;
    public static final int exit=0x7f020094;
    public static final int exit_button=0x7f020095;
    public static final int exit_press=0x7f020096;
    public static final int export_log_btn=0x7f020097;
    public static final int export_log_btn_press=0x7f020098;
    public static final int export_text=0x7f020099;
    public static final int file_bmp=0x7f02009a;
    public static final int file_doc=0x7f02009b;
    public static final int file_jpg=0x7f02009c;
    public static final int file_pdf=0x7f02009d;
    public static final int file_png=0x7f02009e;
    public static final int folder_color=0x7f02009f;
    public static final int folder_item=0x7f0200a0;
    public static final int font_blue_add=0x7f0200a1;
    public static final int garrow=0x7f0200a2;
    public static final int gou_circle=0x7f0200a3;
    public static final int gray_angle_color=0x7f0200a4;
    public static final int gray_sqare_color=0x7f0200a5;
    public static final int green_circle_shape=0x7f0200a6;
    /**
     * grey is 0x7f02024e. ltgray, at 0x7f020244, and gray_angle_color, at 0x7f0200a4, share part
     * of its meaning in their names but are unrelated numbers.
     */
    public static final int grey=0x7f02024e;
    public static final int half_circle=0x7f0200a7;
    public static final int half_circle_b=0x7f0200a8;
    public static final int has_gou_v1=0x7f0200a9;
    public static final int hetong_layer_1=0x7f0200aa;
    public static final int hetong_layer_2=0x7f0200ab;
    public static final int home_black=0x7f020252;
    public static final int home_blue=0x7f02024d;
    public static final int home_btn_bg=0x7f0200ac;
    public static final int home_btn_bg2=0x7f0200ad;
    public static final int home_btn_bg3=0x7f0200ae;
    public static final int home_btn_bg_s=0x7f0200af;
    public static final int home_hover=0x7f0200b0;
    public static final int home_normal=0x7f0200b1;
    public static final int hover_font_color=0x7f0200b2;
    /**
     * icon_1 through icon_5 each have seven names: the base name, _m, _m_hover, _n, _n_hover, _x
     * and _y. Each base name is therefore seven above the one before it: icon_1 is 0x7f0200b3,
     * icon_2 is 0x7f0200ba, icon_3 is 0x7f0200c1, icon_4 is 0x7f0200c8 and icon_5 is 0x7f0200cf.
     */
    public static final int icon_1=0x7f0200b3;
    public static final int icon_1_m=0x7f0200b4;
    public static final int icon_1_m_hover=0x7f0200b5;
    public static final int icon_1_n=0x7f0200b6;
    public static final int icon_1_n_hover=0x7f0200b7;
    public static final int icon_1_x=0x7f0200b8;
    public static final int icon_1_y=0x7f0200b9;
    public static final int icon_2=0x7f0200ba;
    public static final int icon_2_m=0x7f0200bb;
    public static final int icon_2_m_hover=0x7f0200bc;
    public static final int icon_2_n=0x7f0200bd;
    public static final int icon_2_n_hover=0x7f0200be;
    public static final int icon_2_x=0x7f0200bf;
    public static final int icon_2_y=0x7f0200c0;
    public static final int icon_3=0x7f0200c1;
    public static final int icon_3_m=0x7f0200c2;
    public static final int icon_3_m_hover=0x7f0200c3;
    public static final int icon_3_n=0x7f0200c4;
    public static final int icon_3_n_hover=0x7f0200c5;
    public static final int icon_3_x=0x7f0200c6;
    public static final int icon_3_y=0x7f0200c7;
    public static final int icon_4=0x7f0200c8;
    public static final int icon_4_m=0x7f0200c9;
    public static final int icon_4_m_hover=0x7f0200ca;
    public static final int icon_4_n=0x7f0200cb;
    public static final int icon_4_n_hover=0x7f0200cc;
    public static final int icon_4_x=0x7f0200cd;
    public static final int icon_4_y=0x7f0200ce;
    public static final int icon_5=0x7f0200cf;
    public static final int icon_5_m=0x7f0200d0;
    public static final int icon_5_m_hover=0x7f0200d1;
    public static final int icon_5_n=0x7f0200d2;
    public static final int icon_5_n_hover=0x7f0200d3;
    public static final int icon_5_x=0x7f0200d4;
    public static final int icon_5_y=0x7f0200d5;
    /**
     * icon_6 has only the _n and _n_hover forms. icon_6_n is 0x7f0200d6, directly after icon_5_y
     * at 0x7f0200d5, and icon_add follows at 0x7f0200d8.
     */
    public static final int icon_6_n=0x7f0200d6;
    public static final int icon_6_n_hover=0x7f0200d7;
    public static final int icon_add=0x7f0200d8;
    public static final int icon_add_client=0x7f0200d9;
    public static final int icon_add_detect=0x7f0200da;
    public static final int icon_add_image=0x7f0200db;
    public static final int icon_add_judge=0x7f0200dc;
    public static final int icon_add_lawyer=0x7f0200dd;
    public static final int icon_add_log=0x7f0200de;
    public static final int icon_add_money=0x7f0200df;
    public static final int icon_add_open=0x7f0200e0;
    public static final int icon_add_preservation=0x7f0200e1;
    public static final int icon_add_s=0x7f0200e2;
    public static final int icon_delete_client=0x7f0200e3;
    /**
     * This is one above icon_delete_client only because the two names sort next to each other. No
     * field in this class links a name to its _press, _hover or _normal partner, so any pairing
     * has to be made by name in the code that uses them.
     */
    public static final int icon_delete_client_press=0x7f0200e4;
    public static final int icon_export_log=0x7f0200e5;
    public static final int icon_gantan=0x7f0200e6;
    public static final int icon_head=0x7f0200e7;
    public static final int icon_head_press=0x7f0200e8;
    public static final int icon_hide=0x7f0200e9;
    public static final int icon_index=0x7f0200ea;
    public static final int icon_index_cal=0x7f0200eb;
    public static final int icon_index_count=0x7f0200ec;
    public static final int icon_index_hover=0x7f0200ed;
    public static final int icon_index_interest=0x7f0200ee;
    public static final int icon_index_x=0x7f0200ef;
    public static final int icon_log_email=0x7f0200f0;
    public static final int icon_log_friend=0x7f0200f1;
    public static final int icon_log_msg=0x7f0200f2;
    public static final int icon_log_qq=0x7f0200f3;
    public static final int icon_log_twitter=0x7f0200f4;
    public static final int icon_log_wx=0x7f0200f5;
    public static final int icon_no_friends=0x7f0200f6;
    public static final int icon_noti_clock=0x7f0200f7;
    public static final int icon_phone=0x7f0200f8;
    public static final int icon_phone_bg=0x7f0200f9;
    public static final int icon_phone_bg2=0x7f0200fa;
    public static final int icon_phone_hover=0x7f0200fb;
    public static final int icon_phone_press=0x7f0200fc;
    public static final int icon_search=0x7f0200fd;
    public static final int icon_show=0x7f0200fe;
    public static final int icon_status_v=0x7f0200ff;
    public static final int icon_tool_compo=0x7f020100;
    public static final int icon_tool_penalty=0x7f020101;
    public static final int icon_tool_traffic=0x7f020102;
    public static final int img_btn_1=0x7f020103;
    public static final int img_btn_2=0x7f020104;
    public static final int index_add_btn=0x7f020105;
    public static final int index_add_case_btn=0x7f020106;
    public static final int index_add_case_btn_hover=0x7f020107;
    public static final int index_bg=0x7f020108;
    public static final int index_circlem=0x7f020109;
    public static final int index_kefu_btn=0x7f02010a;
    public static final int index_qrcode=0x7f02010b;
    public static final int index_sumary=0x7f02010c;
    public static final int index_sumary_line=0x7f02010d;
    public static final int init_td=0x7f02010e;
    public static final int interest=0x7f02010f;
    public static final int item_border=0x7f020110;
    public static final int kefu_pressoff=0x7f020111;
    public static final int kefu_presson=0x7f020112;
    public static final int lawsuit_banner=0x7f020113;
    public static final int lawsuit_banner1=0x7f020114;
    public static final int lawsuit_hd=0x7f020115;
    public static final int lawsuit_hd_press=0x7f020116;
    public static final int layer_list=0x7f020117;
    public static final int layer_list2=0x7f020118;
    /**
     * light_blue is in the high block at 0x7f020251, so line_italy at 0x7f020119 follows
     * layer_list2 at 0x7f020118 directly.
     */
    public static final int light_blue=0x7f020251;
    public static final int line_italy=0x7f020119;
    /**
     * list_background, at 0x7f02024a, sits between line_italy at 0x7f020119 and list_item_bg at
     * 0x7f02011a but takes no place in their sequence.
     */
    public static final int list_background=0x7f02024a;
    public static final int list_item_bg=0x7f02011a;
    public static final int list_item_bg2=0x7f02011b;
    public static final int list_separator_line=0x7f02011c;
    public static final int log_export_btn=0x7f02011d;
    /**
     * ltgray at 0x7f020244 and ltyellow at 0x7f020245 are high-block names that are adjacent both
     * in the file and in value.
     */
    public static final int ltgray=0x7f020244;
    public static final int ltyellow=0x7f020245;
    public static final int lv_launcher=0x7f02011e;
    public static final int main_tab_mybook1=0x7f02011f;
    public static final int main_tab_mybook2=0x7f020120;
    public static final int main_tab_mybook_btn=0x7f020121;
    public static final int more=0x7f020122;
    public static final int more_btn=0x7f020123;
    public static final int more_btn_color=0x7f020124;
    public static final int more_down=0x7f020125;
    public static final int more_press=0x7f020126;
    public static final int more_up=0x7f020127;
    public static final int mybook_index_b=0x7f020128;
    public static final int mybook_index_call=0x7f020129;
    public static final int mybook_index_call1=0x7f02012a;
    public static final int mybook_index_m=0x7f02012b;
    public static final int mybook_index_mm=0x7f02012c;
    public static final int mybook_index_money=0x7f02012d;
    public static final int mybook_index_p=0x7f02012e;
    public static final int mybook_index_top_img=0x7f02012f;
    public static final int mybook_index_wo=0x7f020130;
    /**
     * namcard_picker_bkg_hover is 0x7f02024c and is declared before namcard_picker_bkg_normal at
     * 0x7f02024b. Even adjacent high-block names can have their values in the opposite order to
     * the file.
     */
    public static final int namcard_picker_bkg_hover=0x7f02024c;
    public static final int namcard_picker_bkg_normal=0x7f02024b;
    public static final int new_tab=0x7f020131;
    public static final int new_tab_hover=0x7f020132;
    public static final int no_data_tip=0x7f020133;
    public static final int no_gou_v1=0x7f020134;
    public static final int no_select=0x7f020135;
    public static final int normal_folder=0x7f020136;
    public static final int notify_close=0x7f020137;
    public static final int notify_close_hover=0x7f020138;
    public static final int notify_closexml=0x7f020139;
    public static final int outlink_color=0x7f02013a;
    public static final int pagedl_btn=0x7f02013b;
    public static final int pagedl_btn_bg=0x7f02013c;
    public static final int pagedl_btn_press=0x7f02013d;
    public static final int pagedl_del=0x7f02013e;
    public static final int pagedl_down=0x7f02013f;
    public static final int pagedl_up=0x7f020140;
    public static final int pdf_btn_1=0x7f020141;
    public static final int pdf_btn_2=0x7f020142;
    public static final int plane_btn=0x7f020143;
    public static final int plane_btn2=0x7f020144;
    public static final int pulltorefresh=0x7f020145;
    public static final int rate10=0x7f020146;
    public static final int rec_has_gou=0x7f020147;
    public static final int rec_no_gou=0x7f020148;
    public static final int record_item_bg=0x7f020149;
    public static final int red_dot=0x7f02014a;
    public static final int reset=0x7f02014b;
    public static final int reset_btn=0x7f02014c;
    public static final int reset_press=0x7f02014d;
    public static final int right_jiantong=0x7f02014e;
    public static final int rl_line_selected=0x7f02014f;
    public static final int root_folder=0x7f020150;
    public static final int save=0x7f020151;
    public static final int save_btn=0x7f020152;
    public static final int save_btn_text=0x7f020153;
    public static final int save_disable=0x7f020154;
    public static final int save_long=0x7f020155;
    public static final int save_long_press=0x7f020156;
    public static final int save_press=0x7f020157;
    public static final int save_v1=0x7f020158;
    public static final int save_v2=0x7f020159;
    public static final int search=0x7f02015a;
    public static final int search_btn=0x7f02015b;
    public static final int search_button=0x7f02015c;
    public static final int search_court=0x7f02015d;
    public static final int search_press=0x7f02015e;
    public static final int search_press_btn=0x7f02015f;
    public static final int select=0x7f020160;
    public static final int select_btn=0x7f020161;
    public static final int select_btn_long=0x7f020162;
    public static final int select_disabled=0x7f020163;
    public static final int select_heton_btn1=0x7f020164;
    public static final int select_heton_btn2=0x7f020165;
    public static final int select_heton_btn3=0x7f020166;
    public static final int select_layersevice3=0x7f020167;
    public static final int select_layersevice4=0x7f020168;
    public static final int select_long_new_bg=0x7f020169;
    public static final int select_long_new_bg_disabled=0x7f02016a;
    public static final int select_long_new_bg_press=0x7f02016b;
    public static final int select_press=0x7f02016c;
    public static final int select_service_bg1=0x7f02016d;
    public static final int select_service_bg2=0x7f02016e;
    public static final int select_short_new_bg=0x7f02016f;
    public static final int select_short_new_bg_disabled=0x7f020170;
    public static final int select_short_new_bg_press=0x7f020171;
    /**
     * The six send_share names take 0x7f020172 to 0x7f020177 in character order.
     * send_share_btn_hover_v1 at 0x7f020175 sorts before send_share_btn_v1 at 0x7f020176 because
     * 'h' comes before 'v'.
     */
    public static final int send_share=0x7f020172;
    public static final int send_share_btn=0x7f020173;
    public static final int send_share_btn_hover=0x7f020174;
    public static final int send_share_btn_hover_v1=0x7f020175;
    public static final int send_share_btn_v1=0x7f020176;
    public static final int send_share_v1=0x7f020177;
    public static final int server_checked=0x7f020178;
    public static final int server_uncheck=0x7f020179;
    public static final int share_arrow=0x7f02017a;
    public static final int share_btn_bg=0x7f02017b;
    public static final int share_tf=0x7f02017c;
    public static final int share_title=0x7f02017d;
    public static final int share_tqq=0x7f02017e;
    public static final int share_twc=0x7f02017f;
    public static final int side_btn=0x7f020180;
    public static final int side_btn_open=0x7f020181;
    public static final int sim_bg=0x7f020182;
    public static final int sim_bg_hover=0x7f020183;
    public static final int simen=0x7f020184;
    public static final int sky_blue=0x7f020253;
    public static final int spinner_down=0x7f020185;
    /**
     * The seven split_line names fill 0x7f020186 to 0x7f02018c. Each _repeat form comes right
     * after its base name, for example split_line_one at 0x7f020188 and split_line_one_repeat at
     * 0x7f020189.
     */
    public static final int split_line=0x7f020186;
    public static final int split_line_new=0x7f020187;
    public static final int split_line_one=0x7f020188;
    public static final int split_line_one_repeat=0x7f020189;
    public static final int split_line_repeat=0x7f02018a;
    public static final int split_line_two=0x7f02018b;
    public static final int split_line_two_repeat=0x7f02018c;
    public static final int stuff=0x7f02018d;
    public static final int submit_btn=0x7f02018e;
    public static final int super_btn_color=0x7f02018f;
    public static final int tb_munion_icon=0x7f020190;
    public static final int tb_munion_item_selector=0x7f020191;
    public static final int thumb_raw_1443516532=0x7f020192;
    public static final int thumb_raw_1443516533=0x7f020193;
    public static final int tip_dialog=0x7f020194;
    /**
     * top_bank_color is in the high block at 0x7f020239. top_cancel_all_btn continues the main run
     * at 0x7f020195, one above tip_dialog at 0x7f020194. top_bank sorts before topbanner because
     * the underscore comes before 'b'.
     */
    public static final int top_bank_color=0x7f020239;
    public static final int top_cancel_all_btn=0x7f020195;
    public static final int top_search_btn=0x7f020196;
    public static final int top_select_all_btn=0x7f020197;
    public static final int topbanner=0x7f020198;
    /**
     * topbar holds 0x7f020256, the largest value in the class. Because every value from 0x7f020000
     * up to this one is already used, any new name added here needs a value above 0x7f020256 to
     * keep all values distinct.
     */
    public static final int topbar=0x7f020256;
    public static final int topshadow=0x7f020199;
    /**
     * transparent is 0x7f020247 and transparent_background is 0x7f020249. The value between them,
     * 0x7f020248, belongs to widget_edit_block_bg_normal at the end of the file.
     */
    public static final int transparent=0x7f020247;
    public static final int transparent_background=0x7f020249;
    /**
     * From this line to umeng_update_wifi_disable, 135 names with one shared prefix take
     * 0x7f02019a through 0x7f020220 with no gaps. 0x220 minus 0x19a is 0x86, or 134, which gives
     * 135 values. None of the high-block names falls inside this stretch.
     */
    public static final int umeng_common_gradient_green=0x7f02019a;
    public static final int umeng_common_gradient_orange=0x7f02019b;
    public static final int umeng_common_gradient_red=0x7f02019c;
    public static final int umeng_fb_arrow_right=0x7f02019d;
    public static final int umeng_fb_back_normal=0x7f02019e;
    public static final int umeng_fb_back_selected=0x7f02019f;
    public static final int umeng_fb_back_selector=0x7f0201a0;
    public static final int umeng_fb_bar_bg=0x7f0201a1;
    public static final int umeng_fb_btn_bg_selector=0x7f0201a2;
    public static final int umeng_fb_conversation_bg=0x7f0201a3;
    public static final int umeng_fb_gradient_green=0x7f0201a4;
    public static final int umeng_fb_gradient_orange=0x7f0201a5;
    public static final int umeng_fb_gray_frame=0x7f0201a6;
    public static final int umeng_fb_list_item=0x7f0201a7;
    public static final int umeng_fb_list_item_pressed=0x7f0201a8;
    public static final int umeng_fb_list_item_selector=0x7f0201a9;
    public static final int umeng_fb_logo=0x7f0201aa;
    public static final int umeng_fb_point_new=0x7f0201ab;
    public static final int umeng_fb_point_normal=0x7f0201ac;
    public static final int umeng_fb_reply_left_bg=0x7f0201ad;
    public static final int umeng_fb_reply_right_bg=0x7f0201ae;
    public static final int umeng_fb_see_list_normal=0x7f0201af;
    public static final int umeng_fb_see_list_pressed=0x7f0201b0;
    public static final int umeng_fb_see_list_selector=0x7f0201b1;
    public static final int umeng_fb_statusbar_icon=0x7f0201b2;
    public static final int umeng_fb_submit_selector=0x7f0201b3;
    public static final int umeng_fb_tick_normal=0x7f0201b4;
    public static final int umeng_fb_tick_selected=0x7f0201b5;
    public static final int umeng_fb_tick_selector=0x7f0201b6;
    public static final int umeng_fb_top_banner=0x7f0201b7;
    public static final int umeng_fb_user_bubble=0x7f0201b8;
    public static final int umeng_fb_write_normal=0x7f0201b9;
    public static final int umeng_fb_write_pressed=0x7f0201ba;
    public static final int umeng_fb_write_selector=0x7f0201bb;
    public static final int umeng_socialize_action_back=0x7f0201bc;
    public static final int umeng_socialize_action_back_normal=0x7f0201bd;
    public static final int umeng_socialize_action_back_selected=0x7f0201be;
    public static final int umeng_socialize_at_button=0x7f0201bf;
    public static final int umeng_socialize_at_normal=0x7f0201c0;
    public static final int umeng_socialize_at_selected=0x7f0201c1;
    public static final int umeng_socialize_bind_bg=0x7f0201c2;
    public static final int umeng_socialize_button_blue=0x7f0201c3;
    public static final int umeng_socialize_button_grey=0x7f0201c4;
    public static final int umeng_socialize_button_grey_blue=0x7f0201c5;
    public static final int umeng_socialize_button_login=0x7f0201c6;
    public static final int umeng_socialize_button_login_normal=0x7f0201c7;
    public static final int umeng_socialize_button_login_pressed=0x7f0201c8;
    public static final int umeng_socialize_button_red=0x7f0201c9;
    public static final int umeng_socialize_button_red_blue=0x7f0201ca;
    public static final int umeng_socialize_button_white=0x7f0201cb;
    public static final int umeng_socialize_button_white_blue=0x7f0201cc;
    public static final int umeng_socialize_default_avatar=0x7f0201cd;
    public static final int umeng_socialize_douban_off=0x7f0201ce;
    public static final int umeng_socialize_douban_on=0x7f0201cf;
    public static final int umeng_socialize_facebook=0x7f0201d0;
    public static final int umeng_socialize_fetch_image=0x7f0201d1;
    public static final int umeng_socialize_follow_check=0x7f0201d2;
    public static final int umeng_socialize_follow_off=0x7f0201d3;
    public static final int umeng_socialize_follow_on=0x7f0201d4;
    public static final int umeng_socialize_google=0x7f0201d5;
    public static final int umeng_socialize_light_bar_bg=0x7f0201d6;
    public static final int umeng_socialize_light_bar_bg_pad=0x7f0201d7;
    public static final int umeng_socialize_location_ic=0x7f0201d8;
    public static final int umeng_socialize_location_off=0x7f0201d9;
    public static final int umeng_socialize_location_on=0x7f0201da;
    public static final int umeng_socialize_nav_bar_bg=0x7f0201db;
    public static final int umeng_socialize_nav_bar_bg_pad=0x7f0201dc;
    public static final int umeng_socialize_oauth_check=0x7f0201dd;
    public static final int umeng_socialize_oauth_check_off=0x7f0201de;
    public static final int umeng_socialize_oauth_check_on=0x7f0201df;
    public static final int umeng_socialize_qq_off=0x7f0201e0;
    public static final int umeng_socialize_qq_on=0x7f0201e1;
    public static final int umeng_socialize_qzone_off=0x7f0201e2;
    public static final int umeng_socialize_qzone_on=0x7f0201e3;
    public static final int umeng_socialize_refersh=0x7f0201e4;
    public static final int umeng_socialize_renren_off=0x7f0201e5;
    public static final int umeng_socialize_renren_on=0x7f0201e6;
    public static final int umeng_socialize_search_icon=0x7f0201e7;
    public static final int umeng_socialize_shape_solid_black=0x7f0201e8;
    public static final int umeng_socialize_shape_solid_grey=0x7f0201e9;
    public static final int umeng_socialize_share_music=0x7f0201ea;
    public static final int umeng_socialize_share_pic=0x7f0201eb;
    public static final int umeng_socialize_share_to_button=0x7f0201ec;
    public static final int umeng_socialize_share_transparent_corner=0x7f0201ed;
    public static final int umeng_socialize_share_video=0x7f0201ee;
    public static final int umeng_socialize_shareboard_item_background=0x7f0201ef;
    public static final int umeng_socialize_sidebar_normal=0x7f0201f0;
    public static final int umeng_socialize_sidebar_selected=0x7f0201f1;
    public static final int umeng_socialize_sidebar_selector=0x7f0201f2;
    public static final int umeng_socialize_sina_off=0x7f0201f3;
    public static final int umeng_socialize_sina_on=0x7f0201f4;
    public static final int umeng_socialize_sms_off=0x7f0201f5;
    public static final int umeng_socialize_sms_on=0x7f0201f6;
    public static final int umeng_socialize_title_back_bt=0x7f0201f7;
    public static final int umeng_socialize_title_back_bt_normal=0x7f0201f8;
    public static final int umeng_socialize_title_back_bt_selected=0x7f0201f9;
    public static final int umeng_socialize_title_right_bt=0x7f0201fa;
    public static final int umeng_socialize_title_right_bt_normal=0x7f0201fb;
    public static final int umeng_socialize_title_right_bt_selected=0x7f0201fc;
    public static final int umeng_socialize_title_tab_button_left=0x7f0201fd;
    public static final int umeng_socialize_title_tab_button_right=0x7f0201fe;
    public static final int umeng_socialize_title_tab_left_normal=0x7f0201ff;
    public static final int umeng_socialize_title_tab_left_pressed=0x7f020200;
    public static final int umeng_socialize_title_tab_right_normal=0x7f020201;
    public static final int umeng_socialize_title_tab_right_pressed=0x7f020202;
    public static final int umeng_socialize_twitter=0x7f020203;
    public static final int umeng_socialize_tx_off=0x7f020204;
    public static final int umeng_socialize_tx_on=0x7f020205;
    public static final int umeng_socialize_wechat=0x7f020206;
    public static final int umeng_socialize_wechat_gray=0x7f020207;
    public static final int umeng_socialize_window_shadow_pad=0x7f020208;
    public static final int umeng_socialize_wxcircle=0x7f020209;
    public static final int umeng_socialize_wxcircle_gray=0x7f02020a;
    public static final int umeng_socialize_x_button=0x7f02020b;
    public static final int umeng_update_btn_check_off_focused_holo_light=0x7f02020c;
    public static final int umeng_update_btn_check_off_holo_light=0x7f02020d;
    public static final int umeng_update_btn_check_off_pressed_holo_light=0x7f02020e;
    public static final int umeng_update_btn_check_on_focused_holo_light=0x7f02020f;
    public static final int umeng_update_btn_check_on_holo_light=0x7f020210;
    public static final int umeng_update_btn_check_on_pressed_holo_light=0x7f020211;
    public static final int umeng_update_button_cancel_bg_focused=0x7f020212;
    public static final int umeng_update_button_cancel_bg_normal=0x7f020213;
    public static final int umeng_update_button_cancel_bg_selector=0x7f020214;
    public static final int umeng_update_button_cancel_bg_tap=0x7f020215;
    public static final int umeng_update_button_check_selector=0x7f020216;
    public static final int umeng_update_button_close_bg_selector=0x7f020217;
    public static final int umeng_update_button_ok_bg_focused=0x7f020218;
    public static final int umeng_update_button_ok_bg_normal=0x7f020219;
    public static final int umeng_update_button_ok_bg_selector=0x7f02021a;
    public static final int umeng_update_button_ok_bg_tap=0x7f02021b;
    public static final int umeng_update_close_bg_normal=0x7f02021c;
    public static final int umeng_update_close_bg_tap=0x7f02021d;
    public static final int umeng_update_dialog_bg=0x7f02021e;
    public static final int umeng_update_title_bg=0x7f02021f;
    /**
     * Last name of the prefixed stretch, at 0x7f020220. upper_folder continues the main run at
     * 0x7f020221.
     */
    public static final int umeng_update_wifi_disable=0x7f020220;
    public static final int upper_folder=0x7f020221;
    public static final int v1_add_crossn_press=0x7f020222;
    public static final int v1_money_crossn_press=0x7f020223;
    public static final int wait_cicle_roadint=0x7f020224;
    public static final int wait_layer_loadding_bar=0x7f020225;
    public static final int warning=0x7f020226;
    public static final int warning_pic=0x7f020227;
    public static final int warrow=0x7f020228;
    public static final int weakred_angle_color=0x7f020229;
    public static final int weakred_angle_togray_color_press=0x7f02022a;
    /**
     * white is in the high block at 0x7f02024f. white1_sqare_togray_color_press continues the main
     * run at 0x7f02022b, one above weakred_angle_togray_color_press at 0x7f02022a, and sorts
     * before white_angle_color because '1' comes before the underscore.
     */
    public static final int white=0x7f02024f;
    public static final int white1_sqare_togray_color_press=0x7f02022b;
    public static final int white_angle_color=0x7f02022c;
    public static final int white_angle_color1=0x7f02022d;
    public static final int white_angle_toblue_color_press=0x7f02022e;
    public static final int white_angle_toblue_color_press1=0x7f02022f;
    public static final int white_circle_shape=0x7f020230;
    public static final int white_sqare_togray_color_press=0x7f020231;
    public static final int white_sqare_togray_color_press1=0x7f020232;
    public static final int white_square_color=0x7f020233;
    /**
     * Last value of the main run. 0x7f020234 minus 0x7f020000 is 0x234, or 564, so the main run
     * has 565 names. Together with the 34 high-block names, that gives the 599 fields in the
     * class.
     */
    public static final int white_square_color1=0x7f020234;
    /**
     * Declared last, but its value 0x7f020248 is in the high block. It fills the gap between
     * transparent and transparent_background, so every value from 0x7f020235 to 0x7f020256 is used
     * exactly once.
     */
    public static final int widget_edit_block_bg_normal=0x7f020248;
}
