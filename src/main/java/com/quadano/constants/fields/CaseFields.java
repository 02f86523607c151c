/*
 * Enum constants naming case fields, then extra query names; BaseDAO.buildSqlParam matches the
 * caseTitleAndClientName key ignoring case and expands it into one LIKE test over title,
 * main_client_name and case_note.
 */
package com.quadano.constants.fields;

public enum CaseFields {
    case_key, title, involved_time, lawyer_key, lawyer_login_name, service_type, business_area1, business_area2,
    involved_step, main_client_name, main_client_phone, case_note, total_charge_num, order_num, create_date,
    update_date, status, info_path_json, charge_record_info_path_json, exist_services, reason, only_date,
    only_hour_minute, contract_sign_time, agree_note,

    // 别名
    involvedBeginDate,involvedEndDate,signBeginDate,signEndDate,caseTitleAndClientName,caseTitle,clientName;

}
