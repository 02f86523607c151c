package com.quadano.constants.fields;

/**
 * 记录每次批量同步客户端数据的时间和服务器推送数据时间
 *
 */
public enum SynchLastFields {
	/**律师key*/
	lawyer_key,
	/**上次上传数据时间*/
	last_upload_date,
	/**上次上传数据成功时间*/
	last_upload_success_date,
	/**上次下载数据时间*/
	last_down_date,
	/**上次下载数据成功时间*/
	last_down_success_date,
	/**数据创建时间*/
	create_date,
}
