/*
 * Gives the IDs of array resources under type byte 0x06. A lookup through the platform's Resources
 * returns the whole array stored under an ID, never a single element.
 */
package com.quadano;

public final class R$array {
    /**
     * Declarations are sorted by name, with capitalised names first, not by value, so
     * EntrustChargeType (entry 0x14) comes before EntrustType (0x13); the 24 entries cover 0x00 to
     * 0x17.
     */
    public static final int EntrustChargeType=0x7f060014;
    public static final int EntrustType=0x7f060013;
    public static final int anmeldenType=0x7f060016;
    public static final int bussinessArea1=0x7f060004;
    public static final int bussinessArea2=0x7f060005;
    public static final int bussinessArea2_1=0x7f060006;
    public static final int bussinessArea2_2=0x7f060007;
    public static final int bussinessArea2_3=0x7f060008;
    public static final int bussinessArea2_4=0x7f060009;
    public static final int caseStatus=0x7f060002;
    public static final int caseType=0x7f06000d;
    public static final int chargeType=0x7f06000b;
    public static final int compoGradeType=0x7f060017;
    public static final int dateDirection=0x7f060012;
    public static final int disabledGradeType=0x7f060015;
    public static final int involvedProperty=0x7f06000e;
    public static final int involvedStep=0x7f06000a;
    public static final int lawsuit=0x7f060000;
    public static final int lawyerCaseType=0x7f060011;
    public static final int noneLawsuitType=0x7f06000c;
    public static final int noteStatus=0x7f060003;
    /**
     * The array province is 0x7f060010 and the raw resource of the same name is 0x7f050004,
     * because the type byte keeps same-named resources of different types apart.
     */
    public static final int province=0x7f060010;
    public static final int rateLevel=0x7f06000f;
    public static final int serviceType=0x7f060001;
}
