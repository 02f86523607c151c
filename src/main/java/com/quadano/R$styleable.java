/*
 * Pairs two int arrays with index constants named after them, and each index picks one element of
 * its array. For example, CustomImageView[CustomImageView_src] is CustomImageView[2], which is
 * 2130771970. The index ints are compile-time constants; the arrays are not.
 */
package com.quadano;

public final class R$styleable {
    public static final int[] CustomImageView = {2130771968, 2130771969, 2130771970};
    public static final int CustomImageView_borderRadius = 0;
    public static final int CustomImageView_src = 2;
    public static final int CustomImageView_type = 1;
    /**
     * Each WaterDropView_ index is within 0 to 6 for this seven-element array;
     * WaterDropView_topcircle_y, which is 4, selects 2130771975.
     */
    public static final int[] WaterDropView = {2130771971, 2130771972, 2130771973, 2130771974, 2130771975, 2130771976, 2130771977};
    public static final int WaterDropView_bottomcircle_x = 5;
    public static final int WaterDropView_bottomcircle_y = 6;
    public static final int WaterDropView_max_circle_radius = 0;
    public static final int WaterDropView_min_circle_radius = 1;
    public static final int WaterDropView_topcircle_x = 3;
    public static final int WaterDropView_topcircle_y = 4;
    public static final int WaterDropView_waterdrop_color = 2;
}
