/*
 * Stores reminders for cases and notes as rows in a local database and keeps one AlarmManager
 * alarm per row in step with its remind time. The add methods insert a row, then schedule an alarm
 * whose PendingIntent request code is the row id returned by the DAO. The update methods load the
 * row by its remind time key, write only the columns that differ, and then reschedule or cancel
 * that alarm. The save methods reconcile a list of entries against the stored rows of one case and
 * type by deleting, updating or adding each one. Deletes and clears look the row up first, because
 * its id is what cancelClock needs. The joined case queries rely on the inner LawyerService for
 * the logged-in lawyer key.
 */
package com.quadano.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

import com.quadano.component.receiver.AlarmReceiver;
import com.quadano.constants.enums.AlarmTypeConstant;
import com.quadano.constants.enums.LawyerServiceTypeConstant;
import com.quadano.constants.enums.RemindTypeConstant;
import com.quadano.constants.fields.CaseFields;
import com.quadano.constants.fields.CommonFields;
import com.quadano.constants.fields.RemindTimeFields;
import com.quadano.dao.sqllite.BaseDAO;
import com.quadano.dao.sqllite.RemindTimeDAO;
import com.quadano.model.bo.CheckBack;
import com.quadano.model.bo.OpenCourtTime;
import com.quadano.model.bo.PreserveDeadLine;
import com.quadano.model.db.RemindTimeDO;
import com.quadano.model.ext.RemindTimeCaseDO;
import com.quadano.model.more.Page;
import com.quadano.util.DateUtil;
import com.quadano.util.StringUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Uses the inherited dao and context. Every alarm it registers targets AlarmReceiver and carries
 * the row id, data key, case key, remind type and alarm type as extras.
 */
public class RemindTimeService extends BaseService<RemindTimeDO> {

	/**
	 * System alarm service, fetched once in the constructor and shared by setClock and
	 * cancelClock.
	 */
	private AlarmManager alarmManager;

	/**
	 * Only created when initInnerService is true. The two raw case queries call it for the login
	 * lawyer key, so instances built with false must not call them.
	 */
	private LawyerService lawyerService;

	/**
	 * Delegates with initInnerService true, so the LawyerService is built.
	 */
	public RemindTimeService(Context context) {
		this(context, true);
	}

	/**
	 * @see {@link BaseService}
	 * @param context
	 * @param initInnerService
	 */
	public RemindTimeService(Context context, boolean initInnerService) {
		super(context, initInnerService);
		// The DAO is created before any query method can run. The base constructor receives the
		// context, which setClock and cancelClock later use to build intents.
		dao = new RemindTimeDAO(context);
		alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		if (initInnerService) {
			lawyerService = new LawyerService(context);
		}
	}

	/**
	 * 由提醒id获取RemindTimeDO
	 * @param id
	 * @return
	 */
	public RemindTimeDO getRemindTimeByRemindTimeId(int id) {
		// Matches on the numeric row id rather than on the remind time key.
		Map<String, Object> params = new HashMap<String, Object>();
		params.put(RemindTimeFields.id.toString(), id);
		return dao.findOne(params);
	}

	/**
	 * 根据案件key获取RemindTimeDO列表
	 * @param caseKey
	 * @param type
	 * @return
	 */
	public List<RemindTimeDO> getRemindsTimeByCaseKey(String caseKey, LawyerServiceTypeConstant type) {
		// A null type leaves out the type filter, so every reminder of the case is returned.
		// deleteRemindTimeByCaseKey relies on this to reach all rows.
		Map<String, Object> params = new HashMap<String, Object>();
		params.put(RemindTimeFields.case_key.toString(), caseKey);
		if (type != null) {
			params.put(RemindTimeFields.type.toString(), type.getValue());
		}
		return dao.findAll(params);
	}

	/**
	 * 根据案件key和类型获取RemindTimeDO列表
	 * @param caseKey
	 * @param type
	 * @return
	 */
	public List<RemindTimeDO> getRemindsTimeByCaseKeyWithType(String caseKey, RemindTypeConstant type) {
		// Same query as getRemindsTimeByCaseKey, but the type value comes from RemindTypeConstant
		// instead of LawyerServiceTypeConstant.
		Map<String, Object> params = new HashMap<String, Object>();
		params.put(RemindTimeFields.case_key.toString(), caseKey);
		if (type != null) {
			params.put(RemindTimeFields.type.toString(), type.getValue());
		}
		return dao.findAll(params);
	}

	/**
	 * 保存开庭提醒数据
	 * @param lawyerKey
	 * @param lawyerName
	 * @param caseKey
	 * @param dataKey
	 * @param type
	 * @param openCourtTimes
	 * @return
	 */
	public int saveOpenCourtTimes(String lawyerKey, String lawyerName, String caseKey, String dataKey, LawyerServiceTypeConstant type, List<OpenCourtTime> openCourtTimes) {
		// Returns -1 for a blank case key and 0 for a null list. Otherwise it returns the number
		// of deletes, updates and adds that reported success.
		int successNum = 0;
		if (StringUtil.isNullOrBlank(caseKey)) {
			successNum = -1;
		} else if (openCourtTimes != null) {
			// Loads the stored rows of this case and type, then keys them by remind time key so
			// they can be matched against the incoming entries.
			Map<String, Object> params = new HashMap<String, Object>();
			params.put(CaseFields.case_key.toString(), caseKey);
			params.put(RemindTimeFields.type.toString(), type.getValue());
			List<RemindTimeDO> reminds = dao.findAll(params);
			Map<String, RemindTimeDO> olds = new HashMap<String, RemindTimeDO>();
			for (RemindTimeDO remind : reminds) {
				olds.put(remind.getRemindTimeKey(), remind);
			}

			// Incoming entries are keyed by the key each entry carries. Entries with equal keys,
			// including several with a null key, collapse to the last one in the HashMap.
			Map<String, OpenCourtTime> news = new HashMap<String, OpenCourtTime>();
			for (OpenCourtTime opt : openCourtTimes) {
				news.put(opt.getKey(), opt);
			}

			// Example: stored keys {A, B} and incoming keys {B, C}. A has no incoming match and is
			// deleted, with its alarm cancelled. B is passed to updateOpenCourtTime. The next loop
			// then adds C.
			for (String k : olds.keySet()) {
				if (!news.containsKey(k)) {
					if (deleteRemindTimeByRemindTimeKey(k)) {
						successNum++;
					}
				} else {
					OpenCourtTime openCourtTime = news.get(k);
					// updateOpenCourtTime returns 1 only when it wrote a row and the remind time
					// is not blank, so an unchanged entry is not counted.
					int row = updateOpenCourtTime(openCourtTime.getKey(), openCourtTime);
					if (row > 0) {
						successNum++;
					}
				}
			}

			// Only keys that have no stored row are inserted. addOpenCourtTime writes the new key
			// back into the entry, so a later save matches it instead of adding it again.
			for (String k : news.keySet()) {
				if (!olds.containsKey(k)) {
					OpenCourtTime openCourtTime = news.get(k);
					String key = addOpenCourtTime(lawyerKey, lawyerName, caseKey, dataKey, type, openCourtTime);
					if (!StringUtil.isNullOrBlank(key)) {
						successNum++;
					}
				}
			}
		}
		return successNum;
	}

