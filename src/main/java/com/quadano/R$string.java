/*
 * Holds nothing but named int constants, with no methods and no state that changes. Every value is
 * a literal of the form 0x7f0a followed by four hex digits. The low part runs from 0x0000
 * (base_water_listfooterview_ready) to 0x01ef (umeng_fb_title). The 496 names match the 0x1f0 =
 * 496 slots in that span. Names are sorted in ASCII order, with uppercase before lowercase, while
 * the numbers follow an order of their own. Other code can therefore look a value up by name and
 * never needs to spell out the raw hex.
 */
package com.quadano;

/**
 * Declared final, so no subclass can add to or hide these names, and every member is static, so
 * callers read them as R$string.NAME without an instance. Each field is public static final with a
 * literal initializer, which makes it a compile-time constant. A class that reads one has the
 * number copied into its own bytecode when it is compiled. Changing a value here therefore reaches
 * that class only once it is recompiled. The same property lets these names serve as case labels
 * in a switch.
 */
public final class R$string {
  /**
   * The TOAST_MSG_ names take the low values 0x00ec through 0x0116. Their listing follows the
   * spelling of the names, not the numbers, so adjacent lines can hold values far apart. The first
   * line here holds 0x00f0, while the next two hold 0x00f2 and 0x00f1.
   */
  public static final int TOAST_MSG_CASE_NOT_EXIST=0x7f0a00f0;
  /**
   * A worked case of name order differing from value order. DELETE_FAILED sorts before
   * DELETE_SUCCESS because 'F' precedes 'S'. Yet its value 0x00f2 is one higher than
   * DELETE_SUCCESS at 0x00f1. Nothing may assume that a later line carries a larger number.
   */
  public static final int TOAST_MSG_DELETE_FAILED=0x7f0a00f2;
  public static final int TOAST_MSG_DELETE_SUCCESS=0x7f0a00f1;
  public static final int TOAST_MSG_EXPORT_FAILED=0x7f0a00fd;
  public static final int TOAST_MSG_EXPORT_SUCCESS=0x7f0a00fc;
  public static final int TOAST_MSG_FILE_HAS_CHOOSED=0x7f0a00ed;
  public static final int TOAST_MSG_GENERATE_FAILED=0x7f0a00ff;
  /**
   * The smallest value among the TOAST_MSG_ names, 0x00ec, sits here. TOAST_MSG_FILE_HAS_CHOOSED
   * follows at 0x00ed, and the SAVE_SUCCESS/SAVE_FAILED pair at 0x00ee/0x00ef comes right after
   * it.
   */
  public static final int TOAST_MSG_GET_FILE_PATH_FAILED=0x7f0a00ec;
  /**
   * From this value up, the TOAST_MSG_ numbers run without a gap. LOADING is 0x0102, SAVING
   * 0x0103, SENDING 0x0104 and TOP_CASE_FAILED 0x0105. The password prompts take 0x0106 to 0x0108,
   * and NOT_EQUAL through TYPE_NUMERIC take 0x0109 to 0x010c.
   */
  public static final int TOAST_MSG_LOADING=0x7f0a0102;
  public static final int TOAST_MSG_NONE_SD_CARD=0x7f0a00fe;
  public static final int TOAST_MSG_NOT_EQUAL=0x7f0a0109;
  public static final int TOAST_MSG_NO_MORE_DATA=0x7f0a0101;
  public static final int TOAST_MSG_PLEAESE_CHOOSE_DATE=0x7f0a00f3;
  public static final int TOAST_MSG_PLEAESE_CHOOSE_TIME=0x7f0a00f4;
  public static final int TOAST_MSG_PLEAESE_FILL_CASE_NAME=0x7f0a00f8;
  public static final int TOAST_MSG_PLEAESE_FILL_CLIENT_NAME=0x7f0a00f9;
  public static final int TOAST_MSG_PLEAESE_FILL_CONTENT=0x7f0a00fa;
  public static final int TOAST_MSG_PLEAESE_FILL_LOG_CONTENT=0x7f0a00f6;
  public static final int TOAST_MSG_PLEAESE_FILL_LOG_TITLE=0x7f0a00f5;
  public static final int TOAST_MSG_PLEAESE_FILL_POSITIVE_MONEY=0x7f0a00f7;
  public static final int TOAST_MSG_PLEAESE_SAVE_CASE=0x7f0a00fb;
  /**
   * The three password prompts read CONFIRM, FILL_NEW, FILL_OLD in name order. Their values run
   * the other way: 0x0108, 0x0107, 0x0106.
   */
  public static final int TOAST_MSG_PLEASE_CONFIRM_NEW_PASSWORD=0x7f0a0108;
  public static final int TOAST_MSG_PLEASE_FILL_NEW_PASSWORD=0x7f0a0107;
  public static final int TOAST_MSG_PLEASE_FILL_OLD_PASSWORD=0x7f0a0106;
  public static final int TOAST_MSG_PLEASE_LOGIN=0x7f0a0100;
  public static final int TOAST_MSG_PLEASE_SELECT_CASEYPE=0x7f0a010b;
  public static final int TOAST_MSG_PLEASE_SELECT_FEETYPE=0x7f0a010a;
  public static final int TOAST_MSG_PLEASE_TYPE_NUMERIC=0x7f0a010c;
  public static final int TOAST_MSG_SAVE_FAILED=0x7f0a00ef;
  public static final int TOAST_MSG_SAVE_SUCCESS=0x7f0a00ee;
  public static final int TOAST_MSG_SAVING=0x7f0a0103;
  public static final int TOAST_MSG_SENDING=0x7f0a0104;
  /**
   * The SURE_SAVED names form a block of ten consecutive values, 0x010d to 0x0116, and here name
   * order and value order agree. SURE_SAVED3 sorts before SURE_SAVED3_1 because a shorter prefix
   * comes first, giving 0x010f then 0x0110. SURE_SAVED8 at 0x0116 is the top of the TOAST_MSG_
   * range.
   */
  public static final int TOAST_MSG_SURE_SAVED=0x7f0a010d;
  public static final int TOAST_MSG_SURE_SAVED2=0x7f0a010e;
  public static final int TOAST_MSG_SURE_SAVED3=0x7f0a010f;
  public static final int TOAST_MSG_SURE_SAVED3_1=0x7f0a0110;
  public static final int TOAST_MSG_SURE_SAVED4=0x7f0a0111;
  public static final int TOAST_MSG_SURE_SAVED4_1=0x7f0a0112;
  public static final int TOAST_MSG_SURE_SAVED5=0x7f0a0113;
  public static final int TOAST_MSG_SURE_SAVED6=0x7f0a0114;
  public static final int TOAST_MSG_SURE_SAVED7=0x7f0a0115;
  public static final int TOAST_MSG_SURE_SAVED8=0x7f0a0116;
  public static final int TOAST_MSG_TOP_CASE_FAILED=0x7f0a0105;
  /**
   * The fourteen UM names fill the unbroken run 0x01d4 to 0x01e1, counted as 0x01e1 - 0x01d4 + 1 =
   * 14. UMBreak_Network holds the lowest at 0x01d4 and UMUpdateCheck the highest at 0x01e1. Within
   * the run the order is again unrelated to the alphabetical listing.
   */
  public static final int UMAppUpdate=0x7f0a01dc;
  public static final int UMBreak_Network=0x7f0a01d4;
  public static final int UMDialog_InstallAPK=0x7f0a01e0;
  public static final int UMGprsCondition=0x7f0a01da;
  public static final int UMIgnore=0x7f0a01de;
  public static final int UMNewVersion=0x7f0a01d6;
  public static final int UMNotNow=0x7f0a01dd;
  public static final int UMTargetSize=0x7f0a01d9;
  public static final int UMToast_IsUpdating=0x7f0a01df;
  public static final int UMUpdateCheck=0x7f0a01e1;
  public static final int UMUpdateContent=0x7f0a01d7;
  public static final int UMUpdateNow=0x7f0a01db;
  public static final int UMUpdateSize=0x7f0a01d8;
  public static final int UMUpdateTitle=0x7f0a01d5;
  /**
   * Lowercase names begin here. ASCII places every uppercase letter (0x41–0x5a) before every
   * lowercase one (0x61–0x7a), so the TOAST_MSG_ and UM names above sort first. about_us itself
   * holds 0x0119.
   */
  public static final int about_us=0x7f0a0119;
  public static final int account=0x7f0a0093;
  public static final int action_settings=0x7f0a000e;
  /**
   * addCase and addLog precede add_appropriate because 'C' (0x43) and 'L' (0x4c) come before '_'
   * (0x5f) in ASCII. These three hold 0x0015, 0x0077 and 0x002e.
   */
  public static final int addCase=0x7f0a0015;
  public static final int addLog=0x7f0a0077;
  public static final int add_appropriate=0x7f0a002e;
  public static final int add_charge_record=0x7f0a003a;
  public static final int add_client=0x7f0a0029;
  public static final int add_contact=0x7f0a0036;
  public static final int add_judge_info=0x7f0a002c;
  public static final int add_media=0x7f0a002d;
  public static final int add_note_to_case=0x7f0a002a;
  public static final int add_open_court_info=0x7f0a002b;
  public static final int agree=0x7f0a000d;
  public static final int agreement=0x7f0a0118;
  public static final int app_name=0x7f0a001d;
  public static final int back=0x7f0a0023;
  public static final int back1=0x7f0a0025;
  /**
   * The two base_water_ names hold the very lowest values in the class, 0x0001 for this one and
   * 0x0000 for the next. In decimal, 0x7f0a0000 is 32522 × 65536 = 2131361792.
   */
  public static final int base_water_listfooterview_normal=0x7f0a0001;
  public static final int base_water_listfooterview_ready=0x7f0a0000;
  public static final int basic=0x7f0a001e;
  public static final int blank=0x7f0a00e9;
  public static final int book=0x7f0a0018;
  public static final int btn_blue_add=0x7f0a00ea;
  public static final int business_scope=0x7f0a0030;
  /**
   * The calculate_ names fill thirty consecutive values, 0x00a8 through 0x00c5, one per name.
   * calculate_lawsuit is 0x00a8 and calculate_result is 0x00c5. The alphabetical order scatters
   * them: calculate_calculation is 0x00b4 while calculate_check_detail is 0x00bc.
   */
  public static final int calculate_calculation=0x7f0a00b4;
  public static final int calculate_check_detail=0x7f0a00bc;
  public static final int calculate_check_table=0x7f0a00ba;
  public static final int calculate_checkout=0x7f0a00b3;
  public static final int calculate_enddate=0x7f0a00c2;
  /**
   * The three calculate_error_ names sit together at 0x00bd–0x00bf. startLaterThanEnd is 0x00bd,
   * startToEarly 0x00be and moneyToolittle 0x00bf, which is again not their name order.
   */
  public static final int calculate_error_moneyToolittle=0x7f0a00bf;
  public static final int calculate_error_startLaterThanEnd=0x7f0a00bd;
  public static final int calculate_error_startToEarly=0x7f0a00be;
  public static final int calculate_fare_type=0x7f0a00ad;
  public static final int calculate_input_rate=0x7f0a00c3;
  public static final int calculate_interest=0x7f0a00ac;
  public static final int calculate_interest_tools=0x7f0a00ab;
  public static final int calculate_lawsuit=0x7f0a00a8;
  public static final int calculate_lawsuit_place=0x7f0a00af;
  public static final int calculate_lawsuit_property=0x7f0a00b0;
  public static final int calculate_lawsuit_tools=0x7f0a00a9;
  public static final int calculate_lawsuit_type=0x7f0a00ae;
  public static final int calculate_lawyer_tools=0x7f0a00aa;
  public static final int calculate_load_limit=0x7f0a00b7;
  public static final int calculate_program=0x7f0a00b9;
  public static final int calculate_rate_type=0x7f0a00c4;
  public static final int calculate_remark=0x7f0a00bb;
  public static final int calculate_reset=0x7f0a00b5;
  public static final int calculate_result=0x7f0a00c5;
  public static final int calculate_shot=0x7f0a00b1;
  public static final int calculate_startdate=0x7f0a00c1;
  public static final int calculate_subject_sum=0x7f0a00c0;
  public static final int calculate_sum=0x7f0a00b8;
  public static final int calculate_title=0x7f0a00b6;
  public static final int calculate_unit=0x7f0a00b2;
  /**
   * cancel (0x00e7) and sure (0x00e8, further down) are neighbours by value though far apart by
   * name. blank (0x00e9) and btn_blue_add (0x00ea) follow them directly.
   */
  public static final int cancel=0x7f0a00e7;
  public static final int caseContent=0x7f0a001a;
  public static final int caseContent2=0x7f0a001b;
  public static final int caseContent3=0x7f0a001c;
  public static final int caseList=0x7f0a0016;
  public static final int case_choose=0x7f0a008b;
  public static final int case_join_time=0x7f0a0028;
  public static final int case_list_none=0x7f0a0080;
  public static final int case_name=0x7f0a0027;
  public static final int case_record=0x7f0a008a;
  public static final int case_remark=0x7f0a0032;
  public static final int cert_date=0x7f0a00e3;
  public static final int cert_number=0x7f0a00e2;
  public static final int charge=0x7f0a001f;
  public static final int charge_aggrement=0x7f0a0038;
  public static final int charge_all=0x7f0a003c;
  public static final int charge_log_none=0x7f0a007f;
  public static final int charge_mark=0x7f0a003e;
  public static final int charge_method=0x7f0a003d;
  public static final int charge_recode_none=0x7f0a00eb;
  public static final int charge_time=0x7f0a003b;
  public static final int charge_title=0x7f0a0039;
  public static final int clocktip=0x7f0a012e;
  public static final int confirmation=0x7f0a0091;
  public static final int contract_sign_time=0x7f0a0037;
  /**
   * db_file (0x0002) belongs to the lowest sixteen values, 0x0000–0x000f. That block holds the two
   * base_water_ names, db_file, menu_action_update (0x0003), the eight soft_ names
   * (0x0004–0x000b), then no_thx, agree, action_settings and home (0x000c–0x000f).
   */
  public static final int db_file=0x7f0a0002;
  public static final int del_client=0x7f0a0034;
  public static final int del_relative=0x7f0a0035;
  public static final int download_tip=0x7f0a0126;
  public static final int folder_root=0x7f0a00e5;
  public static final int folder_upper=0x7f0a00e6;
  public static final int forget_identifying_code=0x7f0a00a0;
  public static final int forget_identifying_code_input=0x7f0a009e;
  public static final int forget_password=0x7f0a009a;
  public static final int forget_phone=0x7f0a009d;
  public static final int forget_submit=0x7f0a009f;
  public static final int forget_title=0x7f0a009c;
  public static final int get_identifying_code=0x7f0a008f;
  public static final int get_more=0x7f0a0124;
  public static final int hello=0x7f0a0123;
  public static final int hello_world=0x7f0a0122;
  public static final int home=0x7f0a000f;
  public static final int identifying_code=0x7f0a008e;
  public static final int identifying_get=0x7f0a00a2;
  public static final int identifying_submit=0x7f0a00a3;
  public static final int identifying_title=0x7f0a00a1;
  /**
   * Plain index holds 0x0010, apart from the index_ names. Those fill 0x0130 to 0x0147,
   * twenty-four consecutive values for the twenty-four lines that follow. The shared prefix says
   * nothing about nearness in value.
   */
  public static final int index=0x7f0a0010;
  public static final int index_cal=0x7f0a0138;
  public static final int index_case_income=0x7f0a0133;
  public static final int index_case_num=0x7f0a0132;
  public static final int index_compo=0x7f0a013f;
  public static final int index_count=0x7f0a0139;
  public static final int index_court=0x7f0a013b;
  public static final int index_cur_month=0x7f0a0130;
  public static final int index_cur_year=0x7f0a0131;
  public static final int index_date_count=0x7f0a013c;
  public static final int index_expire_tips=0x7f0a0145;
  public static final int index_interest=0x7f0a013a;
  public static final int index_mature=0x7f0a0144;
  public static final int index_new_case_income=0x7f0a0137;
  public static final int index_new_case_record=0x7f0a0136;
  public static final int index_note=0x7f0a0140;
  public static final int index_note1=0x7f0a0141;
  public static final int index_note2=0x7f0a0142;
  public static final int index_note_tips=0x7f0a0147;
  public static final int index_open=0x7f0a0143;
  public static final int index_open_tips=0x7f0a0146;
  public static final int index_penalty=0x7f0a013d;
  public static final int index_qrcode_t=0x7f0a0135;
  public static final int index_qrcode_w=0x7f0a0134;
  public static final int index_traffic_claim=0x7f0a013e;
  /**
   * Plain lawsuit is 0x0020, while the forty-three lawsuit_ names below take 0x0040 to 0x006a,
   * exactly 0x6a - 0x40 + 1 = 43 values. lawsuit_fs opens that run at 0x0040, lawsuit_zss follows
   * at 0x0041, and lawsuit_Check_back_time closes it at 0x006a.
   */
  public static final int lawsuit=0x7f0a0020;
  /**
   * Capital 'C' in lawsuit_Check_ sorts before every lowercase letter, so these two names lead the
   * lawsuit_ group. Their values, 0x0069 and 0x006a, are still near the top of its range.
   */
  public static final int lawsuit_Check_back_period=0x7f0a0069;
  public static final int lawsuit_Check_back_time=0x7f0a006a;
  public static final int lawsuit_add_data=0x7f0a005c;
  public static final int lawsuit_add_data_tips=0x7f0a005d;
  public static final int lawsuit_apply_time=0x7f0a004c;
  public static final int lawsuit_arrest_time=0x7f0a0065;
  public static final int lawsuit_bq=0x7f0a0048;
  public static final int lawsuit_delete_time_text=0x7f0a0050;
  public static final int lawsuit_detain_time=0x7f0a0064;
  public static final int lawsuit_detect_period=0x7f0a0063;
  public static final int lawsuit_effective_time=0x7f0a0057;
  public static final int lawsuit_end_time=0x7f0a004b;
  public static final int lawsuit_end_time2=0x7f0a0068;
  public static final int lawsuit_es=0x7f0a0046;
  public static final int lawsuit_examine_period=0x7f0a0066;
  public static final int lawsuit_exec=0x7f0a0049;
  public static final int lawsuit_exec_ret=0x7f0a005b;
  public static final int lawsuit_fs=0x7f0a0040;
  public static final int lawsuit_judge_ret=0x7f0a0059;
  public static final int lawsuit_judge_time=0x7f0a0054;
  public static final int lawsuit_modify_start_time=0x7f0a0051;
  public static final int lawsuit_preservation_limit=0x7f0a0060;
  public static final int lawsuit_preservation_ret=0x7f0a005f;
  public static final int lawsuit_preserve_time=0x7f0a0056;
  public static final int lawsuit_processing_time=0x7f0a005e;
  public static final int lawsuit_recive_time=0x7f0a0053;
  public static final int lawsuit_record_time=0x7f0a0067;
  public static final int lawsuit_relieve_time=0x7f0a0061;
  public static final int lawsuit_scqs=0x7f0a0043;
  public static final int lawsuit_service_content=0x7f0a005a;
  public static final int lawsuit_set_clock_text=0x7f0a004e;
  public static final int lawsuit_sign_time=0x7f0a0055;
  public static final int lawsuit_start_time=0x7f0a004a;
  public static final int lawsuit_start_time_add=0x7f0a0052;
  public static final int lawsuit_start_time_text=0x7f0a004d;
  public static final int lawsuit_start_time_tips=0x7f0a004f;
  public static final int lawsuit_station=0x7f0a0062;
  public static final int lawsuit_time_up=0x7f0a0058;
  public static final int lawsuit_ys=0x7f0a0045;
  public static final int lawsuit_zc=0x7f0a0044;
  public static final int lawsuit_zcc=0x7f0a0042;
  public static final int lawsuit_zs=0x7f0a0047;
  public static final int lawsuit_zss=0x7f0a0041;
  /**
   * lawyer_charge_aggrements (0x014c) and lawyer_lawsuit (0x014b) sit just below the
   * lawyer_charge_ run. That run continues from 0x014d up to 0x016e.
   */
  public static final int lawyer_charge_aggrements=0x7f0a014c;
  public static final int lawyer_charge_ah=0x7f0a014d;
  public static final int lawyer_charge_bj=0x7f0a014e;
  /**
   * This entry holds 0x016b, above lawyer_charge_zj at 0x016a, even though it is listed near the
   * top. Three more, nxyc, wlmq and xa, likewise take 0x016c–0x016e. The lawyer_charge_ values
   * thus keep their own sequence apart from the alphabetical listing.
   */
  public static final int lawyer_charge_cq=0x7f0a016b;
  public static final int lawyer_charge_fj=0x7f0a014f;
  public static final int lawyer_charge_gd=0x7f0a0151;
  public static final int lawyer_charge_gs=0x7f0a0150;
  public static final int lawyer_charge_gx=0x7f0a0152;
  public static final int lawyer_charge_gz=0x7f0a0153;
  public static final int lawyer_charge_hb=0x7f0a0155;
  public static final int lawyer_charge_hbe=0x7f0a0158;
  public static final int lawyer_charge_hlj=0x7f0a0157;
  public static final int lawyer_charge_hn=0x7f0a0154;
  public static final int lawyer_charge_hnx=0x7f0a0159;
  public static final int lawyer_charge_hny=0x7f0a0156;
  public static final int lawyer_charge_jl=0x7f0a015a;
  public static final int lawyer_charge_js=0x7f0a015b;
  public static final int lawyer_charge_jx=0x7f0a015c;
  public static final int lawyer_charge_ll=0x7f0a015d;
  public static final int lawyer_charge_nmg=0x7f0a015e;
  public static final int lawyer_charge_nx=0x7f0a015f;
  public static final int lawyer_charge_nxyc=0x7f0a016c;
  public static final int lawyer_charge_qh=0x7f0a0160;
  public static final int lawyer_charge_sc=0x7f0a0165;
  public static final int lawyer_charge_sd=0x7f0a0161;
  public static final int lawyer_charge_sh=0x7f0a0164;
  public static final int lawyer_charge_sx=0x7f0a0162;
  public static final int lawyer_charge_sxq=0x7f0a0163;
  public static final int lawyer_charge_tj=0x7f0a0166;
  public static final int lawyer_charge_wlmq=0x7f0a016d;
  public static final int lawyer_charge_xa=0x7f0a016e;
  public static final int lawyer_charge_xj=0x7f0a0168;
  public static final int lawyer_charge_xz=0x7f0a0167;
  public static final int lawyer_charge_yn=0x7f0a0169;
  public static final int lawyer_charge_zj=0x7f0a016a;
  public static final int lawyer_lawsuit=0x7f0a014b;
  /**
   * Plain log is 0x0022. The log_ names, together with summary_string and new_log_title, take
   * 0x0078–0x007e. log_title is 0x0078 and log_export_btn is 0x0079, and summary_string, listed
   * far below, holds 0x007a between them and log_add_time.
   */
  public static final int log=0x7f0a0022;
  public static final int log_add_content=0x7f0a007d;
  public static final int log_add_time=0x7f0a007b;
  public static final int log_add_title=0x7f0a007c;
  public static final int log_export_btn=0x7f0a0079;
  public static final int log_title=0x7f0a0078;
  public static final int login=0x7f0a0099;
  public static final int login_password=0x7f0a0097;
  public static final int make_phone_call=0x7f0a0033;
  public static final int me=0x7f0a0014;
  public static final int menu_action_update=0x7f0a0003;
  public static final int more=0x7f0a0019;
  public static final int more_2weima_card=0x7f0a00c6;
  public static final int more_about_us=0x7f0a00ce;
  public static final int more_advise=0x7f0a00d0;
  public static final int more_bond_phone=0x7f0a00ca;
  public static final int more_check_version=0x7f0a00cf;
  public static final int more_data_async=0x7f0a00c7;
  public static final int more_data_case=0x7f0a00c8;
  public static final int more_deal=0x7f0a00cd;
  public static final int more_edit_passowrd=0x7f0a00c9;
  public static final int more_exit=0x7f0a00d1;
  public static final int more_msg=0x7f0a003f;
  public static final int more_privacy=0x7f0a00cc;
  public static final int more_share=0x7f0a00cb;
  public static final int new_charge_title=0x7f0a0089;
  public static final int new_log_title=0x7f0a007e;
  public static final int no_thx=0x7f0a000c;
  public static final int nonelawsuit=0x7f0a0021;
  public static final int not_updated_yet=0x7f0a011d;
  public static final int note=0x7f0a014a;
  public static final int note_affair=0x7f0a0148;
  public static final int note_clock=0x7f0a0149;
  public static final int noti_order_hint=0x7f0a012f;
  public static final int notlawsuit_appoint_time=0x7f0a0074;
  public static final int notlawsuit_serve_time=0x7f0a0076;
  public static final int notlawsuit_type=0x7f0a0075;
  public static final int origin_password=0x7f0a00a5;
  public static final int outof_network=0x7f0a0121;
  /**
   * The nine pagedl_ names fill 0x006b to 0x0073 without a gap, directly after the lawsuit_ run
   * ends at 0x006a. pagedl_nodata is the lowest and pagedl_delete_below the highest.
   */
  public static final int pagedl_delete=0x7f0a0072;
  public static final int pagedl_delete_below=0x7f0a0073;
  public static final int pagedl_download=0x7f0a0070;
  public static final int pagedl_download_below=0x7f0a0071;
  public static final int pagedl_last_download=0x7f0a006d;
  public static final int pagedl_last_upload=0x7f0a006c;
  public static final int pagedl_nodata=0x7f0a006b;
  public static final int pagedl_upload=0x7f0a006e;
  public static final int pagedl_upload_below=0x7f0a006f;
  public static final int password=0x7f0a0090;
  public static final int phone_number=0x7f0a008d;
  public static final int pop_agreement=0x7f0a0129;
  public static final int pop_delete_data=0x7f0a012b;
  public static final int pop_secure=0x7f0a0127;
  public static final int pop_secure_password=0x7f0a012a;
  public static final int pop_secure_vad=0x7f0a0128;
  public static final int pop_time_up=0x7f0a012c;
  public static final int privacy=0x7f0a0117;
  public static final int protocal=0x7f0a0094;
  public static final int protocal2=0x7f0a0095;
  public static final int pull_to_refresh=0x7f0a011a;
  /**
   * The four pull_to_refresh_ label names hold 0x0183–0x0186, far from plain pull_to_refresh at
   * 0x011a. Within the four, pull, release, refreshing and tap run 0x0183, 0x0184, 0x0185, 0x0186,
   * though refreshing sorts before release by name.
   */
  public static final int pull_to_refresh_pull_label=0x7f0a0183;
  public static final int pull_to_refresh_refreshing_label=0x7f0a0185;
  public static final int pull_to_refresh_release_label=0x7f0a0184;
  public static final int pull_to_refresh_tap_label=0x7f0a0186;
  public static final int reading_protocal=0x7f0a0092;
  public static final int refreshing=0x7f0a011c;
  public static final int register=0x7f0a008c;
  public static final int register_new=0x7f0a009b;
  public static final int release_to_refresh=0x7f0a011b;
  public static final int remember=0x7f0a0098;
  public static final int remind=0x7f0a0017;
  public static final int reset_confirmation_password=0x7f0a00a6;
  public static final int reset_password=0x7f0a00a4;
  public static final int save=0x7f0a0024;
  public static final int save1=0x7f0a0026;
  public static final int search=0x7f0a0011;
  public static final int search_button=0x7f0a0088;
  public static final int search_first_record_time=0x7f0a0086;
  public static final int search_join_time=0x7f0a0085;
  public static final int search_key=0x7f0a0081;
  public static final int search_reason=0x7f0a0082;
  public static final int search_sign_time=0x7f0a0087;
  public static final int search_super=0x7f0a0084;
  public static final int search_title=0x7f0a0083;
  public static final int secret=0x7f0a0096;
  public static final int secretary=0x7f0a0012;
  public static final int server_type=0x7f0a002f;
  public static final int setting=0x7f0a0013;
  public static final int shangcan=0x7f0a016f;
  /**
   * The eleven share_ names take the run 0x00d2 to 0x00dc. share_friend opens it at 0x00d2 and
   * share_email closes it at 0x00dc, so the first line here holds the top of the run.
   */
  public static final int share_email=0x7f0a00dc;
  public static final int share_friend=0x7f0a00d2;
  public static final int share_friend_cicle=0x7f0a00d7;
  public static final int share_friend_cicle2=0x7f0a00d8;
  public static final int share_msg=0x7f0a00d6;
  public static final int share_qq=0x7f0a00d4;
  public static final int share_qq2=0x7f0a00d5;
  public static final int share_tongxun=0x7f0a00db;
  public static final int share_twitter=0x7f0a00da;
  public static final int share_weixing=0x7f0a00d3;
  public static final int share_wx=0x7f0a00d9;
  /**
   * The eight soft_ names cover 0x0004–0x000b inside the lowest block. soft_update_no is 0x0004
   * and soft_download 0x000b, so value order again differs from the listing.
   */
  public static final int soft_download=0x7f0a000b;
  public static final int soft_update_cancel=0x7f0a000a;
  public static final int soft_update_info=0x7f0a0006;
  public static final int soft_update_later=0x7f0a0008;
  public static final int soft_update_no=0x7f0a0004;
  public static final int soft_update_title=0x7f0a0005;
  public static final int soft_update_updatebtn=0x7f0a0007;
  public static final int soft_updating=0x7f0a0009;
  public static final int stage=0x7f0a0031;
  public static final int submit=0x7f0a00a7;
  public static final int summary_string=0x7f0a007a;
  public static final int sure=0x7f0a00e8;
  public static final int tb_munion_tip_download_prefix=0x7f0a0170;
  /**
   * The td_ names hold 0x00dd–0x00e1 plus td_tips at 0x00e4. cert_number (0x00e2) and cert_date
   * (0x00e3) fall in the gap between them.
   */
  public static final int td_address=0x7f0a00e1;
  public static final int td_mail=0x7f0a00df;
  public static final int td_name=0x7f0a00dd;
  public static final int td_phone=0x7f0a00de;
  public static final int td_place=0x7f0a00e0;
  public static final int td_tips=0x7f0a00e4;
  public static final int time_error=0x7f0a0120;
  public static final int umeng_appkey=0x7f0a0180;
  public static final int umeng_channel=0x7f0a0182;
  /**
   * The fifteen umeng_common_ names fill 0x0171 to 0x017f, fifteen values for fifteen lines. They
   * follow tb_munion_tip_download_prefix at 0x0170 and come just before umeng_appkey at 0x0180.
   */
  public static final int umeng_common_action_cancel=0x7f0a0175;
  public static final int umeng_common_action_continue=0x7f0a0174;
  public static final int umeng_common_action_info_exist=0x7f0a0171;
  public static final int umeng_common_action_pause=0x7f0a0173;
  public static final int umeng_common_download_failed=0x7f0a017b;
  public static final int umeng_common_download_finish=0x7f0a017c;
  public static final int umeng_common_download_notification_prefix=0x7f0a0176;
  public static final int umeng_common_icon=0x7f0a017f;
  public static final int umeng_common_info_interrupt=0x7f0a0172;
  public static final int umeng_common_network_break_alert=0x7f0a017a;
  public static final int umeng_common_patch_finish=0x7f0a017d;
  public static final int umeng_common_pause_notification_prefix=0x7f0a0177;
  public static final int umeng_common_start_download_notification=0x7f0a0178;
  public static final int umeng_common_start_patch_notification=0x7f0a0179;
  public static final int umeng_common_silent_download_finish=0x7f0a017e;
  /**
   * umeng_example_home_btn_plus holds 0x01b7, which lies inside the span of the umeng_socialize_
   * values rather than with any other umeng_example_ entry.
   */
  public static final int umeng_example_home_btn_plus=0x7f0a01b7;
  /**
   * The fourteen umeng_fb_ names fill 0x01e2 through 0x01ef, directly after the UM run ends at
   * 0x01e1. This is one of the few groups where listing order and value order agree.
   * umeng_fb_title ends it at 0x01ef, the largest value in the class: 0x7f0a01ef = 2131361792 +
   * 495 = 2131362287. That is still under 2147483647, so every constant is a positive int.
   */
  public static final int umeng_fb_back=0x7f0a01e2;
  public static final int umeng_fb_contact_info=0x7f0a01e3;
  public static final int umeng_fb_contact_info_hint=0x7f0a01e4;
  public static final int umeng_fb_contact_title=0x7f0a01e5;
  public static final int umeng_fb_contact_update_at=0x7f0a01e6;
  public static final int umeng_fb_notification_content_formatter_multiple_msg=0x7f0a01e7;
  public static final int umeng_fb_notification_content_formatter_single_msg=0x7f0a01e8;
  public static final int umeng_fb_notification_ticker_text=0x7f0a01e9;
  public static final int umeng_fb_powered_by=0x7f0a01ea;
  public static final int umeng_fb_reply_content_default=0x7f0a01eb;
  public static final int umeng_fb_reply_content_hint=0x7f0a01ec;
  public static final int umeng_fb_reply_date_default=0x7f0a01ed;
  public static final int umeng_fb_send=0x7f0a01ee;
  public static final int umeng_fb_title=0x7f0a01ef;
  public static final int umeng_message_secret=0x7f0a0181;
  /**
   * The seventy-six umeng_socialize_ names take values between 0x0187 and 0x01d3. That span has
   * 0x01d3 - 0x0187 + 1 = 77 slots, and umeng_example_home_btn_plus (0x01b7) sits inside it.
   * umeng_socialize_network_break_alert holds the bottom at 0x0187 and
   * umeng_socialize_text_googleplus_key the top at 0x01d3.
   */
  public static final int umeng_socialize_back=0x7f0a018a;
  public static final int umeng_socialize_cancel_btn_str=0x7f0a01ba;
  public static final int umeng_socialize_comment=0x7f0a0188;
  public static final int umeng_socialize_comment_detail=0x7f0a0189;
  public static final int umeng_socialize_content_hint=0x7f0a01b9;
  public static final int umeng_socialize_friends=0x7f0a018c;
  public static final int umeng_socialize_img_des=0x7f0a01bc;
  public static final int umeng_socialize_login=0x7f0a0197;
  public static final int umeng_socialize_login_qq=0x7f0a0196;
  public static final int umeng_socialize_mail=0x7f0a01be;
  public static final int umeng_socialize_msg_hor=0x7f0a0192;
  public static final int umeng_socialize_msg_min=0x7f0a0191;
  public static final int umeng_socialize_msg_sec=0x7f0a0190;
  public static final int umeng_socialize_near_At=0x7f0a018b;
  public static final int umeng_socialize_network_break_alert=0x7f0a0187;
  public static final int umeng_socialize_send=0x7f0a018d;
  public static final int umeng_socialize_send_btn_str=0x7f0a01bb;
  public static final int umeng_socialize_share=0x7f0a01bd;
  public static final int umeng_socialize_share_content=0x7f0a0195;
  public static final int umeng_socialize_sina=0x7f0a01c0;
  public static final int umeng_socialize_sms=0x7f0a01bf;
  public static final int umeng_socialize_text_add_custom_platform=0x7f0a01b6;
  public static final int umeng_socialize_text_alipay_key=0x7f0a01d1;
  public static final int umeng_socialize_text_authorize=0x7f0a0199;
  public static final int umeng_socialize_text_choose_account=0x7f0a0198;
  public static final int umeng_socialize_text_comment_hint=0x7f0a019d;
  public static final int umeng_socialize_text_douban_key=0x7f0a01b3;
  public static final int umeng_socialize_text_evernote_key=0x7f0a01c4;
  public static final int umeng_socialize_text_facebook_key=0x7f0a01c6;
  public static final int umeng_socialize_text_flickr_key=0x7f0a01cf;
  public static final int umeng_socialize_text_foursquare_key=0x7f0a01cc;
  public static final int umeng_socialize_text_friend_list=0x7f0a019e;
  public static final int umeng_socialize_text_googleplus_key=0x7f0a01d3;
  public static final int umeng_socialize_text_instagram_key=0x7f0a01c8;
  public static final int umeng_socialize_text_kakao_key=0x7f0a01d2;
  public static final int umeng_socialize_text_laiwangdynamic_key=0x7f0a01c3;
  public static final int umeng_socialize_text_line_key=0x7f0a01ce;
  public static final int umeng_socialize_text_linkedin_key=0x7f0a01cb;
  public static final int umeng_socialize_text_loading_message=0x7f0a01ad;
  public static final int umeng_socialize_text_login_fail=0x7f0a019c;
  public static final int umeng_socialize_text_pinterest_key=0x7f0a01c9;
  public static final int umeng_socialize_text_pocket_key=0x7f0a01ca;
  public static final int umeng_socialize_text_qq_key=0x7f0a01b0;
  public static final int umeng_socialize_text_qq_zone_key=0x7f0a01b1;
  public static final int umeng_socialize_text_renren_key=0x7f0a01b2;
  public static final int umeng_socialize_text_sina_key=0x7f0a01af;
  public static final int umeng_socialize_text_tencent_key=0x7f0a01ae;
  public static final int umeng_socialize_text_tencent_no_connection=0x7f0a01a0;
  public static final int umeng_socialize_text_tencent_no_install=0x7f0a01a3;
  public static final int umeng_socialize_text_tencent_oauth_login_fail=0x7f0a01a1;
  public static final int umeng_socialize_text_tencent_version_no_match=0x7f0a01a2;
  public static final int umeng_socialize_text_tumblr_key=0x7f0a01d0;
  public static final int umeng_socialize_text_twitter_key=0x7f0a01c7;
  public static final int umeng_socialize_text_ucenter=0x7f0a019b;
  public static final int umeng_socialize_text_unauthorize=0x7f0a019a;
  public static final int umeng_socialize_text_visitor=0x7f0a019f;
  public static final int umeng_socialize_text_waitting=0x7f0a01a4;
  public static final int umeng_socialize_text_waitting_message=0x7f0a01ac;
  public static final int umeng_socialize_text_waitting_qq=0x7f0a01a9;
  public static final int umeng_socialize_text_waitting_qzone=0x7f0a01aa;
  public static final int umeng_socialize_text_waitting_redirect=0x7f0a01ab;
  public static final int umeng_socialize_text_waitting_share=0x7f0a01b8;
  public static final int umeng_socialize_text_waitting_weixin=0x7f0a01a5;
  public static final int umeng_socialize_text_waitting_weixin_circle=0x7f0a01a6;
  public static final int umeng_socialize_text_waitting_yixin=0x7f0a01a7;
  public static final int umeng_socialize_text_waitting_yixin_circle=0x7f0a01a8;
  public static final int umeng_socialize_text_weixin_circle_key=0x7f0a01b5;
  public static final int umeng_socialize_text_weixin_key=0x7f0a01b4;
  public static final int umeng_socialize_text_whatsapp_key=0x7f0a01cd;
  public static final int umeng_socialize_text_ydnote_key=0x7f0a01c5;
  public static final int umeng_socialize_text_yixin_key=0x7f0a01c1;
  public static final int umeng_socialize_text_yixincircle_key=0x7f0a01c2;
  public static final int umeng_socialize_tip_blacklist=0x7f0a018e;
  public static final int umeng_socialize_tip_loginfailed=0x7f0a018f;
  public static final int umeng_socialize_ucenter_login_title_guide=0x7f0a0193;
  public static final int umeng_socialize_ucenter_login_title_platform=0x7f0a0194;
  /**
   * updated_at (0x011e) and updated_just_now (0x011f) sit in the run from pull_to_refresh at
   * 0x011a up to noti_order_hint at 0x012f. That run also holds time_error 0x0120, outof_network
   * 0x0121, hello_world 0x0122, hello 0x0123, get_more 0x0124, updating 0x0125, download_tip
   * 0x0126 and the pop_ names at 0x0127–0x012c.
   */
  public static final int updated_at=0x7f0a011e;
  public static final int updated_just_now=0x7f0a011f;
  /**
   * updating (0x0125), soft_updating (0x0009), refreshing (0x011c) and
   * umeng_socialize_text_waitting (0x01a4) are distinct constants with distinct values, despite
   * the similar names. Choosing one for another gives a different number.
   */
  public static final int updating=0x7f0a0125;
  /**
   * weektip is last in name order but not in value. It holds 0x012d, with clocktip at 0x012e and
   * noti_order_hint at 0x012f completing that stretch. The largest value belongs to
   * umeng_fb_title.
   */
  public static final int weektip=0x7f0a012d;
}
