/*
 * Enum constants naming the charge-record fields; toString returns each name unchanged.
 */
package com.quadano.constants.fields;

public enum ChargeRecordFields {
    charge_record_key, case_key, receive_time, charge_num, charge_type, type, note, lawyer_key;
}
