/*
 * Enum constants naming the judge-part fields; toString returns each name unchanged.
 */
package com.quadano.constants.fields;

public enum JudgePartFields {
    case_key, data_key, judge_part_key, service_type, judge_time, sign_time, effect_time, create_date, update_date,
    order_num;
}
