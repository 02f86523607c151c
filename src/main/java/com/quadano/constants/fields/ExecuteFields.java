/*
 * Enum constants naming the execute fields; toString returns each name exactly as written.
 */
package com.quadano.constants.fields;

public enum ExecuteFields {
    case_key, execute_key, open_time, close_time, filed_no, arbitrator, arbitrator_contact, clerk, clerk_contact,
    result, info_path_json, create_date, update_date;
}
