/*
 * Maps each animation resource name to its integer ID, the handle code passes to the platform's
 * animation loader in place of a file path. Every value follows the platform's 0xPPTTEEEE resource
 * ID scheme: package byte 0x7f, type byte 0x04 for animations, then an entry index.
 */
package com.quadano;

public final class R$anim {
    /**
     * Entry 0 of this type; the other fourteen follow up to index 0x0e with no gap.
     */
    public static final int anim_progress=0x7f040000;
    public static final int push_left_in=0x7f040001;
    public static final int push_left_out=0x7f040002;
    public static final int push_right_in=0x7f040003;
    public static final int push_right_out=0x7f040004;
    public static final int umeng_fb_slide_in_from_left=0x7f040005;
    public static final int umeng_fb_slide_in_from_right=0x7f040006;
    public static final int umeng_fb_slide_out_from_left=0x7f040007;
    public static final int umeng_fb_slide_out_from_right=0x7f040008;
    public static final int umeng_socialize_fade_in=0x7f040009;
    public static final int umeng_socialize_fade_out=0x7f04000a;
    public static final int umeng_socialize_shareboard_animation_in=0x7f04000b;
    public static final int umeng_socialize_shareboard_animation_out=0x7f04000c;
    public static final int umeng_socialize_slide_in_from_bottom=0x7f04000d;
    public static final int umeng_socialize_slide_out_from_bottom=0x7f04000e;
}