	/**
	 * 保存财产保全的提醒数据
	 * @param lawyerKey
	 * @param lawyerName
	 * @param caseKey
	 * @param dataKey
	 * @param type
	 * @param newReminds
	 * @return
	 */
	public int savePreserveExpireTimes(String lawyerKey, String lawyerName, String caseKey, String dataKey, LawyerServiceTypeConstant type, List<PreserveDeadLine> newReminds) {
		// Works like saveOpenCourtTimes, but a blank dataKey also returns -1. Each entry's key is
		// read from the text of its id field.
		int successNum = 0;
		if (StringUtil.isNullOrBlank(caseKey)) {
			successNum = -1;
		} else if (StringUtil.isNullOrBlank(dataKey)) {
			successNum = -1;
		} else if (newReminds != null) {
			Map<String, Object> params = new HashMap<String, Object>();
			params.put(CaseFields.case_key.toString(), caseKey);
			params.put(RemindTimeFields.type.toString(), type.getValue());
			List<RemindTimeDO> reminds = dao.findAll(params);
			Map<String, RemindTimeDO> olds = new HashMap<String, RemindTimeDO>();
			for (RemindTimeDO remind : reminds) {
				olds.put(remind.getRemindTimeKey(), remind);
			}

			Map<String, PreserveDeadLine> news = new HashMap<String, PreserveDeadLine>();
			for (PreserveDeadLine opt : newReminds) {
				news.put(opt.getId().getText().toString(), opt);
			}

			for (String k : olds.keySet()) {
				if (!news.containsKey(k)) {
					if (deleteRemindTimeByRemindTimeKey(k)) {
						successNum++;
					}
				} else {
					PreserveDeadLine openCourtTime = news.get(k);
					// updatePreserveExpireTime returns -1 on every path, so matched entries never
					// add to successNum even when a row is written.
					int row = updatePreserveExpireTime(openCourtTime.getId().getText().toString(), openCourtTime);
					if (row > 0) {
						successNum++;
					}
				}
			}

			for (String k : news.keySet()) {
				if (!olds.containsKey(k)) {
					PreserveDeadLine openCourtTime = news.get(k);
					// On success, addPreserveExpireTime puts the new key into the entry's id text
					// only when a remind date is set.
					String key = addPreserveExpireTime(lawyerKey, lawyerName, caseKey, dataKey, type, openCourtTime);
					if (!StringUtil.isNullOrBlank(key)) {
						successNum++;
					}
				}
			}
		}
		return successNum;
	}

	/**
	 * 保存侦查羁押期限的提醒数据
	 * @param lawyerKey
	 * @param lawyerName
	 * @param caseKey
	 * @param dataKey
	 * @param type
	 * @param newReminds
	 * @return
	 */
	public int saveDetectCheckBackTimes(String lawyerKey, String lawyerName, String caseKey, String dataKey,
			LawyerServiceTypeConstant type, List<CheckBack> newReminds) {
		// Same reconciliation for check-back entries. A blank caseKey or dataKey gives -1, and
		// entries are keyed by their id text.
		int successNum = 0;
		if (StringUtil.isNullOrBlank(caseKey)) {
			successNum = -1;
		} else if (StringUtil.isNullOrBlank(dataKey)) {
			successNum = -1;
		} else if (newReminds != null) {
			Map<String, Object> params = new HashMap<String, Object>();
			params.put(CaseFields.case_key.toString(), caseKey);
			params.put(RemindTimeFields.type.toString(), type.getValue());
			List<RemindTimeDO> reminds = dao.findAll(params);
			Map<String, RemindTimeDO> olds = new HashMap<String, RemindTimeDO>();
			for (RemindTimeDO remind : reminds) {
				olds.put(remind.getRemindTimeKey(), remind);
			}

			Map<String, CheckBack> news = new HashMap<String, CheckBack>();
			for (CheckBack opt : newReminds) {
				news.put(opt.getId().getText().toString(), opt);
			}

			for (String k : olds.keySet()) {
				if (!news.containsKey(k)) {
					if (deleteRemindTimeByRemindTimeKey(k)) {
						successNum++;
					}
				} else {
					CheckBack openCourtTime = news.get(k);
					// updateDetectCheckBackTime also returns -1 on every path, so updates are not
					// counted here.
					int row = updateDetectCheckBackTime(openCourtTime.getId().getText().toString(), openCourtTime);
					if (row > 0) {
						successNum++;
					}
				}
			}

			for (String k : news.keySet()) {
				if (!olds.containsKey(k)) {
					CheckBack openCourtTime = news.get(k);
					String key = addDetectCheckBackTime(lawyerKey, lawyerName, caseKey, dataKey, type, openCourtTime);
					if (!StringUtil.isNullOrBlank(key)) {
						successNum++;
					}
				}
			}
		}
		return successNum;
	}

	/**
	 * add open court time 2 the db
	 * @param lawyerKey
	 * @param lawyerName
	 * @param caseKey
	 * @param type
	 * @param openCourtTime
	 * @return the remind time key of the newly inserted row, or null if nothing was added
	 */
	public String addOpenCourtTime(String lawyerKey, String lawyerName, String caseKey, String dataKey,
			LawyerServiceTypeConstant type, OpenCourtTime openCourtTime) {
		// Returns null for a blank case key, a null entry, or when both the open date and the
		// remind date are blank. A single one of them is enough to insert.
		String result = null;
		if (StringUtil.isNullOrBlank(caseKey)) {
			result = null;
		} else if (openCourtTime == null) {
			result = null;
		} else {
			String openTime = openCourtTime.getOpenDate().getText().toString();
			String remindTime = openCourtTime.getRemindDate().getText().toString();
			if (StringUtil.isNullOrBlank(remindTime) && StringUtil.isNullOrBlank(openTime)) {
				result = null;
			} else {
				boolean ifRemind = true;
				// The open date goes to the open court time column, the remind date to remind
				// time, and the address text to expand_note.
				RemindTimeDO bean = new RemindTimeDO();
				bean.setLawyerKey(lawyerKey);
				bean.setLawyerName(lawyerName);
				bean.setCaseKey(caseKey);
				bean.setDataKey(dataKey);
				bean.setType(type.getValue());
				// ifRemind is fixed to true, so the row is stored with if_remind 1.
				bean.setIfRemind(ifRemind ? 1 : 0);
				bean.setAlarmType(AlarmTypeConstant.OPEN_COURT.getId());
				bean.setOpenCourtTime(openTime);
				bean.setRemindTime(remindTime);
				bean.setExpandNote(openCourtTime.getAddress().getText().toString());

				// The returned id, which must be positive for success, becomes the alarm's request
				// code. It is what later updates and deletes pass to cancelClock.
				int remindId = dao.add(bean);
				if (remindId > 0 && ifRemind) {
					// Writes the stored key back into the entry so the next save call finds it
					// among the stored rows.
					openCourtTime.setKey(bean.getRemindTimeKey());
					if (!StringUtil.isNullOrBlank(remindTime)) {
						// An alarm is scheduled only when a remind date exists. A row holding only
						// an open date is still stored and its key returned.
						Calendar remindClockTime = DateUtil.getCalendarBeforeNday(0, remindTime);
						setClock(remindId, dataKey, caseKey, getRemindTypeByJudgeType(type), AlarmTypeConstant.OPEN_COURT, remindClockTime
								.getTimeInMillis());
					}
					result = bean.getRemindTimeKey();
				} else if (remindId <= 0) {
					result = null;
				} else {
					result = bean.getRemindTimeKey();
				}
			}
		}
		return result;
	}

