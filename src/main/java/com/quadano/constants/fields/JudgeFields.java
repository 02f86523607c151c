/*
 * Enum constants naming the judge fields, from open time to result; toString returns each name
 * unchanged.
 */
package com.quadano.constants.fields;

public enum JudgeFields {
    case_key, judge_key, open_time, type, apply_time, filed_no, arbitrator, arbitrator_contact, clerk, clerk_contact,
    judge_time, sign_time, effect_time, judge_result, info_path_json, create_date, update_date;

}
