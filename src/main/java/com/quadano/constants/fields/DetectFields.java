/*
 * Enum constants naming the detect fields; toString returns each name unchanged.
 */
package com.quadano.constants.fields;

public enum DetectFields {
    case_key, detect_key, detain_begin_date, arrest_end_date, detect_expire_date, remark, info_json_path, create_date,
    update_date;

}