	/**
	 * 获取日记的提醒时间
	 * @param noteKey
	 * @param lawyerKey
	 * @return
	 */
	public RemindTimeDO getNoteRemindTime(String noteKey, String lawyerKey) {
		// Note reminders are found by lawyer, note key and the Note type. findOne returns a single
		// row.
		Map<String, Object> paramsEquals = new HashMap<String, Object>();
		paramsEquals.put(CommonFields.lawyer_key.toString(), lawyerKey);
		paramsEquals.put(RemindTimeFields.data_key.toString(), noteKey);
		paramsEquals.put(RemindTimeFields.type.toString(), RemindTypeConstant.Note.getValue());

		RemindTimeDO bean = dao.findOne(paramsEquals);
		return bean;
	}

	/**
	 * add the remind time 2 db
	 * @param lawyerKey
	 * @param lawyerName
	 * @param dataKey note key
	 * @param remindDate
	 * @return remind key
	 */
	public String addOrEditNoteExpireTime(String lawyerKey, String lawyerName, String dataKey, String remindDate) {
		String result = null;
		// Note reminders are not tied to a case, so the literal "default" is stored as the case
		// key and sent in the alarm extras.
		String caseKey = "default";
		if (StringUtil.isNullOrBlank(remindDate)) {
			result = null;
		} else {
			// If a reminder already exists for this note and lawyer, only its remind_time column
			// is rewritten and the alarm rescheduled under the stored id. Otherwise a new row is
			// added.
			RemindTimeDO bean = getNoteRemindTime(dataKey, lawyerKey);
			int remindId = -1;
			if (bean == null) {
				bean = new RemindTimeDO();
				bean.setLawyerKey(lawyerKey);
				bean.setLawyerName(lawyerName);
				bean.setCaseKey(caseKey);
				bean.setDataKey(dataKey);
				bean.setType(RemindTypeConstant.Note.getValue());
				bean.setIfRemind(1);
				bean.setOpenCourtTime("");
				bean.setRemindTime(remindDate);
				bean.setAlarmType(AlarmTypeConstant.NOTE.getId());

				remindId = dao.add(bean);
			} else {
				// The map holds the key plus the new remind time. If no row is written, remindId
				// stays -1 and the method falls through to return null.
				Map<String, Object> paramsEquals = new HashMap<String, Object>();
				paramsEquals.put(RemindTimeFields.remind_time_key.toString(), bean.getRemindTimeKey());
				paramsEquals.put(RemindTimeFields.remind_time.toString(), remindDate);
				int num = dao.update(paramsEquals);
				if (num > 0) {
					Calendar remindClockTime = DateUtil.getCalendarBeforeNday(0, remindDate);
					// setClock replaces the existing alarm because the request code, the row id,
					// is the same and FLAG_UPDATE_CURRENT is used.
					setClock(bean.getId(), dataKey, caseKey, RemindTypeConstant.Note, AlarmTypeConstant.NOTE, remindClockTime.getTimeInMillis());
					return bean.getRemindTimeKey();
				}
			}
			// Reached only after an insert. The remindDate check repeats the blank check done at
			// method entry, so a successful insert always schedules here.
			if (remindId > 0 && !StringUtil.isNullOrBlank(remindDate)) {
				Calendar remindClockTime = DateUtil.getCalendarBeforeNday(0, remindDate);
				setClock(remindId, dataKey, caseKey, RemindTypeConstant.Note, AlarmTypeConstant.NOTE, remindClockTime.getTimeInMillis());
				result = bean.getRemindTimeKey();
			} else if (remindId <= 0) {
				result = null;
			} else {
				result = bean.getRemindTimeKey();
			}
		}
		return result;
	}

	/**
	 * add preserve remind data to db
	 * @param lawyerKey
	 * @param lawyerName
	 * @param caseKey
	 * @param dataKey
	 * @param type
	 * @param remind
	 * @return
	 */
	public String addPreserveExpireTime(String lawyerKey, String lawyerName, String caseKey, String dataKey,
			LawyerServiceTypeConstant type, PreserveDeadLine remind) {
		// Needs a non-blank case key, a non-null entry, and at least one of the begin and end
		// dates. The receive date may be blank.
		String result = null;
		if (StringUtil.isNullOrBlank(caseKey)) {
			result = null;
		} else if (remind == null) {
			result = null;
		} else {
			String receiveDate = remind.getReceiveDate().getText().toString();
			String beginDate = remind.getPreserveBeginDate().getText().toString();
			// The end date is read from getPreserveBeginTime. It lands in expand_date2, the column
			// the EXPIRE queries filter and sort on.
			String endDate = remind.getPreserveBeginTime().getText().toString();
			if (StringUtil.isNullOrBlank(beginDate) && StringUtil.isNullOrBlank(endDate)) {
				result = null;
			} else {
				String remindDate = remind.getRemindDate().getText().toString();
				RemindTimeDO bean = new RemindTimeDO();
				bean.setLawyerKey(lawyerKey);
				bean.setLawyerName(lawyerName);
				bean.setCaseKey(caseKey);
				bean.setDataKey(dataKey);
				bean.setType(type.getValue());
				bean.setIfRemind(1);
				// The receive date is stored in the open court time column, which EXPIRE rows use
				// for that purpose.
				bean.setOpenCourtTime(receiveDate);
				bean.setRemindTime(remindDate);
				bean.setExpandDate1(beginDate);
				bean.setExpandDate2(endDate);
				bean.setAlarmType(AlarmTypeConstant.EXPIRE.getId());

				// The alarm carries RemindTypeConstant.Preserve whatever type was passed, while
				// the row's type column stores the given type value.
				int remindId = dao.add(bean);
				if (remindId > 0 && !StringUtil.isNullOrBlank(remindDate)) {
					// The key is written into the entry's id text only when a remind date exists.
					// With a blank remind date the row is still added and its key returned, but
					// the entry keeps its old id text.
					remind.getId().setText(bean.getRemindTimeKey());
					Calendar remindClockTime = DateUtil.getCalendarBeforeNday(0, remindDate);
					setClock(remindId, dataKey, caseKey, RemindTypeConstant.Preserve, AlarmTypeConstant.EXPIRE, remindClockTime.getTimeInMillis());
					result = bean.getRemindTimeKey();
				} else if (remindId <= 0) {
					result = null;
				} else {
					result = bean.getRemindTimeKey();
				}
			}
		}
		return result;
	}

