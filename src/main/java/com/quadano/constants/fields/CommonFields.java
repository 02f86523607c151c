/*
 * Enum constants for the lawyer key, login name and two date fields.
 */
package com.quadano.constants.fields;

public enum CommonFields {
    lawyer_key, lawyer_login_name, create_date, update_date;
}
