/*
 * IDs of the custom view attributes, type byte 0x01, entries 0 to 9; the 0x7f package byte keeps
 * src and type apart from platform attributes of the same name.
 */
package com.quadano;

public final class R$attr {
    public static final int borderRadius=0x7f010000;
    public static final int bottomcircle_x=0x7f010008;
    public static final int bottomcircle_y=0x7f010009;
    public static final int max_circle_radius=0x7f010003;
    public static final int min_circle_radius=0x7f010004;
    public static final int src=0x7f010002;
    public static final int topcircle_x=0x7f010006;
    public static final int topcircle_y=0x7f010007;
    public static final int type=0x7f010001;
    public static final int waterdrop_color=0x7f010005;
}
