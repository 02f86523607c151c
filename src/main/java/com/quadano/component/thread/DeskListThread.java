/*
 * Builds the rows for one of three desk lists (notes, court hearings or expiring deadlines) off
 * the main thread and hands them back through a Handler. The constructor fixes the list kind and
 * the row count. run() then picks a branch by the list's view id, reads the matching records
 * through NoteService or RemindTimeService, and flattens each record into a String map keyed by
 * field names and item_* display keys. Every branch fills the same item_date, item_time, item_tag
 * and item_clock_time keys, so the receiver can treat all kinds alike. The finished list is posted
 * back in every case, even after an error.
 */
package com.quadano.component.thread;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.quadano.R;
import com.quadano.component.helper.UmengPluginHelper;
import com.quadano.constants.enums.AlarmTypeConstant;
import com.quadano.constants.enums.LawyerServiceTypeConstant;
import com.quadano.constants.enums.RemindTypeConstant;
import com.quadano.constants.fields.CaseFields;
import com.quadano.constants.fields.NoteFields;
import com.quadano.constants.fields.RemindTimeFields;
import com.quadano.dao.sqllite.BaseDAO;
import com.quadano.model.ext.NoteExtDO;
import com.quadano.model.ext.RemindTimeCaseDO;
import com.quadano.service.NoteService;
import com.quadano.service.RemindTimeService;
import com.quadano.util.DateUtil;
import com.quadano.util.StringUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 处理桌面列表的异步数据获取
 */
public class DeskListThread implements Runnable {
	private Handler dataHandler; // 通知主线程的handler
	/**
	 * A view id (R.id.listNote, listOpenCourt or listExpire) that picks the branch in run() and is
	 * echoed back in arg1 of the result message.
	 */
	private int listType;
	private Context context;

	private NoteService noteService;
	private RemindTimeService remindTimeService;

	private int curPage;
	/**
	 * Passed as the size argument of each service query made in run().
	 */
	private int totalPageSize;

	public DeskListThread(Context context, Handler dataHandler, int listType, int curPage,
			int totalPageSize) {
		this.dataHandler = dataHandler;
		this.listType = listType;
		this.context = context;
		this.noteService = new NoteService(this.context);
		this.remindTimeService = new RemindTimeService(this.context);

		// Page numbers start at 1; anything lower is lifted to 1 before the default size below is
		// derived from it.
		if (curPage < 1)
			curPage = 1;
		this.curPage = curPage;

		this.totalPageSize = totalPageSize;
		// Without a positive size, ten rows per page up to the current page are requested, e.g.
		// curPage 3 gives 30; since curPage is at least 1, the default is never below 10.
		if (totalPageSize < 1)
			this.totalPageSize = curPage * 10;
	}

