/*
 * Declares the data operations for the records attached to a case: media files, contacts, reminder
 * clocks, charges and case detail sub-entries. Each method takes only ids and plain field values,
 * and the implementation behind it is bound to one lawyer when it is constructed.
 */
package com.quadano.data;

import com.quadano.model.Clock;
import com.quadano.model.Contact;
import com.quadano.model.MediaData;

import java.util.List;
import java.util.Map;

public interface CaseExtraRepository {

	/**
	 * 列举多媒体资料（图片、视频等）
	 */
	List<MediaData> listMediaData(String caseId);

	/**
	 * 删除一个联系人
	 */
	void deleteContact(String contactId);

	/**
	 * 列举提醒
	 */
	List<Clock> listClocks(int type);

	/**
	 * 添加联系人
	 */
	String addContact(String caseId, String name, String tel, String job, int ifMain);

	/**
	 * 添加多媒体资料
	 */
	String addMediaData(String caseId, String localPath);

	/**
	 * 删除多媒体资料
	 */
	void deleteMediaData(String mediaId);

	/**
	 * 列出联系人
	 */
	List<Contact> listContacts(String caseId);

	/**
	 * 更新联系人
	 */
	void updateContact(String contactId, String name, String tel, String job);

	void deleteCharge(String typeId);

	/**
	 * In the implementation shown, the map holds "moneySum" as an int total and "rows" as a list
	 * of per-case maps.
	 */
	Map<String, Object> getChargeSummary();

	void deleteCaseDetailSub(String string);

}
