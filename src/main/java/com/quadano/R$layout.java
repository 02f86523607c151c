/*
 * Lists the IDs of every layout resource, type byte 0x03, the value code hands to setContentView
 * or a LayoutInflater to build a view tree. The 267 constants run from 0x0000 to 0x010a with no
 * gaps, and their values rise in the same order as their names, so entries are numbered by sorted
 * name. Because that numbering depends on the full set of names, adding or removing one layout can
 * shift the ID of every later name on the next build. IDs are therefore meaningful only within one
 * build and must not be stored in preferences, databases or saved files.
 */
package com.quadano;

public final class R$layout {
    /**
     * Entry 0: 0x7f030000 splits into package 0x7f, type 0x03 and index 0x0000. No ID here is 0,
     * which the platform reserves for no resource, so 0 can serve as an unset marker in a variable
     * meant to hold one of these.
     */
    public static final int activity_add_case_data=0x7f030000;
    /**
     * Field names mirror the layout file names, so renaming a file renames its field, and each
     * reference to the old name stops compiling.
     */
    public static final int activity_calcuate_date=0x7f030001;
    public static final int activity_calcuate_date_tab=0x7f030002;
    public static final int activity_calcuate_lawsuit_charge=0x7f030003;
    public static final int activity_calcuate_lawsuit_charge_table=0x7f030004;
    public static final int activity_calcuate_lawyer_charge=0x7f030005;
    public static final int activity_calcuate_loan_interest=0x7f030006;
    public static final int activity_calcuate_loan_interest_item=0x7f030007;
    public static final int activity_calcuate_loan_interest_table=0x7f030008;
    public static final int activity_calcuate_penalty=0x7f030009;
    public static final int activity_calcuate_tools=0x7f03000a;
    public static final int activity_case_entrust=0x7f03000b;
    /**
     * The _v2 and _v3 variants are independent layouts with their own IDs (index 0x0c and 0x0d
     * here), and inflating one never falls back to another. A change made to one variant must be
     * repeated by hand in the others if they should match.
     */
    public static final int activity_case_law_service_v2=0x7f03000c;
    public static final int activity_case_law_service_v3=0x7f03000d;
    public static final int activity_case_lawsuit=0x7f03000e;
    public static final int activity_case_list_new_item=0x7f03000f;
    public static final int activity_case_list_new_item_v2=0x7f030010;
    public static final int activity_case_list_select=0x7f030011;
    public static final int activity_case_list_tab_v2=0x7f030012;
    public static final int activity_case_nonelawsuit=0x7f030013;
    public static final int activity_case_note_v2=0x7f030014;
    public static final int activity_case_tab=0x7f030015;
    public static final int activity_change_password=0x7f030016;
    public static final int activity_compo_detail=0x7f030017;
    public static final int activity_content=0x7f030018;
    public static final int activity_data_sync=0x7f030019;
    /**
     * activity_datepicker is index 0x1a, which is 26 in decimal, not 1a; read every index as hex,
     * since the count passes 0x09 to 0x0a at the eleventh entry.
     */
    public static final int activity_datepicker=0x7f03001a;
    public static final int activity_datetime_button=0x7f03001b;
    public static final int activity_desk_list_tab_v2=0x7f03001c;
    public static final int activity_entrust_add_stage=0x7f03001d;
    public static final int activity_entrust_edit_matter=0x7f03001e;
    public static final int activity_feedback=0x7f03001f;
    public static final int activity_forget=0x7f030020;
    public static final int activity_help=0x7f030021;
    /**
     * activity_home is index 0x22, i.e. 34, which is its position in the sorted list counted from
     * 0, so a value can be checked by counting the names above it.
     */
    public static final int activity_home=0x7f030022;
    public static final int activity_income=0x7f030023;
    public static final int activity_index=0x7f030024;
    public static final int activity_index_item=0x7f030025;
    public static final int activity_information=0x7f030026;
    public static final int activity_injury=0x7f030027;
    public static final int activity_lawsuit_check=0x7f030028;
    public static final int activity_lawsuit_detect=0x7f030029;
    public static final int activity_lawsuit_execution=0x7f03002a;
    public static final int activity_lawsuit_investigate=0x7f03002b;
    public static final int activity_lawsuit_judge=0x7f03002c;
    public static final int activity_lawsuit_judge_v2=0x7f03002d;
    public static final int activity_lawsuit_nonelawsuit=0x7f03002e;
    public static final int activity_lawsuit_preservation=0x7f03002f;
    public static final int activity_list_item_v3=0x7f030030;
    public static final int activity_loan=0x7f030031;
    public static final int activity_log_share=0x7f030032;
    public static final int activity_login=0x7f030033;
    /**
     * Each field is a compile-time constant, so javac copies 0x7f030034 into every class that
     * reads activity_main. If this file is regenerated with new values, every such class must be
     * recompiled too, or it keeps inflating whatever now sits at the old index.
     */
    public static final int activity_main=0x7f030034;
    public static final int activity_more=0x7f030035;
    public static final int activity_my_case_data=0x7f030036;
    public static final int activity_new_index=0x7f030037;
    public static final int activity_note_v2=0x7f030038;
    public static final int activity_open_list_new_item=0x7f030039;
    public static final int activity_open_list_new_item_v2=0x7f03003a;
    public static final int activity_qr_address=0x7f03003b;
    public static final int activity_qr_address_v2=0x7f03003c;
    public static final int activity_qr_code=0x7f03003d;
    public static final int activity_qr_option=0x7f03003e;
    public static final int activity_reckon_date=0x7f03003f;
    public static final int activity_register=0x7f030040;
    public static final int activity_remind=0x7f030041;
    public static final int activity_remind_detail=0x7f030042;
    public static final int activity_remind_item=0x7f030043;
    public static final int activity_reset=0x7f030044;
    public static final int activity_reset_success=0x7f030045;
    public static final int activity_search=0x7f030046;
    public static final int activity_search_case_data=0x7f030047;
    public static final int activity_search_result=0x7f030048;
    public static final int activity_secretary=0x7f030049;
    /**
     * The three activity_select_area_item_ layouts sort as bottom, middle, top (0x4a, 0x4b, 0x4c),
     * so their ID order reflects only those words, not any order in which code uses them.
     */
    public static final int activity_select_area_item_bottom=0x7f03004a;
    public static final int activity_select_area_item_middle=0x7f03004b;
    public static final int activity_select_area_item_top=0x7f03004c;
    public static final int activity_set_verification=0x7f03004d;
    public static final int activity_share=0x7f03004e;
    public static final int activity_traffic_claim=0x7f03004f;
    public static final int activity_traffic_claim_alimony=0x7f030050;
    public static final int activity_traffic_claim_detail=0x7f030051;
    public static final int activity_traffic_claim_lost_income=0x7f030052;
    /**
     * Because the fields are constant expressions, they may appear as case labels in a switch over
     * a layout ID; case labels must differ, which holds here since every value is unique.
     */
    public static final int bar_title=0x7f030053;
    public static final int bar_title2=0x7f030054;
    public static final int base_loaddialog_hp=0x7f030055;
    public static final int base_pop_select_img=0x7f030056;
    public static final int base_waterdroplistview_footer=0x7f030057;
    public static final int base_waterdroplistview_header=0x7f030058;
    public static final int book_index=0x7f030059;
    public static final int book_index_activty=0x7f03005a;
    public static final int book_layout1=0x7f03005b;
    public static final int book_layout2=0x7f03005c;
    public static final int book_layout3=0x7f03005d;
    public static final int book_layout4=0x7f03005e;
    public static final int book_layout5=0x7f03005f;
    public static final int booking_yenzeng_index=0x7f030060;
    /**
     * Near-identical names such as case_list, case_list_item and case_list_item_search sit next to
     * each other in sort order (0x61, 0x62, 0x63), but their contents are unrelated. A wrong pick
     * still compiles, since every field is an int, and only shows up at run time as the wrong view
     * tree.
     */
    public static final int case_list=0x7f030061;
    public static final int case_list_item=0x7f030062;
    public static final int case_list_item_search=0x7f030063;
    public static final int case_net_show=0x7f030064;
    public static final int case_net_show1=0x7f030065;
    public static final int cut_headerlogo_activity_main=0x7f030066;
    public static final int date_dialog_fragment=0x7f030067;
    public static final int dialog_add_case_data_casetype=0x7f030068;
    public static final int dialog_loading=0x7f030069;
    public static final int dialog_public_layout=0x7f03006a;
    public static final int download_notification_layout=0x7f03006b;
    public static final int duowen_boundphone_index=0x7f03006c;
    public static final int duowen_boundphone_layout1=0x7f03006d;
    public static final int duowen_boundphone_layout2=0x7f03006e;
    public static final int duowen_clound_index=0x7f03006f;
    public static final int duowen_clound_item=0x7f030070;
    public static final int duowen_contactus_index=0x7f030071;
    public static final int duowen_getmoney_dialog=0x7f030072;
    public static final int duowen_hetongtalk_item=0x7f030073;
    public static final int duowen_hetongtip_dialog=0x7f030074;
    public static final int duowen_hetongtip_dialog1=0x7f030075;
    public static final int duowen_layercase_item=0x7f030076;
    public static final int duowen_moeny=0x7f030077;
    public static final int duowen_money_item=0x7f030078;
    public static final int duowen_mybook_item=0x7f030079;
    public static final int duowen_phonecall_item=0x7f03007a;
    public static final int duowen_select_docpdf_index=0x7f03007b;
    public static final int duowen_selectdocpdf_item=0x7f03007c;
    public static final int duowen_selectfile_item=0x7f03007d;
    public static final int duowen_sendhetong1_index=0x7f03007e;
    public static final int duowen_share_dialog=0x7f03007f;
    public static final int file_item=0x7f030080;
    public static final int file_list=0x7f030081;
    /**
     * The flagment_ and fragment_ prefixes form two separate runs in the sort, 0x82 to 0x96 and
     * 0x98 to 0x9e, so searching the code for either prefix alone misses the other group.
     */
    public static final int flagment_case_all_list=0x7f030082;
    public static final int flagment_case_finished_list=0x7f030083;
    public static final int flagment_case_notfinished_list=0x7f030084;
    public static final int flagment_client=0x7f030085;
    public static final int flagment_court=0x7f030086;
    public static final int flagment_expire_list=0x7f030087;
    public static final int flagment_lawsuit_add_check_back=0x7f030088;
    public static final int flagment_lawsuit_add_judge_info=0x7f030089;
    public static final int flagment_lawsuit_add_time=0x7f03008a;
    public static final int flagment_lawsuit_arbitrate=0x7f03008b;
    public static final int flagment_lawsuit_execution=0x7f03008c;
    public static final int flagment_lawsuit_first_trial=0x7f03008d;
    public static final int flagment_lawsuit_nonelawsuit=0x7f03008e;
    public static final int flagment_lawsuit_preservation=0x7f03008f;
    public static final int flagment_lawsuit_second_trial=0x7f030090;
    public static final int flagment_lawsuit_third_trial=0x7f030091;
    public static final int flagment_lawsuit_time_limit=0x7f030092;
    public static final int flagment_note_list=0x7f030093;
    public static final int flagment_open_list=0x7f030094;
    public static final int flagment_relative_client=0x7f030095;
    public static final int flagment_search_summary=0x7f030096;
    public static final int footer_layout=0x7f030097;
    public static final int fragment_add_case=0x7f030098;
    public static final int fragment_entrust_charge=0x7f030099;
    public static final int fragment_entrust_schedule=0x7f03009a;
    public static final int fragment_entrust_serve_info=0x7f03009b;
    public static final int fragment_more_btn=0x7f03009c;
    public static final int fragment_more_case=0x7f03009d;
    public static final int fragment_space=0x7f03009e;
    /**
     * The h_ prefixed layouts form their own block, 0x9f to 0xa7, placed between fragment_space
     * and head only by name order, since an underscore sorts before a lower-case letter.
     */
    public static final int h_activity_case_add_note=0x7f03009f;
    public static final int h_activity_case_base_add_info=0x7f0300a0;
    public static final int h_activity_case_charge=0x7f0300a1;
    public static final int h_activity_case_detail_open_court=0x7f0300a2;
    public static final int h_activity_case_open_court=0x7f0300a3;
    public static final int h_activity_case_record=0x7f0300a4;
    public static final int h_activity_case_type=0x7f0300a5;
    public static final int h_activity_case_type_six=0x7f0300a6;
    public static final int h_activity_note_add_or_edit=0x7f0300a7;
    public static final int head=0x7f0300a8;
    public static final int hetongbooking_detail_index=0x7f0300a9;
    /**
     * index_top_with_search (0xab) directly follows index_top (0xaa), because a name that extends
     * another sorts right after it.
     */
    public static final int index_top=0x7f0300aa;
    public static final int index_top_with_search=0x7f0300ab;
    public static final int item_add_case_data=0x7f0300ac;
    public static final int item_alimoney_other_charge=0x7f0300ad;
    public static final int item_alimony=0x7f0300ae;
    public static final int item_case_detail_note=0x7f0300af;
    public static final int item_charge=0x7f0300b0;
    public static final int item_contact=0x7f0300b1;
    public static final int item_dialog_casetype=0x7f0300b2;
    public static final int item_entrust_pay_record=0x7f0300b3;
    public static final int item_entrust_schedule=0x7f0300b4;
    public static final int item_feedback_reply=0x7f0300b5;
    public static final int item_loan_interest_table=0x7f0300b6;
    public static final int item_preserve=0x7f0300b7;
    public static final int item_public=0x7f0300b8;
    public static final int item_referee=0x7f0300b9;
    public static final int item_search_case_data=0x7f0300ba;
    public static final int item_text=0x7f0300bb;
    public static final int item_trace=0x7f0300bc;
    public static final int layer_case_detail=0x7f0300bd;
    public static final int layout_compo_for_death=0x7f0300be;
    public static final int layout_compo_for_disabled=0x7f0300bf;
    /**
     * layout_empty (0xc0) is an ordinary layout ID like the others; the platform treats only 0 as
     * no layout, so passing this ID still inflates whatever its file contains.
     */
    public static final int layout_empty=0x7f0300c0;
    public static final int layout_entrust_ratify=0x7f0300c1;
    public static final int layout_spinner=0x7f0300c2;
    public static final int layout_traffic_claim_calculate=0x7f0300c3;
    public static final int list_item=0x7f0300c4;
    public static final int list_items=0x7f0300c5;
    public static final int loadmore=0x7f0300c6;
    /**
     * notification, notification_version and notify_clock are three separate IDs (0xc7 to 0xc9);
     * the shared stem in their names links nothing in the resource table.
     */
    public static final int notification=0x7f0300c7;
    public static final int notification_version=0x7f0300c8;
    public static final int notify_clock=0x7f0300c9;
    public static final int phonebooking_detail_index=0x7f0300ca;
    public static final int pop_agreement=0x7f0300cb;
    public static final int pop_attention=0x7f0300cc;
    public static final int pop_card=0x7f0300cd;
    public static final int pop_cloud=0x7f0300ce;
    public static final int pop_download=0x7f0300cf;
    public static final int pop_index_first_open=0x7f0300d0;
    public static final int pop_password=0x7f0300d1;
    public static final int pop_recommend_friend=0x7f0300d2;
    public static final int pop_time_up=0x7f0300d3;
    public static final int popup_activity=0x7f0300d4;
    public static final int prompts_input_password=0x7f0300d5;
    public static final int pull_to_refresh=0x7f0300d6;
    public static final int pulllist_head=0x7f0300d7;
    public static final int qrcode_index=0x7f0300d8;
    public static final int qrcode_index1=0x7f0300d9;
    public static final int refresh_top_item=0x7f0300da;
    public static final int scrollview_pull=0x7f0300db;
    public static final int share_bottom=0x7f0300dc;
    public static final int show_img=0x7f0300dd;
    /**
     * sidemenulistmain, sidemenumain, sidemenurow and sidemenutabmain run from 0xde to 0xe1; names
     * without separators sort letter by letter, so list comes before main.
     */
    public static final int sidemenulistmain=0x7f0300de;
    public static final int sidemenumain=0x7f0300df;
    public static final int sidemenurow=0x7f0300e0;
    public static final int sidemenutabmain=0x7f0300e1;
    public static final int simple_spinner_item=0x7f0300e2;
    public static final int simple_spinner_item_drop=0x7f0300e3;
    public static final int softupdate_progress=0x7f0300e4;
    /**
     * The tb_munion_ and umeng_ entries share the 0x7f package and the single index sequence with
     * every other layout here, so they shift along with the rest when names change.
     */
    public static final int tb_munion_aditem=0x7f0300e5;
    public static final int tb_munion_adview=0x7f0300e6;
    public static final int test=0x7f0300e7;
    public static final int test_activity=0x7f0300e8;
    public static final int test_file_manager=0x7f0300e9;
    public static final int test_file_row=0x7f0300ea;
    public static final int test_file_select=0x7f0300eb;
    public static final int test_list=0x7f0300ec;
    public static final int text_list_item=0x7f0300ed;
    public static final int tip_dialog=0x7f0300ee;
    public static final int umeng_bak_at_list=0x7f0300ef;
    public static final int umeng_bak_at_list_item=0x7f0300f0;
    public static final int umeng_bak_platform_item_simple=0x7f0300f1;
    public static final int umeng_bak_platform_selector_dialog=0x7f0300f2;
    public static final int umeng_common_download_notification=0x7f0300f3;
    public static final int umeng_fb_activity_contact=0x7f0300f4;
    public static final int umeng_fb_activity_conversation=0x7f0300f5;
    public static final int umeng_fb_list_header=0x7f0300f6;
    public static final int umeng_fb_list_item=0x7f0300f7;
    public static final int umeng_fb_new_reply_alert_dialog=0x7f0300f8;
    public static final int umeng_socialize_at_item=0x7f0300f9;
    public static final int umeng_socialize_at_overlay=0x7f0300fa;
    public static final int umeng_socialize_at_view=0x7f0300fb;
    public static final int umeng_socialize_base_alert_dialog=0x7f0300fc;
    public static final int umeng_socialize_base_alert_dialog_button=0x7f0300fd;
    public static final int umeng_socialize_bind_select_dialog=0x7f0300fe;
    public static final int umeng_socialize_composer_header=0x7f0300ff;
    public static final int umeng_socialize_failed_load_page=0x7f030100;
    public static final int umeng_socialize_full_alert_dialog=0x7f030101;
    public static final int umeng_socialize_full_alert_dialog_item=0x7f030102;
    public static final int umeng_socialize_full_curtain=0x7f030103;
    public static final int umeng_socialize_oauth_dialog=0x7f030104;
    public static final int umeng_socialize_post_share=0x7f030105;
    public static final int umeng_socialize_shareboard_item=0x7f030106;
    public static final int umeng_socialize_simple_spinner_item=0x7f030107;
    public static final int umeng_socialize_titile_bar=0x7f030108;
    public static final int umeng_update_dialog=0x7f030109;
    /**
     * uploadfile_pd_dialog closes the range at 0x010a, which is 266, so the table holds 267
     * layouts; a new name sorting after it would take 0x010b.
     */
    public static final int uploadfile_pd_dialog=0x7f03010a;
}
