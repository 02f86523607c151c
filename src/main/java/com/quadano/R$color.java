/*
 * Holds the IDs of color resources, type byte 0x08, 49 entries from 0x00 to 0x30. An ID is only a
 * key, and code must resolve it through the platform's Resources to get an ARGB value. Passing the
 * ID itself where a color int is expected yields a wrong color rather than an error, since both
 * are plain ints.
 */
package com.quadano;

public final class R$color {
    /**
     * Values follow name order, not entry order: black is entry 5, while grey, listed later, is
     * entry 0.
     */
    public static final int black=0x7f080005;
    public static final int blue=0x7f080009;
    public static final int blue2=0x7f08000a;
    public static final int blue3=0x7f08000b;
    public static final int blue4=0x7f08000f;
    public static final int blue5=0x7f080010;
    public static final int blue6=0x7f080011;
    public static final int blue_col=0x7f080013;
    public static final int blue_color1=0x7f080016;
    public static final int border=0x7f080003;
    public static final int duowen_line_gray_color_c=0x7f08001e;
    public static final int duowen_line_weakgray_color_c=0x7f08001f;
    public static final int duowent_content_color_c=0x7f08001a;
    public static final int duowent_gray_color_c=0x7f080018;
    public static final int duowent_link_color_c=0x7f08001c;
    public static final int duowent_red_color_c=0x7f08001d;
    public static final int duowent_secondcontent_color_c=0x7f08001b;
    public static final int duowent_tip_color_c=0x7f080019;
    public static final int gainsboro=0x7f080002;
    public static final int gray=0x7f080001;
    public static final int grayweak_color=0x7f080017;
    public static final int grey=0x7f080000;
    public static final int grey2=0x7f080008;
    public static final int grey3=0x7f08000c;
    public static final int grey_background=0x7f080012;
    public static final int red=0x7f080006;
    public static final int red2=0x7f080007;
    public static final int tb_munion_item_force=0x7f080021;
    public static final int text_gray_color=0x7f080015;
    public static final int top_blue=0x7f080020;
    public static final int transparent=0x7f08000d;
    public static final int transparent1=0x7f08000e;
    /**
     * The umeng_ prefixed colors sit in the same 0x7f package and type as every other color here,
     * so they share one entry sequence; umeng_fb_color_btn_pressed at 0x30 is the highest.
     */
    public static final int umeng_fb_color_btn_normal=0x7f08002f;
    public static final int umeng_fb_color_btn_pressed=0x7f080030;
    public static final int umeng_socialize_color_group=0x7f080023;
    public static final int umeng_socialize_comments_bg=0x7f080022;
    public static final int umeng_socialize_divider=0x7f080026;
    public static final int umeng_socialize_edit_bg=0x7f08002d;
    public static final int umeng_socialize_grid_divider_line=0x7f08002e;
    public static final int umeng_socialize_list_item_bgcolor=0x7f080025;
    public static final int umeng_socialize_list_item_textcolor=0x7f080024;
    public static final int umeng_socialize_text_friends_list=0x7f080029;
    public static final int umeng_socialize_text_share_content=0x7f08002a;
    public static final int umeng_socialize_text_time=0x7f080027;
    public static final int umeng_socialize_text_title=0x7f080028;
    public static final int umeng_socialize_text_ucenter=0x7f08002c;
    public static final int umeng_socialize_ucenter_bg=0x7f08002b;
    /**
     * white (0x04) and white_col (0x14) are separate entries; even if the resource files give them
     * the same value, code must pick one ID and changing one leaves the other as it was.
     */
    public static final int white=0x7f080004;
    public static final int white_col=0x7f080014;
}