	/**
	 * add detect check back remind data to db
	 * @param lawyerKey
	 * @param lawyerName
	 * @param caseKey
	 * @param dataKey
	 * @param type
	 * @param remind
	 * @return
	 */
	public String addDetectCheckBackTime(String lawyerKey, String lawyerName, String caseKey, String dataKey,
			LawyerServiceTypeConstant type, CheckBack remind) {
		// Unlike the preserve case, both check-back dates must be non-blank. Otherwise nothing is
		// inserted and null is returned.
		String result = null;
		if (StringUtil.isNullOrBlank(caseKey)) {
			result = null;
		} else if (remind == null) {
			result = null;
		} else {
			String checkBackBeginDate = remind.getCheckBackBeginDate().getText().toString();
			String checkBackEndDate = remind.getCheckBackEndDate().getText().toString();
			if (StringUtil.isNullOrBlank(checkBackBeginDate) || StringUtil.isNullOrBlank(checkBackEndDate)) {
				result = null;
			} else {
				String remindDate = remind.getRemindDate().getText().toString();
				RemindTimeDO bean = new RemindTimeDO();
				bean.setLawyerKey(lawyerKey);
				bean.setLawyerName(lawyerName);
				bean.setCaseKey(caseKey);
				bean.setDataKey(dataKey);
				bean.setType(type.getValue());
				bean.setIfRemind(1);
				bean.setOpenCourtTime("");
				bean.setRemindTime(remindDate);
				// The begin date goes to expand_date1 and the end date to expand_date2, so EXPIRE
				// listings sort check-backs by end date.
				bean.setExpandDate1(checkBackBeginDate);
				bean.setExpandDate2(checkBackEndDate);
				bean.setAlarmType(AlarmTypeConstant.EXPIRE.getId());

				int remindId = dao.add(bean);
				if (remindId > 0 && !StringUtil.isNullOrBlank(remindDate) && !StringUtil.isNullOrBlank(checkBackBeginDate)
						&& !StringUtil.isNullOrBlank(checkBackEndDate)) {
					// As with preserve entries, the key is written back into the entry only when
					// an alarm is scheduled.
					remind.getId().setText(bean.getRemindTimeKey());
					Calendar remindClockTime = DateUtil.getCalendarBeforeNday(0, remindDate);
					setClock(remindId, dataKey, caseKey, RemindTypeConstant.CheckBack, AlarmTypeConstant.EXPIRE, remindClockTime
							.getTimeInMillis());
					result = bean.getRemindTimeKey();
				} else if (remindId <= 0) {
					result = null;
				} else {
					result = bean.getRemindTimeKey();
				}
			}
		}
		return result;
	}

	/**
	 * add detect remind data to db
	 * @param lawyerKey
	 * @param lawyerName
	 * @param caseKey
	 * @param dataKey
	 * @param type
	 * @param remainDate
	 * @param arrestDate
	 * @param remindDate
	 * @return
	 */
	public String addDetectExpireTime(String lawyerKey, String lawyerName, String caseKey, String dataKey, RemindTypeConstant type,
			String remainDate, String arrestDate, String remindDate) {
		// All of caseKey, remindDate, arrestDate and remainDate must be non-blank, or null is
		// returned without touching the database.
		String result = null;
		if (StringUtil.isNullOrBlank(caseKey)) {
			result = null;
		} else if (StringUtil.isNullOrBlank(remindDate)) {
			result = null;
		} else if (StringUtil.isNullOrBlank(arrestDate) || StringUtil.isNullOrBlank(remainDate)) {
			result = null;
		} else {
			RemindTimeDO bean = new RemindTimeDO();
			bean.setLawyerKey(lawyerKey);
			bean.setLawyerName(lawyerName);
			bean.setCaseKey(caseKey);
			bean.setDataKey(dataKey);
			bean.setType(type.getValue());
			bean.setIfRemind(1);
			bean.setOpenCourtTime("");
			bean.setRemindTime(remindDate);

			// The remain date goes to expand_date1 and the arrest date to expand_date2, so the
			// arrest date is the one the EXPIRE queries compare with today.
			bean.setExpandDate1(remainDate);
			bean.setExpandDate2(arrestDate);
			bean.setAlarmType(AlarmTypeConstant.EXPIRE.getId());

			int remindId = dao.add(bean);
			if (remindId > 0 && !StringUtil.isNullOrBlank(remindDate)) {
				Calendar remindClockTime = DateUtil.getCalendarBeforeNday(0, remindDate);
				// Unlike the other add methods, the caller's RemindTypeConstant is used as is for
				// the alarm's type extra.
				setClock(remindId, dataKey, caseKey, type, AlarmTypeConstant.EXPIRE, remindClockTime.getTimeInMillis());
				result = bean.getRemindTimeKey();
			} else if (remindId <= 0) {
				result = null;
			} else {
				result = bean.getRemindTimeKey();
			}
		}
		return result;
	}

	public int updateOpenCourtTime(String remindKey, OpenCourtTime openCourtTime) {
		// This returns 1 only when a row was written and the remind time is not blank. It returns
		// -1 on bad input, a missing row, no change, or a cleared remind time, and in that last
		// case the old alarm is cancelled.
		int result = -1;
		if (StringUtil.isNullOrBlank(remindKey)) {
			result = -1;
		} else if (openCourtTime == null) {
			result = -1;
		} else {
			// The map starts with only the key. The changed columns are added to the same map,
			// which is then passed to dao.update.
			Map<String, Object> params = new HashMap<String, Object>();
			params.put(RemindTimeFields.remind_time_key.toString(), remindKey);
			RemindTimeDO bean = dao.findOne(params);
			if (bean != null) {
				String openTime = openCourtTime.getOpenDate().getText().toString();
				String remindTime = openCourtTime.getRemindDate().getText().toString();
				if (StringUtil.isNullOrBlank(openTime) && StringUtil.isNullOrBlank(remindTime)) {
					result = -1;
				} else {
					boolean needUpdate = false;
					// Open time and remind time are compared with the stored values. Each one that
					// differs is queued, even when the new value is blank.
					if (!openTime.equals(bean.getOpenCourtTime())) {
						params.put(RemindTimeFields.open_courd_time.toString(), openTime);
						needUpdate = true;
					}
					if (!remindTime.equals(bean.getRemindTime())) {
						params.put(RemindTimeFields.remind_time.toString(), remindTime);
						needUpdate = true;
					}
					// A blank stored address is replaced only by a non-blank new one. A non-blank
					// stored address is replaced by any differing text, including an empty string.
					String address = bean.getExpandNote();
					if (!StringUtil.isNullOrBlank(address)) {
						if (!address.equals(openCourtTime.getAddress().getText().toString())) {
							params.put(RemindTimeFields.expand_note.toString(), openCourtTime.getAddress().getText().toString());
							needUpdate = true;
						}
					} else {
						if (!StringUtil.isNullOrBlank(openCourtTime.getAddress().getText().toString())) {
							params.put(RemindTimeFields.expand_note.toString(), openCourtTime.getAddress().getText().toString());
							needUpdate = true;
						}
					}

					// if_remind is forced back to 1, so a row stored with 0 is switched on again
					// by any call that reaches here.
					int ifRemind = 1;
					if (ifRemind != bean.getIfRemind()) {
						params.put(RemindTimeFields.if_remind.toString(), ifRemind);
						needUpdate = true;
					}

					if (needUpdate) {
						int rows = dao.update(params);
						if (rows > 0 && !StringUtil.isNullOrBlank(remindTime)) {
							if (ifRemind > 0) {
								Calendar remindClockTime = DateUtil.getCalendarBeforeNday(0, remindTime);
								// The remind type is rebuilt from the stored type column through
								// getRemindTypeByJudgeType, so it follows the row and not the
								// caller.
								setClock(bean.getId(), bean.getDataKey(), bean.getCaseKey(), getRemindTypeByJudgeType(LawyerServiceTypeConstant
										.getTypeById(bean.getType())), AlarmTypeConstant.OPEN_COURT, remindClockTime.getTimeInMillis());
							} else {
								cancelClock(bean.getId(), bean.getDataKey(), bean.getCaseKey());
							}
							result = 1;
						} else {
							if (rows > 0) {
								cancelClock(bean.getId(), bean.getDataKey(), bean.getCaseKey());
							}
							result = -1;
						}
					}
				}
			}
		}
		return result;
	}

