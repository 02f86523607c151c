/*
 * Enum constants naming the non-lawsuit fields; toString returns each name unchanged.
 */
package com.quadano.constants.fields;

public enum NonLawsuitFields {
    case_key, nonlawsuit_key, sign_time, type, begin_time, end_time, info_path_json, create_date, update_date,
    service_content;
}
