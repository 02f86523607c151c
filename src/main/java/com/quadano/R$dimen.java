/*
 * Gives the IDs of dimension resources, type byte 0x09, 43 entries from 0x00 to 0x2a. The ID stays
 * fixed, while the value it resolves to can differ per device configuration. Code must therefore
 * look the value up at run time through Resources rather than keep a pixel count across
 * configuration changes.
 */
package com.quadano;

public final class R$dimen {
    public static final int activity_horizontal_margin=0x7f090000;
    public static final int activity_vertical_margin=0x7f090001;
    public static final int alphabet_size=0x7f090028;
    public static final int bg_40h=0x7f090024;
    public static final int bg_50h=0x7f090023;
    public static final int bottom_tab_font_size=0x7f090002;
    public static final int bottom_tab_padding_drawable=0x7f090004;
    public static final int bottom_tab_padding_up=0x7f090003;
    public static final int caseInput=0x7f09001c;
    public static final int contentPadding=0x7f090019;
    public static final int contentSize=0x7f090018;
    public static final int emotion_item_view_height=0x7f090010;
    public static final int h10=0x7f090026;
    public static final int h20=0x7f090027;
    public static final int h30=0x7f090025;
    public static final int large_padding_length=0x7f090008;
    public static final int moduleSpace=0x7f090017;
    public static final int new_blog_size=0x7f09000f;
    public static final int no_result_padding_length=0x7f090015;
    public static final int normal_padding_length=0x7f090014;
    public static final int radius=0x7f09001a;
    public static final int smlspace=0x7f09001d;
    public static final int splash_test_center_margin_right=0x7f090012;
    public static final int splash_test_top_margin_top=0x7f090011;
    public static final int sta_height=0x7f090007;
    public static final int switch_logo_bottom_padding=0x7f090005;
    /**
     * The digits in a name such as text_size_16 or h10 are not read by any code here; the pixel
     * size comes from the stored value, its unit and the screen density.
     */
    public static final int text_size_16=0x7f090021;
    public static final int text_size_18=0x7f090022;
    public static final int titleSize=0x7f090016;
    public static final int title_height=0x7f09000e;
    public static final int title_text_size=0x7f090013;
    public static final int top_bank_h=0x7f09001e;
    public static final int top_btn_h=0x7f09001f;
    public static final int top_btn_w=0x7f090020;
    /**
     * For an ID such as umeng_socialize_pad_window_width, getDimension returns a float pixel
     * value, while getDimensionPixelSize rounds it to an int and turns any nonzero size under one
     * pixel into 1.
     */
    public static final int umeng_socialize_pad_window_height=0x7f090029;
    public static final int umeng_socialize_pad_window_width=0x7f09002a;
    public static final int widget_content_margin_left=0x7f09000c;
    public static final int widget_content_margin_top=0x7f09000b;
    public static final int widget_height=0x7f090006;
    public static final int widget_logo_size=0x7f09000d;
    public static final int widget_write_margin_left=0x7f09000a;
    public static final int widget_write_margin_top=0x7f090009;
    public static final int wordSpace=0x7f09001b;
}
