/*
 * Enum constants naming the system-config fields; toString returns each name unchanged.
 */
package com.quadano.constants.fields;

public enum SystemConfigFields {
    system_config_id, if_init_all_db, create_date, update_date;
}
