/*
 * Enum constants naming the check fields; toString returns each name unchanged.
 */
package com.quadano.constants.fields;

public enum CheckFields {
    case_key, check_key, register_begin_date, register_end_date, register_expire_date, info_json_path, remark,
    create_date, update_date;
}
