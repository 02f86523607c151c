/*
 * Enum constants naming the preserve fields, from accept time to contacts; toString returns each
 * name unchanged.
 */
package com.quadano.constants.fields;

public enum PreserveFields {
    case_key, preserve_key, accept_time, amount, guaranty, result, begin_time, end_time, filed_no, arbitrator,
    arbitrator_contact, clerk, clerk_contact, info_path_json, create_date, update_date;
}
