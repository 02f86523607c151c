/*
 * Keeps one last-sync date per lawyer key, stored as a "yyyy-MM-dd HH:mm:ss" string through the
 * DAO built in the constructor. getLastSyncDateByLawyerKey turns that string into a Unix
 * timestamp, and upsertSyncTime uses this value to choose between inserting a first row and moving
 * an existing row forward.
 */
package com.quadano.service;

import android.content.Context;

import com.quadano.constants.fields.SyncTimeFields;
import com.quadano.dao.sqllite.SyncTimeDAO;
import com.quadano.model.db.SyncTimeDO;
import com.quadano.util.DateUtil;

import java.util.HashMap;
import java.util.Map;

public class SyncTimeService extends BaseService<SyncTimeDO> {

	public SyncTimeService(Context context) {
		super(context);
		this.dao = new SyncTimeDAO(context);
	}

    /*
     * 返回lastSyncDate的时间戳，没有记录时返回0
     * */
	public long getLastSyncDateByLawyerKey(String lawyerKey) {
		Map<String, Object> paramsEquals = new HashMap<String, Object>();
		paramsEquals.put(SyncTimeFields.lawyer_key.toString(), lawyerKey);
        SyncTimeDO bean = dao.findOne(paramsEquals);
        if(bean != null){
        	// Uses the same pattern as upsertSyncTime, so the two timestamps compared there are on
        	// one scale.
        	return  DateUtil.convertDateStrToUnixTimeStamp(bean.getLastSyncDate(), "yyyy-MM-dd HH:mm:ss");
        }
		return 0;
	}

	/**
	 * 每次从平台同步下律师的案件资料后，保存最新的更新日期，用于同步时请求更新条件
	 */
	public int upsertSyncTime(String lawyerKey, String lastSyncDate ) {
		long oldTime = getLastSyncDateByLawyerKey(lawyerKey);
		int num = 0;
		// Zero means no row yet, so the date is inserted. If a row exists, it changes only for a
		// strictly later date. For example, stored 10:00 and incoming 09:00 leaves the row as it
		// is and returns 0, so the saved date never goes backward.
		if( oldTime > 0){
			long newTime = DateUtil.convertDateStrToUnixTimeStamp(lastSyncDate, "yyyy-MM-dd HH:mm:ss");
			if( newTime > oldTime ) {
				Map<String, Object> params = new HashMap<String, Object>();
				params.put(SyncTimeFields.lawyer_key.toString(), lawyerKey);
				params.put(SyncTimeFields.last_sync_date.toString(), lastSyncDate );
				num = dao.update(params);
			}
		}else{
			SyncTimeDO bean = new SyncTimeDO();
			bean.setLawyerKey(lawyerKey);
			bean.setLastSyncDate(lastSyncDate);
			num = dao.add(bean );
		}
		return num;
	}

	@Override
	public void onDestory() {
		super.closeDB();
	}

}
