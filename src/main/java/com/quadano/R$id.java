/*
 * Declares one final class holding 1202 named int constants and nothing else: no logic and no
 * instance state, only an empty constructor. Every field is public static final with an int
 * literal initializer, so each is a compile-time constant that Java copies into any class reading
 * it; such classes must be recompiled after a value here changes. The fields are listed by name
 * rather than by value, so related values are scattered through the listing. Many names that share
 * a stem still form runs of consecutive values, noted where they occur.
 */
package com.quadano;

/**
 * The class is final and declares only static data, so it cannot be subclassed and is reached
 * through its name, as in R$id.listView; the dollar sign is an ordinary identifier character in
 * Java. Because each field is a constant variable, reading one does not trigger initialization of
 * the class. Each name can also serve as a case label in a switch over an int, or as an annotation
 * element value.
 */
public final class R$id
{
    /**
     * Names beginning with an uppercase letter come before the lowercase ones because the listing
     * follows character codes, where every uppercase letter precedes every lowercase letter.
     * Digits sort before uppercase letters and uppercase letters before the underscore, so view1
     * comes before viewPager, which comes before view_case_base.
     */
    public static final int CaseNumLinearLayout = 2131165679;
    public static final int DatePicker = 2131165540;
    /**
     * Hi_id1 is a separate constant from Hi_id, one higher in value (2131165895 against
     * 2131165894); the trailing digit is only part of the identifier, and the class ties the two
     * together in no way.
     */
    public static final int Hi_id = 2131165894;
    public static final int Hi_id1 = 2131165895;
    public static final int ItemFile = 2131166211;
    public static final int ItemFilePath = 2131166212;
    public static final int ItemImage = 2131166176;
    public static final int ItemText = 2131166178;
    public static final int ItemTitle = 2131166177;
    public static final int Rclick1 = 2131165450;
    public static final int Rclick2 = 2131165451;
    public static final int Rclick3 = 2131165452;
    public static final int RelativeLayout01 = 2131166175;
    /**
     * ScrollView (2131165369) and scrollView (2131165497) differ only in the case of the first
     * letter and are distinct constants, because Java identifiers are case-sensitive; the same
     * holds for listView and listview, and for webView and webview further down.
     */
    public static final int ScrollView = 2131165369;
    public static final int TimePicker = 2131165541;
    public static final int accept_protocal_cb = 2131165729;
    public static final int ad_image = 2131166263;
    public static final int add_case_btn = 2131165496;
    public static final int add_note_to_case_id = 2131165644;
    public static final int add_note_to_case_show_id = 2131165646;
    public static final int add_note_to_case_tv = 2131165645;
    public static final int arrow = 2131166250;
    public static final int avatar = 2131165564;
    public static final int avatar2 = 2131165567;
    public static final int back_btn = 2131165562;
    /**
     * barTile (2131165553) and barTitle (2131165770) differ by one letter and hold unrelated
     * values; a reference gets the value of exactly the spelling it names, and neither name falls
     * back to the other.
     */
    public static final int barTile = 2131165553;
    public static final int barTitle = 2131165770;
    public static final int baseLayout = 2131165771;
    /**
     * Four names start with base_al but are spelled differently: base_algign, base_aligin_id,
     * base_align and base_align_btn, holding 2131165844, 2131166133, 2131166225 and 2131165944.
     * Each spelling is its own constant, and changing a reference from one to another changes the
     * value it reads.
     */
    public static final int base_algign = 2131165844;
    public static final int base_aligin_id = 2131166133;
    public static final int base_align = 2131166225;
    public static final int base_align_btn = 2131165944;
    public static final int batch_delete_btn = 2131165534;
    public static final int batch_download_btn = 2131165531;
    public static final int batch_upload_btn = 2131165528;
    public static final int book_layout2_btn1 = 2131165821;
    public static final int book_layout2_tv1 = 2131165815;
    public static final int book_layout3_btn1 = 2131165825;
    public static final int book_layout3_tv1 = 2131165822;
    /**
     * book_layout4_noData (2131165827) and book_layout4_hasData (2131165829) bracket goToEdit
     * (2131165828). The four book_layout4_tv entries follow at 2131165831 to 2131165834, after
     * showCount_Relayout at 2131165830.
     */
    public static final int book_layout4_hasData = 2131165829;
    public static final int book_layout4_noData = 2131165827;
    public static final int book_layout4_tv1 = 2131165831;
    public static final int book_layout4_tv2 = 2131165832;
    public static final int book_layout4_tv3 = 2131165833;
    public static final int book_layout4_tv4 = 2131165834;
    public static final int book_staus_1 = 2131166141;
    public static final int book_toushu_1 = 2131166142;
    public static final int booklayout1_iv1 = 2131165813;
    public static final int booklayout2_iv1 = 2131165816;
    public static final int booklayout2_iv2 = 2131165819;
    public static final int btAdd = 2131166199;
    public static final int btAddCase = 2131165368;
    public static final int btAddCaseData = 2131165820;
    public static final int btAlimony = 2131165783;
    public static final int btCalculate = 2131165613;
    /**
     * btCancel (2131165865), btnCancel (2131166218), btn_cancel (2131166228), bt_cancle
     * (2131166245) and buttonCancle (2131166275) are five distinct constants whose names differ
     * only in prefix, separator or letter order. The class defines no alias between them.
     */
    public static final int btCancel = 2131165865;
    public static final int btComfort1 = 2131166192;
    public static final int btComfort2 = 2131166195;
    public static final int btComfort3 = 2131166198;
    public static final int btComplete = 2131166203;
    public static final int btCompo = 2131165447;
    public static final int btConfirm = 2131165866;
    public static final int btContent = 2131165521;
    public static final int btDate = 2131165546;
    public static final int btDisabledM = 2131166187;
    public static final int btKinsfolkCharge = 2131166181;
    public static final int btLostIncome = 2131165780;
    public static final int btOther = 2131166183;
    public static final int btPenalty = 2131165448;
    public static final int btReset = 2131165614;
    public static final int btSend = 2131165556;
    public static final int btTraffic = 2131165446;
    public static final int bt_cancle = 2131166245;
    public static final int bt_pause = 2131166243;
    public static final int bt_start = 2131166244;
    public static final int btnAddCase = 2131165674;
    public static final int btnAddCharge = 2131165619;
    public static final int btnAddClient = 2131166128;
    public static final int btnAddContact = 2131166048;
    public static final int btnAddExpire = 2131165683;
    public static final int btnAddImage = 2131166018;
    public static final int btnAddInfoPath = 2131165504;
    public static final int btnAddLawyerService = 2131166085;
    public static final int btnAddLog = 2131165623;
    public static final int btnAddMedia = 2131166045;
    public static final int btnAddNote = 2131165544;
    public static final int btnAddNote1 = 2131165545;
    public static final int btnAddThird = 2131166039;
    public static final int btnAddTrace = 2131166111;
    public static final int btnAlarm = 2131166043;
    public static final int btnArbitration = 2131166089;
    /**
     * btnBeginDate and btnEndDate (2131166059, 2131166060) sit right after tvDeadlineBottomTitle
     * and llDeadlineBottom (2131166057, 2131166058). btnBeginDate1 and btnEndDate1 (2131166101,
     * 2131166102) follow tvDeadlineTopTitle and llDeadlineTop (2131166099, 2131166100) in the same
     * four-step pattern, so in value the suffixed pair sits next to the Top names.
     */
    public static final int btnBeginDate = 2131166059;
    public static final int btnBeginDate1 = 2131166101;
    public static final int btnCancel = 2131166218;
    /**
     * btnChooseDate (2131166067), btn_chooseDate (2131165987) and btn_choose_date (2131165538)
     * differ only in prefix and separators. The matching Time names follow the same split:
     * btn_chooseTime is 2131165988, one above btn_chooseDate, and btn_choose_time is 2131165539,
     * one above btn_choose_date.
     */
    public static final int btnChooseDate = 2131166067;
    public static final int btnClock = 2131166107;
    public static final int btnClock1 = 2131166052;
    public static final int btnClock2 = 2131166055;
    public static final int btnClock3 = 2131166063;
    public static final int btnCourtArbitrament = 2131166073;
    public static final int btnCourtExecute = 2131166077;
    public static final int btnCourtFirst = 2131166074;
    public static final int btnCourtReview = 2131166076;
    public static final int btnCourtSecond = 2131166075;
    public static final int btnDate = 2131166042;
    public static final int btnEndDate = 2131166060;
    public static final int btnEndDate1 = 2131166102;
    public static final int btnExecute = 2131166094;
    public static final int btnExport = 2131165627;
    public static final int btnFindContact = 2131165966;
    public static final int btnFirst = 2131166090;
    public static final int btnHandleDate = 2131166116;
    public static final int btnMoreExpire = 2131165695;
    public static final int btnMoreNote = 2131165687;
    public static final int btnMoreOpenCourt = 2131165691;
    public static final int btnNonJudicia = 2131166086;
    public static final int btnOpenCourt = 2131166121;
    public static final int btnOpenDate = 2131166070;
    public static final int btnPhone = 2131166036;
    public static final int btnPhoneCall = 2131165968;
    public static final int btnPreserve = 2131166093;
    public static final int btnRefereeInfo = 2131166125;
    public static final int btnReview = 2131166092;
    public static final int btnScout = 2131166087;
    public static final int btnSecond = 2131166091;
    public static final int btnSelectContact = 2131166082;
    public static final int btnShowOrHideCharge = 2131165621;
    /**
     * btnShowOrHideContact is 2131166040 and listview_contact is 2131166049, nine apart, with
     * lvContact at 2131166041 directly above the first. For Trace, Preserve, Court, Referee and
     * Media, the btnShowOrHide value sits exactly one below the matching listview_ value; for
     * example btnShowOrHideTrace is 2131166112 and listview_trace is 2131166113.
     */
    public static final int btnShowOrHideContact = 2131166040;
    public static final int btnShowOrHideCourt = 2131166122;
    public static final int btnShowOrHideInfoPath = 2131165506;
    public static final int btnShowOrHideLog = 2131165625;
    public static final int btnShowOrHideMedia = 2131166046;
    public static final int btnShowOrHidePreserve = 2131166118;
    public static final int btnShowOrHideReferee = 2131166126;
    public static final int btnShowOrHideTrace = 2131166112;
    public static final int btnSue = 2131166088;
    public static final int btnSure = 2131166233;
    /**
     * btnTools1 to btnTools3 take 2131165696 to 2131165698, but btnTools5 is 2131165699 and
     * btnTools4 is 2131165700, so numeric suffixes do not follow value order. The run starts right
     * after btnMoreExpire at 2131165695.
     */
    public static final int btnTools1 = 2131165696;
    public static final int btnTools2 = 2131165697;
    public static final int btnTools3 = 2131165698;
    public static final int btnTools4 = 2131165700;
    public static final int btnTools5 = 2131165699;
    public static final int btn_DJ = 2131165876;
    public static final int btn_about_us = 2131165575;
    public static final int btn_addCheckBack = 2131165630;
    public static final int btn_address = 2131165717;
    public static final int btn_advise = 2131165577;
    public static final int btn_arrest_end_date = 2131165633;
    public static final int btn_avatar_login = 2131165566;
    public static final int btn_avatar_notlogin = 2131165563;
    /**
     * btn_back (2131165206), btn_back2 (2131165421), btn_back_1 (2131165751) and back_btn
     * (2131165562) hold unrelated values. btn_back sits next to btn_save (2131165207), which is
     * directly followed by caseBase_btn_back and caseBase_btn_save at 2131165208 and 2131165209.
     */
    public static final int btn_back = 2131165206;
    public static final int btn_back2 = 2131165421;
    public static final int btn_back_1 = 2131165751;
    public static final int btn_bond_phone = 2131165672;
    public static final int btn_calcuate = 2131165371;
    public static final int btn_calcuate_lawsuit_charge = 2131165444;
    public static final int btn_calcuate_lawyer_charge = 2131165443;
    public static final int btn_calcuate_loan_interest = 2131165445;
    public static final int btn_cancel = 2131166228;
    public static final int btn_check_back_begin_date = 2131165977;
    public static final int btn_check_back_end_date = 2131165978;
    public static final int btn_check_version = 2131165576;
    public static final int btn_chooseDate = 2131165987;
    public static final int btn_chooseTime = 2131165988;
    public static final int btn_choose_date = 2131165538;
    public static final int btn_choose_time = 2131165539;
    public static final int btn_court_intro = 2131165976;
    public static final int btn_deal = 2131165573;
    public static final int btn_delete = 2131165979;
    public static final int btn_deleteRemindTime = 2131165989;
    public static final int btn_detain_begin_date = 2131165632;
    public static final int btn_detect_remind_date = 2131165634;
    public static final int btn_detect_remind_time = 2131165635;
    public static final int btn_download = 2131166229;
    public static final int btn_edit_passowrd = 2131165571;
    public static final int btn_endDate = 2131165370;
    public static final int btn_endTime = 2131165411;
    public static final int btn_exit = 2131165581;
    public static final int btn_id = 2131165898;
    public static final int btn_load_more = 2131165364;
    public static final int btn_mail = 2131165713;
    public static final int btn_money = 2131165495;
    public static final int btn_name = 2131165709;
    public static final int btn_notifyDate = 2131165990;
    public static final int btn_notifyTime = 2131165991;
    public static final int btn_office = 2131165715;
    public static final int btn_openDate = 2131166078;
    public static final int btn_phone = 2131165711;
    public static final int btn_pick_file = 2131165798;
    public static final int btn_pick_photo1 = 2131165796;
    public static final int btn_preserveBeginDate = 2131165997;
    public static final int btn_preserveBeginTime = 2131165998;
    public static final int btn_privacy = 2131165574;
    public static final int btn_receiveDate = 2131165995;
    public static final int btn_receiveTime = 2131165996;
    /**
     * btn_register_begin_date, btn_register_end_date and btn_register_remind_date run from
     * 2131165616 to 2131165618. btn_register_remind_time is 2131165636 instead, closing the run
     * 2131165632 to 2131165636 that it shares with btn_detain_begin_date, btn_arrest_end_date and
     * the two btn_detect_remind entries.
     */
    public static final int btn_register_begin_date = 2131165616;
    public static final int btn_register_end_date = 2131165617;
    public static final int btn_register_remind_date = 2131165618;
    public static final int btn_register_remind_time = 2131165636;
    public static final int btn_remindDate = 2131165980;
    public static final int btn_remindTime = 2131165981;
    public static final int btn_reset = 2131165372;
    public static final int btn_right = 2131165789;
    public static final int btn_save = 2131165207;
    public static final int btn_search = 2131165494;
    public static final int btn_set_clock = 2131166079;
    public static final int btn_share = 2131165572;
    public static final int btn_startDate = 2131165211;
    public static final int btn_submit = 2131165514;
    public static final int btn_take_photo = 2131165795;
    public static final int btn_weixin = 2131165842;
    public static final int button = 2131166269;
    public static final int buttonCancle = 2131166275;
    public static final int buttonConfirm = 2131166274;
    public static final int calcuate_date_btn = 2131165378;
    /**
     * calculte_remark, calculte_day, calculte_month and calculte_week are 2131165373 to
     * 2131165376, with remark first. calculte_result is 2131165416, outside that run.
     */
    public static final int calcuate_list_view = 2131165418;
    public static final int calculte_day = 2131165374;
    public static final int calculte_month = 2131165375;
    public static final int calculte_remark = 2131165373;
    public static final int calculte_result = 2131165416;
    public static final int calculte_week = 2131165376;
    public static final int call_img = 2131165914;
    public static final int call_long_time = 2131165933;
    public static final int call_number = 2131165899;
    public static final int cancel_layout = 2131166143;
    public static final int cancel_tv = 2131165838;
    /**
     * The caseBase entries run from 2131165208 to 2131165219, but that run also holds
     * btn_startDate (2131165211), which lacks the prefix. caseBase_client_container (2131165508)
     * and caseBase_relativeClien_container (2131166083) fall far outside it, so prefix membership
     * and value runs do not line up exactly.
     */
    public static final int caseBase_btn_addClient = 2131165213;
    public static final int caseBase_btn_addRelativeClient = 2131165214;
    public static final int caseBase_btn_back = 2131165208;
    public static final int caseBase_btn_chooseTime = 2131165212;
    public static final int caseBase_btn_save = 2131165209;
    public static final int caseBase_client_container = 2131165508;
    public static final int caseBase_relativeClien_container = 2131166083;
    public static final int caseBase_spin_bussArea1 = 2131165216;
    public static final int caseBase_spin_bussArea2 = 2131165217;
    public static final int caseBase_spin_serviceType = 2131165215;
    public static final int caseBase_spin_step = 2131165218;
    public static final int caseBase_txt_caseNote = 2131165219;
    public static final int caseBase_txt_title = 2131165210;
    /**
     * The caseChargeRecordAdd entries fill 2131165228 to 2131165234, directly after the caseCharge
     * run of 2131165220 to 2131165227. caseCharge_btn_makePhoneCall (2131166004) is the one
     * caseCharge name outside that run; it lies among the relativeClient values.
     */
    public static final int caseChargeRecordAdd_btn_back = 2131165228;
    public static final int caseChargeRecordAdd_btn_chooseDate = 2131165230;
    public static final int caseChargeRecordAdd_btn_chooseTime = 2131165231;
    public static final int caseChargeRecordAdd_btn_save = 2131165229;
    public static final int caseChargeRecordAdd_spin_chargeType = 2131165233;
    public static final int caseChargeRecordAdd_txt_chargeNum = 2131165232;
    public static final int caseChargeRecordAdd_txt_note = 2131165234;
    public static final int caseCharge_btn_addChargeRecord = 2131165225;
    public static final int caseCharge_btn_back = 2131165220;
    public static final int caseCharge_btn_chooseDate = 2131165222;
    public static final int caseCharge_btn_chooseTime = 2131165223;
    public static final int caseCharge_btn_makePhoneCall = 2131166004;
    public static final int caseCharge_btn_save = 2131165221;
    public static final int caseCharge_list_chargeRecord = 2131165227;
    public static final int caseCharge_txt_agreeNote = 2131165224;
    public static final int caseCharge_txt_totalCharge = 2131165226;
    public static final int caseDate = 2131165604;
    /**
     * Each of the seven caseLawsuit_btn_ names that has a caseLawsuit_view_ partner is exactly 7
     * below it: caseLawsuit_btn_nonelawsuit is 2131165235 and caseLawsuit_view_nonelawsuit
     * 2131165242, and caseLawsuit_btn_execute is 2131165241 and caseLawsuit_view_execute
     * 2131165248. caseLawsuit_btn_check (2131165460) and caseLawsuit_btn_detect (2131165457) have
     * no view partner. The offset comes only from the literals, and nothing in the class keeps it
     * if one value is edited.
     */
    public static final int caseLawsuit_btn_arbitrate = 2131165236;
    public static final int caseLawsuit_btn_check = 2131165460;
    public static final int caseLawsuit_btn_detect = 2131165457;
    public static final int caseLawsuit_btn_execute = 2131165241;
    public static final int caseLawsuit_btn_firstTrial = 2131165237;
    public static final int caseLawsuit_btn_nonelawsuit = 2131165235;
    public static final int caseLawsuit_btn_preserve = 2131165240;
    public static final int caseLawsuit_btn_secondTrial = 2131165238;
    public static final int caseLawsuit_btn_thirdTrial = 2131165239;
    public static final int caseLawsuit_view_arbitrate = 2131165243;
    public static final int caseLawsuit_view_execute = 2131165248;
    public static final int caseLawsuit_view_firstTrial = 2131165244;
    public static final int caseLawsuit_view_nonelawsuit = 2131165242;
    public static final int caseLawsuit_view_preserve = 2131165247;
    public static final int caseLawsuit_view_secondTrial = 2131165245;
    public static final int caseLawsuit_view_thirdTrial = 2131165246;
    public static final int casePhone = 2131165647;
    public static final int caseStage = 2131165605;
    public static final int caseStaus = 2131166081;
    public static final int caseSummary = 2131165648;
    public static final int caseTime = 2131165649;
    /**
     * case_all_list_view, case_finished_list_view and case_nofinished_list_view (2131165958,
     * 2131165960, 2131165962) each sit one below the matching no_case_ entry, such as
     * no_case_all_text_view at 2131165959. Together they give an alternating run from 2131165958
     * to 2131165963.
     */
    public static final int case_all_list_view = 2131165958;
    public static final int case_all_radio_btn = 2131165492;
    public static final int case_banner = 2131165205;
    public static final int case_btn_del = 2131165983;
    public static final int case_btn_delRelative = 2131166002;
    public static final int case_finished_list_view = 2131165960;
    public static final int case_list_add_btn = 2131166008;
    public static final int case_list_add_btn2 = 2131165851;
    public static final int case_list_data_layout = 2131165755;
    public static final int case_list_item_layout = 2131165422;
    public static final int case_list_load_more_btn = 2131165756;
    public static final int case_list_middle = 2131165425;
    public static final int case_list_scroll_view = 2131165442;
    public static final int case_list_search_btn = 2131165750;
    public static final int case_list_top = 2131165423;
    public static final int case_list_view = 2131165584;
    /**
     * The case_log entries fill 2131165356 to 2131165363 in the value order add, export,
     * startDate, startTime, txt_title, txt_content, list_logs, container, which differs from the
     * name order here. They close a gap-free stretch that begins with the caseBase values at
     * 2131165208.
     */
    public static final int case_log_btn_add = 2131165356;
    public static final int case_log_btn_export = 2131165357;
    public static final int case_log_btn_startDate = 2131165358;
    public static final int case_log_btn_startTime = 2131165359;
    public static final int case_log_container = 2131165363;
    public static final int case_log_list_logs = 2131165362;
    public static final int case_log_txt_content = 2131165361;
    public static final int case_log_txt_title = 2131165360;
    public static final int case_nofinished_list_view = 2131165962;
    public static final int case_search_param_layout = 2131165741;
    public static final int case_search_result_layout = 2131165740;
    /**
     * Each case_tab_ entry sits exactly 5 above the view_case_ entry with the same suffix, from
     * case_tab_base 2131165200 against view_case_base 2131165195 up to case_tab_log 2131165204
     * against view_case_log 2131165199. In both groups log is one above nonelawsuit, the reverse
     * of their name order.
     */
    public static final int case_tab_base = 2131165200;
    public static final int case_tab_charge = 2131165201;
    public static final int case_tab_lawsuit = 2131165202;
    public static final int case_tab_log = 2131165204;
    public static final int case_tab_nonelawsuit = 2131165203;
    public static final int case_unfinished_radio_btn = 2131165493;
    /**
     * caselistview (2131165880), notelistview (2131165885) and opencourtlistview (2131165890) step
     * by 5, as do linealayout_1 to 3, selectAll_img1 to 3, layout1_show_btn to layout3_show_btn
     * and delete_btn1 to 3. The values 2131165878 to 2131165892 form three blocks of five, each in
     * the order linealayout, selectAll_img, list view, show_btn, delete_btn.
     */
    public static final int caselistview = 2131165880;
    public static final int cbComplete = 2131166029;
    public static final int chagent_top_tv = 2131165841;
    public static final int checkBannerText = 2131165461;
    public static final int checkBox = 2131166147;
    public static final int checkOrDownLoade = 2131165948;
    public static final int check_back_container = 2131165629;
    public static final int cicle1_id = 2131165840;
    /**
     * circle, round and update_progress take the three lowest values in the class, 2131165184 to
     * 2131165186, just below main_tab at 2131165187.
     */
    public static final int circle = 2131165184;
    public static final int ckbox_remind = 2131165985;
    public static final int clientInfo = 2131165735;
    public static final int clientName = 2131165603;
    /**
     * client_piece, client_name, client_phone, client_lawsuit and client_id run from 2131165964 to
     * 2131165970, with btnFindContact and btnPhoneCall between them. Their relativeClient_
     * counterparts keep the same order from 2131165999 to 2131166006, with relative_name_label,
     * case_btn_delRelative and caseCharge_btn_makePhoneCall between them. client_name_label is
     * 2131165385, far from both runs.
     */
    public static final int client_id = 2131165970;
    public static final int client_lawsuit = 2131165969;
    public static final int client_name = 2131165965;
    public static final int client_name_label = 2131165385;
    public static final int client_phone = 2131165967;
    public static final int client_piece = 2131165964;
    public static final int clockImg = 2131165655;
    public static final int close_id = 2131165913;
    public static final int company_name = 2131165872;
    public static final int confirm_password_text = 2131165728;
    /**
     * containerNote, txtNoNote, listNote and btnMoreNote are 2131165684 to 2131165687. The
     * OpenCourt set is 2131165688 to 2131165691 and the Expire set 2131165692 to 2131165695, each
     * in the order container, txtNo, list, btnMore. The radio entries for the three lie elsewhere:
     * radioOpenCourt is 2131165681, radioExpire 2131165682 and radioNote 2131165542.
     */
    public static final int containerExpire = 2131165692;
    public static final int containerNote = 2131165684;
    public static final int containerOpenCourt = 2131165688;
    public static final int content_id = 2131166238;
    public static final int content_layout1 = 2131165874;
    public static final int count_down_text_view = 2131165559;
    public static final int crossw = 2131165597;
    public static final int cut_clip = 2131165856;
    public static final int cut_clip_back = 2131165855;
    public static final int data_sync = 2131165570;
    public static final int date = 2131165932;
    public static final int date_count_btn = 2131165449;
    public static final int delCheckBoxAllNote = 2131166231;
    public static final int delCheckBoxAllOpen = 2131166232;
    public static final int delete = 2131165536;
    public static final int delete_btn = 2131165939;
    public static final int delete_btn1 = 2131165882;
    public static final int delete_btn2 = 2131165887;
    public static final int delete_btn3 = 2131165892;
    public static final int description = 2131166252;
    public static final int detectBannerText = 2131165458;
    public static final int dialog_clk1 = 2131165902;
    public static final int dialog_clk2 = 2131165903;
    public static final int direction_spinner = 2131165722;
    public static final int download = 2131165533;
    public static final int editText = 2131165864;
    public static final int etAge = 2131165769;
    public static final int etAppeal = 2131165552;
    public static final int etContent = 2131165549;
    public static final int etExtra = 2131166017;
    public static final int etGuaranty = 2131166115;
    public static final int etKeywords = 2131165752;
    public static final int etMoney = 2131166012;
    public static final int etNumber1 = 2131166208;
    public static final int etNumber2 = 2131166210;
    public static final int etPhone = 2131165554;
    public static final int etReason = 2131166066;
    public static final int etRemark = 2131166098;
    public static final int etRoyalties = 2131166015;
    public static final int etSalary = 2131165612;
    public static final int etSite = 2131166072;
    public static final int etTitle = 2131165548;
    public static final int et_rate = 2131165436;
    public static final int et_sum = 2131165434;
    /**
     * The seven BannerIcon entries fill 2131165475 to 2131165481 in the order nonelawsuit,
     * lawsuit, firstTrial, secondTrial, thirdDrial, preserve, execute. The matching BannerText
     * entries are spread from 2131165455 to 2131165473, each directly below a v1_img entry.
     */
    public static final int executeBannerIcon = 2131165481;
    public static final int executeBannerText = 2131165473;
    public static final int fileName = 2131165868;
    public static final int fileText = 2131166270;
    public static final int file_item_icon = 2131165952;
    public static final int file_item_name = 2131165953;
    public static final int file_list = 2131165957;
    public static final int file_name_tv = 2131165908;
    public static final int file_path = 2131165954;
    public static final int file_path_line = 2131165955;
    public static final int file_return = 2131165956;
    public static final int filename = 2131165937;
    public static final int firstTrialBannerIcon = 2131165477;
    public static final int firstTrialBannerText = 2131165465;
    /**
     * flClock1, tvClock1 and btnClock1 take 2131166050 to 2131166052, and the 2 set takes
     * 2131166053 to 2131166055, so each numbered clock appears as an fl, tv, btn triple. The 3 set
     * jumps to 2131166061 to 2131166063, and the unnumbered flClock, tvClock and btnClock are
     * 2131166105 to 2131166107.
     */
    public static final int flCaseProcess = 2131166103;
    public static final int flCaseStatus = 2131166084;
    public static final int flClock = 2131166105;
    public static final int flClock1 = 2131166050;
    public static final int flClock2 = 2131166053;
    public static final int flClock3 = 2131166061;
    public static final int flEdit = 2131166065;
    public static final int flFragment = 2131165453;
    public static final int flGuaranty = 2131166114;
    /**
     * flPutOnRecor (2131166071) and flPutOnRecord (2131166069) differ by one trailing letter;
     * their values are two apart, and the shorter name holds the larger value.
     */
    public static final int flPutOnRecor = 2131166071;
    public static final int flPutOnRecord = 2131166069;
    public static final int forget_password_text_view = 2131165665;
    public static final int forget_submit = 2131165561;
    public static final int forget_verify_code_btn = 2131165558;
    public static final int get_identifying_code_btn = 2131165726;
    public static final int goToEdit = 2131165828;
    public static final int goToShengQing = 2131165814;
    public static final int gouID = 2131165488;
    public static final int gouRelayout = 2131165487;
    public static final int handleDateBtn = 2131165498;
    /**
     * handleTime (2131166064), handleTimeBt (2131166056) and handleTimeBtn (2131165499) share a
     * stem but follow no pattern in value. handleTimeBtn sits one above handleDateBtn
     * (2131165498).
     */
    public static final int handleTime = 2131166064;
    public static final int handleTimeBt = 2131166056;
    public static final int handleTimeBtn = 2131165499;
    public static final int hasMoeny = 2131165918;
    /**
     * head_contentLayout, head_arrowImageView, head_tipsTextView and head_lastUpdatedTextView take
     * 2131166129 to 2131166132 in that order. head_progressBar is 2131165792, far outside that
     * run.
     */
    public static final int head_arrowImageView = 2131166130;
    public static final int head_contentLayout = 2131166129;
    public static final int head_lastUpdatedTextView = 2131166132;
    public static final int head_progressBar = 2131165792;
    public static final int head_tipsTextView = 2131166131;
    public static final int header = 2131166336;
    public static final int hefu_btn = 2131165826;
    public static final int hintComplete = 2131166019;
    public static final int hintImage = 2131166020;
    public static final int hint_text1 = 2131166171;
    public static final int hint_text2 = 2131166169;
    public static final int hint_text3 = 2131166172;
    public static final int home_btn_addCase = 2131165194;
    public static final int href_lawsuit_charge_deal = 2131165392;
    public static final int href_lawyer_charge_deal = 2131165408;
    public static final int href_loan_interest_rate = 2131165419;
    public static final int href_view_calcuate_detail_result = 2131165417;
    public static final int iWantCorrect = 2131165972;
    public static final int icoExport = 2131165628;
    public static final int icon = 2131166271;
    public static final int id = 2131165982;
    public static final int id_clipImageLayout = 2131165854;
    public static final int id_showImage = 2131166256;
    public static final int identify_code_text = 2131165725;
    public static final int imageView = 2131165867;
    public static final int img1 = 2131165928;
    public static final int imgClock = 2131166154;
    public static final int img_2weima = 2131165718;
    public static final int img_infos = 2131165523;
    public static final int img_suft = 2131165907;
    public static final int index_QRCode = 2131165593;
    public static final int index_QRCode_t = 2131165595;
    public static final int index_QRCode_w = 2131165594;
    public static final int index_case_income = 2131165591;
    public static final int index_case_num = 2131165589;
    public static final int index_cur_month = 2131165585;
    public static final int index_cur_year = 2131165588;
    public static final int index_fragment = 2131165811;
    public static final int index_list_add_btn = 2131165596;
    public static final int index_list_item_layout = 2131165601;
    public static final int index_list_top = 2131165602;
    public static final int index_list_view = 2131165599;
    public static final int index_month_eng = 2131165586;
    public static final int index_sumary_line = 2131165590;
    public static final int index_this_week_sumary = 2131165598;
    public static final int index_unlogin_wrapper = 2131165592;
    public static final int info = 2131165915;
    public static final int info_tv = 2131165911;
    public static final int interestSummary = 2131165426;
    public static final int interestTime = 2131165424;
    public static final int involved_begin_date_btn = 2131165746;
    public static final int involved_end_date_btn = 2131165747;
    public static final int item_botton = 2131165758;
    public static final int item_clock_time = 2131165486;
    public static final int item_content = 2131165484;
    public static final int item_date = 2131165482;
    public static final int item_middle = 2131165760;
    public static final int item_open_place = 2131165703;
    public static final int item_tag = 2131165485;
    public static final int item_time = 2131165483;
    public static final int item_title = 2131165702;
    public static final int item_top = 2131165761;
    public static final int item_value = 2131165759;
    public static final int ivCaseDot = 2131165671;
    public static final int ivContact = 2131166038;
    public static final int ivDeathGou1 = 2131166180;
    public static final int ivDeathGou2 = 2131166182;
    public static final int ivDelete = 2131166161;
    /**
     * ivDisabledGou1 to 4 are 2131166186, 2131166190, 2131166194 and 2131166197. They are
     * interleaved with llComfort1 to 3 (2131166189, 2131166193, 2131166196), tvComfort1
     * (2131166191) and btComfort1 to 3 (2131166192, 2131166195, 2131166198). The gaps of 4, 4 and
     * 3 show that the numbered sets are not evenly spaced.
     */
    public static final int ivDisabledGou1 = 2131166186;
    public static final int ivDisabledGou2 = 2131166190;
    public static final int ivDisabledGou3 = 2131166194;
    public static final int ivDisabledGou4 = 2131166197;
    public static final int ivGou1 = 2131165778;
    public static final int ivGou2 = 2131165781;
    public static final int ivLeftA = 2131165782;
    public static final int ivLeftLI = 2131165779;
    public static final int ivOne = 2131166150;
    public static final int ivRight = 2131166206;
    public static final int ivSanjiao = 2131165677;
    public static final int ivSearch = 2131165753;
    public static final int ivStatus = 2131165668;
    public static final int iv_progress = 2131165862;
    public static final int jianjie_info = 2131165848;
    public static final int judge_id = 2131165984;
    public static final int jumpToSevice = 2131165850;
    public static final int lawsuitBannerIcon = 2131165476;
    public static final int lawsuitBannerText = 2131165463;
    public static final int lawsuitScrollView = 2131165454;
    public static final int lawsuit_add_charge = 2131165640;
    public static final int lawsuit_add_log = 2131165641;
    /**
     * The lawsuit_arbitrate_ values from 2131165249 to 2131165265 open a stretch in which the
     * arbitrate, firstTrial, secondTrial, thirdTrial, preserve, execute and nonelawsuit groups
     * follow one another without gaps up to 2131165355. In the arbitrate, firstTrial and
     * secondTrial groups, openDate and openTime take the first two values even though they are
     * listed later here.
     */
    public static final int lawsuit_arbitrate_btn_addInfoPath = 2131165264;
    public static final int lawsuit_arbitrate_btn_addJudgeInfo = 2131165639;
    public static final int lawsuit_arbitrate_btn_addOpenCourtTime = 2131165256;
    public static final int lawsuit_arbitrate_btn_addOpenCourtTimeV1 = 2131165643;
    public static final int lawsuit_arbitrate_btn_effectDate = 2131165261;
    public static final int lawsuit_arbitrate_btn_effectTime = 2131165262;
    public static final int lawsuit_arbitrate_btn_judgeDate = 2131165257;
    public static final int lawsuit_arbitrate_btn_judgeTime = 2131165258;
    public static final int lawsuit_arbitrate_btn_openDate = 2131165249;
    public static final int lawsuit_arbitrate_btn_openTime = 2131165250;
    public static final int lawsuit_arbitrate_btn_signDate = 2131165259;
    public static final int lawsuit_arbitrate_btn_signTime = 2131165260;
    public static final int lawsuit_arbitrate_judgeInfo_container = 2131165638;
    public static final int lawsuit_arbitrate_list_infoPathList = 2131165265;
    /**
     * lawsuit_arbitrate_openCourtTime_container (2131165637) and
     * lawsuit_arbitrate_openCourtTime_containerV1 (2131165642) are separate constants. So are
     * btn_addOpenCourtTime (2131165256) and btn_addOpenCourtTimeV1 (2131165643); the V1 suffix
     * exists only in the names.
     */
    public static final int lawsuit_arbitrate_openCourtTime_container = 2131165637;
    public static final int lawsuit_arbitrate_openCourtTime_containerV1 = 2131165642;
    public static final int lawsuit_arbitrate_txt_arbitrator = 2131165252;
    public static final int lawsuit_arbitrate_txt_arbitratorContact = 2131165253;
    public static final int lawsuit_arbitrate_txt_clerk = 2131165254;
    public static final int lawsuit_arbitrate_txt_clerkContact = 2131165255;
    public static final int lawsuit_arbitrate_txt_fileNo = 2131165251;
    public static final int lawsuit_arbitrate_txt_judgeResult = 2131165263;
    /**
     * The twelve lawsuit_execute_ entries form the gap-free run 2131165336 to 2131165347. This
     * group has txt_result where the trial groups have txt_judgeResult, and it has closeDate and
     * closeTime but no judge, sign or effect entries.
     */
    public static final int lawsuit_execute_btn_addInfoPath = 2131165346;
    public static final int lawsuit_execute_btn_closeDate = 2131165338;
    public static final int lawsuit_execute_btn_closeTime = 2131165339;
    public static final int lawsuit_execute_btn_openDate = 2131165336;
    public static final int lawsuit_execute_btn_openTime = 2131165337;
    public static final int lawsuit_execute_list_infoPathList = 2131165347;
    public static final int lawsuit_execute_txt_arbitrator = 2131165341;
    public static final int lawsuit_execute_txt_arbitratorContact = 2131165342;
    public static final int lawsuit_execute_txt_clerk = 2131165343;
    public static final int lawsuit_execute_txt_clerkContact = 2131165344;
    public static final int lawsuit_execute_txt_fileNo = 2131165340;
    public static final int lawsuit_execute_txt_result = 2131165345;
    /**
     * The lawsuit_firstTrial_ entries fill 2131165266 to 2131165282 and carry, in the same value
     * order, the seventeen suffixes that lawsuit_arbitrate_ uses from 2131165249 to 2131165265, so
     * each firstTrial value is its arbitrate partner plus 17. For example,
     * lawsuit_arbitrate_btn_judgeDate is 2131165257, and 2131165257 + 17 = 2131165274, which is
     * lawsuit_firstTrial_btn_judgeDate.
     */
    public static final int lawsuit_firstTrial_btn_addInfoPath = 2131165281;
    public static final int lawsuit_firstTrial_btn_addOpenCourtTime = 2131165273;
    public static final int lawsuit_firstTrial_btn_effectDate = 2131165278;
    public static final int lawsuit_firstTrial_btn_effectTime = 2131165279;
    public static final int lawsuit_firstTrial_btn_judgeDate = 2131165274;
    public static final int lawsuit_firstTrial_btn_judgeTime = 2131165275;
    public static final int lawsuit_firstTrial_btn_openDate = 2131165266;
    public static final int lawsuit_firstTrial_btn_openTime = 2131165267;
    public static final int lawsuit_firstTrial_btn_signDate = 2131165276;
    public static final int lawsuit_firstTrial_btn_signTime = 2131165277;
    public static final int lawsuit_firstTrial_list_infoPathList = 2131165282;
    /**
     * The firstTrial, secondTrial and thirdTrial openCourtTime_container entries are the
     * consecutive values 2131165992, 2131165993 and 2131165994, well apart from the rest of their
     * groups. lawsuit_arbitrate_openCourtTime_container (2131165637) is not part of that run.
     */
    public static final int lawsuit_firstTrial_openCourtTime_container = 2131165992;
    public static final int lawsuit_firstTrial_txt_arbitrator = 2131165269;
    public static final int lawsuit_firstTrial_txt_arbitratorContact = 2131165270;
    public static final int lawsuit_firstTrial_txt_clerk = 2131165271;
    public static final int lawsuit_firstTrial_txt_clerkContact = 2131165272;
    public static final int lawsuit_firstTrial_txt_fileNo = 2131165268;
    public static final int lawsuit_firstTrial_txt_judgeResult = 2131165280;
    /**
     * The lawsuit_preserve_ names fill 2131165319 to 2131165335, starting with applyDate and
     * applyTime. Two more lie outside that run, next to each other with the container first:
     * lawsuit_preserve_remind_container (2131165651) and lawsuit_preserve_btn_addRemind
     * (2131165652).
     */
    public static final int lawsuit_preserve_btn_addInfoPath = 2131165334;
    public static final int lawsuit_preserve_btn_addRemind = 2131165652;
    public static final int lawsuit_preserve_btn_applyDate = 2131165319;
    public static final int lawsuit_preserve_btn_applyTime = 2131165320;
    public static final int lawsuit_preserve_btn_beginDate = 2131165324;
    public static final int lawsuit_preserve_btn_endDate = 2131165325;
    public static final int lawsuit_preserve_btn_relieveDate = 2131165326;
    public static final int lawsuit_preserve_btn_relieveTime = 2131165327;
    public static final int lawsuit_preserve_ckbox_setClock = 2131165328;
    public static final int lawsuit_preserve_list_infoPathList = 2131165335;
    public static final int lawsuit_preserve_remind_container = 2131165651;
    public static final int lawsuit_preserve_txt_amount = 2131165321;
    public static final int lawsuit_preserve_txt_arbitrator = 2131165330;
    public static final int lawsuit_preserve_txt_arbitratorContact = 2131165331;
    public static final int lawsuit_preserve_txt_clerk = 2131165332;
    public static final int lawsuit_preserve_txt_clerkContact = 2131165333;
    public static final int lawsuit_preserve_txt_fileNo = 2131165329;
    public static final int lawsuit_preserve_txt_guaranty = 2131165322;
    public static final int lawsuit_preserve_txt_result = 2131165323;
    /**
     * lawsuit_secondTrial_ repeats the firstTrial pattern one step further on, at arbitrate plus
     * 34. For example, lawsuit_arbitrate_btn_effectDate 2131165261 plus 34 gives 2131165295, the
     * value of lawsuit_secondTrial_btn_effectDate.
     */
    public static final int lawsuit_secondTrial_btn_addInfoPath = 2131165298;
    public static final int lawsuit_secondTrial_btn_addOpenCourtTime = 2131165290;
    public static final int lawsuit_secondTrial_btn_effectDate = 2131165295;
    public static final int lawsuit_secondTrial_btn_effectTime = 2131165296;
    public static final int lawsuit_secondTrial_btn_judgeDate = 2131165291;
    public static final int lawsuit_secondTrial_btn_judgeTime = 2131165292;
    public static final int lawsuit_secondTrial_btn_openDate = 2131165283;
    public static final int lawsuit_secondTrial_btn_openTime = 2131165284;
    public static final int lawsuit_secondTrial_btn_signDate = 2131165293;
    public static final int lawsuit_secondTrial_btn_signTime = 2131165294;
    public static final int lawsuit_secondTrial_list_infoPathList = 2131165299;
    public static final int lawsuit_secondTrial_openCourtTime_container = 2131165993;
    public static final int lawsuit_secondTrial_txt_arbitrator = 2131165286;
    public static final int lawsuit_secondTrial_txt_arbitratorContact = 2131165287;
    public static final int lawsuit_secondTrial_txt_clerk = 2131165288;
    public static final int lawsuit_secondTrial_txt_clerkContact = 2131165289;
    public static final int lawsuit_secondTrial_txt_fileNo = 2131165285;
    public static final int lawsuit_secondTrial_txt_judgeResult = 2131165297;
    public static final int lawsuit_table = 2131165393;
    /**
     * lawsuit_thirdTrial_ has nineteen entries in the run 2131165300 to 2131165318: the seventeen
     * trial suffixes plus btn_applyDate and btn_applyTime, which take the first two values. Its
     * shared suffixes therefore sit 19 past secondTrial, not 17. For example, secondTrial
     * judgeDate 2131165291 plus 17 is 2131165308, which is thirdTrial clerkContact, while
     * thirdTrial judgeDate is 2131165310.
     */
    public static final int lawsuit_thirdTrial_btn_addInfoPath = 2131165317;
    public static final int lawsuit_thirdTrial_btn_addOpenCourtTime = 2131165309;
    public static final int lawsuit_thirdTrial_btn_applyDate = 2131165300;
    public static final int lawsuit_thirdTrial_btn_applyTime = 2131165301;
    public static final int lawsuit_thirdTrial_btn_effectDate = 2131165314;
    public static final int lawsuit_thirdTrial_btn_effectTime = 2131165315;
    public static final int lawsuit_thirdTrial_btn_judgeDate = 2131165310;
    public static final int lawsuit_thirdTrial_btn_judgeTime = 2131165311;
    public static final int lawsuit_thirdTrial_btn_openDate = 2131165302;
    public static final int lawsuit_thirdTrial_btn_openTime = 2131165303;
    public static final int lawsuit_thirdTrial_btn_signDate = 2131165312;
    public static final int lawsuit_thirdTrial_btn_signTime = 2131165313;
    public static final int lawsuit_thirdTrial_list_infoPathList = 2131165318;
    public static final int lawsuit_thirdTrial_openCourtTime_container = 2131165994;
    public static final int lawsuit_thirdTrial_txt_arbitrator = 2131165305;
    public static final int lawsuit_thirdTrial_txt_arbitratorContact = 2131165306;
    public static final int lawsuit_thirdTrial_txt_clerk = 2131165307;
    public static final int lawsuit_thirdTrial_txt_clerkContact = 2131165308;
    public static final int lawsuit_thirdTrial_txt_fileNo = 2131165304;
    public static final int lawsuit_thirdTrial_txt_judgeResult = 2131165316;
    public static final int lawyerPhone = 2131165569;
    /**
     * The lawyer_ entries span 2131165394 to 2131165409, but href_lawyer_charge_deal (2131165408)
     * falls inside that span just below lawyer_btn_back. lawyerPhone (2131165569), with no
     * underscore, lies outside it.
     */
    public static final int lawyer_btn_back = 2131165409;
    public static final int lawyer_btn_calcuate = 2131165400;
    public static final int lawyer_btn_reset = 2131165401;
    public static final int lawyer_examine = 2131165406;
    public static final int lawyer_investigate = 2131165405;
    public static final int lawyer_judge_stage = 2131165407;
    public static final int lawyer_place_label = 2131165394;
    public static final int lawyer_place_spinner = 2131165395;
    public static final int lawyer_shot = 2131165398;
    public static final int lawyer_stage_wraper = 2131165404;
    public static final int lawyer_txt_charge = 2131165399;
    public static final int lawyer_txt_totalCharge = 2131165403;
    public static final int lawyer_txt_wraper = 2131165402;
    public static final int lawyer_type_label = 2131165396;
    public static final int lawyer_type_spinner = 2131165397;
    public static final int layou2_tv_cooper = 2131165817;
    public static final int layou2_tv_cooper1 = 2131165818;
    public static final int layout1_show_btn = 2131165881;
    public static final int layout1_tv1 = 2131166135;
    public static final int layout1_tv11 = 2131166134;
    public static final int layout1_tv2 = 2131166136;
    public static final int layout1_tv3 = 2131166137;
    public static final int layout1_tv4 = 2131166138;
    public static final int layout1_tv5 = 2131166139;
    public static final int layout2_show_btn = 2131165886;
    public static final int layout3_show_btn = 2131165891;
    public static final int layout3_tv3 = 2131166144;
    public static final int layout3_tv4 = 2131166146;
    public static final int layoutRatify = 2131166030;
    public static final int layout_1 = 2131165870;
    public static final int layout_2 = 2131165871;
    public static final int layout_3 = 2131165797;
    /**
     * layout_book1 to layout_book5 are the consecutive values 2131165806 to 2131165810, followed
     * by index_fragment at 2131165811 and top_tv_1 at 2131165812.
     */
    public static final int layout_book1 = 2131165806;
    public static final int layout_book2 = 2131165807;
    public static final int layout_book3 = 2131165808;
    public static final int layout_book4 = 2131165809;
    public static final int layout_book5 = 2131165810;
    public static final int layout_root = 2131166246;
    public static final int lineView = 2131166241;
    public static final int line_id = 2131165910;
    public static final int line_id1 = 2131165912;
    public static final int line_italy = 2131165587;
    public static final int linealayout_1 = 2131165878;
    public static final int linealayout_2 = 2131165883;
    public static final int linealayout_3 = 2131165888;
    public static final int linearLayout_click = 2131165893;
    public static final int linearLayout_file_show = 2131165905;
    public static final int linlayoutShowOrHide = 2131165704;
    public static final int list = 2131166260;
    public static final int listCharge = 2131165622;
    public static final int listExpire = 2131165694;
    public static final int listInfoPath = 2131165507;
    public static final int listLog = 2131165626;
    public static final int listNote = 2131165686;
    public static final int listOpenCourt = 2131165690;
    /**
     * listView (2131165367), listview (2131165490), list (2131166260), list_layout (2131165935)
     * and listView_layout_id (2131165945) are independent constants with the values shown. A name
     * that differs only by case or by a separator refers to a different value.
     */
    public static final int listView = 2131165367;
    public static final int listView_layout_id = 2131165945;
    public static final int list_area = 2131165706;
    public static final int list_layout = 2131165935;
    public static final int listview = 2131165490;
    public static final int listview_contact = 2131166049;
    public static final int listview_court = 2131166123;
    public static final int listview_media = 2131166047;
    public static final int listview_note = 2131166097;
    public static final int listview_preserve = 2131166119;
    public static final int listview_referee = 2131166127;
    public static final int listview_trace = 2131166113;
    public static final int llAddCase = 2131165673;
    public static final int llAddStage = 2131166027;
    public static final int llAlimony = 2131165784;
    public static final int llComfort1 = 2131166189;
    public static final int llComfort2 = 2131166193;
    public static final int llComfort3 = 2131166196;
    public static final int llComplete = 2131166028;
    public static final int llContent = 2131165555;
    public static final int llDeadlineBottom = 2131166058;
    public static final int llDeadlineTop = 2131166100;
    public static final int llDeath = 2131165520;
    public static final int llDeathCharge = 2131165773;
    public static final int llDisabled = 2131165519;
    public static final int llDisabledM = 2131166185;
    public static final int llEmpty = 2131165491;
    public static final int llLawyerShou = 2131166024;
    public static final int llListview = 2131165365;
    public static final int llLoadingCase = 2131165675;
    public static final int llMatter = 2131166037;
    public static final int llNotification = 2131166216;
    public static final int llOpenCourt = 2131166120;
    public static final int llPeoplePay = 2131166022;
    public static final int llPreserve = 2131166117;
    public static final int llRatify = 2131166031;
    public static final int llRefereeInfo = 2131166124;
    public static final int llShowDetails = 2131165919;
    public static final int llTvHint = 2131166188;
    public static final int ll_ratetype = 2131165435;
    public static final int ll_result = 2131165438;
    public static final int load_layout = 2131166007;
    public static final int load_more_tv = 2131166214;
    public static final int load_more_view = 2131166213;
    public static final int loading = 2131166267;
    public static final int loadingID = 2131165790;
    public static final int loadingTextID = 2131165791;
    public static final int loading_layout = 2131166215;
    public static final int loadprogressBar = 2131165837;
    public static final int log_share_email = 2131165660;
    public static final int log_share_friend = 2131166235;
    public static final int log_share_msg = 2131165657;
    public static final int log_share_qq = 2131166234;
    public static final int log_share_qq2 = 2131165658;
    public static final int log_share_twitter = 2131166236;
    public static final int log_share_wx = 2131165659;
    public static final int login_btn = 2131165664;
    public static final int login_name = 2131165661;
    public static final int login_select_save_status = 2131165663;
    public static final int logo_iv = 2131165904;
    public static final int lvAlimony = 2131165786;
    public static final int lvContact = 2131166041;
    public static final int lvImage = 2131166021;
    public static final int lvLawyerShou = 2131166025;
    public static final int lvOneOffMoney = 2131166184;
    public static final int lvPeoplePay = 2131166023;
    public static final int lvSchedule = 2131166026;
    public static final int lvVarietyCharge = 2131165788;
    public static final int mPath = 2131166273;
    public static final int mail = 2131165897;
    public static final int main_btn_more = 2131165192;
    /**
     * main_tab through main_tab_setting are 2131165187 to 2131165191, followed by main_btn_more at
     * 2131165192, main_tab_index at 2131165193 and home_btn_addCase at 2131165194. main_tab_book
     * is 2131165667, outside that run.
     */
    public static final int main_tab = 2131165187;
    public static final int main_tab_book = 2131165667;
    public static final int main_tab_cases = 2131165188;
    public static final int main_tab_index = 2131165193;
    public static final int main_tab_search = 2131165189;
    public static final int main_tab_sercetary = 2131165190;
    public static final int main_tab_setting = 2131165191;
    public static final int menu_action_update = 2131166385;
    public static final int money = 2131165923;
    public static final int myListView = 2131165920;
    public static final int myListView1 = 2131165936;
    public static final int mybooking = 2131165835;
    public static final int myphoneListView = 2131166227;
    public static final int n_progress = 2131166221;
    public static final int n_text = 2131166220;
    public static final int n_title = 2131166219;
    public static final int name = 2131165568;
    public static final int nameAndAddr = 2131165930;
    public static final int negativeBtn = 2131166240;
    public static final int net_error = 2131165836;
    public static final int net_error_tv = 2131165839;
    public static final int new_click_1 = 2131165578;
    public static final int new_click_2 = 2131165579;
    public static final int new_click_3 = 2131165580;
    public static final int no_case_all_text_view = 2131165959;
    public static final int no_case_finished_text_view = 2131165961;
    public static final int no_case_nofinished_text_view = 2131165963;
    public static final int nonelawsuitBannerIcon = 2131165475;
    public static final int nonelawsuitBannerText = 2131165455;
    public static final int nonelawsuit_btn_addInfoPath = 2131165353;
    public static final int nonelawsuit_btn_beginDate = 2131165351;
    public static final int nonelawsuit_btn_endDate = 2131165352;
    public static final int nonelawsuit_btn_signDate = 2131165348;
    public static final int nonelawsuit_btn_signTime = 2131165349;
    public static final int nonelawsuit_list_infoPathList = 2131165354;
    public static final int nonelawsuit_spin_time = 2131165650;
    public static final int nonelawsuit_spin_type = 2131165350;
    public static final int nonelawsuit_txt_service_content = 2131165355;
    public static final int not_login_state_text = 2131165565;
    public static final int note_alarm_date_btn = 2131165500;
    public static final int note_alarm_time_btn = 2131165501;
    public static final int note_content_text = 2131165503;
    public static final int notelistview = 2131165885;
    public static final int notify_close = 2131166224;
    public static final int notify_icon = 2131166222;
    public static final int notify_title = 2131166223;
    /**
     * np_date1 to np_date3, np_hour and np_minute are the consecutive values 2131165857 to
     * 2131165861 in that order, directly followed by iv_progress at 2131165862.
     */
    public static final int np_date1 = 2131165857;
    public static final int np_date2 = 2131165858;
    public static final int np_date3 = 2131165859;
    public static final int np_hour = 2131165860;
    public static final int np_minute = 2131165861;
    public static final int number = 2131166155;
    public static final int opencourtlistview = 2131165890;
    public static final int order_number = 2131165925;
    public static final int order_staus = 2131165929;
    public static final int order_time = 2131165926;
    public static final int outof_network_text_view = 2131165510;
    public static final int pagedl_icon1 = 2131165529;
    public static final int pagedl_icon2 = 2131165532;
    public static final int pagedl_icon3 = 2131165535;
    public static final int password = 2131165662;
    public static final int password_text = 2131165727;
    /**
     * pd_tv, pd0, pd_tv1 and pd1 take 2131166381 to 2131166384 in that alternating order, unlike
     * the listed order pd0, pd1, pd_tv, pd_tv1. menu_action_update at 2131166385 is the largest
     * value in the class and circle at 2131165184 the smallest; 2131166385 − 2131165184 = 1201, so
     * every value lies within a span of 1202 integers. The largest value stays below the int
     * maximum of 2147483647, so no literal needs a long suffix.
     */
    public static final int pd0 = 2131166382;
    public static final int pd1 = 2131166384;
    public static final int pd_tv = 2131166381;
    public static final int pd_tv1 = 2131166383;
    public static final int phone_num_text = 2131165724;
    public static final int phone_number = 2131165873;
    public static final int phone_text = 2131165557;
    public static final int pop_layout = 2131165794;
    public static final int popup_window = 2131166237;
    public static final int preserveBannerIcon = 2131165480;
    public static final int preserveBannerText = 2131165471;
    public static final int progress = 2131165852;
    public static final int progress_bar = 2131166251;
    public static final int progress_bar_parent = 2131166347;
    public static final int progress_frame = 2131166265;
    public static final int progresslayout = 2131165800;
    public static final int promoter_frame = 2131166264;
    public static final int ptr_id_header = 2131166249;
    public static final int pull_to_refresh_head = 2131166248;
    public static final int quest_type_name = 2131165931;
    public static final int radioExpire = 2131165682;
    public static final int radioGroup = 2131165377;
    public static final int radioGroupCloud = 2131166230;
    public static final int radioNote = 2131165542;
    public static final int radioNote1 = 2131165543;
    public static final int radioOpenCourt = 2131165681;
    public static final int rate = 2131165869;
    public static final int re_layout = 2131165934;
    public static final int re_layout_btn = 2131165940;
    public static final int readButton = 2131166278;
    public static final int readResultButton = 2131166279;
    public static final int reckon_date_btn = 2131165379;
    public static final int refresh_hint = 2131166254;
    public static final int refresh_time = 2131166255;
    public static final int register_aggrement = 2131165730;
    public static final int register_btn = 2131165666;
    public static final int register_pravicy = 2131165731;
    public static final int relativeClient_id = 2131166006;
    public static final int relativeClient_lawsuit = 2131166005;
    public static final int relativeClient_name = 2131166000;
    public static final int relativeClient_phone = 2131166003;
    public static final int relativeClient_piece = 2131165999;
    public static final int relative_name_label = 2131166001;
    public static final int relayout_clock_id = 2131165489;
    public static final int remark = 2131166156;
    public static final int remindTime = 2131165606;
    public static final int remindTimeChangeBtn = 2131165737;
    public static final int remindTimeConfirm = 2131165738;
    public static final int remindType = 2131165736;
    public static final int remind_list_view = 2131165734;
    public static final int retSummary = 2131165754;
    public static final int revMoney = 2131165916;
    public static final int rlCaseData = 2131165669;
    public static final int rlMoney = 2131166010;
    public static final int rlReply = 2131166164;
    public static final int rlRoyalties = 2131166013;
    public static final int rlTraceDeadline = 2131166110;
    public static final int round = 2131165185;
    public static final int scrollView = 2131165497;
    public static final int search_client_text = 2131165742;
    public static final int search_court_btn = 2131165701;
    public static final int search_more_layout = 2131165745;
    public static final int search_super_btn = 2131165744;
    public static final int search_text = 2131166322;
    public static final int secondTrialBannerIcon = 2131165478;
    public static final int secondTrialBannerText = 2131165467;
    public static final int secret_text_view = 2131165537;
    public static final int section = 2131166320;
    public static final int selectAll_img1 = 2131165879;
    public static final int selectAll_img2 = 2131165884;
    public static final int selectAll_img3 = 2131165889;
    public static final int selectID = 2131165824;
    public static final int selectLinearlayout = 2131165823;
    public static final int select_Relayout_id = 2131165793;
    public static final int selectserViceIvId = 2131165849;
    public static final int sendFile_id = 2131165946;
    public static final int sendToPc = 2131165909;
    public static final int send_agin_btn = 2131165941;
    public static final int send_delete_btn = 2131165942;
    public static final int send_flag_tv = 2131165938;
    public static final int shareIdClick = 2131165906;
    public static final int sharePC = 2131165950;
    public static final int shareQQ = 2131165949;
    public static final int shareWeixin = 2131165951;
    public static final int share_cancel_btn = 2131165766;
    public static final int share_friend_cicle_btn = 2131165764;
    public static final int share_qq_btn = 2131165762;
    public static final int share_tongxun_btn = 2131165765;
    public static final int share_weixing_btn = 2131165763;
    public static final int showCount_Relayout = 2131165830;
    public static final int showTV = 2131166282;
    public static final int sidemenuabove = 2131166259;
    public static final int sidemenubehind = 2131166258;
    public static final int sidemenulayout = 2131166257;
    public static final int sidemenurowicon = 2131166261;
    public static final int sidemenurowtitle = 2131166262;
    public static final int sign_begin_date_btn = 2131165748;
    public static final int sign_end_date_btn = 2131165749;
    public static final int slView = 2131165427;
    public static final int slideBar = 2131166323;
    public static final int soft_desc = 2131165733;
    public static final int soft_desc_wrap = 2131165732;
    public static final int spAnmelden = 2131165768;
    public static final int spCaseData = 2131165676;
    public static final int spCaseType = 2131165550;
    public static final int spChargeType = 2131166009;
    public static final int spGrade = 2131165610;
    public static final int spProvince = 2131165608;
    public static final int spStatus = 2131166044;
    public static final int spinCaseStatus = 2131165502;
    public static final int spin_case_type = 2131165382;
    public static final int spin_involved_property = 2131165384;
    public static final int spin_rate_lvl = 2131165412;
    public static final int spinner = 2131166205;
    public static final int states = 2131165924;
    public static final int status_msg = 2131166266;
    public static final int submit_btn = 2131165739;
    public static final int test = 2131165757;
    public static final int testBtn = 2131166268;
    public static final int text = 2131166272;
    public static final int textContent = 2131166280;
    public static final int textHiddenValue = 2131166281;
    public static final int textView = 2131166247;
    public static final int textView1 = 2131166242;
    public static final int textView_download_data = 2131165527;
    public static final int textView_no_data = 2131165525;
    public static final int textView_upload_data = 2131165526;
    public static final int text_days = 2131165723;
    public static final int text_direction = 2131165721;
    public static final int text_lawsuit_property = 2131165383;
    public static final int text_startDate = 2131165720;
    /**
     * thirdDrialBannerIcon and thirdDrialBannerText spell the stage with a D, unlike the
     * lawsuit_thirdTrial_ names and the other TrialBanner entries, so a text search for thirdTrial
     * does not find these two.
     */
    public static final int thirdDrialBannerIcon = 2131165479;
    public static final int thirdDrialBannerText = 2131165469;
    public static final int tiem_rev_layout = 2131166145;
    public static final int time = 2131165921;
    public static final int time1 = 2131165922;
    public static final int time_id = 2131166239;
    public static final int title = 2131165705;
    public static final int title_id = 2131165947;
    public static final int topTitle = 2131165524;
    public static final int top_title = 2131165381;
    public static final int top_tv = 2131165708;
    public static final int top_tv_1 = 2131165812;
    public static final int tv1 = 2131165653;
    public static final int tv2 = 2131165654;
    public static final int tv3 = 2131165900;
    public static final int tv4 = 2131165901;
    public static final int tvAge = 2131165772;
    public static final int tvAgehint = 2131165611;
    public static final int tvAlarmDate = 2131166217;
    public static final int tvAlimonyTop = 2131165785;
    public static final int tvAnmelden = 2131165767;
    public static final int tvCaseData = 2131165670;
    public static final int tvCaseId = 2131165547;
    public static final int tvCaseType = 2131166174;
    public static final int tvCharge = 2131165787;
    public static final int tvChargeCount = 2131166095;
    public static final int tvClock = 2131166106;
    public static final int tvClock1 = 2131166051;
    public static final int tvClock2 = 2131166054;
    public static final int tvClock3 = 2131166062;
    public static final int tvComfort1 = 2131166191;
    public static final int tvCompanyName = 2131166201;
    public static final int tvContact = 2131166034;
    public static final int tvContactIdentity = 2131166159;
    public static final int tvContactName = 2131166157;
    public static final int tvContactPhone = 2131166158;
    public static final int tvContent = 2131165615;
    public static final int tvContentTitle = 2131166108;
    public static final int tvCount = 2131165678;
    public static final int tvDate = 2131165428;
    public static final int tvDateTitle = 2131166104;
    public static final int tvDeadlineBottomTitle = 2131166057;
    public static final int tvDeadlineTopTitle = 2131166099;
    public static final int tvDeathCharge = 2131165774;
    public static final int tvDisabledCharge = 2131166179;
    public static final int tvExtra = 2131166016;
    public static final int tvFEHint = 2131165776;
    public static final int tvFuYangAge = 2131166151;
    public static final int tvFuneralExpenses = 2131165777;
    public static final int tvGrade = 2131165517;
    public static final int tvGradehint = 2131165609;
    public static final int tvHint = 2131166149;
    public static final int tvHint1 = 2131166207;
    public static final int tvHint2 = 2131166209;
    public static final int tvHintCount = 2131165366;
    public static final int tvInAllMoney = 2131165515;
    public static final int tvLeft = 2131166204;
    /**
     * tvLoan1 to tvLoan5 are the consecutive values 2131165429 to 2131165433. They sit between
     * tvDate (2131165428) and et_sum (2131165434), not next to the other tv names listed here.
     */
    public static final int tvLoan1 = 2131165429;
    public static final int tvLoan2 = 2131165430;
    public static final int tvLoan3 = 2131165431;
    public static final int tvLoan4 = 2131165432;
    public static final int tvLoan5 = 2131165433;
    public static final int tvMoney = 2131166068;
    public static final int tvMoneyHint = 2131166011;
    public static final int tvMyContent = 2131166163;
    public static final int tvName = 2131166162;
    public static final int tvNoteCount = 2131166096;
    public static final int tvPerson = 2131166032;
    public static final int tvPersonNumber = 2131166033;
    public static final int tvPhone = 2131166035;
    public static final int tvPhoneNumber = 2131166202;
    public static final int tvProvice = 2131165516;
    public static final int tvProvicehint = 2131165607;
    public static final int tvRealityMoney = 2131165917;
    public static final int tvReplyContent = 2131166167;
    public static final int tvReplyDate = 2131166166;
    public static final int tvReplyer = 2131166165;
    public static final int tvRoyalties = 2131166014;
    public static final int tvSalary = 2131165518;
    public static final int tvServiceContent = 2131166109;
    public static final int tvText = 2131166160;
    public static final int tvText1 = 2131166152;
    public static final int tvText2 = 2131166153;
    public static final int tvTitle = 2131166148;
    public static final int tvTopHint = 2131166200;
    public static final int tv_hint = 2131165551;
    public static final int tv_message = 2131165863;
    public static final int tv_ratetype = 2131165437;
    /**
     * tv_result_days, tv_result_rate and tv_result_sum are 2131165439 to 2131165441, one above
     * ll_result at 2131165438. et_sum (2131165434) and et_rate (2131165436) sit earlier in the
     * same stretch.
     */
    public static final int tv_result_days = 2131165439;
    public static final int tv_result_rate = 2131165440;
    public static final int tv_result_sum = 2131165441;
    public static final int tv_text1 = 2131166168;
    public static final int tv_text2 = 2131166170;
    public static final int tv_text3 = 2131166173;
    public static final int txtCaseCharge = 2131165583;
    public static final int txtCaseNum = 2131165680;
    public static final int txtChargeInfo = 2131165620;
    public static final int txtInfoPathInfo = 2131165505;
    public static final int txtLogInfo = 2131165624;
    public static final int txtNoExpire = 2131165693;
    public static final int txtNoNote = 2131165685;
    public static final int txtNoOpenCourt = 2131165689;
    public static final int txtPlace = 2131166080;
    public static final int txtReason = 2131165743;
    public static final int txt_accept_fee = 2131165389;
    public static final int txt_accept_wrap = 2131165388;
    public static final int txt_address = 2131165707;
    public static final int txt_assure_fee = 2131165391;
    public static final int txt_calculte_result = 2131165387;
    public static final int txt_cert_date = 2131165847;
    public static final int txt_cert_number = 2131165846;
    public static final int txt_charge = 2131165386;
    public static final int txt_court_address = 2131165973;
    public static final int txt_court_intro = 2131165975;
    public static final int txt_court_name = 2131165971;
    public static final int txt_court_phone = 2131165974;
    public static final int txt_execute_fee = 2131165390;
    public static final int txt_infos = 2131165522;
    public static final int txt_mail = 2131165714;
    public static final int txt_multiple = 2131165413;
    public static final int txt_multiple1 = 2131165415;
    public static final int txt_name = 2131165710;
    public static final int txt_new = 2131165512;
    public static final int txt_new2 = 2131165513;
    public static final int txt_office = 2131165716;
    public static final int txt_old = 2131165511;
    public static final int txt_phone = 2131165712;
    public static final int txt_progresstext = 2131165802;
    public static final int txt_rate = 2131165414;
    public static final int txt_remark = 2131165631;
    public static final int txt_startTime = 2131165986;
    public static final int txt_type = 2131166226;
    public static final int txt_value = 2131165719;
    public static final int txt_weixin = 2131165843;
    public static final int txt_zengshu = 2131165845;
    public static final int type_img = 2131165927;
    /**
     * The long block of names sharing the next prefix spans the values 2131166283 to 2131166380,
     * listed here by name. The same span also holds entries without that prefix: section
     * (2131166320), search_text (2131166322), slideBar (2131166323), header (2131166336), webView
     * (2131166346) and progress_bar_parent (2131166347).
     */
    public static final int umeng_common_icon_view = 2131166297;
    public static final int umeng_common_notification = 2131166301;
    public static final int umeng_common_notification_controller = 2131166298;
    public static final int umeng_common_progress_bar = 2131166304;
    public static final int umeng_common_progress_text = 2131166303;
    public static final int umeng_common_rich_notification_cancel = 2131166300;
    public static final int umeng_common_rich_notification_continue = 2131166299;
    public static final int umeng_common_title = 2131166302;
    public static final int umeng_fb_back = 2131166306;
    public static final int umeng_fb_contact_header = 2131166305;
    public static final int umeng_fb_contact_info = 2131166308;
    public static final int umeng_fb_contact_update_at = 2131166309;
    public static final int umeng_fb_conversation_contact_entry = 2131166311;
    public static final int umeng_fb_conversation_header = 2131166310;
    public static final int umeng_fb_conversation_list_wrapper = 2131166312;
    public static final int umeng_fb_conversation_umeng_logo = 2131166317;
    public static final int umeng_fb_list_reply_header = 2131166318;
    public static final int umeng_fb_reply_content = 2131166316;
    public static final int umeng_fb_reply_content_wrapper = 2131166314;
    public static final int umeng_fb_reply_date = 2131166319;
    public static final int umeng_fb_reply_list = 2131166313;
    public static final int umeng_fb_save = 2131166307;
    public static final int umeng_fb_send = 2131166315;
    public static final int umeng_socialize_alert_body = 2131166326;
    public static final int umeng_socialize_alert_button = 2131166328;
    public static final int umeng_socialize_alert_footer = 2131166327;
    public static final int umeng_socialize_avatar_imv = 2131166288;
    public static final int umeng_socialize_bind_cancel = 2131166335;
    public static final int umeng_socialize_bind_douban = 2131166333;
    public static final int umeng_socialize_bind_no_tip = 2131166334;
    public static final int umeng_socialize_bind_qzone = 2131166329;
    public static final int umeng_socialize_bind_renren = 2131166332;
    public static final int umeng_socialize_bind_sina = 2131166331;
    public static final int umeng_socialize_bind_tel = 2131166330;
    public static final int umeng_socialize_first_area = 2131166339;
    public static final int umeng_socialize_first_area_title = 2131166338;
    public static final int umeng_socialize_follow = 2131166344;
    public static final int umeng_socialize_follow_check = 2131166345;
    public static final int umeng_socialize_follow_layout = 2131166351;
    public static final int umeng_socialize_full_alert_dialog_divider = 2131166342;
    public static final int umeng_socialize_full_alert_dialog_item_icon = 2131166290;
    public static final int umeng_socialize_full_alert_dialog_item_status = 2131166292;
    public static final int umeng_socialize_full_alert_dialog_item_text = 2131166291;
    public static final int umeng_socialize_line_serach = 2131166321;
    public static final int umeng_socialize_list_fds = 2131166285;
    public static final int umeng_socialize_list_fds_root = 2131166287;
    public static final int umeng_socialize_list_progress = 2131166286;
    public static final int umeng_socialize_list_recently_fds_root = 2131166284;
    public static final int umeng_socialize_location_ic = 2131166353;
    public static final int umeng_socialize_location_progressbar = 2131166354;
    public static final int umeng_socialize_platforms_lv = 2131166295;
    public static final int umeng_socialize_platforms_lv_second = 2131166296;
    public static final int umeng_socialize_progress = 2131166324;
    public static final int umeng_socialize_second_area = 2131166341;
    public static final int umeng_socialize_second_area_title = 2131166340;
    public static final int umeng_socialize_share_at = 2131166355;
    public static final int umeng_socialize_share_bottom_area = 2131166350;
    public static final int umeng_socialize_share_edittext = 2131166360;
    public static final int umeng_socialize_share_image = 2131166356;
    public static final int umeng_socialize_share_info = 2131166294;
    public static final int umeng_socialize_share_location = 2131166352;
    public static final int umeng_socialize_share_previewImg = 2131166357;
    public static final int umeng_socialize_share_previewImg_progressbar = 2131166359;
    public static final int umeng_socialize_share_previewImg_remove = 2131166358;
    public static final int umeng_socialize_share_root = 2131166348;
    public static final int umeng_socialize_share_titlebar = 2131166349;
    public static final int umeng_socialize_share_word_num = 2131166361;
    public static final int umeng_socialize_shareboard_image = 2131166362;
    public static final int umeng_socialize_shareboard_pltform_name = 2131166363;
    public static final int umeng_socialize_spinner_img = 2131166364;
    public static final int umeng_socialize_spinner_txt = 2131166365;
    public static final int umeng_socialize_switcher = 2131166283;
    public static final int umeng_socialize_text_view = 2131166289;
    public static final int umeng_socialize_tipinfo = 2131166325;
    public static final int umeng_socialize_title = 2131166293;
    public static final int umeng_socialize_title_bar_leftBt = 2131166366;
    public static final int umeng_socialize_title_bar_middleTv = 2131166367;
    public static final int umeng_socialize_title_bar_middle_tab = 2131166368;
    public static final int umeng_socialize_title_bar_rightBt = 2131166371;
    public static final int umeng_socialize_title_bar_rightBt_progress = 2131166372;
    public static final int umeng_socialize_title_middle_left = 2131166369;
    public static final int umeng_socialize_title_middle_right = 2131166370;
    public static final int umeng_socialize_titlebar = 2131166343;
    public static final int umeng_update_content = 2131166376;
    public static final int umeng_update_frame = 2131166373;
    public static final int umeng_update_id_cancel = 2131166379;
    public static final int umeng_update_id_check = 2131166377;
    public static final int umeng_update_id_close = 2131166375;
    public static final int umeng_update_id_ignore = 2131166380;
    public static final int umeng_update_id_ok = 2131166378;
    public static final int umeng_update_wifi_indicator = 2131166374;
    public static final int umeng_xp_ScrollView = 2131166337;
    public static final int update_progress = 2131165186;
    public static final int updated_at = 2131166253;
    public static final int upload = 2131165530;
    public static final int user_phone = 2131165875;
    /**
     * v1_img1 to v1_img9 are 2131165456, 2131165459, 2131165462, 2131165464, 2131165466,
     * 2131165468, 2131165470, 2131165472 and 2131165474, with steps of 3, 3, then 2. Each sits
     * directly above a BannerText entry, and the first two gaps also hold caseLawsuit_btn_detect
     * and caseLawsuit_btn_check. For example, detect is 2131165457, detectBannerText 2131165458
     * and v1_img2 2131165459.
     */
    public static final int v1_img1 = 2131165456;
    public static final int v1_img2 = 2131165459;
    public static final int v1_img3 = 2131165462;
    public static final int v1_img4 = 2131165464;
    public static final int v1_img5 = 2131165466;
    public static final int v1_img6 = 2131165468;
    public static final int v1_img7 = 2131165470;
    public static final int v1_img8 = 2131165472;
    public static final int v1_img9 = 2131165474;
    public static final int vID = 2131165582;
    /**
     * vPager (2131165509) and viewPager (2131165380) are unrelated constants; vPager directly
     * follows caseBase_client_container at 2131165508.
     */
    public static final int vPager = 2131165509;
    public static final int validate = 2131165877;
    public static final int verify_code_text = 2131165560;
    public static final int view = 2131165775;
    public static final int view1 = 2131165410;
    public static final int viewPager = 2131165380;
    /**
     * The view_case_ run from 2131165195 to 2131165199 directly follows home_btn_addCase at
     * 2131165194 and ends just below case_tab_base at 2131165200.
     */
    public static final int view_case_base = 2131165195;
    public static final int view_case_charge = 2131165196;
    public static final int view_case_lawsuit = 2131165197;
    public static final int view_case_log = 2131165199;
    public static final int view_case_nonelawsuit = 2131165198;
    public static final int waterdrop_listview = 2131166140;
    public static final int waterdroplist_header_progressbar = 2131165805;
    public static final int waterdroplist_waterdrop = 2131165804;
    /**
     * The waterdroplist and waterdroplistview entries occupy 2131165799 to 2131165805, together
     * with progresslayout (2131165800) and txt_progresstext (2131165802). waterdrop_listview, with
     * an underscore, is 2131166140.
     */
    public static final int waterdroplistview_footer_content = 2131165799;
    public static final int waterdroplistview_footer_hint_textview = 2131165803;
    public static final int waterdroplistview_footer_progressbar = 2131165801;
    /**
     * webView (2131166346) and webview (2131165853) differ only in case; their values are 493
     * apart.
     */
    public static final int webView = 2131166346;
    public static final int webview = 2131165853;
    public static final int weixin_Id = 2131165896;
    public static final int whyToSendHetong = 2131165943;
    public static final int wrap_load_more = 2131165600;
    /**
     * write_str, writeButton, readButton, readResultButton, textContent, textHiddenValue and
     * showTV are the consecutive values 2131166276 to 2131166282, just below the prefixed block's
     * span. buttonConfirm and buttonCancle sit before them at 2131166274 and 2131166275, and mPath
     * at 2131166273.
     */
    public static final int writeButton = 2131166277;
    public static final int write_str = 2131166276;
    /**
     * zoom_image_view (2131165420) and zoom_image_view2 (2131165656) are not adjacent. The first
     * lies between href_loan_interest_rate (2131165419) and btn_back2 (2131165421).
     */
    public static final int zoom_image_view = 2131165420;
    public static final int zoom_image_view2 = 2131165656;

    /**
     * The public constructor takes no arguments and sets nothing. With no instance fields, an
     * object of this class carries no data, and each constant is read through the class name.
     */
    public R$id()
    {
    }
}
