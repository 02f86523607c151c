/*
 * Enum constants naming the sync-time fields; toString returns each name exactly as written.
 */
package com.quadano.constants.fields;

public enum SyncLastFields {
    lawyer_key, last_upload_success_date, last_upload_note_success_date, last_down_success_date,
    last_down_note_success_date, last_upload_date, last_down_date, create_date;
}
