/*
 * Enum constants naming the note fields; toString returns each name unchanged.
 */
package com.quadano.constants.fields;

public enum NoteFields {
    note_key, handle_affair_date, content, info_path_json, order_num, create_date, update_date;
}