	/**
	 * Needs both the begin and the end date, while addPreserveExpireTime accepts either one alone.
	 * Returns -1 on every path, including after a successful write.
	 */
	public int updatePreserveExpireTime(String remindKey, PreserveDeadLine remind) {
		if (StringUtil.isNullOrBlank(remindKey)) {
			return -1;
		} else if (remind == null) {
			return -1;
		} else {
			Map<String, Object> params = new HashMap<String, Object>();
			params.put(RemindTimeFields.remind_time_key.toString(), remindKey);
			RemindTimeDO bean = dao.findOne(params);
			if (bean != null) {
				String receiveDate = remind.getReceiveDate().getText().toString();
				String beginDate = remind.getPreserveBeginDate().getText().toString();
				String endDate = remind.getPreserveBeginTime().getText().toString();
				if (StringUtil.isNullOrBlank(beginDate) || StringUtil.isNullOrBlank(endDate)) {
					return -1;
				} else {
					String remindDate = remind.getRemindDate().getText().toString();
					boolean needUpdate = false;
					// The receive date is compared with the open court time column because that is
					// where addPreserveExpireTime stored it.
					if (!receiveDate.equals(bean.getOpenCourtTime())) {
						params.put(RemindTimeFields.open_courd_time.toString(), receiveDate);
						needUpdate = true;
					}
					if (!remindDate.equals(bean.getRemindTime())) {
						params.put(RemindTimeFields.remind_time.toString(), remindDate);
						needUpdate = true;
					}
					if (!beginDate.equals(bean.getExpandDate1())) {
						params.put(RemindTimeFields.expand_date1.toString(), beginDate);
						needUpdate = true;
					}
					if (!endDate.equals(bean.getExpandDate2())) {
						params.put(RemindTimeFields.expand_date2.toString(), endDate);
						needUpdate = true;
					}
					// After a write with a non-blank remind date, the alarm is rescheduled. If the
					// remind date is blank or no row changed, the alarm under this row id is
					// cancelled.
					if (needUpdate) {
						int rows = dao.update(params);
						if (rows > 0 && !StringUtil.isNullOrBlank(remindDate)) {
							Calendar remindClockTime = DateUtil.getCalendarBeforeNday(0, remindDate);
							setClock(bean.getId(), bean.getDataKey(), bean.getCaseKey(), getRemindTypeByJudgeType(LawyerServiceTypeConstant
									.getTypeById(bean.getType())), AlarmTypeConstant.EXPIRE, remindClockTime.getTimeInMillis());
						} else {
							cancelClock(bean.getId(), bean.getDataKey(), bean.getCaseKey());
						}
					}
				}
			}
		}
		return -1;
	}

	/**
	 * Mirrors updatePreserveExpireTime for check-back entries but leaves the open court time
	 * column alone. Returns -1 on every path.
	 */
	public int updateDetectCheckBackTime(String remindKey, CheckBack remind) {
		if (StringUtil.isNullOrBlank(remindKey)) {
			return -1;
		} else if (remind == null) {
			return -1;
		} else {
			Map<String, Object> params = new HashMap<String, Object>();
			params.put(RemindTimeFields.remind_time_key.toString(), remindKey);
			RemindTimeDO bean = dao.findOne(params);
			if (bean != null) {
				String checkBackBeginDate = remind.getCheckBackBeginDate().getText().toString();
				String checkBackEndDate = remind.getCheckBackEndDate().getText().toString();
				if (StringUtil.isNullOrBlank(checkBackBeginDate) || StringUtil.isNullOrBlank(checkBackEndDate)) {
					return -1;
				} else {
					String remindDate = remind.getRemindDate().getText().toString();
					boolean needUpdate = false;
					if (!remindDate.equals(bean.getRemindTime())) {
						params.put(RemindTimeFields.remind_time.toString(), remindDate);
						needUpdate = true;
					}
					if (!checkBackBeginDate.equals(bean.getExpandDate1())) {
						params.put(RemindTimeFields.expand_date1.toString(), checkBackBeginDate);
						needUpdate = true;
					}
					if (!checkBackEndDate.equals(bean.getExpandDate2())) {
						params.put(RemindTimeFields.expand_date2.toString(), checkBackEndDate);
						needUpdate = true;
					}
					if (needUpdate) {
						int rows = dao.update(params);
						if (rows > 0 && !StringUtil.isNullOrBlank(remindDate) && !StringUtil.isNullOrBlank(checkBackBeginDate)
								&& !StringUtil.isNullOrBlank(checkBackEndDate)) {
							Calendar remindClockTime = DateUtil.getCalendarBeforeNday(0, remindDate);
							// The alarm type extra is always CheckBack here, regardless of the
							// stored type column.
							setClock(bean.getId(), bean.getDataKey(), bean.getCaseKey(), RemindTypeConstant.CheckBack,
									AlarmTypeConstant.EXPIRE, remindClockTime.getTimeInMillis());
						} else {
							cancelClock(bean.getId(), bean.getDataKey(), bean.getCaseKey());
						}
					}
				}
			}
		}
		return -1;
	}

	/**
	 * The blank checks at entry mean that the remindDate test after the update can only fail on
	 * the row count. Returns -1 on every path.
	 */
	public int updateDetectExpireTime(String remindKey, RemindTypeConstant type, String remainDate, String arrestDate, String remindDate) {
		if (StringUtil.isNullOrBlank(remindKey)) {
			return -1;
		} else if (StringUtil.isNullOrBlank(remindDate)) {
			return -1;
		} else if (StringUtil.isNullOrBlank(arrestDate) || StringUtil.isNullOrBlank(remainDate)) {
			return -1;
		} else {
			Map<String, Object> params = new HashMap<String, Object>();
			params.put(RemindTimeFields.remind_time_key.toString(), remindKey);
			RemindTimeDO bean = dao.findOne(params);
			if (bean != null) {
				boolean needUpdate = false;
				if (!remindDate.equals(bean.getRemindTime())) {
					params.put(RemindTimeFields.remind_time.toString(), remindDate);
					needUpdate = true;
				}
				if (!remainDate.equals(bean.getExpandDate1())) {
					params.put(RemindTimeFields.expand_date1.toString(), remainDate);
					needUpdate = true;
				}
				if (!arrestDate.equals(bean.getExpandDate2())) {
					params.put(RemindTimeFields.expand_date2.toString(), arrestDate);
					needUpdate = true;
				}
				// Nothing is written and the alarm is left as it is when all three dates already
				// match the stored row.
				if (needUpdate) {
					int rows = dao.update(params);
					if (rows > 0 && !StringUtil.isNullOrBlank(remindDate)) {
						Calendar remindClockTime = DateUtil.getCalendarBeforeNday(0, remindDate);
						setClock(bean.getId(), bean.getDataKey(), bean.getCaseKey(), type, AlarmTypeConstant.EXPIRE, remindClockTime
								.getTimeInMillis());
					} else {
						cancelClock(bean.getId(), bean.getDataKey(), bean.getCaseKey());
					}
				}
			}
		}
		return -1;
	}

