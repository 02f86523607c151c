/*
 * Enum constants naming the case-log fields; toString returns each name unchanged.
 */
package com.quadano.constants.fields;

public enum CaseLogFields {
    case_key, case_log_key, start_time, title, content, type, create_date, update_date;

}
