/*
 * Enum constants naming the remind-time fields; toString returns each name exactly as written.
 */
package com.quadano.constants.fields;

public enum RemindTimeFields {
    id, remind_time_key, case_key, data_key, type, open_courd_time, remind_time, if_remind, create_date, update_date,
    alarm_type, expand_date1, expand_date2, expand_note;

}
