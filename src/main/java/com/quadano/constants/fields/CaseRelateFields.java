/*
 * Enum constants naming the case-relate fields; toString returns each name unchanged.
 */
package com.quadano.constants.fields;

public enum CaseRelateFields {
    case_key, relate_key, name, phone, lawsuits_status, create_date, update_date, lawyer_key, lawyer_login_name;
}
