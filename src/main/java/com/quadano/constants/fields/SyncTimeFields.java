/*
 * The constant names are used as the fls_sync_time column names.
 */
package com.quadano.constants.fields;

public enum SyncTimeFields {
	/**律师key*/
	lawyer_key,
	/**最后同步时间*/
	last_sync_date,
}