	/**
	 * Returns false for a blank key, a key with no row, or a delete that removed nothing.
	 */
	public boolean deleteRemindTimeByRemindTimeKey(String remindTimeKey) {
		boolean removed = false;
		if (!StringUtil.isNullOrBlank(remindTimeKey)) {
			Map<String, Object> params = new HashMap<String, Object>();
			params.put(RemindTimeFields.remind_time_key.toString(), remindTimeKey);
			RemindTimeDO bean = dao.findOne(params);
			if (bean != null) {
				// The row is read first because its id is the request code needed to cancel the
				// alarm. The alarm is cancelled before the delete, even if the delete later
				// removes nothing.
				cancelClock(bean.getId(), bean.getDataKey(), bean.getCaseKey());
				if (dao.delete(params) > 0) {
					removed = true;
				} else {
					removed = false;
				}
			}
		}
		return removed;
	}

	/**
	 * Keeps the row but empties its remind time and cancels its alarm. Returns true only if the
	 * update wrote a row.
	 */
	public boolean clearClockTime(String remindTimeKey) {
		boolean cleared = false;
		if (!StringUtil.isNullOrBlank(remindTimeKey)) {
			Map<String, Object> params = new HashMap<String, Object>();
			params.put(RemindTimeFields.remind_time_key.toString(), remindTimeKey);
			RemindTimeDO bean = dao.findOne(params);
			if (bean != null) {
				// The same map carries the key and the emptied remind_time column into dao.update.
				params.put(RemindTimeFields.remind_time.toString(), "");
				cancelClock(bean.getId(), bean.getDataKey(), bean.getCaseKey());
				if (dao.update(params) > 0) {
					cleared = true;
				} else {
					cleared = false;
				}
			}
		}
		return cleared;
	}

	/**
	 * Cancels the alarm of every row in the case, then deletes them all with a single criterion.
	 * Returns true if at least one row was removed.
	 */
	public boolean deleteRemindTimeByCaseKey(String caseKey) {
		boolean removed = false;
		List<RemindTimeDO> beans = getRemindsTimeByCaseKey(caseKey, null);
		if (beans != null) {
			for (RemindTimeDO bean : beans) {
				cancelClock(bean.getId(), bean.getDataKey(), bean.getCaseKey());
			}

			Map<String, Object> params = new HashMap<String, Object>();
			params.put(RemindTimeFields.case_key.toString(), caseKey);
			// Nothing here depends on getting a non-empty list back, so a case with no reminders
			// leads to a delete that returns 0 and a false result.
			if (dao.delete(params) > 0) {
				removed = true;
			} else {
				removed = false;
			}
		}
		return removed;
	}

	/**
	 * Same as the one-argument form but limited to one service type. A null type behaves exactly
	 * like deleteRemindTimeByCaseKey(caseKey).
	 */
	public boolean deleteRemindTimeByCaseKey(String caseKey, LawyerServiceTypeConstant type) {
		boolean removed = false;
		List<RemindTimeDO> beans = getRemindsTimeByCaseKey(caseKey, type);
		if (beans != null) {
			for (RemindTimeDO bean : beans) {
				cancelClock(bean.getId(), bean.getDataKey(), bean.getCaseKey());
			}
			Map<String, Object> params = new HashMap<String, Object>();
			params.put(RemindTimeFields.case_key.toString(), caseKey);
			if (type != null) {
				params.put(RemindTimeFields.type.toString(), type.getValue());
			}
			if (dao.delete(params) > 0) {
				removed = true;
			} else {
				removed = false;
			}
		}
		return removed;
	}

	/**
	 * 获取某个案件中的提醒数据
	 * @param caseKey
	 * @param alarmType
	 * @param page null即不用分页
	 * @return
	 */
	public List<RemindTimeDO> getRemindTimeByTypeAndPage(String caseKey, AlarmTypeConstant alarmType, Page page) {
		// The case key and alarm type are filters. Ordering depends on the alarm type, and a null
		// page returns every match.
		Map<String, Object> params = new HashMap<String, Object>();
		params.put(RemindTimeFields.case_key.toString(), caseKey);
		params.put(RemindTimeFields.alarm_type.toString(), alarmType.getId());
		List<BaseDAO.QueryOrder> orders = new ArrayList<BaseDAO.QueryOrder>();

		// Open court rows sort by open court time and expiry rows by expand_date2. Any other alarm
		// type is returned in the DAO's default order.
		if (alarmType.getId() == AlarmTypeConstant.OPEN_COURT.getId()) {
			BaseDAO.QueryOrder order = new BaseDAO.QueryOrder(RemindTimeFields.open_courd_time.toString(), BaseDAO.OrderType.ASC);
			orders.add(order);
		} else if (alarmType.getId() == AlarmTypeConstant.EXPIRE.getId()) {
			BaseDAO.QueryOrder order = new BaseDAO.QueryOrder(RemindTimeFields.expand_date2.toString(), BaseDAO.OrderType.ASC);
			orders.add(order);
		}
		return dao.findAll(params, null, null, orders, page);
	}

	/**
	 * 在分页情况下，返回某个日期范围时间内的提醒信息
	 * @param alarmType
	 * @param totalNum
	 * @return
	 */
	public List<RemindTimeCaseDO> getCaseRemindTimeByTypeFromOnePage(AlarmTypeConstant alarmType, int totalNum) {
		// Today's date as a yyyy-MM-dd string, compared as text against the stored date columns.
		String curDate = DateUtil.convertDateToStr(new Date(), "yyyy-MM-dd");
		Page page = new Page(1, totalNum);
		List<RemindTimeCaseDO> dataList1 = getCaseRemindTimeByTypeAndPageSortFromNow(alarmType, page, curDate, null);
		// Upcoming rows come first, nearest first. Past rows fill the rest, most recent first.
		// Example: totalNum 5 with 3 upcoming rows gives those 3 followed by 2 past rows.
		if (dataList1 != null && dataList1.size() >= 1) {
			if (dataList1.size() < totalNum) {
				int leftNum = totalNum - dataList1.size();
				List<RemindTimeCaseDO> dataList2 = getCaseRemindTimeByTypeAndPageSortFromNow(alarmType, new Page(1, leftNum), null, curDate);
				dataList1.addAll(dataList2);

			}
		} else { //dataList1即为dataList2
			// With no upcoming rows the whole page is filled from past rows. This branch also
			// covers a null first result.
			dataList1 = getCaseRemindTimeByTypeAndPageSortFromNow(alarmType, page, null, curDate);
		}
		return dataList1;
	}

