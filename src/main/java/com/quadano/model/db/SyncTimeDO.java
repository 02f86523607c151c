package com.quadano.model.db;

/**记录律师同步数据的时间*/
public class SyncTimeDO {
	/**律师key*/
	private String lawyerKey;
	/**最后同步时间*/
	private String lastSyncDate;
	/**
	 * @return the lawyerKey
	 */
	public String getLawyerKey() {
		return lawyerKey;
	}
	/**
	 * @param lawyerKey the lawyerKey to set
	 */
	public void setLawyerKey(String lawyerKey) {
		this.lawyerKey = lawyerKey;
	}
	/**
	 * @return the lastSyncDate
	 */
	public String getLastSyncDate() {
		// The last sync date is kept as text and is stored in the datetime column as given.
		return lastSyncDate;
	}
	/**
	 * @param lastSyncDate the lastSyncDate to set
	 */
	public void setLastSyncDate(String lastSyncDate) {
		this.lastSyncDate = lastSyncDate;
	}
	
}
