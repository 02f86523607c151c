/*
 * Enum constants naming the case-client fields; toString returns each name unchanged.
 */
package com.quadano.constants.fields;

public enum CaseClientFields {
    case_key, client_key, client_name, client_phone, lawsuits_status, if_main, create_date, update_date, degree,
    page_type, order_num, data_key;
}
