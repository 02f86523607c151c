/*
 * Holds a flat table of named int constants and nothing else: there are no methods, no instance
 * fields and no state beyond the values themselves. Each field is public static final and set from
 * an int literal, which makes it a compile-time constant. A class that reads, say,
 * R$style.AppTheme gets the literal 2131427372 copied into its own bytecode instead of a field
 * lookup. A changed value here therefore reaches other classes only after they are recompiled, and
 * any of these constants can also serve as a switch case label.
 */
package com.quadano;

/**
 * Declared final, so it cannot be subclassed. It declares no constructor, so Java supplies a
 * public no-argument one, but an instance would carry nothing because every member is static.
 */
public final class R$style {
    /**
     * AppBaseTheme and AppTheme differ by exactly one (2131427371 versus 2131427372), but nothing
     * here ties them together. Code that needs one must name it directly rather than derive it by
     * adding to or subtracting from the other.
     */
    public static final int AppBaseTheme = 2131427371;
    public static final int AppTheme = 2131427372;
    public static final int ExitButton = 2131427533;
    public static final int MyPopDialog = 2131427585;
    public static final int MyTransparent = 2131427589;
    public static final int ProgressDialog = 2131427594;
    /**
     * Fields are listed by name, not by value. Theme_UMDefault comes first yet holds 2131427604,
     * one more than Theme_UMDialog's 2131427603, so no code should assume a later field has a
     * larger value.
     */
    public static final int Theme_UMDefault = 2131427604;
    public static final int Theme_UMDialog = 2131427603;
    /**
     * Uppercase names sort ahead of lowercase ones in this listing, which is why addCase, at
     * 2131427390, follows Theme_UMDialog even though its value is far smaller.
     */
    public static final int addCase = 2131427390;
    /**
     * A numeric suffix in a name says nothing about the value. addCase2 is 2131427430 but addCase3
     * is 2131427428, two lower. addCase4 to addCase7 hold 2131427398, 2131427399, 2131427404 and
     * 2131427400, all below both.
     */
    public static final int addCase2 = 2131427430;
    public static final int addCase3 = 2131427428;
    public static final int addCase4 = 2131427398;
    public static final int addCase5 = 2131427399;
    public static final int addCase6 = 2131427404;
    public static final int addCase7 = 2131427400;
    /**
     * addCaseImageNew to addCaseImageNew3 (2131427407 to 2131427409) fall between addCaseImage at
     * 2131427406 and addCaseImage2 at 2131427411. Values of separately named groups therefore
     * interleave.
     */
    public static final int addCaseImage = 2131427406;
    public static final int addCaseImage2 = 2131427411;
    public static final int addCaseImage3 = 2131427413;
    public static final int addCaseImage4 = 2131427412;
    public static final int addCaseImageNew = 2131427407;
    public static final int addCaseImageNew2 = 2131427408;
    public static final int addCaseImageNew3 = 2131427409;
    public static final int addCaseNew = 2131427401;
    public static final int addCaseSimen = 2131427427;
    public static final int addClientBtn = 2131427498;
    public static final int addRecordBtn = 2131427500;
    public static final int addRecordBtn2 = 2131427501;
    public static final int add_data = 2131427499;
    public static final int andword = 2131427535;
    /**
     * The arrowBtn names cover 2131427373 to 2131427388, in an order unlike the listing:
     * arrowBtnTop is 2131427374 but arrowBtnTop2 is 2131427381. Inside that span, 2131427379 is
     * held by pagedl_btn, so a numeric range check over these values would also match that
     * unrelated name.
     */
    public static final int arrowBtn = 2131427373;
    public static final int arrowBtnBottom = 2131427385;
    public static final int arrowBtnBottom2 = 2131427387;
    /**
     * arrowBtnBottom22 and arrowBtnBottom2 are separate fields holding 2131427388 and 2131427387,
     * and each must be referenced by its own name.
     */
    public static final int arrowBtnBottom22 = 2131427388;
    public static final int arrowBtnBottom3 = 2131427386;
    public static final int arrowBtnMiddle = 2131427382;
    public static final int arrowBtnMiddle2 = 2131427384;
    public static final int arrowBtnMiddle3 = 2131427383;
    public static final int arrowBtnTop = 2131427374;
    public static final int arrowBtnTop2 = 2131427381;
    public static final int arrowBtnTop3 = 2131427380;
    public static final int arrowBtnTopBig = 2131427375;
    public static final int arrowBtnTopBig2 = 2131427378;
    public static final int arrowBtnTopBig3 = 2131427377;
    public static final int arrowBtnTopBig4 = 2131427376;
    public static final int bg_parent = 2131427416;
    public static final int blankBar = 2131427527;
    public static final int bold = 2131427358;
    public static final int bottom_share = 2131427363;
    public static final int bottom_share_btn = 2131427366;
    public static final int bottom_share_btns = 2131427364;
    public static final int bottom_share_title = 2131427365;
    public static final int btn_blue_add = 2131427476;
    public static final int calculate_btn = 2131427538;
    public static final int calculate_btn2 = 2131427539;
    public static final int calculte_remark = 2131427542;
    public static final int calculte_result = 2131427541;
    public static final int caseCalcuateSummary = 2131427455;
    public static final int caseContent = 2131427434;
    public static final int caseInput = 2131427469;
    public static final int caseInput2 = 2131427470;
    public static final int caseInput3 = 2131427471;
    public static final int caseInputLabel = 2131427472;
    public static final int caseInputText = 2131427473;
    public static final int caseInputText2 = 2131427474;
    public static final int caseInputText4 = 2131427475;
    public static final int caseInterestTime = 2131427452;
    public static final int caseList = 2131427435;
    public static final int caseName = 2131427437;
    public static final int casePhone = 2131427450;
    public static final int caseSummary = 2131427454;
    public static final int caseTime = 2131427451;
    public static final int caseTime2 = 2131427453;
    public static final int caseTitle = 2131427461;
    public static final int case_list_top = 2131427456;
    public static final int chargeCount = 2131427524;
    public static final int chargeTitle = 2131427523;
    /**
     * Here value order does match listing order: left, left2, right and right2 run from 2131427483
     * to 2131427486 in steps of one. The class does nothing to keep that true if values change.
     */
    public static final int charge_font_style_left = 2131427483;
    public static final int charge_font_style_left2 = 2131427484;
    public static final int charge_font_style_right = 2131427485;
    public static final int charge_font_style_right2 = 2131427486;
    public static final int charged = 2131427521;
    public static final int checkbox = 2131427497;
    public static final int circleGrey = 2131427506;
    public static final int circleRadius = 2131427519;
    public static final int clock_common = 2131427410;
    public static final int cloud_server_checkbox = 2131427564;
    public static final int cloud_wrap = 2131427395;
    public static final int codeContent = 2131427431;
    public static final int codeContent22 = 2131427432;
    public static final int connectioncase = 2131427436;
    public static final int contect_as = 2131427583;
    public static final int contentPadding = 2131427338;
    public static final int contentPadding2 = 2131427341;
    public static final int correction = 2131427546;
    /**
     * The court names run from 2131427507 to 2131427516 in an order unlike their listing. For
     * example, courtBtnMore is listed second but holds 2131427515, ninth by value, while courtTips
     * at 2131427505 sits below all of them.
     */
    public static final int court = 2131427507;
    public static final int courtBtnMore = 2131427515;
    public static final int courtBtns = 2131427509;
    public static final int courtCorrect = 2131427512;
    public static final int courtInner = 2131427508;
    public static final int courtLogo = 2131427510;
    public static final int courtPos = 2131427513;
    public static final int courtPos2 = 2131427514;
    public static final int courtTips = 2131427505;
    public static final int courtTitle = 2131427516;
    public static final int courtUpGrade = 2131427511;
    public static final int crossm = 2131427566;
    public static final int crossw = 2131427567;
    public static final int delele_time = 2131427522;
    public static final int dialog = 2131427418;
    public static final int dialogCenter = 2131427419;
    public static final int drawableImage = 2131427414;
    public static final int drawableImageEnd = 2131427415;
    public static final int drawableSummary = 2131427426;
    public static final int drawableTitle = 2131427424;
    public static final int duowen_bg_white_40 = 2131427590;
    public static final int duowen_text_style1 = 2131427587;
    public static final int duowen_text_style2 = 2131427588;
    public static final int export_btn_h = 2131427340;
    public static final int float_window_title = 2131427552;
    public static final int folder_item = 2131427335;
    public static final int folder_item_text = 2131427336;
    public static final int folder_title = 2131427547;
    public static final int getCode = 2131427543;
    public static final int headline = 2131427545;
    public static final int index_add_btn = 2131427339;
    public static final int index_case_num = 2131427572;
    public static final int index_circle = 2131427520;
    public static final int index_content_none = 2131427396;
    public static final int index_content_none_v2 = 2131427397;
    public static final int index_cur_month = 2131427569;
    public static final int index_cur_year = 2131427571;
    public static final int index_item_new = 2131427442;
    public static final int index_item_new1 = 2131427444;
    public static final int index_item_new2 = 2131427445;
    public static final int index_item_new_v1 = 2131427443;
    public static final int index_item_time = 2131427438;
    public static final int index_item_time_wrap = 2131427446;
    public static final int index_item_time_wrap2 = 2131427447;
    public static final int index_item_title = 2131427439;
    public static final int index_item_title1 = 2131427440;
    public static final int index_item_title2 = 2131427441;
    public static final int index_item_title_wrap = 2131427448;
    public static final int index_item_title_wrap_v2 = 2131427449;
    /**
     * The index_new_ names hold 2131427344 to 2131427350, counting up from index_new_top to
     * index_new_case_line. For the three index_new_case_ fields, value order is the reverse of the
     * listing order shown here.
     */
    public static final int index_new_case_line = 2131427350;
    public static final int index_new_case_num = 2131427349;
    public static final int index_new_case_record = 2131427348;
    public static final int index_new_tool = 2131427345;
    public static final int index_new_tool_text = 2131427346;
    public static final int index_new_top = 2131427344;
    public static final int index_new_wrap = 2131427347;
    public static final int index_qrcode = 2131427574;
    public static final int index_qrcode_t = 2131427576;
    public static final int index_qrcode_w = 2131427575;
    public static final int index_rbtn = 2131427565;
    public static final int index_simen = 2131427577;
    public static final int index_sumary_line = 2131427573;
    public static final int index_topbg = 2131427568;
    public static final int lawsuitBanner = 2131427351;
    public static final int lawsuitBanner1 = 2131427352;
    public static final int lawsuitBannerIcon = 2131427354;
    public static final int lawsuitBannerText = 2131427353;
    public static final int lawsuit_add_data_tips = 2131427528;
    public static final int line_background_grey_c = 2131427592;
    public static final int line_background_grey_e = 2131427593;
    public static final int line_blue = 2131427560;
    public static final int line_grey = 2131427559;
    public static final int line_italy = 2131427570;
    public static final int line_vgrey = 2131427561;
    public static final int line_vgrey2 = 2131427562;
    public static final int listView = 2131427457;
    public static final int listViewLine = 2131427394;
    public static final int listViewlog = 2131427458;
    public static final int loadingDialog = 2131427586;
    public static final int logExportBtn = 2131427531;
    public static final int logHead = 2131427529;
    public static final int logTitle = 2131427530;
    public static final int logWrap = 2131427425;
    public static final int logandcharge = 2131427421;
    public static final int logandcharge1 = 2131427422;
    public static final int logandchargespace = 2131427417;
    /**
     * main_tab_bottom holds 2131427328 and side_toggle_btn 2131427329. main_tab_bottom2 through
     * main_tab_bottom_trans continue at 2131427330 to 2131427334, with main_tab_bottom4 at
     * 2131427331 coming before main_tab_bottom3 at 2131427332.
     */
    public static final int main_tab_bottom = 2131427328;
    public static final int main_tab_bottom2 = 2131427330;
    public static final int main_tab_bottom3 = 2131427332;
    public static final int main_tab_bottom3v2 = 2131427333;
    public static final int main_tab_bottom4 = 2131427331;
    public static final int main_tab_bottom_trans = 2131427334;
    public static final int mainview = 2131427357;
    public static final int makePhoneCallBtn = 2131427502;
    public static final int makePhoneCallBtn2 = 2131427503;
    public static final int makePhoneCallBtn3 = 2131427517;
    public static final int makePhoneCallBtn4 = 2131427504;
    /**
     * mb10, mg15, mg5, ml10, pb10 and pt20 hold 2131427478, 2131427423, 2131427420, 2131427479,
     * 2131427480 and 2131427481. The digits in these names bear no relation to the numbers they
     * hold.
     */
    public static final int mb10 = 2131427478;
    public static final int mg15 = 2131427423;
    public static final int mg5 = 2131427420;
    public static final int ml10 = 2131427479;
    public static final int modify_start_time = 2131427492;
    public static final int moreBtn = 2131427459;
    public static final int moreBtn2 = 2131427460;
    public static final int more_case = 2131427550;
    public static final int mutiCaseInput = 2131427477;
    public static final int notify_close = 2131427581;
    public static final int notify_icon = 2131427578;
    public static final int notify_summary = 2131427580;
    public static final int notify_time = 2131427582;
    public static final int notify_title = 2131427579;
    public static final int outLink = 2131427536;
    public static final int outLink_center = 2131427537;
    public static final int outof_network = 2131427548;
    public static final int pagedl_btn = 2131427379;
    public static final int pagedl_content = 2131427405;
    public static final int pagedl_tip = 2131427563;
    public static final int pagedl_title = 2131427402;
    public static final int pb10 = 2131427480;
    public static final int pop_attention_hd = 2131427558;
    public static final int pop_attention_title = 2131427557;
    public static final int pop_btn = 2131427489;
    public static final int pop_btn2 = 2131427490;
    public static final int pop_download_title = 2131427554;
    public static final int pop_line = 2131427467;
    public static final int pop_secure_content = 2131427555;
    public static final int pop_secure_title = 2131427556;
    public static final int pop_text_container = 2131427463;
    public static final int pop_text_dd = 2131427465;
    public static final int pop_text_dt = 2131427464;
    public static final int pop_time_up_title = 2131427462;
    public static final int protocal = 2131427534;
    public static final int pt20 = 2131427481;
    public static final int radius = 2131427356;
    public static final int remind_tip = 2131427466;
    public static final int reset_btn = 2131427540;
    public static final int retSummary = 2131427544;
    public static final int scrollview = 2131427355;
    public static final int searchButton = 2131427532;
    public static final int searchSuper = 2131427468;
    public static final int shareLogLine = 2131427393;
    public static final int shareLogTitle = 2131427391;
    public static final int shareLogTitle2 = 2131427392;
    public static final int share_icon = 2131427429;
    public static final int share_title = 2131427553;
    public static final int side_toggle_btn = 2131427329;
    public static final int space = 2131427549;
    public static final int spinner = 2131427482;
    public static final int spinnerDrowdown = 2131427551;
    public static final int spinnerShort = 2131427493;
    public static final int spinnerShortSpec = 2131427495;
    public static final int spinnerShortSpec2 = 2131427496;
    public static final int spinnerShortfour = 2131427494;
    /**
     * The spinner names split across separate runs: spinner at 2131427482, spinner_wrap and
     * spinner_long at 2131427487 and 2131427488, and spinnerShort through spinnerShortSpec2 at
     * 2131427493 to 2131427496. spinnerDrowdown sits apart at 2131427551.
     */
    public static final int spinner_long = 2131427488;
    public static final int spinner_wrap = 2131427487;
    public static final int split_line_new = 2131427584;
    public static final int start_time = 2131427491;
    public static final int submitBtn = 2131427518;
    public static final int td_map = 2131427433;
    public static final int td_tips = 2131427389;
    public static final int textItem = 2131427525;
    public static final int textItemText = 2131427526;
    public static final int text_style11 = 2131427591;
    public static final int tools_title = 2131427403;
    public static final int topBanner = 2131427343;
    public static final int topBannerCloudBtn = 2131427369;
    public static final int topBannerCloudBtn2 = 2131427370;
    public static final int topBannerLeft = 2131427362;
    public static final int topBannerMoneyBtn = 2131427368;
    public static final int topBannerRight = 2131427359;
    public static final int topBannerRight2 = 2131427360;
    public static final int topBannerRight2_v1 = 2131427361;
    public static final int topBannerSearchBtn = 2131427367;
    public static final int topBarStyle = 2131427342;
    public static final int topShadow = 2131427337;
    /**
     * The umeng_socialize_ names fill 2131427595 to 2131427607, sharing that block with
     * Theme_UMDialog and Theme_UMDefault at 2131427603 and 2131427604. Those two uppercase entries
     * near the top of the class therefore sit numerically inside this group.
     */
    public static final int umeng_socialize_action_bar_item_im = 2131427596;
    public static final int umeng_socialize_action_bar_item_tv = 2131427597;
    public static final int umeng_socialize_action_bar_itemlayout = 2131427595;
    public static final int umeng_socialize_dialog_anim_fade = 2131427601;
    public static final int umeng_socialize_dialog_animations = 2131427600;
    public static final int umeng_socialize_divider = 2131427605;
    public static final int umeng_socialize_edit_padding = 2131427607;
    public static final int umeng_socialize_list_item = 2131427606;
    public static final int umeng_socialize_popup_dialog = 2131427599;
    public static final int umeng_socialize_popup_dialog_anim = 2131427598;
    public static final int umeng_socialize_shareboard_animation = 2131427602;
}