	/**
	 * @param alarmType
	 * @param page
	 * @param dateEqualsGreater 开始日期的查看模式
	 * @param dateLess
	 * @return
	 */
	private List<RemindTimeCaseDO> getCaseRemindTimeByTypeAndPageSortFromNow(AlarmTypeConstant alarmType, Page page,
			String dateEqualsGreater, String dateLess) {
		// At most one date bound may be given. Passing both throws a RuntimeException, and passing
		// neither gives no date filter and no ORDER BY.
		if (!StringUtil.isNullOrBlank(dateEqualsGreater) && !StringUtil.isNullOrBlank(dateLess)) {
			throw new RuntimeException("dateEqualsGreater与dateLess两个参数不能同时有值。");
		}
		StringBuilder sql = new StringBuilder();
		// The WHERE test on c.lawyer_key drops reminders whose case_key has no row in fls_case, so
		// only the logged-in lawyer's case reminders are returned.
		sql.append("SELECT * FROM fls_remind_time r LEFT JOIN fls_case c ON r.case_key=c.case_key WHERE c.lawyer_key=? AND r."
				+ RemindTimeFields.alarm_type + "=?");
		// Expiry rows with an empty expand_date2 are always excluded, whichever bound is used.
		if (alarmType.getId() == AlarmTypeConstant.EXPIRE.getId()) {
			sql.append(" AND r." + RemindTimeFields.expand_date2 + " != '' ");
			if (!StringUtil.isNullOrBlank(dateEqualsGreater)) {
				sql.append(" AND r." + RemindTimeFields.expand_date2 + ">='" + dateEqualsGreater + "' ");
				sql.append(" order by r." + RemindTimeFields.expand_date2 + " asc ");
			}
			if (!StringUtil.isNullOrBlank(dateLess)) {
				sql.append(" AND r." + RemindTimeFields.expand_date2 + "<'" + dateLess + "' ");
				sql.append(" order by r." + RemindTimeFields.expand_date2 + " desc ");
			}
		} else if (alarmType.getId() == AlarmTypeConstant.OPEN_COURT.getId()) {
			if (!StringUtil.isNullOrBlank(dateEqualsGreater)) {
				sql.append(" AND r." + RemindTimeFields.open_courd_time + ">='" + dateEqualsGreater + "' ");
				sql.append(" order by r." + RemindTimeFields.open_courd_time + " asc ");
			}
			if (!StringUtil.isNullOrBlank(dateLess)) {
				sql.append(" AND r." + RemindTimeFields.open_courd_time + "< '" + dateLess + "' ");
				sql.append(" order by r." + RemindTimeFields.open_courd_time + " desc ");
			}
		}

		// The offset is (page - 1) * pageSize. Example: page 2 with size 10 appends LIMIT 10,10.
		if (page != null) {
			sql.append(" LIMIT " + ((page.getPage() - 1) * page.getPageSize()) + "," + page.getPageSize());
		}
		// Both bind values are strings. The login lawyer key comes from lawyerService, which is
		// null when the service was built without inner services.
		Cursor cur = dao.rawQuery(sql.toString(), new String[] { String.valueOf(lawyerService.getLoginLawyerKey()),
				String.valueOf(alarmType.getId()) });
		if (cur != null) {
			List<RemindTimeCaseDO> list = new ArrayList<RemindTimeCaseDO>();
			// Columns are looked up by name across the joined row. The case title, clients, note,
			// charge and status come from fls_case, the rest from fls_remind_time.
			while (cur.moveToNext()) {
				RemindTimeCaseDO bean = new RemindTimeCaseDO();
				bean.setRemindTimeKey(cur.getString(cur.getColumnIndex(RemindTimeFields.remind_time_key.toString())));
				bean.setCaseKey(cur.getString(cur.getColumnIndex(RemindTimeFields.case_key.toString())));
				bean.setDataKey(cur.getString(cur.getColumnIndex(RemindTimeFields.data_key.toString())));
				bean.setType(cur.getInt(cur.getColumnIndex(RemindTimeFields.type.toString())));
				bean.setOpenCourtTime(cur.getString(cur.getColumnIndex(RemindTimeFields.open_courd_time.toString())));
				bean.setRemindTime(cur.getString(cur.getColumnIndex(RemindTimeFields.remind_time.toString())));
				bean.setIfRemind(cur.getInt(cur.getColumnIndex(RemindTimeFields.if_remind.toString())));
				bean.setAlarmType(cur.getInt(cur.getColumnIndex(RemindTimeFields.alarm_type.toString())));
				bean.setExpandDate1(cur.getString(cur.getColumnIndex(RemindTimeFields.expand_date1.toString())));
				bean.setExpandDate2(cur.getString(cur.getColumnIndex(RemindTimeFields.expand_date2.toString())));
				bean.setExpandNote(cur.getString(cur.getColumnIndex(RemindTimeFields.expand_note.toString())));

				bean.setCreateDate(cur.getString(cur.getColumnIndex(RemindTimeFields.create_date.toString())));
				bean.setUpdateDate(cur.getString(cur.getColumnIndex(RemindTimeFields.update_date.toString())));

				bean.setTitle(cur.getString(cur.getColumnIndex(CaseFields.title.toString())));
				bean.setMainClientName(cur.getString(cur.getColumnIndex(CaseFields.main_client_name.toString())));
				bean.setMainClientPhone(cur.getString(cur.getColumnIndex(CaseFields.main_client_phone.toString())));
				bean.setCaseNote(cur.getString(cur.getColumnIndex(CaseFields.case_note.toString())));
				bean.setTotalChargeNum(cur.getFloat(cur.getColumnIndex(CaseFields.total_charge_num.toString())));
				bean.setStatus(cur.getInt(cur.getColumnIndex(CaseFields.status.toString())));
				list.add(bean);
			}
			cur.close();
			return list;
		}
		// Null is returned only when the DAO gives back no cursor. An empty result gives an empty
		// list.
		return null;
	}

	/**
	 * 查询本律师某个类型的案件提醒数量
	 * @param alarmType
	 * @return
	 */
	public int countCaseRemindTimeByTypeAndPage(AlarmTypeConstant alarmType) {
		// Uses the same join, lawyer filter and non-empty expand_date2 rule as the listing query,
		// but with no date bound or paging. It returns 0 when the cursor is null or empty.
		int count = 0;
		StringBuilder sql = new StringBuilder();
		sql.append("SELECT count(*) FROM fls_remind_time r LEFT JOIN fls_case c ON r.case_key=c.case_key WHERE c.lawyer_key=? AND r."
				+ RemindTimeFields.alarm_type + "=?");
		if (alarmType.getId() == AlarmTypeConstant.EXPIRE.getId()) {
			sql.append(" AND r." + RemindTimeFields.expand_date2 + " != ''");
		}
		Cursor cur = dao.rawQuery(sql.toString(), new String[] { String.valueOf(lawyerService.getLoginLawyerKey()),
				String.valueOf(alarmType.getId()) });
		if (cur != null) {
			if (cur.moveToFirst()) {
				count = cur.getInt(0);
			}
			cur.close();
		}
		return count;
	}