	@Override
	public void run() {
		// Created before the try so the finally block can send whatever rows were built. That is
		// an empty list for an unknown listType or when the query fails first.
		List<Map<String, String>> datas = new ArrayList<Map<String, String>>();
		try {
			switch (listType) {
			case R.id.listNote:// 速记
				List<NoteExtDO> notes = this.noteService
						.getNotesExtFromOnePage(this.totalPageSize);
				if (notes != null && notes.size() > 0) {
					Map<String, String> map;
					for (NoteExtDO bean : notes) {
						map = new HashMap<String, String>();
						map.put(NoteFields.note_key.toString(), bean.getNoteKey());
						map.put(NoteFields.handle_affair_date.toString(),
								bean.getHandleAffairDate());

						String dateStr = bean.getHandleAffairDate();
						if (!StringUtil.isNullOrBlank(dateStr)) {
							// Splits a "date time" value on whitespace; only an exact two-part
							// result fills item_date and item_time, and anything else falls
							// through to the placeholders below.
							String[] array = dateStr.split("\\s+");
							if (array.length == 2) {
								map.put("item_date", array[0]);
								map.put("item_time", array[1]);
							}
						}
						// Placeholders make every row carry both keys, so the receiver never sees
						// a missing date or time.
						if (!map.containsKey("item_date"))
							map.put("item_date", "0000-00-00");
						if (!map.containsKey("item_time"))
							map.put("item_time", "00:00");

						if (!StringUtil.isNullOrBlank(bean.getContent()))
							map.put("item_content", bean.getContent());
						else
							map.put("item_content", "");

						// The tag keeps its default unless both the affair date and the remind
						// time exist, in which case DateUtil.getDateStatus derives it from the
						// pair.
						String tag = "暂无";
						if (!StringUtil.isNullOrBlank(bean.getHandleAffairDate())
								&& !StringUtil.isNullOrBlank(bean.getRemindTime())) {
							tag = DateUtil.getDateStatus(bean.getHandleAffairDate(),
									bean.getRemindTime());
							map.put("item_tag", tag);
						} else
							map.put("item_tag", tag);

						// The clock time is the second whitespace-separated part of the remind
						// time, e.g. "yyyy-MM-dd HH:mm" yields the HH:mm part. It is blank when
						// the tag is "已响" or no remind time is set.
						if (!StringUtil.isNullOrBlank(bean.getRemindTime())) {
							if (!tag.equals("已响"))
								map.put("item_clock_time", bean.getRemindTime().split("\\s+")[1]);
							else
								map.put("item_clock_time", "");
						} else
							map.put("item_clock_time", "");

						datas.add(map);
					}
				}

				break;
			case R.id.listOpenCourt:// 开庭
				List<BaseDAO.QueryOrder> orderBys = new ArrayList<BaseDAO.QueryOrder>();
				orderBys.add(new BaseDAO.QueryOrder(RemindTimeFields.open_courd_time.toString(),
						BaseDAO.OrderType.ASC));

				List<RemindTimeCaseDO> list = this.remindTimeService
						.getCaseRemindTimeByTypeFromOnePage(AlarmTypeConstant.OPEN_COURT,
								this.totalPageSize);
				if (list != null && list.size() > 0) {
					Map<String, String> map;
					for (RemindTimeCaseDO bean : list) {
						map = new HashMap<String, String>();
						// Besides display fields, each row keeps the case key, data key and type
						// so the receiver can find the underlying record.
						map.put(CaseFields.case_key.toString(), bean.getCaseKey());
						map.put(RemindTimeFields.data_key.toString(), bean.getDataKey());
						map.put(RemindTimeFields.type.toString(), bean.getType() + "");

						String dateStr = bean.getOpenCourtTime();
						if (!StringUtil.isNullOrBlank(dateStr)) {
							String[] array = dateStr.split("\\s+");
							if (array.length == 2) {
								map.put("item_date", array[0]);
								map.put("item_time", array[1]);
							}
						}
						if (!map.containsKey("item_date"))
							map.put("item_date", "0000-00-00");
						if (!map.containsKey("item_time"))
							map.put("item_time", "00:00");

						// The title joins the main client's name with the service type name looked
						// up from the numeric type.
						map.put("item_title",
								bean.getMainClientName()
										+ "，"
										+ LawyerServiceTypeConstant.getTypeById(bean.getType())
												.getName());
						// For hearings item_open_place holds the expand note; the expire branch
						// reuses the same key for a countdown text.
						if (!StringUtil.isNullOrBlank(bean.getExpandNote()))
							map.put("item_open_place", bean.getExpandNote());
						else
							map.put("item_open_place", "");

						String tag = "暂无";
						if (!StringUtil.isNullOrBlank(bean.getOpenCourtTime())
								&& !StringUtil.isNullOrBlank(bean.getRemindTime())) {
							tag = DateUtil.getDateStatus(bean.getOpenCourtTime(),
									bean.getRemindTime());
							map.put("item_tag", tag);
						} else
							map.put("item_tag", tag);

						if (!StringUtil.isNullOrBlank(bean.getRemindTime())) {
							if (!tag.equals("已响"))
								map.put("item_clock_time", bean.getRemindTime().split("\\s+")[1]);
							else
								map.put("item_clock_time", "");
						} else
							map.put("item_clock_time", "");

						datas.add(map);
					}
				}

				break;
			case R.id.listExpire:// 到期
				List<BaseDAO.QueryOrder> orderBys2 = new ArrayList<BaseDAO.QueryOrder>();
				orderBys2.add(new BaseDAO.QueryOrder(RemindTimeFields.expand_date2.toString(),
						BaseDAO.OrderType.ASC));

				List<RemindTimeCaseDO> list2 = this.remindTimeService
						.getCaseRemindTimeByTypeFromOnePage(AlarmTypeConstant.EXPIRE,
								this.totalPageSize);
				if (list2 != null && list2.size() > 0) {
					Map<String, String> map;
					for (RemindTimeCaseDO bean : list2) {
						map = new HashMap<String, String>();
						map.put(CaseFields.case_key.toString(), bean.getCaseKey());
						map.put(RemindTimeFields.data_key.toString(), bean.getDataKey());
						map.put(RemindTimeFields.type.toString(), bean.getType() + "");

						// Here the two expand dates fill item_date and item_time directly instead
						// of splitting one date-time string.
						if (!StringUtil.isNullOrBlank(bean.getExpandDate1()))
							map.put("item_date", bean.getExpandDate1());
						else
							map.put("item_date", "0000-00-00");
						if (!StringUtil.isNullOrBlank(bean.getExpandDate2()))
							map.put("item_time", bean.getExpandDate2());
						else
							map.put("item_time", "00:00");

						// Only four remind types get a name; any other type leaves the title
						// ending in the separator followed by an empty name.
						String typeName = "";
						if (bean.getType() == RemindTypeConstant.CheckBack.getValue())// 退查期限
							typeName = "退查期限";
						else if (bean.getType() == RemindTypeConstant.Preserve.getValue())// 保全期限
							typeName = "保全期限";
						else if (bean.getType() == RemindTypeConstant.DetectExpire.getValue())// 侦查期限
							typeName = "侦查期限";
						else if (bean.getType() == RemindTypeConstant.CheckExpire.getValue())// 审查期限
							typeName = "审查期限";

						map.put("item_title", bean.getMainClientName() + "，" + typeName);

						// Day difference from now to expandDate2 parsed as yyyy-MM-dd. A positive
						// value shows the remaining days truncated to an int (e.g. 2.7 shows 2),
						// while zero or less shows the expired text.
						double day = DateUtil.dateDiff("dd", new Date(),
								DateUtil.convertStrToDate(bean.getExpandDate2(), "yyyy-MM-dd"));
						if (day > 0)
							map.put("item_open_place", "还有" + (int) day + "天");
						else
							map.put("item_open_place", "已到期");

						String tag = "暂无";
						if (!StringUtil.isNullOrBlank(bean.getRemindTime())
								&& !StringUtil.isNullOrBlank(bean.getExpandDate2())) {
							// The bare date gets " 00:00" appended so it has the same date-time
							// shape the other branches pass to getDateStatus.
							tag = DateUtil.getDateStatus(bean.getExpandDate2() + " 00:00",
									bean.getRemindTime());
							map.put("item_tag", tag);
						} else
							map.put("item_tag", tag);

						if (!StringUtil.isNullOrBlank(bean.getRemindTime())) {
							if (!tag.equals("已响"))
								map.put("item_clock_time", bean.getRemindTime().split("\\s+")[1]);
							else
								map.put("item_clock_time", "");
						} else
							map.put("item_clock_time", "");

						datas.add(map);
					}
				}

				break;
			}
		} catch (Exception e) {
			// Failures are logged and reported but not rethrown, so the finally block still
			// delivers the list.
			Log.e("quadano-error", "获取数据出现异常！", e);
			UmengPluginHelper.reportError(this.context, e);
		} finally {
			// 发送消息到主线程
			Message msg = dataHandler.obtainMessage();
			// what is always 1; arg1 carries the list type so one handler can tell which list the
			// rows belong to.
			msg.what = 1;
			msg.obj = datas;
			msg.arg1 = this.listType;
			dataHandler.sendMessage(msg);
		}
	}
}
