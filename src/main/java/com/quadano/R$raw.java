/*
 * IDs of five raw resources, type 0x05, read as unprocessed byte streams through openRawResource.
 */
package com.quadano;

public final class R$raw {
    public static final int areas=0x7f050000;
    public static final int case_type=0x7f050001;
    public static final int case_type_bak=0x7f050002;
    public static final int city=0x7f050003;
    public static final int province=0x7f050004;
}