	/**
	 * 1).When the clock is set, the clock time must be in the future; 
	 * 
	 * @param remindId
	 * @param dataKey
	 * @param caseKey
	 * @param remindType
	 * @param alarmType
	 * @param triggerTime
	 */
	public void setClock(int remindId, String dataKey, String caseKey, RemindTypeConstant remindType, AlarmTypeConstant alarmType,
			long triggerTime) {
		// Both times are cut to whole seconds, so a trigger in the current second or earlier is
		// silently skipped and no alarm is set.
		if ((triggerTime / 1000) > (System.currentTimeMillis() / 1000)) {
			Intent intent = new Intent(context, AlarmReceiver.class);
			intent.putExtra(RemindTimeFields.id.toString(), remindId);
			intent.putExtra(RemindTimeFields.data_key.toString(), dataKey);
			intent.putExtra(RemindTimeFields.case_key.toString(), caseKey);
			intent.putExtra(RemindTimeFields.type.toString(), remindType.getValue());
			intent.putExtra(RemindTimeFields.alarm_type.toString(), alarmType.getId());
			// The row id is the request code. With FLAG_UPDATE_CURRENT, a second call for the same
			// id reuses the PendingIntent and replaces its extras.
			PendingIntent pendingIntent = PendingIntent.getBroadcast(context, remindId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
			// RTC_WAKEUP fires at the wall-clock time and wakes the device. Setting the same
			// PendingIntent again replaces the earlier alarm.
			alarmManager.set(AlarmManager.RTC_WAKEUP, triggerTime, pendingIntent);
		}
	}

	/**
	 * cancel the alarm registered with the remind id as request code
	 * @param remindId
	 * @param dateKey
	 * @param caseKey
	 */
	public void cancelClock(int remindId, String dateKey, String caseKey) {
		// PendingIntent matching ignores extras, so a bare intent with the same receiver and
		// request code finds the one built by setClock. The dateKey and caseKey parameters are not
		// used.
		Intent intent = new Intent(context, AlarmReceiver.class);
		PendingIntent pendingIntent = PendingIntent.getBroadcast(context, remindId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		alarmManager.cancel(pendingIntent);
	}

	/**
	 * save or update the remind time in the db
	 * @param bean
	 * @return true only if a new row was added
	 */
	public boolean upsert(RemindTimeDO bean) {
		// Rows are matched by remind time key. An existing row gets only the changed columns
		// written and the method returns false. This method never sets or cancels an alarm.
		boolean changed = false;
		RemindTimeDO old = getByKey(RemindTimeFields.remind_time_key.toString(), bean.getRemindTimeKey());
		if (old != null) { //update
			Map<String, Object> params = new HashMap<String, Object>();
			if (bean.getType() != old.getType()) {
				params.put(RemindTimeFields.type.toString(), bean.getType());
			}
			// A blank incoming remind time is always written as an empty string, even when the
			// stored value is already empty.
			if (!StringUtil.isNullOrBlank(bean.getRemindTime())) {
				if (!bean.getRemindTime().equals(old.getRemindTime())) {
					params.put(RemindTimeFields.remind_time.toString(), bean.getRemindTime());
				}
			} else {
				params.put(RemindTimeFields.remind_time.toString(), "");
			}
			if (bean.getIfRemind() != old.getIfRemind()) {
				params.put(RemindTimeFields.if_remind.toString(), bean.getIfRemind());
			}

			if (!bean.getCreateDate().equals(old.getCreateDate())) {
				params.put(CommonFields.create_date.toString(), bean.getCreateDate());
			}
			// Both branches put update_date, so params is never empty for an existing row and the
			// update always runs.
			if (!bean.getUpdateDate().equals(old.getUpdateDate())) {
				params.put(CommonFields.update_date.toString(), bean.getUpdateDate());
			} else if (bean.getUpdateDate().equals(old.getUpdateDate())) {
				params.put(CommonFields.update_date.toString(), bean.getUpdateDate());
			}
			if (bean.getLawyerName() != old.getLawyerName()) {
				params.put(CommonFields.lawyer_login_name.toString(), bean.getLawyerName());
			}
			// A blank incoming open court time is always written as an empty string. A non-blank
			// one is written when the check against the stored value passes.
			if (!StringUtil.isNullOrBlank(bean.getOpenCourtTime())) {
				if (bean.getOpenCourtTime() != old.getOpenCourtTime()) {
					params.put(RemindTimeFields.open_courd_time.toString(), bean.getOpenCourtTime());
				}
			} else {
				params.put(RemindTimeFields.open_courd_time.toString(), "");
			}
			if (params.size() > 0) {
				// The key is added last, together with the changed columns, and the update's
				// result is not used.
				params.put(RemindTimeFields.remind_time_key.toString(), bean.getRemindTimeKey());
				dao.update(params);
			}
		} else {
			if (dao.add(bean) > 0) {
				changed = true;
			} else {
				changed = false;
			}
		}
		return changed;
	}

	/**
	 * Syncs local rows of a case with a set of keys known to the server. A null or empty set
	 * removes every reminder of the case.
	 */
	public void deleteByServerKeys(String lawyerKey, String caseKey, Set<String> serverKeys) {
		if (serverKeys == null || serverKeys.size() <= 0) {
			deleteRemindTimeByCaseKey(caseKey);
		} else {
			List<RemindTimeDO> list = getRemindsTimeByCaseKey(caseKey, null);
			if (list != null && list.size() > 0) {
				for (RemindTimeDO bean : list) {
					// Rows are deleted one by one through deleteRemindTimeByRemindTimeKey so that
					// each one's alarm is cancelled first.
					if (!serverKeys.contains(bean.getRemindTimeKey())) {
						deleteRemindTimeByRemindTimeKey(bean.getRemindTimeKey());
					}
				}
			}
		}
	}

	/**
	 * 不同类型的时候，提醒的对象不同
	 * @param judgeType
	 * @return
	 */
	private RemindTypeConstant getRemindTypeByJudgeType(LawyerServiceTypeConstant judgeType) {
		// Maps six service types to the remind type of the same meaning. Any other value,
		// Note-related types included, yields null.
		RemindTypeConstant remindType = null;
		switch (judgeType) {
			case Arbitrate:
				remindType = RemindTypeConstant.Arbitrate;
				break;
			case FirstTrial:
				remindType = RemindTypeConstant.FirstTrial;
				break;
			case SecondTrial:
				remindType = RemindTypeConstant.SecondTrial;
				break;
			case ThirdTrial:
				remindType = RemindTypeConstant.ThirdTrial;
				break;
			case Preserve:
				remindType = RemindTypeConstant.Preserve;
				break;
			case Execute:
				remindType = RemindTypeConstant.EXECUTE;
				break;
			default:
				//wrong matching
				break;
		}
		return remindType;
	}

	@Override
	public void onDestory() {
		// Closes the database through the base class. No alarms are cancelled here, so scheduled
		// reminders stay active after the service is destroyed.
		closeDB();
	}
}
