package com.quadano.util;

/**
 * JSON keys of the rows DataSyncer uploads (B401) and downloads (B402), one array per model type.
 * Each array lists, in the same order, the columns of the matching DataSyncer select and insert
 * statements, and each key is that column's name.
 */
public class SqlColumns {

	/** appcase, model type 1. */
	public static final String[] CASE_COLUMNS = { "id", "lawyer_id", "reason", "remark", "status", "title", "create_date" };

	/** appcaseDetail, model type 2. */
	public static final String[] DETAIL_COLUMNS = { "id", "lawyer_id", "case_id", "detail_type", "value1", "value2", "value3", "value4", "value5", "remark", "create_date" };

	/** appcasedetailsub, model type 3. */
	public static final String[] DETAIL_SUB_COLUMNS = { "id", "lawyer_id", "data_id", "sub_type", "value1", "value2", "value3", "value4", "value5", "create_date" };

	/** appcharge, model type 4. */
	public static final String[] CHARGE_COLUMNS = { "id", "lawyer_id", "data_id", "charge_date", "money", "remark", "create_date" };

	/** appclock, model type 5. */
	public static final String[] CLOCK_COLUMNS = { "id", "lawyer_id", "data_id", "title", "content", "alarm_date", "create_date" };

	/** appcontact, model type 6. */
	public static final String[] CONTACT_COLUMNS = { "id", "data_id", "lawyer_id", "name", "tel", "job", "if_main", "create_date" };

	/** appcourt, model type 7. */
	public static final String[] COURT_COLUMNS = { "id", "lawyer_id", "detail_id", "detail_type", "execute_date", "address", "create_date" };

	/** appmediadata, model type 8. */
	public static final String[] MEDIA_COLUMNS = { "id", "lawyer_id", "data_id", "local_path", "create_date" };

	/** appnote, model type 9. */
	public static final String[] NOTE_COLUMNS = { "id", "case_id", "lawyer_id", "execute_date", "remark", "status", "create_date" };
}
