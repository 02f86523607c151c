/*
 * Drives the case screen's lawsuit tab, where seven collapsible sections (nonelawsuit, arbitrate,
 * firstTrial, secondTrial, thirdTrial, preserve, execute) are edited, each backed by a stored
 * record, a file map and, for the four judge stages, a set of hearing-time rows. onCreate binds
 * every widget and loads each stage's record by case key; initUI then copies those records into
 * the widgets and only afterwards attaches the activity's change watchers. Saving reads the
 * widgets back, joins each date and time pair into one string, and either updates the record by
 * its stored key or adds a record and keeps the returned key. Tapping a section header saves every
 * stage, collapses the others and toggles the tapped one, while file adds and deletes keep the
 * file map, its list view and, when asked, the database in step.
 */
package com.quadano.component.helper;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.ContextMenu;
import android.view.ContextMenu.ContextMenuInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnCreateContextMenuListener;
import android.widget.AdapterView;
import android.widget.AdapterView.AdapterContextMenuInfo;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.quadano.R;
import com.quadano.activity.CaseTabActivity;
import com.quadano.component.widget.DateTimePicker.DefaultDateOnClickListener;
import com.quadano.component.widget.DateTimePicker.DefaultTimeOnClickListener;
import com.quadano.component.widget.MySpinnerChangeListener;
import com.quadano.component.widget.SpinnerFactory;
import com.quadano.component.widget.SpinnerFactory.SpinnerSelectedItem;
import com.quadano.component.widget.ToastMessage;
import com.quadano.constants.enums.JudgeTypeConstant;
import com.quadano.model.bo.OpenCourtTime;
import com.quadano.model.db.ExecuteDO;
import com.quadano.model.db.JudgeDO;
import com.quadano.model.db.NonLawsuitDO;
import com.quadano.model.db.PreserveDO;
import com.quadano.model.db.RemindTimeDO;
import com.quadano.util.FileUtil;
import com.quadano.util.JsonUtil;
import com.quadano.util.StringUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import org.json.JSONException;

/**
 * Builds on BaseHelper, from which it uses caseTabActivity, ownView, getCaseKey, getLawyerKey,
 * getLawyerName and setDateTime. Every stage repeats one pattern: widget fields, a file map, a
 * list-row list, a record key and a loaded bean, so a change to one stage usually has to be made
 * in all seven.
 */
public class CaseLawsuitHelper extends BaseHelper {

	/**
	 * Files attached to the arbitrate stage, keyed by file path with the display name as value.
	 * addFile refuses a path that is already a key, and rebindListView turns each entry into one
	 * list row.
	 */
	private Map<String, String> arbitrate_files;
	/**
	 * Rows shown by the arbitrate file list. rebindListView assigns a new list here on every call
	 * instead of clearing the old one, so a reference taken earlier keeps the old rows.
	 */
	public List<Map<String, Object>> arbitrate_listItems;

	// 仲裁
	private RelativeLayout btn_arbitrate;
	/**
	 * Hearing date and time of the arbitrate record itself; saveArbitrate joins their text into
	 * one string and initArbitrate fills them back through setDateTime.
	 */
	private Button arbitrate_btn_openDate;
	private Button arbitrate_btn_openTime;
	/**
	 * Appends a blank hearing-time row through JudgeOnClickListener and addOpenCourtTime.
	 */
	private Button arbitrate_btn_addOpenCourtTime;
	private EditText arbitrate_txt_fileNo;
	private EditText arbitrate_txt_arbitrator;
	private EditText arbitrate_txt_arbitratorContact;
	private EditText arbitrate_txt_clerk;
	private EditText arbitrate_txt_clerkContact;
	/**
	 * Judgement, signing and effect dates each pair with a time button that onCreate disables; on
	 * save a set date with a blank time is stored with 00:00.
	 */
	private Button arbitrate_btn_judgeDate;
	private Button arbitrate_btn_judgeTime;
	private Button arbitrate_btn_signDate;
	private Button arbitrate_btn_signTime;
	private Button arbitrate_btn_effectDate;
	private Button arbitrate_btn_effectTime;
	private EditText arbitrate_txt_judgeResult;
	/**
	 * Opens the system file chooser for this stage through JudgeOnClickListener and
	 * openChooseFileDialog.
	 */
	private Button arbitrate_btn_addInfoPath;
	private ListView arbitrate_list_infoPathList;
	/**
	 * Holds one inflated row per entry of arbitrate_openCourtTimes; addOpenCourtTime,
	 * loadOpenCourtTime and deleteOpenCourtTime change the container and the map together so views
	 * and entries stay paired.
	 */
	private LinearLayout arbitrate_openCourtTime_container;
	/**
	 * Hearing-time rows of the arbitrate stage, keyed by their 1-based number as a string, such as
	 * "1" and "2". saveArbitrate hands the whole map to remindTimeService.saveRemindTime, and
	 * isSetClock reads it to decide the alarm flag of a new record.
	 */
	private Map<String, OpenCourtTime> arbitrate_openCourtTimes;

	/**
	 * File map of the firstTrial stage, with the same path-to-name shape and rules as
	 * arbitrate_files.
	 */
	private Map<String, String> firstTrial_files;
	/**
	 * Rows of the firstTrial file list, replaced by each rebindListView call.
	 */
	public List<Map<String, Object>> firstTrial_listItems;

	// 一审
	private RelativeLayout btn_firstTrial;
	private Button firstTrial_btn_openDate;
	private Button firstTrial_btn_openTime;
	private Button firstTrial_btn_addOpenCourtTime;
	private EditText firstTrial_txt_fileNo;
	private EditText firstTrial_txt_arbitrator;
	private EditText firstTrial_txt_arbitratorContact;
	private EditText firstTrial_txt_clerk;
	private EditText firstTrial_txt_clerkContact;
	private Button firstTrial_btn_judgeDate;
	private Button firstTrial_btn_judgeTime;
	private Button firstTrial_btn_signDate;
	private Button firstTrial_btn_signTime;
	private Button firstTrial_btn_effectDate;
	private Button firstTrial_btn_effectTime;
	private EditText firstTrial_txt_judgeResult;
	private Button firstTrial_btn_addInfoPath;
	private ListView firstTrial_list_infoPathList;
	private LinearLayout firstTrial_openCourtTime_container;
	/**
	 * Hearing-time rows of firstTrial, keyed and maintained like arbitrate_openCourtTimes.
	 */
	private Map<String, OpenCourtTime> firstTrial_openCourtTimes;

	/**
	 * File map of the secondTrial stage, same shape as arbitrate_files.
	 */
	private Map<String, String> secondTrial_files;
	public List<Map<String, Object>> secondTrial_listItems;

	// 二审
	private RelativeLayout btn_secondTrial;
	private Button secondTrial_btn_openDate;
	private Button secondTrial_btn_openTime;
	private Button secondTrial_btn_addOpenCourtTime;
	private EditText secondTrial_txt_fileNo;
	private EditText secondTrial_txt_arbitrator;
	private EditText secondTrial_txt_arbitratorContact;
	private EditText secondTrial_txt_clerk;
	private EditText secondTrial_txt_clerkContact;
	private Button secondTrial_btn_judgeDate;
	private Button secondTrial_btn_judgeTime;
	private Button secondTrial_btn_signDate;
	private Button secondTrial_btn_signTime;
	private Button secondTrial_btn_effectDate;
	private Button secondTrial_btn_effectTime;
	private EditText secondTrial_txt_judgeResult;
	private Button secondTrial_btn_addInfoPath;
	private ListView secondTrial_list_infoPathList;
	private LinearLayout secondTrial_openCourtTime_container;
	/**
	 * Hearing-time rows of secondTrial, keyed like arbitrate_openCourtTimes.
	 */
	private Map<String, OpenCourtTime> secondTrial_openCourtTimes;

	/**
	 * File map of the thirdTrial stage, same shape as arbitrate_files.
	 */
	private Map<String, String> thirdTrial_files;
	public List<Map<String, Object>> thirdTrial_listItems;

	// 再审
	private RelativeLayout btn_thirdTrial;
	/**
	 * Application date and time exist only in thirdTrial; saveThirdTrial sends them in the
	 * argument position where the other judge stages pass null.
	 */
	private Button thirdTrial_btn_applyDate;
	private Button thirdTrial_btn_applyTime;
	private Button thirdTrial_btn_openDate;
	private Button thirdTrial_btn_openTime;
	private Button thirdTrial_btn_addOpenCourtTime;
	private EditText thirdTrial_txt_fileNo;
	private EditText thirdTrial_txt_arbitrator;
	private EditText thirdTrial_txt_arbitratorContact;
	private EditText thirdTrial_txt_clerk;
	private EditText thirdTrial_txt_clerkContact;
	private Button thirdTrial_btn_judgeDate;
	private Button thirdTrial_btn_judgeTime;
	private Button thirdTrial_btn_signDate;
	private Button thirdTrial_btn_signTime;
	private Button thirdTrial_btn_effectDate;
	private Button thirdTrial_btn_effectTime;
	private EditText thirdTrial_txt_judgeResult;
	private Button thirdTrial_btn_addInfoPath;
	private ListView thirdTrial_list_infoPathList;
	private LinearLayout thirdTrial_openCourtTime_container;
	/**
	 * Hearing-time rows of thirdTrial, keyed like arbitrate_openCourtTimes.
	 */
	private Map<String, OpenCourtTime> thirdTrial_openCourtTimes;

	/**
	 * File map of the preserve stage; unlike the judge stages it is written to the database by
	 * case key, not by record key.
	 */
	private Map<String, String> preserve_files;
	public List<Map<String, Object>> preserve_listItems;

	// 保全
	private RelativeLayout btn_preserve;
	/**
	 * Application date and time of the preserve stage; savePreserve sends them as the accept time
	 * and initPreserve fills them from getAcceptTime.
	 */
	private Button preserve_btn_applyDate;
	private Button preserve_btn_applyTime;
	/**
	 * Amount text, parsed with Float.parseFloat in savePreserve; blank text is saved as 0.
	 */
	private EditText preserve_txt_amount;
	private EditText preserve_txt_guaranty;
	private EditText preserve_txt_result;
	/**
	 * Begin and end dates are stored as plain date text with no time part; the end button stays
	 * disabled after onCreate and is given to the begin date listener as its paired button.
	 */
	private Button preserve_btn_beginDate;
	private Button preserve_btn_endDate;
	/**
	 * Relief date and time together with the alarm checkbox make up the single reminder of the
	 * preserve stage, carried by preserve_relieveTime.
	 */
	private Button preserve_btn_relieveDate;
	private Button preserve_btn_relieveTime;
	private CheckBox preserve_ckbox_setClock;
	private EditText preserve_txt_fileNo;
	private EditText preserve_txt_arbitrator;
	private EditText preserve_txt_arbitratorContact;
	private EditText preserve_txt_clerk;
	private EditText preserve_txt_clerkContact;
	private Button preserve_btn_addInfoPath;
	private ListView preserve_list_infoPathList;
	/**
	 * Reminder wrapper of the preserve stage. It stays null until initPreserve finds a stored
	 * reminder or savePreserve creates one, and whether it holds a non-blank key decides if
	 * savePreserve updates or adds the reminder.
	 */
	private OpenCourtTime preserve_relieveTime;

	/**
	 * File map of the execute stage, written by case key like the preserve map.
	 */
	private Map<String, String> execute_files;
	public List<Map<String, Object>> execute_listItems;

	// 执行
	private RelativeLayout btn_execute;
	/**
	 * Open and close date-time pairs of the execute stage, joined by saveExecute the same way as
	 * the judge stages' pairs.
	 */
	private Button execute_btn_openDate;
	private Button execute_btn_openTime;
	private Button execute_btn_closeDate;
	private Button execute_btn_closeTime;
	private EditText execute_txt_fileNo;
	private EditText execute_txt_arbitrator;
	private EditText execute_txt_arbitratorContact;
	private EditText execute_txt_clerk;
	private EditText execute_txt_clerkContact;
	private EditText execute_txt_result;
	private Button execute_btn_addInfoPath;
	private ListView execute_list_infoPathList;

	/**
	 * One instance of each listener serves every stage; each switches on the clicked view's id to
	 * find the stage.
	 */
	private CaseLawsuitOnClickListener caseLawsuitOnClickListener;
	private CaseLawsuitLongClickListener caseLawsuitLongClickListener;

	/**
	 * Serves the add-row buttons of the four judge stages and the add-file buttons of all seven.
	 */
	private JudgeOnClickListener judgeOnClickListener;
	/**
	 * Opens a tapped file row; rebindListView attaches it to each non-empty file list.
	 */
	private FileListOnItemClickListener fileListOnItemClickListener;

	/**
	 * File map of the nonelawsuit stage, written by nonLawsuitKey.
	 */
	private Map<String, String> nonelawsuit_files;
	public List<Map<String, Object>> nonelawsuit_listItems;

	// 非诉
	private RelativeLayout btn_nonelawsuit;
	private Button nonelawsuit_btn_signDate;
	private Button nonelawsuit_btn_signTime;
	/**
	 * Type picker built by SpinnerFactory from R.array.noneLawsuitType; saveNonelawsuit stores the
	 * id of the selected SpinnerSelectedItem, while initNonlawsuit restores a stored type as a
	 * picker position.
	 */
	private Spinner nonelawsuit_spin_type;
	private Button nonelawsuit_btn_beginDate;
	private Button nonelawsuit_btn_endDate;
	private EditText nonelawsuit_text_service_content;
	private Button nonelawsuit_btn_addInfoPath;
	private ListView nonelawsuit_list_infoPathList;

	/**
	 * Expanded state of each section; the click methods read it to choose between saving and
	 * collapsing or expanding, and onCreate starts them all false.
	 */
	private boolean showArbitrate;
	private boolean showFirstTrial;
	private boolean showSecondTrial;
	private boolean showThirdTrial;
	private boolean showPreserve;
	private boolean showExecute;
	private boolean showNonelawsuit;

	/**
	 * Record key of each stage, null until an init method copies it from a loaded bean or a save
	 * adds a record. A non-blank key makes the next save an update, and a non-null key turns the
	 * stage header blue.
	 */
	private String nonLawsuitKey = null;
	private String arbitrateKey = null;
	private String firstTrialKey = null;
	private String secondTrialKey = null;
	private String thirdTrialKey = null;
	private String preserveKey = null;
	private String executeKey = null;

	/**
	 * Records loaded by case key in onCreate; the init methods copy them into the widgets, and
	 * deleteWholeContent sets them back to null.
	 */
	NonLawsuitDO nonlawsuitBean = null;
	private JudgeDO arbitrateBean = null;
	private JudgeDO firstTrialBean = null;
	private JudgeDO secondTrialBean = null;
	private JudgeDO thirdTrialBean = null;
	private PreserveDO preserveBean = null;
	private ExecuteDO executeBean = null;

	/**
	 * Only hands the activity and root view to BaseHelper; no widget is bound until onCreate runs.
	 */
	public CaseLawsuitHelper(CaseTabActivity caseTabActivity, View ownView) {
		super(caseTabActivity, ownView);
	}

	@Override
	public boolean save() {
		saveAll();
		return true;
	}

	/**
	 * 添加开庭时间
	 */
	private void addOpenCourtTime(final JudgeTypeConstant type) {
		/** 动态加载开庭时间 **/
		LayoutInflater inflater;
		// Appends a blank hearing-time row to a judge stage: it inflates the row layout, numbers
		// it one past the stage's current entry count, wires the date, time, alarm and delete
		// controls, then stores it in the stage map and container. Example: with two rows present
		// the new row gets number 3, title suffix 3 and key "3". For nonelawsuit, preserve or
		// execute num stays 1 and the row is inflated but attached to no container.
		inflater = LayoutInflater.from(this.caseTabActivity.getBaseContext());
		// Inflated without a parent so the row can be attached to whichever stage container is
		// chosen below.
		final View openCourtTimePiece = inflater.inflate(
				R.layout.flagment_lawsuit_add_time, null, false);

		// The stage is matched by getValue; a type outside the four judge stages keeps the default
		// of 1.
		int num = 1;
		if (type.getValue() == JudgeTypeConstant.Arbitrate.getValue()) {
			num = arbitrate_openCourtTimes.size() + 1;
		} else if (type.getValue() == JudgeTypeConstant.FirstTrial.getValue()) {
			num = firstTrial_openCourtTimes.size() + 1;
		} else if (type.getValue() == JudgeTypeConstant.SecondTrial.getValue()) {
			num = secondTrial_openCourtTimes.size() + 1;
		} else if (type.getValue() == JudgeTypeConstant.ThirdTrial.getValue()) {
			num = thirdTrial_openCourtTimes.size() + 1;
		}

		final TextView txt_startTime = (TextView) openCourtTimePiece
				.findViewById(R.id.txt_startTime);
		txt_startTime.setText("开庭时间" + num);

		/** 提醒日期 **/
		Button btn_notifyDate = (Button) openCourtTimePiece
				.findViewById(R.id.btn_notifyDate);
		Button btn_notifyTime = (Button) openCourtTimePiece
				.findViewById(R.id.btn_notifyTime);
		// The hearing-notice date listener receives its time button as a second argument, and the
		// time button starts disabled; all four date and time buttons report text changes to the
		// activity's shared watcher.
		btn_notifyDate.setOnClickListener(new DefaultDateOnClickListener(
				this.caseTabActivity, btn_notifyDate, btn_notifyTime));
		btn_notifyTime.setOnClickListener(new DefaultTimeOnClickListener(
				this.caseTabActivity, btn_notifyTime));
		btn_notifyTime.setEnabled(false);
		btn_notifyDate.addTextChangedListener(caseTabActivity.textChangeWatcher);
		btn_notifyTime.addTextChangedListener(caseTabActivity.textChangeWatcher);

		/** 开庭日期 **/
		Button btn_chooseDate = (Button) openCourtTimePiece
				.findViewById(R.id.btn_chooseDate);
		Button btn_chooseTime = (Button) openCourtTimePiece
				.findViewById(R.id.btn_chooseTime);
		btn_chooseDate.setOnClickListener(new DefaultDateOnClickListener(
				this.caseTabActivity, btn_chooseDate, btn_chooseTime));
		btn_chooseTime.setOnClickListener(new DefaultTimeOnClickListener(
				this.caseTabActivity, btn_chooseTime));
		btn_chooseTime.setEnabled(false);
		btn_chooseDate.addTextChangedListener(caseTabActivity.textChangeWatcher);
		btn_chooseTime.addTextChangedListener(caseTabActivity.textChangeWatcher);

		// 提醒开庭
		CheckBox ckbox_remind = (CheckBox) openCourtTimePiece
				.findViewById(R.id.ckbox_remind);
		// Alarm checkbox changes go to the activity's shared checkBoxChangeListener.
		ckbox_remind.setOnCheckedChangeListener(caseTabActivity.checkBoxChangeListener);

		// Boxed copy of num captured by the delete listener, so this row's delete control removes
		// the map key the row was stored under.
		final Integer index = Integer.valueOf(num);
		TextView btn_deleteRemindTime = (TextView) openCourtTimePiece
				.findViewById(R.id.btn_deleteRemindTime);
		btn_deleteRemindTime.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				deleteOpenCourtTime(type, index, openCourtTimePiece);
			}
		});

		// This constructor takes the row view but no reminder key, unlike the rows
		// loadOpenCourtTime builds from stored records.
		OpenCourtTime openCourtTime = new OpenCourtTime(txt_startTime,
				btn_chooseDate, btn_chooseTime, btn_notifyDate, btn_notifyTime,
				btn_deleteRemindTime, ckbox_remind, openCourtTimePiece);
		if (type.getValue() == JudgeTypeConstant.Arbitrate.getValue()) {
			arbitrate_openCourtTimes.put(num + "", openCourtTime);

			arbitrate_openCourtTime_container.addView(openCourtTimePiece);
		} else if (type.getValue() == JudgeTypeConstant.FirstTrial.getValue()) {
			firstTrial_openCourtTimes.put(num + "", openCourtTime);

			firstTrial_openCourtTime_container.addView(openCourtTimePiece);
		} else if (type.getValue() == JudgeTypeConstant.SecondTrial.getValue()) {
			secondTrial_openCourtTimes.put(num + "", openCourtTime);

			secondTrial_openCourtTime_container.addView(openCourtTimePiece);
		} else if (type.getValue() == JudgeTypeConstant.ThirdTrial.getValue()) {
			thirdTrial_openCourtTimes.put(num + "", openCourtTime);

			thirdTrial_openCourtTime_container.addView(openCourtTimePiece);
		}
		// Renumbers the titles of every row of the stage after the new one is added.
		setTitle(type, num, openCourtTimePiece);
	}

	private void setTitle(final JudgeTypeConstant type, final int index,
			final View view) {
		// Rewrites the row titles of a judge stage as 1, 2, 3 in sorted key order without changing
		// the map keys. Keys are compared as strings, so rows keyed "1", "3" and "4" get titles 1,
		// 2 and 3.
		int i = 1;
		Map<String, OpenCourtTime> openCourtTime = null;
		if (type.getValue() == JudgeTypeConstant.Arbitrate.getValue()) {
			openCourtTime = arbitrate_openCourtTimes;
		} else if (type.getValue() == JudgeTypeConstant.FirstTrial.getValue()) {
			openCourtTime = firstTrial_openCourtTimes;
		} else if (type.getValue() == JudgeTypeConstant.SecondTrial.getValue()) {
			openCourtTime = secondTrial_openCourtTimes;
		} else if (type.getValue() == JudgeTypeConstant.ThirdTrial.getValue()) {
			openCourtTime = thirdTrial_openCourtTimes;
		}
		// 只有仲裁和各审级有开庭时间
		if (openCourtTime == null) {
			return;
		}

		Set<String> keys = openCourtTime.keySet();
		List<String> list = new ArrayList<String>(keys);
		// Sorting gives a fixed title order; iterating the HashMap key set directly would follow
		// an unspecified order.
		Collections.sort(list);

		for (String key : list) {
			openCourtTime.get(key).getTitle().setText("开庭时间" + i);
			openCourtTime.get(key).getDelete()
					.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							deleteOpenCourtTime(type, index, view);
						}
					});
			i++;
		}
	}

	private void deleteOpenCourtTime(JudgeTypeConstant type, int index,
			View view) {
		// Removes one hearing-time row. If the stage map holds an entry for the index, that
		// entry's key goes to remindTimeService.deleteRemindTimeByRemindTimeKey; then the entry
		// leaves the map, the view leaves the container and setTitle renumbers what remains.
		// Example: deleting index 2 from rows "1", "2", "3" leaves "1" and "3", titled 1 and 2.
		String key = index + "";
		if (type.getValue() == JudgeTypeConstant.Arbitrate.getValue()) {
			// 如果数据库有的话则将其删除
			if (arbitrate_openCourtTimes != null && arbitrate_openCourtTimes.get(key) != null) {
				caseTabActivity.remindTimeService
						.deleteRemindTimeByRemindTimeKey(arbitrate_openCourtTimes.get(key).getKey());
			}
			// Removing a key that is not in the map does nothing.
			arbitrate_openCourtTimes.remove(key);
			arbitrate_openCourtTime_container.removeView(view);
		} else if (type.getValue() == JudgeTypeConstant.FirstTrial.getValue()) {
			if (firstTrial_openCourtTimes != null && firstTrial_openCourtTimes.get(key) != null) {
				caseTabActivity.remindTimeService
						.deleteRemindTimeByRemindTimeKey(firstTrial_openCourtTimes.get(key).getKey());
			}
			firstTrial_openCourtTimes.remove(key);
			firstTrial_openCourtTime_container.removeView(view);
		} else if (type.getValue() == JudgeTypeConstant.SecondTrial.getValue()) {
			if (secondTrial_openCourtTimes != null && secondTrial_openCourtTimes.get(key) != null) {
				caseTabActivity.remindTimeService
						.deleteRemindTimeByRemindTimeKey(secondTrial_openCourtTimes.get(key).getKey());
			}
			secondTrial_openCourtTimes.remove(key);
			secondTrial_openCourtTime_container.removeView(view);
		} else if (type.getValue() == JudgeTypeConstant.ThirdTrial.getValue()) {
			if (thirdTrial_openCourtTimes != null && thirdTrial_openCourtTimes.get(key) != null) {
				caseTabActivity.remindTimeService
						.deleteRemindTimeByRemindTimeKey(thirdTrial_openCourtTimes.get(key).getKey());
			}
			thirdTrial_openCourtTimes.remove(key);
			thirdTrial_openCourtTime_container.removeView(view);
		}
		// Renumbers the remaining rows so the titles have no gap.
		setTitle(type, index, view);
	}

	/**
	 * 保存所有数据
	 */
	private void saveAll() {
		// Each stage save reads only its own widgets, key and maps, so no data passes from one
		// call to the next and the order only affects when each header is restyled.
		saveArbitrate();
		saveFirstTrial();
		saveSecondTrial();
		saveThirdTrial();
		savePreserve();
		saveExecute();
		saveNonelawsuit();
	}

	/**
	 * Routes one stage to its loader. initUI calls it once per stage before attaching that stage's
	 * watchers, so the text set by the loaders is not reported to the activity's
	 * textChangeWatcher.
	 */
	private void init(JudgeTypeConstant type) {

		/** 控制区域 **/
		switch (type) {
		case NonLawsuit:
			initNonlawsuit();
			break;
		case Arbitrate:
			initArbitrate();
			break;
		case FirstTrial:
			initFirstTrial();
			break;
		case SecondTrial:
			initSecondTrial();
			break;
		case ThirdTrial:
			initThirdTrial();
			break;
		case Preserve:
			initPreserve();
			break;
		case Execute:
			initExecute();
			break;
		default:
			break;
		}
	}

	/**
	 * 清除非诉数据
	 */
	private void clearNonlawsuit() {
		// Blanks the nonelawsuit widgets and resets the type picker to its first entry.
		// deleteWholeContent calls it after setting nonLawsuitKey to null, so the final
		// setNavTextStyle paints the header grey without the has-files suffix.
		nonelawsuit_btn_signDate.setText("");
		nonelawsuit_btn_signTime.setText("");
		nonelawsuit_spin_type.setSelection(0, true);
		nonelawsuit_btn_beginDate.setText("");
		nonelawsuit_btn_endDate.setText("");
		nonelawsuit_text_service_content.setText("");
		setNavTextStyle(JudgeTypeConstant.NonLawsuit);
	}

	/**
	 * 加载非诉数据
	 */
	private void initNonlawsuit() {
		// Runs only when a record was loaded; unlike the other stages it does not also require a
		// non-blank case key.
		if (nonlawsuitBean != null) {
			nonLawsuitKey = nonlawsuitBean.getNonLawsuitKey();
			// A stored type of 0 or less leaves the picker on its default entry; a positive type
			// is used directly as the picker position.
			if (nonlawsuitBean.getType() > 0) {
				nonelawsuit_spin_type.setSelection(nonlawsuitBean.getType(),
						true);
			}
			nonelawsuit_btn_beginDate.setText(nonlawsuitBean.getBeginTime());
			nonelawsuit_btn_endDate.setText(nonlawsuitBean.getEndTime());
			nonelawsuit_text_service_content.setText(nonlawsuitBean
					.getServiceContent());

			// Stored as a JSON object whose keys are file paths and whose values are file names,
			// the same shape as the in-memory file map.
			String infoPathJson = nonlawsuitBean.getInfoPathJson();

			if (!StringUtil.isNullOrBlank(infoPathJson)) {
				Map infoPaths = null;
				// A parse error is only printed; infoPaths stays null and the stage loads with no
				// files.
				try {
					infoPaths = JsonUtil.parseObject(infoPathJson, Map.class);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				int size = infoPaths != null ? infoPaths.size() : 0;
				if (infoPaths != null && size > 0) {
					int i = 0;
					for (Object filePath : infoPaths.keySet()) {
						// Only the last entry asks addFile to refresh, so the list view is rebound
						// once. syncToDB is false because these files came from the record. With
						// three entries i runs 0, 1, 2 and only i == 2 refreshes.
						boolean isLast = (size - 1) == i ? true : false;
						addFile(JudgeTypeConstant.NonLawsuit,
								infoPaths.get(filePath) + "", filePath
										+ "", isLast, false);
						i++;
					}
				}
			}

			// Styles the header from the loaded key, which is set at this point.
			setNavTextStyle(JudgeTypeConstant.NonLawsuit);
		}
	}

	/**
	 * 清除仲裁数据
	 */
	private void clearArbitrate() {
		// Blanks the arbitrate widgets, deletes every reminder of this case for the arbitrate
		// stage, then rebuilds the hearing rows from the reminder lookup; when that lookup returns
		// nothing, loadOpenCourtTime adds a single blank row.
		arbitrate_btn_openDate.setText("");
		arbitrate_btn_openTime.setText("");
		arbitrate_btn_judgeDate.setText("");
		arbitrate_btn_judgeTime.setText("");
		arbitrate_btn_signDate.setText("");
		arbitrate_btn_signTime.setText("");
		arbitrate_btn_effectDate.setText("");
		arbitrate_btn_effectTime.setText("");
		arbitrate_txt_fileNo.setText("");
		arbitrate_txt_arbitrator.setText("");
		arbitrate_txt_arbitratorContact.setText("");
		arbitrate_txt_clerk.setText("");
		arbitrate_txt_clerkContact.setText("");
		arbitrate_txt_judgeResult.setText("");

		// Reminders are deleted before loadOpenCourtTime runs, so the rebuild reads the state left
		// after the deletion.
		caseTabActivity.remindTimeService
				.deleteRemindTimeByCaseKey(getCaseKey(),
						JudgeTypeConstant.Arbitrate);
		loadOpenCourtTime(JudgeTypeConstant.Arbitrate);
		setNavTextStyle(JudgeTypeConstant.Arbitrate);
	}

	/**
	 * 加载仲裁数据
	 */
	private void initArbitrate() {
		// Fills the arbitrate widgets only when the case has a key and a record was loaded, but
		// rebuilds the hearing rows in every case, so a case with no stored reminders still shows
		// one blank row.
		if (!StringUtil.isNullOrBlank(getCaseKey()) && arbitrateBean != null) {
			// Keeping the record key makes the next saveArbitrate an update instead of an add.
			arbitrateKey = arbitrateBean.getJudgeKey();
			// setDateTime receives the stored combined value and the date and time buttons it is
			// shown in.
			setDateTime(arbitrateBean.getOpenTime(), arbitrate_btn_openDate,
					arbitrate_btn_openTime);
			arbitrate_txt_fileNo.setText(arbitrateBean.getFiledNo());
			arbitrate_txt_arbitrator.setText(arbitrateBean.getArbitrator());
			arbitrate_txt_arbitratorContact.setText(arbitrateBean
					.getArbitratorContact());
			arbitrate_txt_clerk.setText(arbitrateBean.getClerk());
			arbitrate_txt_clerkContact.setText(arbitrateBean.getClerkContact());
			setDateTime(arbitrateBean.getJudgeTime(), arbitrate_btn_judgeDate,
					arbitrate_btn_judgeTime);
			setDateTime(arbitrateBean.getSignTime(), arbitrate_btn_signDate,
					arbitrate_btn_signTime);
			setDateTime(arbitrateBean.getEffectTime(), arbitrate_btn_effectDate,
					arbitrate_btn_effectTime);
			arbitrate_txt_judgeResult.setText(arbitrateBean.getJudgeResult());

			String infoPathJson = arbitrateBean.getInfoPathJson();

			if (!StringUtil.isNullOrBlank(infoPathJson)) {
				Map infoPaths = null;
				try {
					infoPaths = JsonUtil.parseObject(infoPathJson, Map.class);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				int size = infoPaths != null ? infoPaths.size() : 0;
				if (infoPaths != null && size > 0) {
					int i = 0;
					for (Object filePath : infoPaths.keySet()) {
						boolean isLast = (size - 1) == i ? true : false;
						addFile(JudgeTypeConstant.Arbitrate,
								infoPaths.get(filePath) + "", filePath
										+ "", isLast, false);
						i++;
					}
				}
			}

			setNavTextStyle(JudgeTypeConstant.Arbitrate);
		}
		// Runs outside the bean check so the hearing rows are rebuilt even when no record exists.
		loadOpenCourtTime(JudgeTypeConstant.Arbitrate);
	}

	/**
	 * 清除一审数据
	 */
	private void clearFirstTrial() {
		// Same steps as clearArbitrate for firstTrial: widgets blanked, the stage's reminders
		// deleted by case key, rows rebuilt, header restyled.
		firstTrial_btn_openDate.setText("");
		firstTrial_btn_openTime.setText("");
		firstTrial_btn_judgeDate.setText("");
		firstTrial_btn_judgeTime.setText("");
		firstTrial_btn_signDate.setText("");
		firstTrial_btn_signTime.setText("");
		firstTrial_btn_effectDate.setText("");
		firstTrial_btn_effectTime.setText("");
		firstTrial_txt_fileNo.setText("");
		firstTrial_txt_arbitrator.setText("");
		firstTrial_txt_arbitratorContact.setText("");
		firstTrial_txt_clerk.setText("");
		firstTrial_txt_clerkContact.setText("");
		firstTrial_txt_judgeResult.setText("");

		// Deletes by case key and stage, so every firstTrial reminder of the case goes, not only
		// the ones shown.
		caseTabActivity.remindTimeService
				.deleteRemindTimeByCaseKey(getCaseKey(),
						JudgeTypeConstant.FirstTrial);
		loadOpenCourtTime(JudgeTypeConstant.FirstTrial);
		setNavTextStyle(JudgeTypeConstant.FirstTrial);
	}

	/**
	 * 加载一审数据
	 */
	private void initFirstTrial() {
		// Loads firstTrial's text fields and files from firstTrialBean when the case key and bean
		// are both present, then rebuilds its hearing rows whether or not a record exists.
		if (!StringUtil.isNullOrBlank(getCaseKey()) && firstTrialBean != null) {
			firstTrialKey = firstTrialBean.getJudgeKey();
			firstTrial_txt_fileNo.setText(firstTrialBean.getFiledNo());
			firstTrial_txt_arbitrator.setText(firstTrialBean.getArbitrator());
			firstTrial_txt_arbitratorContact.setText(firstTrialBean
					.getArbitratorContact());
			firstTrial_txt_clerk.setText(firstTrialBean.getClerk());
			firstTrial_txt_clerkContact
					.setText(firstTrialBean.getClerkContact());
			firstTrial_txt_judgeResult
					.setText(firstTrialBean.getJudgeResult());

			// Parsed and replayed through addFile as in initArbitrate; a parse failure leaves the
			// file list empty.
			String infoPathJson = firstTrialBean.getInfoPathJson();

			if (!StringUtil.isNullOrBlank(infoPathJson)) {
				Map infoPaths = null;
				try {
					infoPaths = JsonUtil.parseObject(infoPathJson, Map.class);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				int size = infoPaths != null ? infoPaths.size() : 0;
				if (infoPaths != null && size > 0) {
					int i = 0;
					for (Object filePath : infoPaths.keySet()) {
						boolean isLast = (size - 1) == i ? true : false;
						addFile(JudgeTypeConstant.FirstTrial,
								infoPaths.get(filePath) + "", filePath
										+ "", isLast, false);
						i++;
					}
				}
			}

			setNavTextStyle(JudgeTypeConstant.FirstTrial);
		}
		// Runs outside the bean check, as in initArbitrate.
		loadOpenCourtTime(JudgeTypeConstant.FirstTrial);
	}

	/**
	 * 清除二审数据
	 */
	private void clearSecondTrial() {
		// Same steps as clearArbitrate for secondTrial.
		secondTrial_btn_openDate.setText("");
		secondTrial_btn_openTime.setText("");
		secondTrial_btn_judgeDate.setText("");
		secondTrial_btn_judgeTime.setText("");
		secondTrial_btn_signDate.setText("");
		secondTrial_btn_signTime.setText("");
		secondTrial_btn_effectDate.setText("");
		secondTrial_btn_effectTime.setText("");
		secondTrial_txt_fileNo.setText("");
		secondTrial_txt_arbitrator.setText("");
		secondTrial_txt_arbitratorContact.setText("");
		secondTrial_txt_clerk.setText("");
		secondTrial_txt_clerkContact.setText("");
		secondTrial_txt_judgeResult.setText("");
		caseTabActivity.remindTimeService
				.deleteRemindTimeByCaseKey(getCaseKey(),
						JudgeTypeConstant.SecondTrial);
		loadOpenCourtTime(JudgeTypeConstant.SecondTrial);
		setNavTextStyle(JudgeTypeConstant.SecondTrial);
	}

	/**
	 * 加载二审数据
	 */
	private void initSecondTrial() {
		// Loads secondTrial's text fields and files from secondTrialBean when the case key and
		// bean are present, then rebuilds its hearing rows in every case.
		if (!StringUtil.isNullOrBlank(getCaseKey()) && secondTrialBean != null) {
			secondTrialKey = secondTrialBean.getJudgeKey();
			secondTrial_txt_fileNo.setText(secondTrialBean.getFiledNo());
			secondTrial_txt_arbitrator.setText(secondTrialBean.getArbitrator());
			secondTrial_txt_arbitratorContact.setText(secondTrialBean
					.getArbitratorContact());
			secondTrial_txt_clerk.setText(secondTrialBean.getClerk());
			secondTrial_txt_clerkContact.setText(secondTrialBean
					.getClerkContact());
			secondTrial_txt_judgeResult.setText(secondTrialBean
					.getJudgeResult());

			String infoPathJson = secondTrialBean.getInfoPathJson();

			if (!StringUtil.isNullOrBlank(infoPathJson)) {
				Map infoPaths = null;
				try {
					infoPaths = JsonUtil.parseObject(infoPathJson, Map.class);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				int size = infoPaths != null ? infoPaths.size() : 0;
				if (infoPaths != null && size > 0) {
					int i = 0;
					for (Object filePath : infoPaths.keySet()) {
						boolean isLast = (size - 1) == i ? true : false;
						addFile(JudgeTypeConstant.SecondTrial,
								infoPaths.get(filePath) + "", filePath
										+ "", isLast, false);
						i++;
					}
				}
			}

			setNavTextStyle(JudgeTypeConstant.SecondTrial);
		}
		// Runs outside the bean check, so a blank row appears when no reminder is returned.
		loadOpenCourtTime(JudgeTypeConstant.SecondTrial);
	}

	/**
	 * 清除再审数据
	 */
	private void clearThirdTrial() {
		// Blanks thirdTrial's judgement, signing and effect dates and its text fields, deletes its
		// reminders by case key, rebuilds its rows and restyles its header.
		thirdTrial_btn_judgeDate.setText("");
		thirdTrial_btn_judgeTime.setText("");
		thirdTrial_btn_signDate.setText("");
		thirdTrial_btn_signTime.setText("");
		thirdTrial_btn_effectDate.setText("");
		thirdTrial_btn_effectTime.setText("");
		thirdTrial_txt_fileNo.setText("");
		thirdTrial_txt_arbitrator.setText("");
		thirdTrial_txt_arbitratorContact.setText("");
		thirdTrial_txt_clerk.setText("");
		thirdTrial_txt_clerkContact.setText("");
		thirdTrial_txt_judgeResult.setText("");

		caseTabActivity.remindTimeService
				.deleteRemindTimeByCaseKey(getCaseKey(),
						JudgeTypeConstant.ThirdTrial);
		loadOpenCourtTime(JudgeTypeConstant.ThirdTrial);
		setNavTextStyle(JudgeTypeConstant.ThirdTrial);
	}

	/**
	 * 加载再审数据
	 */
	private void initThirdTrial() {
		// Loads thirdTrial's text fields and files from thirdTrialBean when the case key and bean
		// are present, then rebuilds its hearing rows in every case.
		if (!StringUtil.isNullOrBlank(getCaseKey()) && thirdTrialBean != null) {
			thirdTrialKey = thirdTrialBean.getJudgeKey();
			thirdTrial_txt_fileNo.setText(thirdTrialBean.getFiledNo());
			thirdTrial_txt_arbitrator.setText(thirdTrialBean.getArbitrator());
			thirdTrial_txt_arbitratorContact.setText(thirdTrialBean
					.getArbitratorContact());
			thirdTrial_txt_clerk.setText(thirdTrialBean.getClerk());
			thirdTrial_txt_clerkContact
					.setText(thirdTrialBean.getClerkContact());
			thirdTrial_txt_judgeResult.setText(thirdTrialBean.getJudgeResult());

			String infoPathJson = thirdTrialBean.getInfoPathJson();

			if (!StringUtil.isNullOrBlank(infoPathJson)) {
				Map infoPaths = null;
				try {
					infoPaths = JsonUtil.parseObject(infoPathJson, Map.class);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				int size = infoPaths != null ? infoPaths.size() : 0;
				if (infoPaths != null && size > 0) {
					int i = 0;
					for (Object filePath : infoPaths.keySet()) {
						boolean isLast = (size - 1) == i ? true : false;
						addFile(JudgeTypeConstant.ThirdTrial,
								infoPaths.get(filePath) + "", filePath
										+ "", isLast, false);
						i++;
					}
				}
			}

			setNavTextStyle(JudgeTypeConstant.ThirdTrial);
		}
		// Runs outside the bean check, as in the other judge stages.
		loadOpenCourtTime(JudgeTypeConstant.ThirdTrial);
	}

	/**
	 * Blanks the preserve widgets and deletes the stage's reminders by case key. loadOpenCourtTime
	 * has no preserve branch, so it performs no lookup and the row its fallback inflates is
	 * attached to no container.
	 */
	private void clearPreserve() {
		preserve_btn_applyDate.setText("");
		preserve_btn_applyTime.setText("");
		preserve_txt_amount.setText("");
		preserve_txt_guaranty.setText("");
		preserve_txt_result.setText("");
		preserve_btn_beginDate.setText("");
		preserve_btn_endDate.setText("");
		preserve_txt_fileNo.setText("");
		preserve_txt_arbitrator.setText("");
		preserve_txt_arbitratorContact.setText("");
		preserve_txt_clerk.setText("");
		preserve_txt_clerkContact.setText("");
		caseTabActivity.remindTimeService
				.deleteRemindTimeByCaseKey(getCaseKey(),
						JudgeTypeConstant.Preserve);
		loadOpenCourtTime(JudgeTypeConstant.Preserve);
		setNavTextStyle(JudgeTypeConstant.Preserve);
	}

	/**
	 * Loads the preserve record, its files and then its single reminder; nothing runs without both
	 * a case key and a loaded bean.
	 */
	private void initPreserve() {
		if (!StringUtil.isNullOrBlank(getCaseKey()) && preserveBean != null) {
			preserveKey = preserveBean.getPreserveKey();
			setDateTime(preserveBean.getAcceptTime(), preserve_btn_applyDate,
					preserve_btn_applyTime);
			preserve_txt_amount.setText(preserveBean.getAmount() + "");
			preserve_txt_guaranty.setText(preserveBean.getGuaranty());
			preserve_txt_result.setText(preserveBean.getResult());
			preserve_btn_beginDate.setText(preserveBean.getBeginTime());
			preserve_btn_endDate.setText(preserveBean.getEndTime());
			preserve_txt_fileNo.setText(preserveBean.getFiledNo());
			preserve_txt_arbitrator.setText(preserveBean.getArbitrator());
			preserve_txt_arbitratorContact.setText(preserveBean
					.getArbitratorContact());
			preserve_txt_clerk.setText(preserveBean.getClerk());
			preserve_txt_clerkContact.setText(preserveBean.getClerkContact());

			String infoPathJson = preserveBean.getInfoPathJson();

			if (!StringUtil.isNullOrBlank(infoPathJson)) {
				Map infoPaths = null;
				try {
					infoPaths = JsonUtil.parseObject(infoPathJson, Map.class);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				int size = infoPaths != null ? infoPaths.size() : 0;
				if (infoPaths != null && size > 0) {
					int i = 0;
					for (Object filePath : infoPaths.keySet()) {
						boolean isLast = (size - 1) == i ? true : false;
						addFile(JudgeTypeConstant.Preserve,
								infoPaths.get(filePath) + "", filePath
										+ "", isLast, false);
						i++;
					}
				}
			}

			// The preserve stage keeps one reminder, fetched by case key. Its stored time fills
			// the relief date and time, a positive remind flag checks the alarm box, and its key
			// goes into preserve_relieveTime so savePreserve takes the update branch.
			RemindTimeDO bean = caseTabActivity.remindTimeService.getRemindTimeByCaseKey(getCaseKey(), JudgeTypeConstant.Preserve);
			if (bean!= null) {
				setDateTime(bean.getOpenCourtTime(), preserve_btn_relieveDate, preserve_btn_relieveTime);
				// Zero or a negative flag leaves the box unchecked.
				preserve_ckbox_setClock.setChecked(bean.getIfRemind() <= 0 ? false : true);
				preserve_relieveTime = new OpenCourtTime(preserve_btn_relieveDate,
						preserve_btn_relieveTime, preserve_ckbox_setClock, bean.getRemindTimeKey());
			}

			setNavTextStyle(JudgeTypeConstant.Preserve);
		}
	}

	/**
	 * Loads the execute record and its files; execute has no hearing rows or reminder, so nothing
	 * else is rebuilt.
	 */
	private void initExecute() {
		if (!StringUtil.isNullOrBlank(getCaseKey()) && executeBean != null) {
			executeKey = executeBean.getExecuteKey();
			setDateTime(executeBean.getOpenTime(), execute_btn_openDate,
					execute_btn_openTime);
			setDateTime(executeBean.getCloseTime(), execute_btn_closeDate,
						execute_btn_closeTime);
			execute_txt_fileNo.setText(executeBean.getFiledNo());
			execute_txt_arbitrator.setText(executeBean.getArbitrator());
			execute_txt_arbitratorContact.setText(executeBean
					.getArbitratorContact());
			execute_txt_clerk.setText(executeBean.getClerk());
			execute_txt_clerkContact.setText(executeBean.getClerkContact());
			execute_txt_result.setText(executeBean.getResult());

			// Same JSON shape and replay as the other stages; a parse failure leaves the list
			// empty.
			String infoPathJson = executeBean.getInfoPathJson();

			if (!StringUtil.isNullOrBlank(infoPathJson)) {
				Map infoPaths = null;
				try {
					infoPaths = JsonUtil.parseObject(infoPathJson, Map.class);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				int size = infoPaths != null ? infoPaths.size() : 0;
				if (infoPaths != null && size > 0) {
					int i = 0;
					for (Object filePath : infoPaths.keySet()) {
						boolean isLast = (size - 1) == i ? true : false;
						addFile(JudgeTypeConstant.Execute,
								infoPaths.get(filePath) + "", filePath
										+ "", isLast, false);
						i++;
					}
				}
			}

			setNavTextStyle(JudgeTypeConstant.Execute);
		}
	}

	/**
	 * 清除执行数据
	 */
	private void clearExecute() {
		// Blanks the execute widgets and restyles the header; unlike the judge and preserve clear
		// methods it deletes no reminders.
		execute_btn_openDate.setText("");
		execute_btn_openTime.setText("");
		execute_btn_closeDate.setText("");
		execute_btn_closeTime.setText("");
		execute_txt_fileNo.setText("");
		execute_txt_arbitrator.setText("");
		execute_txt_arbitratorContact.setText("");
		execute_txt_clerk.setText("");
		execute_txt_clerkContact.setText("");
		execute_txt_result.setText("");
		setNavTextStyle(JudgeTypeConstant.Execute);
	}

	/**
	 * Rebuilds a judge stage's rows from its stored reminders. The map and container are emptied,
	 * then each RemindTimeDO becomes a row numbered from 1 that carries its reminder key. When the
	 * lookup returns null or an empty list, addOpenCourtTime supplies one blank row instead. Only
	 * the four judge stages have a branch; any other type skips the lookup and reaches that
	 * fallback.
	 */
	private void loadOpenCourtTime(final JudgeTypeConstant type) {
		List<RemindTimeDO> beans = null;
		if (type.getValue() == JudgeTypeConstant.Arbitrate.getValue()) {
			beans = caseTabActivity.remindTimeService.getRemindsTimeByCaseKey(
					getCaseKey(), JudgeTypeConstant.Arbitrate);
			// Emptying both the map and the container keeps them paired; skipping it would leave
			// the previous rows on screen next to the rebuilt ones after a save.
			arbitrate_openCourtTimes.clear();
			arbitrate_openCourtTime_container.removeAllViews();
		} else if (type.getValue() == JudgeTypeConstant.FirstTrial.getValue()) {
			beans = caseTabActivity.remindTimeService.getRemindsTimeByCaseKey(
					getCaseKey(), JudgeTypeConstant.FirstTrial);
			firstTrial_openCourtTimes.clear();
			firstTrial_openCourtTime_container.removeAllViews();
		} else if (type.getValue() == JudgeTypeConstant.SecondTrial.getValue()) {
			beans = caseTabActivity.remindTimeService.getRemindsTimeByCaseKey(
					getCaseKey(), JudgeTypeConstant.SecondTrial);
			secondTrial_openCourtTimes.clear();
			secondTrial_openCourtTime_container.removeAllViews();
		} else if (type.getValue() == JudgeTypeConstant.ThirdTrial.getValue()) {
			beans = caseTabActivity.remindTimeService.getRemindsTimeByCaseKey(
					getCaseKey(), JudgeTypeConstant.ThirdTrial);
			thirdTrial_openCourtTimes.clear();
			thirdTrial_openCourtTime_container.removeAllViews();
		}

		if (beans != null && beans.size() > 0) {
			// Keys restart at "1" on every load, so they follow the order the service returns the
			// reminders in, not the keys the rows had before.
			int num = 1;
			for (RemindTimeDO remindTime : beans) {
				/** 动态加载开庭时间 **/
				LayoutInflater inflater;
				// A new row layout is inflated for each stored reminder.
				inflater = LayoutInflater.from(this.caseTabActivity
						.getBaseContext());
				final View openCourtTimePiece = inflater.inflate(
						R.layout.flagment_lawsuit_add_time, null, false);
				final TextView txt_startTime = (TextView) openCourtTimePiece
						.findViewById(R.id.txt_startTime);
				txt_startTime.setText("开庭时间" + num);

				/** 提醒日期 **/
				Button btn_notifyDate = (Button) openCourtTimePiece
						.findViewById(R.id.btn_notifyDate);
				// Rows rebuilt here give the date listeners only the date button and leave the
				// time buttons enabled, unlike rows made by addOpenCourtTime.
				btn_notifyDate.setOnClickListener(new DefaultDateOnClickListener(this.caseTabActivity, btn_notifyDate));

				/** 提醒时间 **/
				Button btn_notifyTime = (Button) openCourtTimePiece
						.findViewById(R.id.btn_notifyTime);
				btn_notifyTime.setOnClickListener(new DefaultTimeOnClickListener(this.caseTabActivity, btn_notifyTime));

				// Stored values are written before the watchers are attached below, so rebuilding
				// does not count as an edit.
				setDateTime(remindTime.getRemindTime(), btn_notifyDate,
						btn_notifyTime);

				/** 开庭日期 **/
				Button btn_chooseDate = (Button) openCourtTimePiece
						.findViewById(R.id.btn_chooseDate);
				btn_chooseDate.setOnClickListener(new DefaultDateOnClickListener(this.caseTabActivity, btn_chooseDate));

				/** 开庭时间 **/
				Button btn_chooseTime = (Button) openCourtTimePiece
						.findViewById(R.id.btn_chooseTime);
				btn_chooseTime.setOnClickListener(new DefaultTimeOnClickListener(this.caseTabActivity, btn_chooseTime));

				setDateTime(remindTime.getOpenCourtTime(), btn_chooseDate,
						btn_chooseTime);

				/** 删除开庭时间 **/
				final Integer index = Integer.valueOf(num);
				TextView btn_deleteRemindTime = (TextView) openCourtTimePiece
						.findViewById(R.id.btn_deleteRemindTime);
				btn_deleteRemindTime.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						deleteOpenCourtTime(type, index, openCourtTimePiece);
					}
				});

				btn_notifyDate.addTextChangedListener(caseTabActivity.textChangeWatcher);
				btn_notifyTime.addTextChangedListener(caseTabActivity.textChangeWatcher);
				btn_chooseDate.addTextChangedListener(caseTabActivity.textChangeWatcher);
				btn_chooseTime.addTextChangedListener(caseTabActivity.textChangeWatcher);

				// 提醒开庭
				CheckBox ckbox_remind = (CheckBox) openCourtTimePiece
						.findViewById(R.id.ckbox_remind);
				// A positive remind flag checks the box; zero or less leaves it clear.
				ckbox_remind.setChecked(remindTime.getIfRemind() > 0);
				ckbox_remind.setOnCheckedChangeListener(caseTabActivity.checkBoxChangeListener);

				// Rows built here carry the stored reminder key, which deleteOpenCourtTime passes
				// on when the row is deleted.
				OpenCourtTime openCourtTime = new OpenCourtTime(txt_startTime,
						btn_chooseDate, btn_chooseTime, btn_notifyDate,
						btn_notifyTime, btn_deleteRemindTime, ckbox_remind,
						remindTime.getRemindTimeKey());

				if (type == JudgeTypeConstant.Arbitrate) {
					arbitrate_openCourtTimes.put(num + "", openCourtTime);
					arbitrate_openCourtTime_container
							.addView(openCourtTimePiece);
				} else if (type == JudgeTypeConstant.FirstTrial) {
					firstTrial_openCourtTimes.put(num + "", openCourtTime);
					firstTrial_openCourtTime_container
							.addView(openCourtTimePiece);
				} else if (type == JudgeTypeConstant.SecondTrial) {
					secondTrial_openCourtTimes.put(num + "", openCourtTime);
					secondTrial_openCourtTime_container
							.addView(openCourtTimePiece);
				} else if (type == JudgeTypeConstant.ThirdTrial) {
					thirdTrial_openCourtTimes.put(num + "", openCourtTime);
					thirdTrial_openCourtTime_container
							.addView(openCourtTimePiece);
				}
				// Advances the number used for both the next title and the next map key.
				num++;
			}

		} else {
			// Empty or missing reminders still give the stage one blank row to fill in.
			addOpenCourtTime(type);
		}
	}

	/**
	 * 保存非诉数据
	 */
	private void saveNonelawsuit() {
		// Reads every nonelawsuit widget, then updates the record when a key exists or adds one
		// and keeps the returned key. Date and time are joined with a space, and a blank time
		// after a set date becomes 00:00: date D with a blank time gives "D 00:00", while a blank
		// date and blank time give " ".
		String siDate = nonelawsuit_btn_signDate.getText().toString();
		String siTime = nonelawsuit_btn_signTime.getText().toString();
		// The 00:00 default applies only when the date is set; a time with a blank date is joined
		// as is, such as " 09:30".
		if (!StringUtil.isNullOrBlank(siDate)
				&& StringUtil.isNullOrBlank(siTime)) {
			siTime = "00:00";
		}
		String signTime = siDate + " " + siTime;
		SpinnerSelectedItem spinTypeItem = (SpinnerSelectedItem) nonelawsuit_spin_type
				.getSelectedItem();
		// The cast requires the picker's items to be SpinnerSelectedItem; the item id is saved,
		// not the picker position.
		int type = spinTypeItem.getId();
		// 服务期限
		String beginTime = nonelawsuit_btn_beginDate.getText().toString();
		String endTime = nonelawsuit_btn_endDate.getText().toString();
		String serviceContent = nonelawsuit_text_service_content.getText()
				.toString();

		// A non-blank key means the record exists, so only the fields are sent; the add branch
		// also sends lawyer and case keys.
		if (!StringUtil.isNullOrBlank(nonLawsuitKey)) {
			caseTabActivity.nonLawsuitService.updateNonLawsuit(nonLawsuitKey,
					signTime, type, beginTime, endTime, serviceContent,
					nonelawsuit_files);
		} else {
			String tmpKey = this.caseTabActivity.nonLawsuitService
				.addNonLawsuit(getLawyerKey(), getLawyerName(), getCaseKey(), signTime, type,
						beginTime, endTime, serviceContent, nonelawsuit_files);
			// A blank returned key leaves nonLawsuitKey null, so the next save tries another add.
			if(!StringUtil.isNullOrBlank(tmpKey)) {
				nonLawsuitKey = tmpKey;
			}
		}

		if (!StringUtil.isNullOrBlank(nonLawsuitKey)) {
			setNavTextStyle(JudgeTypeConstant.NonLawsuit);
		}
	}

	/**
	 * 保存仲裁数据
	 */
	private void saveArbitrate() {
		// Collects the arbitrate fields, joining the open, judgement, signing and effect date-time
		// pairs as saveNonelawsuit does, then updates by arbitrateKey or adds a record. Once a key
		// exists it colors the header, saves the hearing rows through saveRemindTime and, when
		// that reports at least one saved row, rebuilds the rows so they carry stored reminder
		// keys.
		String onDate = arbitrate_btn_openDate.getText().toString();
		String onTime = arbitrate_btn_openTime.getText().toString();
		if (!StringUtil.isNullOrBlank(onDate)
				&& StringUtil.isNullOrBlank(onTime)) {
			onTime = "00:00";
		}
		String openTime = onDate + " " + onTime;
		String filedNo = arbitrate_txt_fileNo.getText().toString();
		String arbitrator = arbitrate_txt_arbitrator.getText().toString();
		String arbitratorContact = arbitrate_txt_arbitratorContact.getText()
				.toString();
		String clerk = arbitrate_txt_clerk.getText().toString();
		String clerkContact = arbitrate_txt_clerkContact.getText().toString();
		String juDate = arbitrate_btn_judgeDate.getText().toString();
		String juTime = arbitrate_btn_judgeTime.getText().toString();
		if (!StringUtil.isNullOrBlank(juDate)
				&& StringUtil.isNullOrBlank(juTime)) {
			juTime = "00:00";
		}
		String judgeTime = juDate + " " + juTime;
		String siDate = arbitrate_btn_signDate.getText().toString();
		String siTime = arbitrate_btn_signTime.getText().toString();
		if (!StringUtil.isNullOrBlank(siDate)
				&& StringUtil.isNullOrBlank(siTime)) {
			siTime = "00:00";
		}
		String signTime = siDate + " " + siTime;
		String efDate = arbitrate_btn_effectDate.getText().toString();
		String efTime = arbitrate_btn_effectTime.getText().toString();
		if (!StringUtil.isNullOrBlank(efDate)
				&& StringUtil.isNullOrBlank(efTime)) {
			efTime = "00:00";
		}
		String effectTime = efDate + " " + efTime;
		String judgeResult = arbitrate_txt_judgeResult.getText().toString();

		// The argument after openTime is null because only thirdTrial has an application date.
		if (!StringUtil.isNullOrBlank(arbitrateKey)) {
			this.caseTabActivity.judgeService.updateJudge(getCaseKey(),
					arbitrateKey, JudgeTypeConstant.Arbitrate, openTime, null,
					filedNo, arbitrator, arbitratorContact, clerk,
					clerkContact, judgeTime, signTime, effectTime,
					judgeResult, arbitrate_files);
		} else {
			// Only the add branch passes an alarm flag: true when any hearing row has non-blank
			// notice-date text.
			boolean isSetClock = isSetClock(arbitrate_openCourtTimes);
			String tempJudgeKey = this.caseTabActivity.judgeService.addJudge(getLawyerKey(), getLawyerName(),
					getCaseKey(), JudgeTypeConstant.Arbitrate, openTime, null,
					filedNo, arbitrator, arbitratorContact, clerk,
					clerkContact, judgeTime, signTime, effectTime,
					judgeResult, arbitrate_files, isSetClock);
			if (!StringUtil.isNullOrBlank(tempJudgeKey)) {
				arbitrateKey = tempJudgeKey;
			}
		}

		// The banner is colored here directly and again by setNavTextStyle below, which also sets
		// its label.
		if (!StringUtil.isNullOrBlank(arbitrateKey)) {
			((TextView) caseTabActivity.findViewById(R.id.lawsuitBannerText))
					.setTextColor(caseTabActivity.getResources().getColor(R.color.blue));
			// Runs after the add branch so a record created in this same call is already linked to
			// the saved rows.
			int successNum = this.caseTabActivity.remindTimeService
					.saveRemindTime(getLawyerKey(), getLawyerName(), getCaseKey(), arbitrateKey,
							JudgeTypeConstant.Arbitrate,
							arbitrate_openCourtTimes);
			// A count of zero leaves the current rows and any unsaved input in them untouched.
			if (successNum > 0)
				loadOpenCourtTime(JudgeTypeConstant.Arbitrate);
			setNavTextStyle(JudgeTypeConstant.Arbitrate);
		}
	}

	/**
	 * 保存一审数据
	 */
	private void saveFirstTrial() {
		// Same flow as saveArbitrate for firstTrial, with its own key, hearing rows, file map and
		// banner.
		String onDate = firstTrial_btn_openDate.getText().toString();
		String onTime = firstTrial_btn_openTime.getText().toString();
		if (!StringUtil.isNullOrBlank(onDate)
				&& StringUtil.isNullOrBlank(onTime)) {
			onTime = "00:00";
		}
		String openTime = onDate + " " + onTime;
		String filedNo = firstTrial_txt_fileNo.getText().toString();
		String arbitrator = firstTrial_txt_arbitrator.getText().toString();
		String arbitratorContact = firstTrial_txt_arbitratorContact.getText()
				.toString();
		String clerk = firstTrial_txt_clerk.getText().toString();
		String clerkContact = firstTrial_txt_clerkContact.getText().toString();
		String juDate = firstTrial_btn_judgeDate.getText().toString();
		String juTime = firstTrial_btn_judgeTime.getText().toString();
		if (!StringUtil.isNullOrBlank(juDate)
				&& StringUtil.isNullOrBlank(juTime)) {
			juTime = "00:00";
		}
		String judgeTime = juDate + " " + juTime;
		String siDate = firstTrial_btn_signDate.getText().toString();
		String siTime = firstTrial_btn_signTime.getText().toString();
		if (!StringUtil.isNullOrBlank(siDate)
				&& StringUtil.isNullOrBlank(siTime)) {
			siTime = "00:00";
		}
		String signTime = siDate + " " + siTime;
		String efDate = firstTrial_btn_effectDate.getText().toString();
		String efTime = firstTrial_btn_effectTime.getText().toString();
		if (!StringUtil.isNullOrBlank(efDate)
				&& StringUtil.isNullOrBlank(efTime)) {
			efTime = "00:00";
		}
		String effectTime = efDate + " " + efTime;
		String judgeResult = firstTrial_txt_judgeResult.getText().toString();

		if (!StringUtil.isNullOrBlank(firstTrialKey)) {
			this.caseTabActivity.judgeService.updateJudge(getCaseKey(), firstTrialKey,
							JudgeTypeConstant.FirstTrial, openTime, null,
							filedNo, arbitrator, arbitratorContact, clerk,
							clerkContact, judgeTime, signTime, effectTime,
							judgeResult, firstTrial_files);
		} else {
			// Alarm flag for a new record, true when any firstTrial row has notice-date text.
			boolean isSetClock = isSetClock(firstTrial_openCourtTimes);
			String tempJudgeKey = this.caseTabActivity.judgeService.addJudge(getLawyerKey(), getLawyerName(),
					getCaseKey(), JudgeTypeConstant.FirstTrial, openTime, null,
					filedNo, arbitrator, arbitratorContact, clerk,
					clerkContact, judgeTime, signTime, effectTime,
					judgeResult, firstTrial_files, isSetClock);
			if (!StringUtil.isNullOrBlank(tempJudgeKey)) {
				firstTrialKey = tempJudgeKey;
			}
		}

		// A key exists either from loading or from the add just above; only then are the rows
		// saved and linked.
		if (!StringUtil.isNullOrBlank(firstTrialKey)) {
			((TextView) caseTabActivity
					.findViewById(R.id.firstTrialBannerText)).setTextColor(caseTabActivity.getResources().getColor(R.color.blue));
			int successNum = this.caseTabActivity.remindTimeService
					.saveRemindTime(getLawyerKey(), getLawyerName(), getCaseKey(), firstTrialKey,
							JudgeTypeConstant.FirstTrial,
							firstTrial_openCourtTimes);
			if (successNum > 0)
				loadOpenCourtTime(JudgeTypeConstant.FirstTrial);
			setNavTextStyle(JudgeTypeConstant.FirstTrial);
		}
	}

	/**
	 * 保存二审数据
	 */
	private void saveSecondTrial() {
		// Same flow as saveArbitrate for secondTrial, with its own key, rows, files and banner.
		String onDate = secondTrial_btn_openDate.getText().toString();
		String onTime = secondTrial_btn_openTime.getText().toString();
		if (!StringUtil.isNullOrBlank(onDate)
				&& StringUtil.isNullOrBlank(onTime)) {
			onTime = "00:00";
		}
		String openTime = onDate + " " + onTime;
		String filedNo = secondTrial_txt_fileNo.getText().toString();
		String arbitrator = secondTrial_txt_arbitrator.getText().toString();
		String arbitratorContact = secondTrial_txt_arbitratorContact.getText()
				.toString();
		String clerk = secondTrial_txt_clerk.getText().toString();
		String clerkContact = secondTrial_txt_clerkContact.getText().toString();
		String juDate = secondTrial_btn_judgeDate.getText().toString();
		String juTime = secondTrial_btn_judgeTime.getText().toString();
		if (!StringUtil.isNullOrBlank(juDate)
				&& StringUtil.isNullOrBlank(juTime)) {
			juTime = "00:00";
		}
		String judgeTime = juDate + " " + juTime;
		String siDate = secondTrial_btn_signDate.getText().toString();
		String siTime = secondTrial_btn_signTime.getText().toString();
		if (!StringUtil.isNullOrBlank(siDate)
				&& StringUtil.isNullOrBlank(siTime)) {
			siTime = "00:00";
		}
		String signTime = siDate + " " + siTime;
		String efDate = secondTrial_btn_effectDate.getText().toString();
		String efTime = secondTrial_btn_effectTime.getText().toString();
		if (!StringUtil.isNullOrBlank(efDate)
				&& StringUtil.isNullOrBlank(efTime)) {
			efTime = "00:00";
		}
		String effectTime = efDate + " " + efTime;
		String judgeResult = secondTrial_txt_judgeResult.getText().toString();

		if (!StringUtil.isNullOrBlank(secondTrialKey)) {
			this.caseTabActivity.judgeService.updateJudge(getCaseKey(), secondTrialKey,
							JudgeTypeConstant.SecondTrial, openTime, null,
							filedNo, arbitrator, arbitratorContact, clerk,
							clerkContact, judgeTime, signTime, effectTime,
							judgeResult, secondTrial_files);
		} else {
			boolean isSetClock = isSetClock(secondTrial_openCourtTimes);
			String tempJudgeKey = this.caseTabActivity.judgeService.addJudge(getLawyerKey(), getLawyerName(),
					getCaseKey(), JudgeTypeConstant.SecondTrial, openTime,
					null, filedNo, arbitrator, arbitratorContact, clerk,
					clerkContact, judgeTime, signTime, effectTime,
					judgeResult, secondTrial_files, isSetClock);
			if (!StringUtil.isNullOrBlank(tempJudgeKey)) {
				secondTrialKey = tempJudgeKey;
			}
		}

		if (!StringUtil.isNullOrBlank(secondTrialKey)) {
			((TextView) caseTabActivity
					.findViewById(R.id.secondTrialBannerText)).setTextColor(caseTabActivity.getResources().getColor(R.color.blue));
			int successNum = this.caseTabActivity.remindTimeService
					.saveRemindTime(getLawyerKey(), getLawyerName(), getCaseKey(), secondTrialKey,
							JudgeTypeConstant.SecondTrial,
							secondTrial_openCourtTimes);
			if (successNum > 0)
				loadOpenCourtTime(JudgeTypeConstant.SecondTrial);
			setNavTextStyle(JudgeTypeConstant.SecondTrial);
		}
	}

	/**
	 * 保存再审数据
	 */
	private void saveThirdTrial() {
		// Same flow as saveArbitrate for thirdTrial, plus the application date-time pair, which is
		// sent where the other judge stages send null.
		String appDate = thirdTrial_btn_applyDate.getText().toString();
		String appTime = thirdTrial_btn_applyTime.getText().toString();
		if (!StringUtil.isNullOrBlank(appDate)
				&& StringUtil.isNullOrBlank(appTime)) {
			appTime = "00:00";
		}
		// Joined with the same 00:00 default as the other date-time pairs.
		String applyTime = appDate + " " + appTime;
		String onDate = thirdTrial_btn_openDate.getText().toString();
		String onTime = thirdTrial_btn_openTime.getText().toString();
		if (!StringUtil.isNullOrBlank(onDate)
				&& StringUtil.isNullOrBlank(onTime)) {
			onTime = "00:00";
		}
		String openTime = onDate + " " + onTime;
		String filedNo = thirdTrial_txt_fileNo.getText().toString();
		String arbitrator = thirdTrial_txt_arbitrator.getText().toString();
		String arbitratorContact = thirdTrial_txt_arbitratorContact.getText()
				.toString();
		String clerk = thirdTrial_txt_clerk.getText().toString();
		String clerkContact = thirdTrial_txt_clerkContact.getText().toString();
		String juDate = thirdTrial_btn_judgeDate.getText().toString();
		String juTime = thirdTrial_btn_judgeTime.getText().toString();
		if (!StringUtil.isNullOrBlank(juDate)
				&& StringUtil.isNullOrBlank(juTime)) {
			juTime = "00:00";
		}
		String judgeTime = juDate + " " + juTime;
		String siDate = thirdTrial_btn_signDate.getText().toString();
		String siTime = thirdTrial_btn_signTime.getText().toString();
		if (!StringUtil.isNullOrBlank(siDate)
				&& StringUtil.isNullOrBlank(siTime)) {
			siTime = "00:00";
		}
		String signTime = siDate + " " + siTime;
		String efDate = thirdTrial_btn_effectDate.getText().toString();
		String efTime = thirdTrial_btn_effectTime.getText().toString();
		if (!StringUtil.isNullOrBlank(efDate)
				&& StringUtil.isNullOrBlank(efTime)) {
			efTime = "00:00";
		}
		String effectTime = efDate + " " + efTime;
		String judgeResult = thirdTrial_txt_judgeResult.getText().toString();

		// The update passes both openTime and applyTime, in that order.
		if (!StringUtil.isNullOrBlank(thirdTrialKey)) {
			this.caseTabActivity.judgeService.updateJudge(getCaseKey(), thirdTrialKey,
							JudgeTypeConstant.ThirdTrial, openTime,
							applyTime, filedNo, arbitrator, arbitratorContact,
							clerk, clerkContact, judgeTime, signTime,
							effectTime, judgeResult, thirdTrial_files);
		} else {
			boolean isSetClock = isSetClock(thirdTrial_openCourtTimes);
			String tempJudgeKey = this.caseTabActivity.judgeService.addJudge(getLawyerKey(), getLawyerName(),
					getCaseKey(), JudgeTypeConstant.ThirdTrial, openTime,
					applyTime, filedNo, arbitrator, arbitratorContact,
					clerk, clerkContact, judgeTime, signTime,
					effectTime, judgeResult, thirdTrial_files, isSetClock);
			if (!StringUtil.isNullOrBlank(tempJudgeKey)) {
				thirdTrialKey = tempJudgeKey;
			}
		}

		if (!StringUtil.isNullOrBlank(thirdTrialKey)) {
			((TextView) caseTabActivity
					.findViewById(R.id.thirdDrialBannerText)).setTextColor(caseTabActivity.getResources().getColor(R.color.blue));
			int successNum = this.caseTabActivity.remindTimeService
					.saveRemindTime(getLawyerKey(), getLawyerName(), getCaseKey(), thirdTrialKey,
							JudgeTypeConstant.ThirdTrial,
							thirdTrial_openCourtTimes);
			if (successNum > 0)
				loadOpenCourtTime(JudgeTypeConstant.ThirdTrial);
			setNavTextStyle(JudgeTypeConstant.ThirdTrial);
		}
	}

	/**
	 * Collects the preserve fields, updates or adds the record, and then keeps its one reminder in
	 * step: a wrapper with a non-blank key is sent to updateRemindTime, otherwise a new wrapper is
	 * built from the relief widgets, added, and given the returned key.
	 */
	private void savePreserve() {
		String apDate = preserve_btn_applyDate.getText().toString();
		String apTime = preserve_btn_applyTime.getText().toString();
		if (!StringUtil.isNullOrBlank(apDate)
				&& StringUtil.isNullOrBlank(apTime)) {
			apTime = "00:00";
		}
		String acceptTime = apDate + " " + apTime;
		// 保全金额
		String amountStr = preserve_txt_amount.getText().toString();
		// Blank text saves 0; other text goes through Float.parseFloat, which throws
		// NumberFormatException for text such as "12a", and the exception is not caught here.
		float amount = 0;
		if (!StringUtil.isNullOrBlank(amountStr)) {
			amount = Float.parseFloat(amountStr);
		}
		String guaranty = preserve_txt_guaranty.getText().toString();
		String result = preserve_txt_result.getText().toString();
		String beginTime = preserve_btn_beginDate.getText().toString();
		String endTime = preserve_btn_endDate.getText().toString();
		String filedNo = preserve_txt_fileNo.getText().toString();
		String arbitrator = preserve_txt_arbitrator.getText().toString();
		String arbitratorContact = preserve_txt_arbitratorContact.getText()
				.toString();
		String clerk = preserve_txt_clerk.getText().toString();
		String clerkContact = preserve_txt_clerkContact.getText().toString();

		if (!StringUtil.isNullOrBlank(preserveKey)) {
			caseTabActivity.preserveService.updatePreserve(preserveKey,
					acceptTime, amount, guaranty, result, beginTime, endTime,
					filedNo, arbitrator, arbitratorContact, clerk,
					clerkContact, preserve_files);
		} else {
			// The alarm flag for a new record comes from the list overload of isSetClock, which
			// reads the open date of preserve_relieveTime; a null wrapper in the list is skipped
			// and gives false.
			List<OpenCourtTime> list = new ArrayList<OpenCourtTime>();
			list.add(preserve_relieveTime);
			boolean isSetClock = isSetClock(list);
			String tmpPreserveKey = this.caseTabActivity.preserveService.addPreserve(getLawyerKey(), getLawyerName(), getCaseKey(), acceptTime,
					amount, guaranty, result, beginTime, endTime, filedNo,
					arbitrator, arbitratorContact, clerk, clerkContact,
					preserve_files, isSetClock);
			if (!StringUtil.isNullOrBlank(tmpPreserveKey)) {
				preserveKey = tmpPreserveKey;
			}
		}

		if (!StringUtil.isNullOrBlank(preserveKey)) {
			// A wrapper loaded by initPreserve or created by an earlier save already has a key, so
			// the stored reminder is updated in place.
			if (preserve_relieveTime != null && !StringUtil.isNullOrBlank(preserve_relieveTime.getKey())) {
				caseTabActivity.remindTimeService.updateRemindTime(preserve_relieveTime.getKey(), preserve_relieveTime);
			} else {
				// The new wrapper reads the relief date, time and alarm checkbox; storing the
				// returned key makes the next save take the update branch.
				preserve_relieveTime = new OpenCourtTime(preserve_btn_relieveDate, preserve_btn_relieveTime, preserve_ckbox_setClock);
				String key = this.caseTabActivity.remindTimeService.addRemindTime(getLawyerKey(), getLawyerName(), getCaseKey(),
						preserveKey, JudgeTypeConstant.Preserve, preserve_relieveTime);
				preserve_relieveTime.setKey(key);
			}
			setNavTextStyle(JudgeTypeConstant.Preserve);
		}
	}

	/**
	 * Same update-or-add pattern with open and close date-time pairs; execute has no reminders or
	 * hearing rows.
	 */
	private void saveExecute() {
		String opDate = execute_btn_openDate.getText().toString();
		String opTime = execute_btn_openTime.getText().toString();
		if (!StringUtil.isNullOrBlank(opDate)
				&& StringUtil.isNullOrBlank(opTime)) {
			opTime = "00:00";
		}
		String openTime = opDate + " " + opTime;
		String clDate = execute_btn_closeDate.getText().toString();
		String clTime = execute_btn_closeTime.getText().toString();
		if (!StringUtil.isNullOrBlank(clDate)
				&& StringUtil.isNullOrBlank(clTime)) {
			clTime = "00:00";
		}
		String closeTime = clDate + " " + clTime;
		String filedNo = execute_txt_fileNo.getText().toString();
		String arbitrator = execute_txt_arbitrator.getText().toString();
		String arbitratorContact = execute_txt_arbitratorContact.getText()
				.toString();
		String clerk = execute_txt_clerk.getText().toString();
		String clerkContact = execute_txt_clerkContact.getText().toString();
		String result = execute_txt_result.getText().toString();

		// Updates by executeKey, while file changes for execute are written by case key in addFile
		// and deleteFile.
		if (!StringUtil.isNullOrBlank(executeKey)) {
			caseTabActivity.executeService.updateExecute(executeKey, openTime,
					closeTime, filedNo, arbitrator, arbitratorContact, clerk,
					clerkContact, result, execute_files);
		} else {
			String tmpExecuteKey = this.caseTabActivity.executeService.addExecute(getLawyerKey(), getLawyerName(), getCaseKey(),
					openTime, closeTime, filedNo, arbitrator,
					arbitratorContact, clerk, clerkContact, result,
					execute_files);
			if (!StringUtil.isNullOrBlank(tmpExecuteKey)) {
				executeKey = tmpExecuteKey;
			}
		}

		if (!StringUtil.isNullOrBlank(executeKey)) {
			setNavTextStyle(JudgeTypeConstant.Execute);
		}
	}

	/** Showing and hiding **/
	private void showNonelawsuit() {
		// Expands a section: its view becomes visible, the outer scroll view jumps to the
		// section's offset, its flag is set and its header arrow turns up. The offsets step by 75
		// in header order: 0 here, then 75, 150, 225, 300, 375 and 450 for execute.
		caseTabActivity.findViewById(R.id.caseLawsuit_view_nonelawsuit).setVisibility(View.VISIBLE);
		caseTabActivity.findViewById(R.id.lawsuitScrollView).scrollTo(0, 0);
		showNonelawsuit = true;
		((ImageView) caseTabActivity.findViewById(R.id.nonelawsuitBannerIcon))
				.setImageResource(R.drawable.arrow_up);
	}

	private void showArbitrate() {
		caseTabActivity.findViewById(R.id.caseLawsuit_view_arbitrate).setVisibility(View.VISIBLE);
		// Second section in header order, so the offset is one step of 75.
		caseTabActivity.findViewById(R.id.lawsuitScrollView).scrollTo(0, 75);
		showArbitrate = true;
		((ImageView) caseTabActivity.findViewById(R.id.lawsuitBannerIcon))
				.setImageResource(R.drawable.arrow_up);
	}

	private void showFirstTrial() {
		caseTabActivity.findViewById(R.id.caseLawsuit_view_firstTrial).setVisibility(View.VISIBLE);
		caseTabActivity.findViewById(R.id.lawsuitScrollView).scrollTo(0, 150);
		showFirstTrial = true;
		((ImageView) caseTabActivity.findViewById(R.id.firstTrialBannerIcon))
				.setImageResource(R.drawable.arrow_up);
	}

	private void showSecondTrial() {
		caseTabActivity.findViewById(R.id.caseLawsuit_view_secondTrial).setVisibility(View.VISIBLE);
		caseTabActivity.findViewById(R.id.lawsuitScrollView).scrollTo(0, 225);
		showSecondTrial = true;
		((ImageView) caseTabActivity.findViewById(R.id.secondTrialBannerIcon))
				.setImageResource(R.drawable.arrow_up);
	}

	private void showThirdTrial() {
		caseTabActivity.findViewById(R.id.caseLawsuit_view_thirdTrial).setVisibility(View.VISIBLE);
		caseTabActivity.findViewById(R.id.lawsuitScrollView).scrollTo(0, 300);
		showThirdTrial = true;
		((ImageView) caseTabActivity.findViewById(R.id.thirdDrialBannerIcon))
				.setImageResource(R.drawable.arrow_up);
	}

	private void showPreserve() {
		caseTabActivity.findViewById(R.id.caseLawsuit_view_preserve).setVisibility(View.VISIBLE);
		caseTabActivity.findViewById(R.id.lawsuitScrollView).scrollTo(0, 375);
		showPreserve = true;
		((ImageView) caseTabActivity.findViewById(R.id.preserveBannerIcon))
				.setImageResource(R.drawable.arrow_up);
	}

	private void showExecute() {
		caseTabActivity.findViewById(R.id.caseLawsuit_view_execute)
				.setVisibility(View.VISIBLE);
		caseTabActivity.findViewById(R.id.lawsuitScrollView)
				.scrollTo(0, 450);
		showExecute = true;
		((ImageView) caseTabActivity.findViewById(R.id.executeBannerIcon))
				.setImageResource(R.drawable.arrow_up);
	}

	private void hideNonelawsuit() {
		// Collapses a section and turns its arrow down; the hide methods never save, so every
		// caller saves before hiding.
		showNonelawsuit = false;
		caseTabActivity.findViewById(R.id.caseLawsuit_view_nonelawsuit).setVisibility(View.GONE);
		((ImageView) caseTabActivity.findViewById(R.id.nonelawsuitBannerIcon))
				.setImageResource(R.drawable.arrow_down);
	}

	private void hideArbitrate() {
		showArbitrate = false;
		caseTabActivity.findViewById(R.id.caseLawsuit_view_arbitrate)
				.setVisibility(View.GONE);
		((ImageView) caseTabActivity.findViewById(R.id.lawsuitBannerIcon))
				.setImageResource(R.drawable.arrow_down);
	}

	private void hideFirstTrial() {
		showFirstTrial = false;
		caseTabActivity.findViewById(R.id.caseLawsuit_view_firstTrial)
				.setVisibility(View.GONE);
		((ImageView) caseTabActivity.findViewById(R.id.firstTrialBannerIcon))
				.setImageResource(R.drawable.arrow_down);
	}

	private void hideSecondTrial() {
		caseTabActivity.findViewById(R.id.caseLawsuit_view_secondTrial)
				.setVisibility(View.GONE);
		showSecondTrial = false;
		((ImageView) caseTabActivity.findViewById(R.id.secondTrialBannerIcon))
				.setImageResource(R.drawable.arrow_down);
	}

	private void hideThirdTrial() {
		caseTabActivity.findViewById(R.id.caseLawsuit_view_thirdTrial)
				.setVisibility(View.GONE);
		showThirdTrial = false;
		((ImageView) caseTabActivity.findViewById(R.id.thirdDrialBannerIcon))
				.setImageResource(R.drawable.arrow_down);
	}

	private void hidePreserve() {
		caseTabActivity.findViewById(R.id.caseLawsuit_view_preserve)
				.setVisibility(View.GONE);
		showPreserve = false;
		((ImageView) caseTabActivity.findViewById(R.id.preserveBannerIcon))
				.setImageResource(R.drawable.arrow_down);
	}

	private void hideExecute() {
		caseTabActivity.findViewById(R.id.caseLawsuit_view_execute)
				.setVisibility(View.GONE);
		showExecute = false;
		((ImageView) caseTabActivity.findViewById(R.id.executeBannerIcon))
				.setImageResource(R.drawable.arrow_down);
	}

	private void clickNonelawsuit() {
		// Header tap for nonelawsuit: saves and collapses the six other stages, then saves and
		// collapses this one if it was open, or expands it. Example: with firstTrial open, a tap
		// here saves firstTrial, hides it and expands nonelawsuit without saving nonelawsuit.
		saveArbitrate();
		saveFirstTrial();
		saveSecondTrial();
		saveThirdTrial();
		savePreserve();
		saveExecute();

		hideArbitrate();
		hideFirstTrial();
		hideSecondTrial();
		hideThirdTrial();
		hidePreserve();
		hideExecute();

		// Saved only when collapsing; when expanding, its widgets hold what was last loaded or
		// saved.
		if (showNonelawsuit) {
			saveNonelawsuit();
			hideNonelawsuit();
		} else {
			showNonelawsuit();
		}
	}

	private void clickJudge() {
		// Header tap for arbitrate, same pattern as clickNonelawsuit with arbitrate as the toggled
		// section.
		saveFirstTrial();
		saveSecondTrial();
		saveThirdTrial();
		savePreserve();
		saveExecute();
		saveNonelawsuit();

		hideFirstTrial();
		hideSecondTrial();
		hideThirdTrial();
		hidePreserve();
		hideExecute();
		hideNonelawsuit();

		if (showArbitrate) {
			saveArbitrate();
			hideArbitrate();
		} else {
			showArbitrate();
		}
	}

	/**
	 * Header tap for firstTrial: saves and hides the other six stages, then toggles firstTrial,
	 * saving it only when collapsing.
	 */
	private void clickFirstTrial() {
		saveArbitrate();
		saveSecondTrial();
		saveThirdTrial();
		savePreserve();
		saveExecute();
		saveNonelawsuit();

		hideArbitrate();
		hideSecondTrial();
		hideThirdTrial();
		hidePreserve();
		hideExecute();
		hideNonelawsuit();

		if (showFirstTrial) {
			saveFirstTrial();
			hideFirstTrial();
		} else {
			showFirstTrial();
		}
	}

	/**
	 * Header tap for secondTrial, same save-others, hide-others, toggle pattern.
	 */
	private void clickSecondTrial() {
		saveArbitrate();
		saveFirstTrial();
		saveThirdTrial();
		savePreserve();
		saveExecute();
		saveNonelawsuit();

		hideArbitrate();
		hideFirstTrial();
		hideThirdTrial();
		hidePreserve();
		hideExecute();
		hideNonelawsuit();

		if (showSecondTrial) {
			saveSecondTrial();
			hideSecondTrial();
		} else {
			showSecondTrial();
		}
	}

	/**
	 * Header tap for thirdTrial, same save-others, hide-others, toggle pattern.
	 */
	private void clickThirdTrial() {
		saveArbitrate();
		saveFirstTrial();
		saveSecondTrial();
		savePreserve();
		saveExecute();
		saveNonelawsuit();

		hideArbitrate();
		hideFirstTrial();
		hideSecondTrial();
		hidePreserve();
		hideExecute();
		hideNonelawsuit();

		if (showThirdTrial) {
			saveThirdTrial();
			hideThirdTrial();
		} else {
			showThirdTrial();
		}
	}

	/**
	 * Header tap for preserve, same save-others, hide-others, toggle pattern.
	 */
	private void clickPreserve() {
		saveArbitrate();
		saveFirstTrial();
		saveSecondTrial();
		saveThirdTrial();
		saveExecute();
		saveNonelawsuit();

		hideArbitrate();
		hideFirstTrial();
		hideSecondTrial();
		hideThirdTrial();
		hideExecute();
		hideNonelawsuit();

		if (showPreserve) {
			savePreserve();
			hidePreserve();
		} else {
			showPreserve();
		}
	}

	/**
	 * Header tap for execute, same save-others, hide-others, toggle pattern.
	 */
	private void clickExecute() {
		saveArbitrate();
		saveFirstTrial();
		saveSecondTrial();
		saveThirdTrial();
		savePreserve();
		saveNonelawsuit();

		hideArbitrate();
		hideFirstTrial();
		hideSecondTrial();
		hideThirdTrial();
		hidePreserve();
		hideNonelawsuit();

		if (showExecute) {
			saveExecute();
			hideExecute();
		} else {
			showExecute();
		}
	}

	/** end show and hide **/

	private void openChooseFileDialog(JudgeTypeConstant stage) {
		// Asks the system for any openable file through a chooser; each stage passes its own
		// request code, from 2 for arbitrate up to 8 for nonelawsuit.
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("*/*");
		intent.addCategory(Intent.CATEGORY_OPENABLE);

		// When no app can handle the request, startActivityForResult throws
		// ActivityNotFoundException, which only shows a toast.
		try {
			switch (stage) {
			case Arbitrate:
				caseTabActivity.startActivityForResult(Intent.createChooser(
						intent, "请选择文件"), 2);
				break;
			case FirstTrial:
				caseTabActivity.startActivityForResult(Intent.createChooser(
						intent, "请选择文件"), 3);
				break;
			case SecondTrial:
				this.caseTabActivity.startActivityForResult(Intent.createChooser(
						intent, "请选择文件"), 4);
				break;
			case ThirdTrial:
				this.caseTabActivity.startActivityForResult(Intent.createChooser(
						intent, "请选择文件"), 5);
				break;
			case Preserve:
				this.caseTabActivity.startActivityForResult(Intent.createChooser(
						intent, "请选择文件"), 6);
				break;
			case Execute:
				this.caseTabActivity.startActivityForResult(Intent.createChooser(
						intent, "请选择文件"), 7);
				break;
			case NonLawsuit:

				this.caseTabActivity.startActivityForResult(Intent.createChooser(
						intent, "请选择文件"), 8);
				break;
			default:
				break;
			}
		} catch (ActivityNotFoundException ex) {
			Toast.makeText(this.caseTabActivity.getBaseContext(),
					"Please install a File Manager.", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Records one file for a stage under its path. A path already present shows a toast and
	 * returns at once, skipping even the refresh. With syncToDB, a stage that already has a key is
	 * saved first and then the whole map is written: judge stages by their record key, preserve
	 * and execute by case key, nonelawsuit by nonLawsuitKey. A refresh rebinds the stage's list
	 * view at the end.
	 */
	public void addFile(JudgeTypeConstant stage, String fileName,
			String filePath, boolean refresh, boolean syncToDB){
		switch (stage) {
		case Arbitrate:
			// Duplicate check on the path key; a new name for an existing path is not stored.
			if (arbitrate_files.containsKey(filePath)) {
				ToastMessage.show(
						this.caseTabActivity.getBaseContext(),
						R.string.TOAST_MSG_FILE_HAS_CHOOSED);
				return;
			}
			arbitrate_files.put(filePath, fileName);
			// Saving a stage that has a key first sends its other field edits before the file map
			// is written.
			if (syncToDB) {
				if (!StringUtil.isNullOrBlank(arbitrateKey)) {
					saveArbitrate();
				}
				// Writes the complete map, not just the new entry.
				this.caseTabActivity.judgeService.updateInfoPath(
						arbitrateKey,
						arbitrate_files);
			}

			setNavTextStyle(stage);
			break;
		case FirstTrial:
			if (firstTrial_files.containsKey(filePath)) {
				ToastMessage.show(
						this.caseTabActivity.getBaseContext(),
						R.string.TOAST_MSG_FILE_HAS_CHOOSED);
				return;
			}
			firstTrial_files.put(filePath, fileName);
			if (syncToDB) {
				if (!StringUtil.isNullOrBlank(firstTrialKey)) {
					saveFirstTrial();
				}
				this.caseTabActivity.judgeService.updateInfoPath(
						firstTrialKey,
						firstTrial_files);
			}

			setNavTextStyle(stage);
			break;
		case SecondTrial:
			if (secondTrial_files.containsKey(filePath)) {
				ToastMessage.show(
						this.caseTabActivity.getBaseContext(),
						R.string.TOAST_MSG_FILE_HAS_CHOOSED);
				return;
			}
			secondTrial_files.put(filePath, fileName);
			if (syncToDB) {
				if (!StringUtil.isNullOrBlank(secondTrialKey)) {
					saveSecondTrial();
				}
				this.caseTabActivity.judgeService.updateInfoPath(
						secondTrialKey,
						secondTrial_files);
			}

			setNavTextStyle(stage);
			break;
		case ThirdTrial:
			if (thirdTrial_files.containsKey(filePath)) {
				ToastMessage.show(
						this.caseTabActivity.getBaseContext(),
						R.string.TOAST_MSG_FILE_HAS_CHOOSED);
				return;
			}
			thirdTrial_files.put(filePath, fileName);
			
			if (syncToDB) {
				if (!StringUtil.isNullOrBlank(thirdTrialKey)) {
					saveThirdTrial();
				}
				this.caseTabActivity.judgeService.updateInfoPath(
						thirdTrialKey,
						thirdTrial_files);
			}
			
			setNavTextStyle(stage);
			break;
		case Preserve:
			// Same duplicate rule for preserve files.
			if (preserve_files.containsKey(filePath)) {
				ToastMessage.show(
						this.caseTabActivity.getBaseContext(),
						R.string.TOAST_MSG_FILE_HAS_CHOOSED);
				return;
			}
			preserve_files.put(filePath, fileName);
			
			if (syncToDB) {
				if (!StringUtil.isNullOrBlank(preserveKey)) {
					savePreserve();
				}
				// The preserve map is written by case key, as in deleteFile and
				// deleteWholeContent.
				this.caseTabActivity.preserveService
						.updateInfoPath(getCaseKey(), preserve_files);
			}
			
			setNavTextStyle(stage);
			break;
		case Execute:
			if (execute_files.containsKey(filePath)) {
				ToastMessage.show(
						this.caseTabActivity.getBaseContext(),
						R.string.TOAST_MSG_FILE_HAS_CHOOSED);
				return;
			}
			execute_files.put(filePath, fileName);
			
			if (syncToDB) {
				if (!StringUtil.isNullOrBlank(executeKey)) {
					saveExecute();
				}
				this.caseTabActivity.executeService
						.updateInfoPath(getCaseKey(), execute_files);
			}
			
			setNavTextStyle(stage);
			break;
		case NonLawsuit:
			if (nonelawsuit_files.containsKey(filePath)) {
				ToastMessage.show(
						this.caseTabActivity.getBaseContext(),
						R.string.TOAST_MSG_FILE_HAS_CHOOSED);
				return;
			}
			nonelawsuit_files.put(filePath, fileName);
			if (syncToDB) {
				if (!StringUtil.isNullOrBlank(nonLawsuitKey)) {
					saveNonelawsuit();
				}
				// The nonelawsuit map is written by nonLawsuitKey through its own service method.
				this.caseTabActivity.nonLawsuitService.updateNonLawsuitInfoPath(nonLawsuitKey, nonelawsuit_files);
			}
			
			setNavTextStyle(stage);
			break;
		default:
			break;
		}

		// Callers replaying stored files pass refresh only on the last one, so the list rebinds
		// once.
		if (refresh) {
			rebindListView(stage);
		}
	}

	/**
	 * Empties a stage. The file map is always cleared; with syncToDB the empty map is written,
	 * every record of the stage for this case is deleted, the bean and key are set to null and the
	 * stage's clear method runs. Nulling the key before clearing makes setNavTextStyle show the
	 * header grey without the has-files suffix.
	 */
	public void deleteWholeContent(JudgeTypeConstant stage, boolean refresh, boolean syncToDB) {
		switch (stage) {
		case Arbitrate:
			arbitrate_files.clear();
			
			// Without syncToDB only the in-memory map and the header change; the stored record and
			// its key remain.
			if (syncToDB) {
				this.caseTabActivity.judgeService.updateInfoPath(arbitrateKey, arbitrate_files);
				// 删除数据库中所有arbitrate的记录
				this.caseTabActivity.judgeService.deleteJudgeByCaseKey(getCaseKey(), JudgeTypeConstant.Arbitrate);
				// Nulling the bean and key makes the next save add a fresh record instead of
				// updating the deleted one.
				arbitrateBean = null;
				arbitrateKey = null;
				clearArbitrate();
			}

			setNavTextStyle(stage);
			break;
		case FirstTrial:
			firstTrial_files.clear();
			
			if (syncToDB) {
				this.caseTabActivity.judgeService.updateInfoPath(firstTrialKey, firstTrial_files);
				this.caseTabActivity.judgeService.deleteJudgeByCaseKey(getCaseKey(), JudgeTypeConstant.FirstTrial);
				firstTrialBean = null;
				firstTrialKey = null;
				clearFirstTrial();
			}

			setNavTextStyle(stage);
			break;
		case SecondTrial:
			secondTrial_files.clear();
			
			if (syncToDB) {
				this.caseTabActivity.judgeService.updateInfoPath(secondTrialKey, secondTrial_files);
				this.caseTabActivity.judgeService.deleteJudgeByCaseKey(getCaseKey(), JudgeTypeConstant.SecondTrial);
				secondTrialBean = null;
				secondTrialKey = null;
				clearSecondTrial();
			}

			setNavTextStyle(stage);
			break;
		case ThirdTrial:
			thirdTrial_files.clear();

			if (syncToDB) {
				this.caseTabActivity.judgeService.updateInfoPath(thirdTrialKey, thirdTrial_files);
				this.caseTabActivity.judgeService.deleteJudgeByCaseKey(getCaseKey(), JudgeTypeConstant.ThirdTrial);
				thirdTrialBean = null;
				thirdTrialKey = null;
				clearThirdTrial();
			}

			setNavTextStyle(stage);
			break;
		case Preserve:
			preserve_files.clear();
			
			if (syncToDB) {
				this.caseTabActivity.preserveService.updateInfoPath(getCaseKey(), preserve_files);
				this.caseTabActivity.preserveService.deletePreserveByCaseKey(getCaseKey());
				preserveBean = null;
				preserveKey = null;
				clearPreserve();
			}

			setNavTextStyle(stage);
			break;
		case Execute:
			execute_files.clear();
			
			if (syncToDB) {
				this.caseTabActivity.executeService.updateInfoPath(getCaseKey(), execute_files);
				this.caseTabActivity.executeService.deleteExecuteByCaseKey(getCaseKey());
				executeBean = null;
				executeKey = null;
				clearExecute();
			}

			setNavTextStyle(stage);
			break;
		case NonLawsuit:
			nonelawsuit_files.clear();
			
			if (syncToDB) {
				this.caseTabActivity.nonLawsuitService.updateNonLawsuitInfoPath(nonLawsuitKey, nonelawsuit_files);
				this.caseTabActivity.nonLawsuitService.deleteNonLawsuitByCaseKey(getCaseKey());
				nonlawsuitBean = null;
				nonLawsuitKey = null;
				clearNonlawsuit();
			}

			setNavTextStyle(stage);
			break;
		default:
			break;
		}

		if (refresh) {
			rebindListView(stage);
		}
	}

	/**
	 * Removes one path from a stage's file map, doing nothing if it is absent, and with syncToDB
	 * writes the remaining map through the same service calls addFile uses; a refresh rebinds the
	 * list.
	 */
	public void deleteFile(JudgeTypeConstant stage,
			String filePath, boolean refresh, boolean syncToDB) {
		switch (stage) {
		case Arbitrate:
			// HashMap.remove on a missing path leaves the map unchanged.
			arbitrate_files.remove(filePath);
			
			if (syncToDB) {
				this.caseTabActivity.judgeService.updateInfoPath(
						arbitrateKey,
						arbitrate_files);
			}
			
			setNavTextStyle(stage);
			break;
		case FirstTrial:
			firstTrial_files.remove(filePath);
			
			if (syncToDB) {
				this.caseTabActivity.judgeService.updateInfoPath(
						firstTrialKey,
						firstTrial_files);
			}
			
			setNavTextStyle(stage);
			break;
		case SecondTrial:
			secondTrial_files.remove(filePath);
			
			if (syncToDB) {
				this.caseTabActivity.judgeService.updateInfoPath(
						secondTrialKey,
						secondTrial_files);
			}
			
			setNavTextStyle(stage);
			break;
		case ThirdTrial:
			thirdTrial_files.remove(filePath);
			
			if (syncToDB) {
				this.caseTabActivity.judgeService.updateInfoPath(
						thirdTrialKey,
						thirdTrial_files);
			}
			
			setNavTextStyle(stage);
			break;
		case Preserve:
			preserve_files.remove(filePath);
			
			if (syncToDB) {
				this.caseTabActivity.preserveService.updateInfoPath(getCaseKey(), preserve_files);
			}
			
			setNavTextStyle(stage);
			break;
		case Execute:
			execute_files.remove(filePath);
			
			if (syncToDB) {
				this.caseTabActivity.executeService.updateInfoPath(getCaseKey(), execute_files);
			}
			
			setNavTextStyle(stage);
			break;
		case NonLawsuit:
			nonelawsuit_files.remove(filePath);
			
			if (syncToDB) {
				this.caseTabActivity.nonLawsuitService.updateNonLawsuitInfoPath(nonLawsuitKey, nonelawsuit_files);
			}
			
			setNavTextStyle(stage);
			break;
		default:
			break;
		}

		// The list view is rebound only when asked, so callers can batch several changes.
		if (refresh) {
			rebindListView(stage);
		}
	}

	/**
	 * rebind listView data by stage
	 * 
	 * @param stage
	 */
	private void rebindListView(final JudgeTypeConstant stage) {
		// Rebuilds a stage's file list: a new row list replaces the stage's public row field, each
		// map entry becomes a row with the name shown in textContent and the path held in
		// textHiddenValue, and the adapter is attached. An empty map hides the list view instead.
		Map<String, String> files = null;
		List<Map<String, Object>> listItem = null;
		String fileNameField = "fileName";
		String filePathField = "filePath";
		ListView listView = null;
		switch (stage) {
		case Arbitrate:
			files = arbitrate_files;
			// Assigning a new list, rather than clearing the old one, leaves any earlier adapter
			// with its own rows.
			arbitrate_listItems = new ArrayList<Map<String, Object>>();
			listItem = arbitrate_listItems;
			listView = arbitrate_list_infoPathList;
			break;
		case FirstTrial:
			files = firstTrial_files;
			firstTrial_listItems = new ArrayList<Map<String, Object>>();
			listItem = firstTrial_listItems;
			listView = firstTrial_list_infoPathList;
			break;
		case SecondTrial:
			files = secondTrial_files;
			secondTrial_listItems = new ArrayList<Map<String, Object>>();
			listItem = secondTrial_listItems;
			listView = secondTrial_list_infoPathList;
			break;
		case ThirdTrial:
			files = thirdTrial_files;
			thirdTrial_listItems = new ArrayList<Map<String, Object>>();
			listItem = thirdTrial_listItems;
			listView = thirdTrial_list_infoPathList;
			break;
		case Preserve:
			files = preserve_files;
			preserve_listItems = new ArrayList<Map<String, Object>>();
			listItem = preserve_listItems;
			listView = preserve_list_infoPathList;
			break;
		case Execute:
			files = execute_files;
			execute_listItems = new ArrayList<Map<String, Object>>();
			listItem = execute_listItems;
			listView = execute_list_infoPathList;
			break;
		case NonLawsuit:
			files = nonelawsuit_files;
			nonelawsuit_listItems = new ArrayList<Map<String, Object>>();
			listItem = nonelawsuit_listItems;
			listView = nonelawsuit_list_infoPathList;
			break;
		default:
			break;
		}

		String[] from = { fileNameField, filePathField };
		// The adapter wraps the row list before it is filled; the rows are added before setAdapter
		// is called, so the first draw shows them all.
		final SimpleAdapter adapter = new SimpleAdapter(
				this.caseTabActivity, listItem,
				R.layout.text_list_item, from,
				new int[] { R.id.textContent, R.id.textHiddenValue });
		// An empty or null map goes to the else branch and hides the list.
		if (files != null && files.size() > 0) {
			for (Entry<String, String> entry : files.entrySet()) {
				Map<String, Object> map = new HashMap<String, Object>();
				map.put(fileNameField, entry.getValue());
				map.put(filePathField, entry.getKey());
				listItem.add(map);

			}
			// The list is made visible only when it has rows.
			listView.setAdapter(adapter);
			listView.setVisibility(View.VISIBLE);
			// The context menu listener is set on each rebind, with the stage captured for its
			// group id.
			listView.setOnCreateContextMenuListener(new OnCreateContextMenuListener() {
				@Override
				public void onCreateContextMenu(ContextMenu menu, View v,
						ContextMenuInfo menuInfo) {
					// The delete item uses the stage value as its group id and 0 as its item id,
					// so the stage can be recovered from the chosen item.
					menu.add(stage.getValue(), 0, 0, "删除");
				}
			});
			listView.setOnItemClickListener(fileListOnItemClickListener);

		} else {
			// Hiding the empty list keeps it from taking space in the section.
			listView.setVisibility(View.GONE);
		}
	}

	/**
	 * set Text Style(TextColor Content)
	 * 
	 * @param viewId
	 * @param blue
	 * @param hasFiles
	 * @param stringId
	 */
	private void setNavTextStyle(int viewId, boolean blue, boolean hasFiles,
			int stringId) {
		// Colors a header text blue or grey3 and sets its label from stringId, adding the
		// has-files suffix when hasFiles is true and stringId is positive. When the activity has
		// no view with that id, findViewById returns null and nothing changes.
		TextView v = (TextView) caseTabActivity.findViewById(viewId);
		if (v != null) {
			if (blue) {
				v.setTextColor(caseTabActivity.getResources().getColor(R.color.blue));
			} else {
				v.setTextColor(caseTabActivity.getResources().getColor(R.color.grey3));
			}
			// With a non-positive stringId the label is still fetched in the else branch.
			if (hasFiles && stringId > 0) {
				v.setText(this.caseTabActivity.getResources().getString(stringId)
						+ "(有资料)");
			} else {
				v.setText(this.caseTabActivity.getResources().getString(stringId));
			}
		}
	}

	/**
	 * set Text Style by judgeTypeConstant
	 * 
	 * @param type
	 */
	private void setNavTextStyle(JudgeTypeConstant type) {
		// Maps a stage to its header view and label and styles it. In every case the blue flag
		// ends as whether the stage key is non-null, and that flag drives both the color and the
		// suffix. Example: after addJudge returns a key for arbitrate, arbitrateKey is set, so the
		// header turns blue with the suffix.
		boolean blue = false;
		switch (type) {
		case Arbitrate:
			blue = arbitrate_files.size() > 0? true : false;
			blue = arbitrateKey != null ? true : false;
			setNavTextStyle(R.id.lawsuitBannerText, blue, blue,
					R.string.lawsuit_zc);
			break;
		case FirstTrial:
			blue = firstTrial_files.size() > 0 ? true : false;
			blue = firstTrialKey != null ? true : false;
			setNavTextStyle(R.id.firstTrialBannerText, blue, blue,
					R.string.lawsuit_ys);
			break;
		case SecondTrial:
			blue = secondTrial_files.size() > 0 ? true : false;
			blue = secondTrialKey != null ? true : false;
			setNavTextStyle(R.id.secondTrialBannerText, blue, blue,
					R.string.lawsuit_es);
			break;
		case ThirdTrial:
			blue = thirdTrial_files.size() > 0 ? true : false;
			blue = thirdTrialKey != null ? true : false;
			setNavTextStyle(R.id.thirdDrialBannerText, blue, blue,
					R.string.lawsuit_zs);
			break;
		case Preserve:
			blue = preserve_files.size() > 0 ? true : false;
			blue = preserveKey != null ? true : false;
			setNavTextStyle(R.id.preserveBannerText, blue, blue,
					R.string.lawsuit_bq);
			break;
		case Execute:
			blue = execute_files.size() > 0 ? true : false;
			blue = executeKey != null ? true : false;
			setNavTextStyle(R.id.executeBannerText, blue, blue,
					R.string.lawsuit_exec);
			break;
		case NonLawsuit:
			blue = nonelawsuit_files.size() > 0 ? true : false;
			blue = nonLawsuitKey != null ? true : false;
			setNavTextStyle(R.id.nonelawsuitBannerText, blue, blue,
					R.string.lawsuit_fs);
			break;
		default:
			break;
		}
	}
	
	/**
	 * True when any non-null entry has an open-date button with non-blank text; a null list, or a
	 * list holding only null, gives false. savePreserve uses it for its one relief reminder.
	 */
	private boolean isSetClock(List<OpenCourtTime> openCourtTimes) {
		if (openCourtTimes != null) {
			for (OpenCourtTime openCourtTime : openCourtTimes) {
				if (openCourtTime != null && openCourtTime.getOpenDate() != null
						&& !StringUtil.isNullOrBlank(openCourtTime.getOpenDate().getText().toString())) {
					return true;
				}
			}
		}
		return false;
	}
	
	/**
	 * True when any row's notice-date button has non-blank text; the judge stages use it as the
	 * alarm flag of a new record. A null map or empty map gives false.
	 */
	private boolean isSetClock(Map<String, OpenCourtTime> openCourtTimes) {
		if (openCourtTimes != null) {
			for (OpenCourtTime openCourtTime : openCourtTimes.values()) {
				if (openCourtTime != null && openCourtTime.getRemindDate() != null
						&& !StringUtil.isNullOrBlank(openCourtTime.getRemindDate().getText().toString())) {
					return true;
				}
			}
		}
		return false;
	}
	
	@Override
	public void onCreate() {
		// Builds the listeners, collapses every section, binds all widgets from ownView, creates
		// the empty file and row maps and loads each stage's record by case key. initUI reads
		// these maps, widgets and beans, so onCreate must run before it.
		caseLawsuitOnClickListener = new CaseLawsuitOnClickListener();
		caseLawsuitLongClickListener = new CaseLawsuitLongClickListener();
		judgeOnClickListener = new JudgeOnClickListener();
		fileListOnItemClickListener = new FileListOnItemClickListener();

		// Every section starts collapsed.
		showNonelawsuit = false;
		showArbitrate = false;
		showFirstTrial = false;
		showSecondTrial = false;
		showThirdTrial = false;
		showPreserve = false;
		showExecute = false;

		// The header views are layouts; both tap and long-press handlers are set on each.
		this.btn_nonelawsuit = (RelativeLayout) ownView.findViewById(R.id.caseLawsuit_btn_nonelawsuit);
		btn_nonelawsuit.setOnClickListener(caseLawsuitOnClickListener);
		// Long-press on a header builds the clear menu through CaseLawsuitLongClickListener.
		btn_nonelawsuit.setOnCreateContextMenuListener(caseLawsuitLongClickListener);
		this.btn_arbitrate = (RelativeLayout) ownView
				.findViewById(R.id.caseLawsuit_btn_arbitrate);
		btn_arbitrate.setOnClickListener(caseLawsuitOnClickListener);
		btn_arbitrate
				.setOnCreateContextMenuListener(caseLawsuitLongClickListener);

		this.btn_firstTrial = (RelativeLayout) ownView
				.findViewById(R.id.caseLawsuit_btn_firstTrial);
		btn_firstTrial.setOnClickListener(caseLawsuitOnClickListener);
		btn_firstTrial
				.setOnCreateContextMenuListener(caseLawsuitLongClickListener);

		this.btn_secondTrial = (RelativeLayout) ownView
				.findViewById(R.id.caseLawsuit_btn_secondTrial);
		btn_secondTrial.setOnClickListener(caseLawsuitOnClickListener);
		btn_secondTrial
				.setOnCreateContextMenuListener(caseLawsuitLongClickListener);

		this.btn_thirdTrial = (RelativeLayout) ownView
				.findViewById(R.id.caseLawsuit_btn_thirdTrial);
		btn_thirdTrial.setOnClickListener(caseLawsuitOnClickListener);
		btn_thirdTrial
				.setOnCreateContextMenuListener(caseLawsuitLongClickListener);

		this.btn_preserve = (RelativeLayout) ownView
				.findViewById(R.id.caseLawsuit_btn_preserve);
		btn_preserve.setOnClickListener(caseLawsuitOnClickListener);
		btn_preserve
				.setOnCreateContextMenuListener(caseLawsuitLongClickListener);

		this.btn_execute = (RelativeLayout) ownView
				.findViewById(R.id.caseLawsuit_btn_execute);
		btn_execute.setOnClickListener(caseLawsuitOnClickListener);
		btn_execute.setOnCreateContextMenuListener(caseLawsuitLongClickListener);

		// File and row containers start empty; stored files are added later by initNonlawsuit.
		nonelawsuit_files = new HashMap<String, String>();
		nonelawsuit_listItems = new ArrayList<Map<String, Object>>();

		nonelawsuit_btn_signDate = (Button) ownView.findViewById(R.id.nonelawsuit_btn_signDate);
		nonelawsuit_btn_signDate.setOnClickListener(new DefaultDateOnClickListener(this.caseTabActivity, nonelawsuit_btn_signDate));
		nonelawsuit_btn_signTime = (Button) ownView.findViewById(R.id.nonelawsuit_btn_signTime);
		nonelawsuit_btn_signTime.setOnClickListener(new DefaultTimeOnClickListener(this.caseTabActivity, nonelawsuit_btn_signTime));
		nonelawsuit_spin_type = (Spinner) ownView.findViewById(R.id.nonelawsuit_spin_type);
		// Fills the picker from R.array.noneLawsuitType.
		SpinnerFactory.buildSpinner(this.caseTabActivity.getBaseContext(),
				nonelawsuit_spin_type, R.array.noneLawsuitType);

		nonelawsuit_btn_beginDate = (Button) ownView.findViewById(R.id.nonelawsuit_btn_beginDate);
		nonelawsuit_btn_endDate = (Button) ownView.findViewById(R.id.nonelawsuit_btn_endDate);
		nonelawsuit_btn_beginDate.setOnClickListener(new DefaultDateOnClickListener(this.caseTabActivity, nonelawsuit_btn_beginDate, nonelawsuit_btn_endDate));
		nonelawsuit_btn_endDate.setOnClickListener(new DefaultDateOnClickListener(this.caseTabActivity, nonelawsuit_btn_endDate));
		// Disabled until set up by its paired begin date listener.
		nonelawsuit_btn_endDate.setEnabled(false);

		nonelawsuit_text_service_content = (EditText) ownView
				.findViewById(R.id.nonelawsuit_txt_service_content);
		nonelawsuit_btn_addInfoPath = (Button) ownView
				.findViewById(R.id.nonelawsuit_btn_addInfoPath);
		nonelawsuit_btn_addInfoPath.setOnClickListener(judgeOnClickListener);

		nonelawsuit_list_infoPathList = (ListView) ownView
				.findViewById(R.id.nonelawsuit_list_infoPathList);
		// Loaded here so initUI can copy it into the widgets.
		nonlawsuitBean = caseTabActivity.nonLawsuitService.getNonLawsuitByCaseKey(getCaseKey());

		// The map must exist before any init, save or row method touches it.
		arbitrate_openCourtTimes = new HashMap<String, OpenCourtTime>();
		arbitrate_files = new HashMap<String, String>();
		arbitrate_btn_openDate = (Button) ownView
				.findViewById(R.id.lawsuit_arbitrate_btn_openDate);
		arbitrate_btn_openDate.setOnClickListener(new DefaultDateOnClickListener(
				this.caseTabActivity, arbitrate_btn_openDate));
		arbitrate_btn_openTime = (Button) ownView
				.findViewById(R.id.lawsuit_arbitrate_btn_openTime);
		arbitrate_btn_openTime.setOnClickListener(new DefaultTimeOnClickListener(
				this.caseTabActivity, arbitrate_btn_openTime));
		arbitrate_txt_fileNo = (EditText) ownView
				.findViewById(R.id.lawsuit_arbitrate_txt_fileNo);
		arbitrate_txt_arbitrator = (EditText) ownView
				.findViewById(R.id.lawsuit_arbitrate_txt_arbitrator);
		arbitrate_txt_arbitratorContact = (EditText) ownView
				.findViewById(R.id.lawsuit_arbitrate_txt_arbitratorContact);
		arbitrate_txt_clerk = (EditText) ownView
				.findViewById(R.id.lawsuit_arbitrate_txt_clerk);
		arbitrate_txt_clerkContact = (EditText) ownView
				.findViewById(R.id.lawsuit_arbitrate_txt_clerkContact);
		arbitrate_openCourtTime_container = (LinearLayout) ownView
				.findViewById(R.id.lawsuit_arbitrate_openCourtTime_container);
		arbitrate_btn_addOpenCourtTime = (Button) ownView
				.findViewById(R.id.lawsuit_arbitrate_btn_addOpenCourtTime);
		arbitrate_btn_addOpenCourtTime.setOnClickListener(judgeOnClickListener);

		arbitrate_btn_judgeDate = (Button) ownView
				.findViewById(R.id.lawsuit_arbitrate_btn_judgeDate);
		arbitrate_btn_judgeTime = (Button) ownView
				.findViewById(R.id.lawsuit_arbitrate_btn_judgeTime);
		arbitrate_btn_judgeDate
				.setOnClickListener(new DefaultDateOnClickListener(
						this.caseTabActivity, arbitrate_btn_judgeDate, arbitrate_btn_judgeTime));
		arbitrate_btn_judgeTime
				.setOnClickListener(new DefaultTimeOnClickListener(
						this.caseTabActivity, arbitrate_btn_judgeTime));
		// The time button starts disabled; its date listener receives it as the paired button.
		arbitrate_btn_judgeTime.setEnabled(false);

		arbitrate_btn_signDate = (Button) ownView
				.findViewById(R.id.lawsuit_arbitrate_btn_signDate);
		arbitrate_btn_signTime = (Button) ownView
				.findViewById(R.id.lawsuit_arbitrate_btn_signTime);
		arbitrate_btn_signDate
				.setOnClickListener(new DefaultDateOnClickListener(
						this.caseTabActivity, arbitrate_btn_signDate, arbitrate_btn_signTime));
		arbitrate_btn_signTime
				.setOnClickListener(new DefaultTimeOnClickListener(
						this.caseTabActivity, arbitrate_btn_signTime));
		arbitrate_btn_signTime.setEnabled(false);

		arbitrate_btn_effectDate = (Button) ownView
				.findViewById(R.id.lawsuit_arbitrate_btn_effectDate);
		arbitrate_btn_effectTime = (Button) ownView
				.findViewById(R.id.lawsuit_arbitrate_btn_effectTime);
		arbitrate_btn_effectDate
				.setOnClickListener(new DefaultDateOnClickListener(
						this.caseTabActivity, arbitrate_btn_effectDate, arbitrate_btn_effectTime));
		arbitrate_btn_effectTime
				.setOnClickListener(new DefaultTimeOnClickListener(
						this.caseTabActivity, arbitrate_btn_effectTime));
		arbitrate_btn_effectTime.setEnabled(false);

		arbitrate_txt_judgeResult = (EditText) ownView
				.findViewById(R.id.lawsuit_arbitrate_txt_judgeResult);
		arbitrate_btn_addInfoPath = (Button) ownView
				.findViewById(R.id.lawsuit_arbitrate_btn_addInfoPath);
		arbitrate_btn_addInfoPath.setOnClickListener(judgeOnClickListener);

		arbitrate_list_infoPathList = (ListView) ownView
				.findViewById(R.id.lawsuit_arbitrate_list_infoPathList);
		// Loaded by case key and stage; null when the case has no arbitrate record, which
		// initArbitrate checks.
		arbitrateBean = caseTabActivity.judgeService.getJudgeByCaseKey(getCaseKey(),
				JudgeTypeConstant.Arbitrate);

		firstTrial_openCourtTimes = new HashMap<String, OpenCourtTime>();
		firstTrial_files = new HashMap<String, String>();
		firstTrial_btn_openDate = (Button) ownView
				.findViewById(R.id.lawsuit_firstTrial_btn_openDate);
		firstTrial_btn_openDate.setOnClickListener(new DefaultDateOnClickListener(
				this.caseTabActivity, firstTrial_btn_openDate));
		firstTrial_btn_openTime = (Button) ownView
				.findViewById(R.id.lawsuit_firstTrial_btn_openTime);
		firstTrial_btn_openTime.setOnClickListener(new DefaultTimeOnClickListener(
				this.caseTabActivity, firstTrial_btn_openTime));
		firstTrial_txt_fileNo = (EditText) ownView
				.findViewById(R.id.lawsuit_firstTrial_txt_fileNo);
		firstTrial_txt_arbitrator = (EditText) ownView
				.findViewById(R.id.lawsuit_firstTrial_txt_arbitrator);
		firstTrial_txt_arbitratorContact = (EditText) ownView
				.findViewById(R.id.lawsuit_firstTrial_txt_arbitratorContact);
		// Looked up through caseTabActivity, which searches the whole window for the id, while
		// most widgets here are found under ownView.
		firstTrial_txt_clerk = (EditText) caseTabActivity
				.findViewById(R.id.lawsuit_firstTrial_txt_clerk);
		firstTrial_txt_clerkContact = (EditText) ownView
				.findViewById(R.id.lawsuit_firstTrial_txt_clerkContact);
		firstTrial_openCourtTime_container = (LinearLayout) ownView
				.findViewById(R.id.lawsuit_firstTrial_openCourtTime_container);
		firstTrial_btn_addOpenCourtTime = (Button) ownView
				.findViewById(R.id.lawsuit_firstTrial_btn_addOpenCourtTime);
		firstTrial_btn_addOpenCourtTime
				.setOnClickListener(judgeOnClickListener);

		// Also found through caseTabActivity rather than ownView.
		firstTrial_btn_judgeDate = (Button) caseTabActivity
				.findViewById(R.id.lawsuit_firstTrial_btn_judgeDate);
		firstTrial_btn_judgeTime = (Button) ownView
				.findViewById(R.id.lawsuit_firstTrial_btn_judgeTime);
		firstTrial_btn_judgeDate
				.setOnClickListener(new DefaultDateOnClickListener(
						this.caseTabActivity, firstTrial_btn_judgeDate, firstTrial_btn_judgeTime));
		firstTrial_btn_judgeTime
				.setOnClickListener(new DefaultTimeOnClickListener(
						this.caseTabActivity, firstTrial_btn_judgeTime));
		firstTrial_btn_judgeTime.setEnabled(false);

		firstTrial_btn_signDate = (Button) ownView
				.findViewById(R.id.lawsuit_firstTrial_btn_signDate);
		firstTrial_btn_signTime = (Button) ownView
				.findViewById(R.id.lawsuit_firstTrial_btn_signTime);
		firstTrial_btn_signDate
				.setOnClickListener(new DefaultDateOnClickListener(
						this.caseTabActivity, firstTrial_btn_signDate, firstTrial_btn_signTime));
		firstTrial_btn_signTime
				.setOnClickListener(new DefaultTimeOnClickListener(
						this.caseTabActivity, firstTrial_btn_signTime));
		firstTrial_btn_signTime.setEnabled(false);

		firstTrial_btn_effectDate = (Button) ownView
				.findViewById(R.id.lawsuit_firstTrial_btn_effectDate);
		firstTrial_btn_effectTime = (Button) ownView
				.findViewById(R.id.lawsuit_firstTrial_btn_effectTime);
		firstTrial_btn_effectDate
				.setOnClickListener(new DefaultDateOnClickListener(
						this.caseTabActivity, firstTrial_btn_effectDate, firstTrial_btn_effectTime));
		firstTrial_btn_effectTime
				.setOnClickListener(new DefaultTimeOnClickListener(
						this.caseTabActivity, firstTrial_btn_effectTime));
		firstTrial_btn_effectTime.setEnabled(false);

		firstTrial_txt_judgeResult = (EditText) ownView
				.findViewById(R.id.lawsuit_firstTrial_txt_judgeResult);
		firstTrial_btn_addInfoPath = (Button) ownView
				.findViewById(R.id.lawsuit_firstTrial_btn_addInfoPath);
		firstTrial_btn_addInfoPath.setOnClickListener(judgeOnClickListener);

		firstTrial_list_infoPathList = (ListView) ownView
				.findViewById(R.id.lawsuit_firstTrial_list_infoPathList);
		firstTrialBean = caseTabActivity.judgeService.getJudgeByCaseKey(getCaseKey(),
				JudgeTypeConstant.FirstTrial);

		secondTrial_openCourtTimes = new HashMap<String, OpenCourtTime>();
		secondTrial_files = new HashMap<String, String>();
		secondTrial_btn_openDate = (Button) ownView
				.findViewById(R.id.lawsuit_secondTrial_btn_openDate);
		secondTrial_btn_openDate.setOnClickListener(new DefaultDateOnClickListener(
				this.caseTabActivity, secondTrial_btn_openDate));
		secondTrial_btn_openTime = (Button) ownView
				.findViewById(R.id.lawsuit_secondTrial_btn_openTime);
		secondTrial_btn_openTime.setOnClickListener(new DefaultTimeOnClickListener(
				this.caseTabActivity, secondTrial_btn_openTime));
		secondTrial_txt_fileNo = (EditText) ownView
				.findViewById(R.id.lawsuit_secondTrial_txt_fileNo);
		secondTrial_txt_arbitrator = (EditText) ownView
				.findViewById(R.id.lawsuit_secondTrial_txt_arbitrator);
		secondTrial_txt_arbitratorContact = (EditText) ownView
				.findViewById(R.id.lawsuit_secondTrial_txt_arbitratorContact);
		secondTrial_txt_clerk = (EditText) ownView
				.findViewById(R.id.lawsuit_secondTrial_txt_clerk);
		secondTrial_txt_clerkContact = (EditText) ownView
				.findViewById(R.id.lawsuit_secondTrial_txt_clerkContact);
		secondTrial_openCourtTime_container = (LinearLayout) ownView
				.findViewById(R.id.lawsuit_secondTrial_openCourtTime_container);
		secondTrial_btn_addOpenCourtTime = (Button) ownView
				.findViewById(R.id.lawsuit_secondTrial_btn_addOpenCourtTime);
		secondTrial_btn_addOpenCourtTime
				.setOnClickListener(judgeOnClickListener);

		secondTrial_btn_judgeDate = (Button) ownView
				.findViewById(R.id.lawsuit_secondTrial_btn_judgeDate);
		secondTrial_btn_judgeTime = (Button) ownView
				.findViewById(R.id.lawsuit_secondTrial_btn_judgeTime);
		secondTrial_btn_judgeDate
				.setOnClickListener(new DefaultDateOnClickListener(
						this.caseTabActivity, secondTrial_btn_judgeDate, secondTrial_btn_judgeTime));
		secondTrial_btn_judgeTime
				.setOnClickListener(new DefaultTimeOnClickListener(
						this.caseTabActivity, secondTrial_btn_judgeTime));
		secondTrial_btn_judgeTime.setEnabled(false);

		secondTrial_btn_signDate = (Button) ownView
				.findViewById(R.id.lawsuit_secondTrial_btn_signDate);
		secondTrial_btn_signTime = (Button) ownView
				.findViewById(R.id.lawsuit_secondTrial_btn_signTime);
		secondTrial_btn_signDate
				.setOnClickListener(new DefaultDateOnClickListener(
						this.caseTabActivity, secondTrial_btn_signDate, secondTrial_btn_signTime));
		secondTrial_btn_signTime
				.setOnClickListener(new DefaultTimeOnClickListener(
						this.caseTabActivity, secondTrial_btn_signTime));
		secondTrial_btn_signTime.setEnabled(false);

		secondTrial_btn_effectDate = (Button) ownView
				.findViewById(R.id.lawsuit_secondTrial_btn_effectDate);
		secondTrial_btn_effectTime = (Button) ownView
				.findViewById(R.id.lawsuit_secondTrial_btn_effectTime);
		secondTrial_btn_effectDate
				.setOnClickListener(new DefaultDateOnClickListener(
						this.caseTabActivity, secondTrial_btn_effectDate, secondTrial_btn_effectTime));
		secondTrial_btn_effectTime
				.setOnClickListener(new DefaultTimeOnClickListener(
						this.caseTabActivity, secondTrial_btn_effectTime));
		secondTrial_btn_effectTime.setEnabled(false);

		secondTrial_txt_judgeResult = (EditText) ownView
				.findViewById(R.id.lawsuit_secondTrial_txt_judgeResult);
		secondTrial_btn_addInfoPath = (Button) ownView
				.findViewById(R.id.lawsuit_secondTrial_btn_addInfoPath);
		secondTrial_btn_addInfoPath.setOnClickListener(judgeOnClickListener);

		secondTrial_list_infoPathList = (ListView) ownView
				.findViewById(R.id.lawsuit_secondTrial_list_infoPathList);
		secondTrialBean = caseTabActivity.judgeService.getJudgeByCaseKey(getCaseKey(),
				JudgeTypeConstant.SecondTrial);

		thirdTrial_openCourtTimes = new HashMap<String, OpenCourtTime>();
		thirdTrial_files = new HashMap<String, String>();
		thirdTrial_btn_applyDate = (Button) ownView
				.findViewById(R.id.lawsuit_thirdTrial_btn_applyDate);
		thirdTrial_btn_applyTime = (Button) ownView
				.findViewById(R.id.lawsuit_thirdTrial_btn_applyTime);
		thirdTrial_btn_applyDate
				.setOnClickListener(new DefaultDateOnClickListener(
						this.caseTabActivity, thirdTrial_btn_applyDate, thirdTrial_btn_applyTime));
		thirdTrial_btn_applyTime
				.setOnClickListener(new DefaultTimeOnClickListener(
						this.caseTabActivity, thirdTrial_btn_applyTime));
		// Every paired time button in the judge stages starts disabled in the same way.
		thirdTrial_btn_applyTime.setEnabled(false);

		thirdTrial_btn_openDate = (Button) ownView
				.findViewById(R.id.lawsuit_thirdTrial_btn_openDate);
		thirdTrial_btn_openTime = (Button) ownView
				.findViewById(R.id.lawsuit_thirdTrial_btn_openTime);
		thirdTrial_btn_openDate
				.setOnClickListener(new DefaultDateOnClickListener(
						this.caseTabActivity, thirdTrial_btn_openDate, thirdTrial_btn_openTime));
		thirdTrial_btn_openTime
				.setOnClickListener(new DefaultTimeOnClickListener(
						this.caseTabActivity, thirdTrial_btn_openTime));
		thirdTrial_btn_openTime.setEnabled(false);

		thirdTrial_txt_fileNo = (EditText) ownView
				.findViewById(R.id.lawsuit_thirdTrial_txt_fileNo);
		thirdTrial_txt_arbitrator = (EditText) ownView
				.findViewById(R.id.lawsuit_thirdTrial_txt_arbitrator);
		thirdTrial_txt_arbitratorContact = (EditText) ownView
				.findViewById(R.id.lawsuit_thirdTrial_txt_arbitratorContact);
		thirdTrial_txt_clerk = (EditText) ownView
				.findViewById(R.id.lawsuit_thirdTrial_txt_clerk);
		thirdTrial_txt_clerkContact = (EditText) ownView
				.findViewById(R.id.lawsuit_thirdTrial_txt_clerkContact);
		thirdTrial_openCourtTime_container = (LinearLayout) ownView
				.findViewById(R.id.lawsuit_thirdTrial_openCourtTime_container);
		thirdTrial_btn_addOpenCourtTime = (Button) ownView
				.findViewById(R.id.lawsuit_thirdTrial_btn_addOpenCourtTime);
		thirdTrial_btn_addOpenCourtTime
				.setOnClickListener(judgeOnClickListener);

		thirdTrial_btn_judgeDate = (Button) ownView
				.findViewById(R.id.lawsuit_thirdTrial_btn_judgeDate);
		thirdTrial_btn_judgeTime = (Button) ownView
				.findViewById(R.id.lawsuit_thirdTrial_btn_judgeTime);
		thirdTrial_btn_judgeDate
				.setOnClickListener(new DefaultDateOnClickListener(
						this.caseTabActivity, thirdTrial_btn_judgeDate, thirdTrial_btn_judgeTime));
		thirdTrial_btn_judgeTime
				.setOnClickListener(new DefaultTimeOnClickListener(
						this.caseTabActivity, thirdTrial_btn_judgeTime));
		thirdTrial_btn_judgeTime.setEnabled(false);

		thirdTrial_btn_signDate = (Button) ownView
				.findViewById(R.id.lawsuit_thirdTrial_btn_signDate);
		thirdTrial_btn_signTime = (Button) ownView
				.findViewById(R.id.lawsuit_thirdTrial_btn_signTime);
		thirdTrial_btn_signDate
				.setOnClickListener(new DefaultDateOnClickListener(
						this.caseTabActivity, thirdTrial_btn_signDate, thirdTrial_btn_signTime));
		thirdTrial_btn_signTime
				.setOnClickListener(new DefaultTimeOnClickListener(
						this.caseTabActivity, thirdTrial_btn_signTime));
		thirdTrial_btn_signTime.setEnabled(false);

		thirdTrial_btn_effectDate = (Button) ownView
				.findViewById(R.id.lawsuit_thirdTrial_btn_effectDate);
		thirdTrial_btn_effectTime = (Button) ownView
				.findViewById(R.id.lawsuit_thirdTrial_btn_effectTime);
		thirdTrial_btn_effectDate
				.setOnClickListener(new DefaultDateOnClickListener(
						this.caseTabActivity, thirdTrial_btn_effectDate, thirdTrial_btn_effectTime));
		thirdTrial_btn_effectTime
				.setOnClickListener(new DefaultTimeOnClickListener(
						this.caseTabActivity, thirdTrial_btn_effectTime));
		thirdTrial_btn_effectTime.setEnabled(false);

		thirdTrial_txt_judgeResult = (EditText) ownView
				.findViewById(R.id.lawsuit_thirdTrial_txt_judgeResult);
		thirdTrial_btn_addInfoPath = (Button) ownView
				.findViewById(R.id.lawsuit_thirdTrial_btn_addInfoPath);
		thirdTrial_btn_addInfoPath.setOnClickListener(judgeOnClickListener);

		thirdTrial_list_infoPathList = (ListView) ownView
				.findViewById(R.id.lawsuit_thirdTrial_list_infoPathList);
		thirdTrialBean = caseTabActivity.judgeService.getJudgeByCaseKey(getCaseKey(),
				JudgeTypeConstant.ThirdTrial);

		preserve_files = new HashMap<String, String>();
		preserve_btn_applyDate = (Button) ownView.findViewById(R.id.lawsuit_preserve_btn_applyDate);
		preserve_btn_applyTime = (Button) ownView.findViewById(R.id.lawsuit_preserve_btn_applyTime);
		preserve_btn_applyDate.setOnClickListener(new DefaultDateOnClickListener(this.caseTabActivity, preserve_btn_applyDate, preserve_btn_applyTime));
		preserve_btn_applyTime.setOnClickListener(new DefaultTimeOnClickListener(this.caseTabActivity, preserve_btn_applyTime));
		// The application time starts disabled, like the other paired time buttons.
		preserve_btn_applyTime.setEnabled(false);

		preserve_txt_amount = (EditText) ownView
				.findViewById(R.id.lawsuit_preserve_txt_amount);
		preserve_txt_guaranty = (EditText) ownView
				.findViewById(R.id.lawsuit_preserve_txt_guaranty);
		preserve_txt_result = (EditText) ownView
				.findViewById(R.id.lawsuit_preserve_txt_result);
		preserve_btn_beginDate = (Button) ownView
				.findViewById(R.id.lawsuit_preserve_btn_beginDate);
		preserve_btn_endDate = (Button) ownView
				.findViewById(R.id.lawsuit_preserve_btn_endDate);
		preserve_btn_beginDate
				.setOnClickListener(new DefaultDateOnClickListener(
						this.caseTabActivity, preserve_btn_beginDate, preserve_btn_endDate));
		preserve_btn_endDate.setOnClickListener(new DefaultDateOnClickListener(
				this.caseTabActivity, preserve_btn_endDate));
		preserve_btn_endDate.setEnabled(false);

		preserve_btn_relieveDate = (Button) ownView
				.findViewById(R.id.lawsuit_preserve_btn_relieveDate);
		preserve_btn_relieveTime = (Button) ownView
				.findViewById(R.id.lawsuit_preserve_btn_relieveTime);
		preserve_btn_relieveDate
				.setOnClickListener(new DefaultDateOnClickListener(
						this.caseTabActivity, preserve_btn_relieveDate, preserve_btn_relieveTime));
		preserve_btn_relieveTime
				.setOnClickListener(new DefaultTimeOnClickListener(
						this.caseTabActivity, preserve_btn_relieveTime));
		// The relief time starts disabled; the checkbox below needs no listener because
		// savePreserve reads its state directly.
		preserve_btn_relieveTime.setEnabled(false);
		preserve_ckbox_setClock = (CheckBox) ownView
				.findViewById(R.id.lawsuit_preserve_ckbox_setClock);

		preserve_txt_fileNo = (EditText) ownView
				.findViewById(R.id.lawsuit_preserve_txt_fileNo);
		preserve_txt_arbitrator = (EditText) ownView
				.findViewById(R.id.lawsuit_preserve_txt_arbitrator);
		preserve_txt_arbitratorContact = (EditText) ownView
				.findViewById(R.id.lawsuit_preserve_txt_arbitratorContact);
		preserve_txt_clerk = (EditText) ownView
				.findViewById(R.id.lawsuit_preserve_txt_clerk);
		preserve_txt_clerkContact = (EditText) ownView
				.findViewById(R.id.lawsuit_preserve_txt_clerkContact);
		preserve_btn_addInfoPath = (Button) ownView
				.findViewById(R.id.lawsuit_preserve_btn_addInfoPath);
		preserve_btn_addInfoPath.setOnClickListener(judgeOnClickListener);

		preserve_list_infoPathList = (ListView) ownView
				.findViewById(R.id.lawsuit_preserve_list_infoPathList);

		// Loaded by case key only, since a case has at most the one preserve record read here.
		preserveBean = caseTabActivity.preserveService.getPreserveByCaseKey(getCaseKey());

		execute_files = new HashMap<String, String>();
		execute_btn_openDate = (Button) ownView
				.findViewById(R.id.lawsuit_execute_btn_openDate);
		execute_btn_openTime = (Button) ownView
				.findViewById(R.id.lawsuit_execute_btn_openTime);
		execute_btn_openDate.setOnClickListener(new DefaultDateOnClickListener(
				this.caseTabActivity, execute_btn_openDate, execute_btn_openTime));
		execute_btn_openTime.setOnClickListener(new DefaultTimeOnClickListener(
				this.caseTabActivity, execute_btn_openTime));
		execute_btn_openTime.setEnabled(false);

		execute_btn_closeDate = (Button) ownView
				.findViewById(R.id.lawsuit_execute_btn_closeDate);
		execute_btn_closeTime = (Button) ownView
				.findViewById(R.id.lawsuit_execute_btn_closeTime);
		execute_btn_closeDate.setOnClickListener(new DefaultDateOnClickListener(
				this.caseTabActivity, execute_btn_closeDate, execute_btn_closeTime));
		execute_btn_closeTime.setOnClickListener(new DefaultTimeOnClickListener(
				this.caseTabActivity, execute_btn_closeTime));
		execute_btn_closeTime.setEnabled(false);

		execute_txt_fileNo = (EditText) ownView
				.findViewById(R.id.lawsuit_execute_txt_fileNo);
		execute_txt_arbitrator = (EditText) ownView
				.findViewById(R.id.lawsuit_execute_txt_arbitrator);
		execute_txt_arbitratorContact = (EditText) ownView
				.findViewById(R.id.lawsuit_execute_txt_arbitratorContact);
		execute_txt_clerk = (EditText) ownView
				.findViewById(R.id.lawsuit_execute_txt_clerk);
		execute_txt_clerkContact = (EditText) ownView
				.findViewById(R.id.lawsuit_execute_txt_clerkContact);
		execute_txt_result = (EditText) ownView
				.findViewById(R.id.lawsuit_execute_txt_result);
		execute_btn_addInfoPath = (Button) ownView
				.findViewById(R.id.lawsuit_execute_btn_addInfoPath);
		execute_btn_addInfoPath.setOnClickListener(judgeOnClickListener);

		execute_list_infoPathList = (ListView) ownView
				.findViewById(R.id.lawsuit_execute_list_infoPathList);
		// Last record loaded; initUI runs after this.
		executeBean = caseTabActivity.executeService.getExecuteByCaseKey(getCaseKey());
	}

	@Override
	public void initUI() {
		// Fills each stage from its loaded record, in header order, and attaches the activity's
		// textChangeWatcher to that stage's widgets only afterwards, so loaded values are not
		// reported as edits.
		init(JudgeTypeConstant.NonLawsuit);
		nonelawsuit_btn_signDate.addTextChangedListener(caseTabActivity.textChangeWatcher);
		nonelawsuit_btn_signTime.addTextChangedListener(caseTabActivity.textChangeWatcher);
		nonelawsuit_btn_beginDate.addTextChangedListener(caseTabActivity.textChangeWatcher);
		nonelawsuit_btn_endDate.addTextChangedListener(caseTabActivity.textChangeWatcher);
		nonelawsuit_text_service_content.addTextChangedListener(caseTabActivity.textChangeWatcher);
		// Picker selections are reported through MySpinnerChangeListener, which is given the save
		// button's id.
		nonelawsuit_spin_type.setOnItemSelectedListener(new MySpinnerChangeListener(caseTabActivity, R.id.btn_save, nonelawsuit_spin_type));
		
		
		// Arbitrate is loaded before its watchers are added, like every stage below.
		init(JudgeTypeConstant.Arbitrate);
		arbitrate_btn_openDate.addTextChangedListener(caseTabActivity.textChangeWatcher);
		arbitrate_btn_openTime.addTextChangedListener(caseTabActivity.textChangeWatcher);
		arbitrate_txt_fileNo.addTextChangedListener(caseTabActivity.textChangeWatcher);
		arbitrate_txt_arbitrator.addTextChangedListener(caseTabActivity.textChangeWatcher);
		arbitrate_txt_arbitratorContact.addTextChangedListener(caseTabActivity.textChangeWatcher);
		arbitrate_txt_clerk.addTextChangedListener(caseTabActivity.textChangeWatcher);
		arbitrate_txt_clerkContact.addTextChangedListener(caseTabActivity.textChangeWatcher);
		arbitrate_btn_judgeDate.addTextChangedListener(caseTabActivity.textChangeWatcher);
		arbitrate_btn_judgeTime.addTextChangedListener(caseTabActivity.textChangeWatcher);
		arbitrate_btn_signDate.addTextChangedListener(caseTabActivity.textChangeWatcher);
		arbitrate_btn_signTime.addTextChangedListener(caseTabActivity.textChangeWatcher);
		arbitrate_btn_effectDate.addTextChangedListener(caseTabActivity.textChangeWatcher);
		arbitrate_btn_effectTime.addTextChangedListener(caseTabActivity.textChangeWatcher);
		arbitrate_txt_judgeResult.addTextChangedListener(caseTabActivity.textChangeWatcher);
		
		init(JudgeTypeConstant.FirstTrial);
		firstTrial_btn_openDate.addTextChangedListener(caseTabActivity.textChangeWatcher);
		firstTrial_btn_openTime.addTextChangedListener(caseTabActivity.textChangeWatcher);
		firstTrial_txt_fileNo.addTextChangedListener(caseTabActivity.textChangeWatcher);
		firstTrial_txt_arbitrator.addTextChangedListener(caseTabActivity.textChangeWatcher);
		firstTrial_txt_arbitratorContact.addTextChangedListener(caseTabActivity.textChangeWatcher);
		firstTrial_txt_clerk.addTextChangedListener(caseTabActivity.textChangeWatcher);
		firstTrial_txt_clerkContact.addTextChangedListener(caseTabActivity.textChangeWatcher);
		firstTrial_btn_judgeDate.addTextChangedListener(caseTabActivity.textChangeWatcher);
		firstTrial_btn_judgeTime.addTextChangedListener(caseTabActivity.textChangeWatcher);
		firstTrial_btn_signDate.addTextChangedListener(caseTabActivity.textChangeWatcher);
		firstTrial_btn_signTime.addTextChangedListener(caseTabActivity.textChangeWatcher);
		firstTrial_btn_effectDate.addTextChangedListener(caseTabActivity.textChangeWatcher);
		firstTrial_btn_effectTime.addTextChangedListener(caseTabActivity.textChangeWatcher);
		firstTrial_txt_judgeResult.addTextChangedListener(caseTabActivity.textChangeWatcher);
		
		init(JudgeTypeConstant.SecondTrial);
		secondTrial_btn_openDate.addTextChangedListener(caseTabActivity.textChangeWatcher);
		secondTrial_btn_openTime.addTextChangedListener(caseTabActivity.textChangeWatcher);
		secondTrial_txt_fileNo.addTextChangedListener(caseTabActivity.textChangeWatcher);
		secondTrial_txt_arbitrator.addTextChangedListener(caseTabActivity.textChangeWatcher);
		secondTrial_txt_arbitratorContact.addTextChangedListener(caseTabActivity.textChangeWatcher);
		secondTrial_txt_clerk.addTextChangedListener(caseTabActivity.textChangeWatcher);
		secondTrial_txt_clerkContact.addTextChangedListener(caseTabActivity.textChangeWatcher);
		secondTrial_btn_judgeDate.addTextChangedListener(caseTabActivity.textChangeWatcher);
		secondTrial_btn_judgeTime.addTextChangedListener(caseTabActivity.textChangeWatcher);
		secondTrial_btn_signDate.addTextChangedListener(caseTabActivity.textChangeWatcher);
		secondTrial_btn_signTime.addTextChangedListener(caseTabActivity.textChangeWatcher);
		secondTrial_btn_effectDate.addTextChangedListener(caseTabActivity.textChangeWatcher);
		secondTrial_btn_effectTime.addTextChangedListener(caseTabActivity.textChangeWatcher);
		secondTrial_txt_judgeResult.addTextChangedListener(caseTabActivity.textChangeWatcher);
		
		init(JudgeTypeConstant.ThirdTrial);
		thirdTrial_btn_applyDate.addTextChangedListener(caseTabActivity.textChangeWatcher);
		thirdTrial_btn_applyTime.addTextChangedListener(caseTabActivity.textChangeWatcher);
		thirdTrial_btn_openDate.addTextChangedListener(caseTabActivity.textChangeWatcher);
		thirdTrial_btn_openTime.addTextChangedListener(caseTabActivity.textChangeWatcher);
		thirdTrial_txt_fileNo.addTextChangedListener(caseTabActivity.textChangeWatcher);
		thirdTrial_txt_arbitrator.addTextChangedListener(caseTabActivity.textChangeWatcher);
		thirdTrial_txt_arbitratorContact.addTextChangedListener(caseTabActivity.textChangeWatcher);
		thirdTrial_txt_clerk.addTextChangedListener(caseTabActivity.textChangeWatcher);
		thirdTrial_txt_clerkContact.addTextChangedListener(caseTabActivity.textChangeWatcher);
		thirdTrial_btn_judgeDate.addTextChangedListener(caseTabActivity.textChangeWatcher);
		thirdTrial_btn_judgeTime.addTextChangedListener(caseTabActivity.textChangeWatcher);
		thirdTrial_btn_signDate.addTextChangedListener(caseTabActivity.textChangeWatcher);
		thirdTrial_btn_signTime.addTextChangedListener(caseTabActivity.textChangeWatcher);
		thirdTrial_btn_effectDate.addTextChangedListener(caseTabActivity.textChangeWatcher);
		thirdTrial_btn_effectTime.addTextChangedListener(caseTabActivity.textChangeWatcher);
		thirdTrial_txt_judgeResult.addTextChangedListener(caseTabActivity.textChangeWatcher);
		
		init(JudgeTypeConstant.Preserve);
		preserve_btn_applyDate.addTextChangedListener(caseTabActivity.textChangeWatcher);
		preserve_btn_applyTime.addTextChangedListener(caseTabActivity.textChangeWatcher);
		preserve_txt_amount.addTextChangedListener(caseTabActivity.textChangeWatcher);
		preserve_txt_guaranty.addTextChangedListener(caseTabActivity.textChangeWatcher);
		preserve_txt_result.addTextChangedListener(caseTabActivity.textChangeWatcher);
		preserve_btn_beginDate.addTextChangedListener(caseTabActivity.textChangeWatcher);
		preserve_btn_endDate.addTextChangedListener(caseTabActivity.textChangeWatcher);
		preserve_btn_relieveDate.addTextChangedListener(caseTabActivity.textChangeWatcher);
		preserve_btn_relieveTime.addTextChangedListener(caseTabActivity.textChangeWatcher);
		preserve_txt_fileNo.addTextChangedListener(caseTabActivity.textChangeWatcher);
		preserve_txt_arbitrator.addTextChangedListener(caseTabActivity.textChangeWatcher);
		preserve_txt_arbitratorContact.addTextChangedListener(caseTabActivity.textChangeWatcher);
		preserve_txt_clerk.addTextChangedListener(caseTabActivity.textChangeWatcher);
		preserve_txt_clerkContact.addTextChangedListener(caseTabActivity.textChangeWatcher);
		preserve_btn_addInfoPath.addTextChangedListener(caseTabActivity.textChangeWatcher);
		
		init(JudgeTypeConstant.Execute);
		execute_btn_openDate.addTextChangedListener(caseTabActivity.textChangeWatcher);
		execute_btn_openTime.addTextChangedListener(caseTabActivity.textChangeWatcher);
		execute_btn_closeDate.addTextChangedListener(caseTabActivity.textChangeWatcher);
		execute_btn_closeTime.addTextChangedListener(caseTabActivity.textChangeWatcher);
		execute_txt_fileNo.addTextChangedListener(caseTabActivity.textChangeWatcher);
		execute_txt_arbitrator.addTextChangedListener(caseTabActivity.textChangeWatcher);
		execute_txt_arbitratorContact.addTextChangedListener(caseTabActivity.textChangeWatcher);
		execute_txt_clerk.addTextChangedListener(caseTabActivity.textChangeWatcher);
		execute_txt_clerkContact.addTextChangedListener(caseTabActivity.textChangeWatcher);
		execute_txt_result.addTextChangedListener(caseTabActivity.textChangeWatcher);
	}

	/**
	 * Does nothing; all loading happens in onCreate and initUI.
	 */
	@Override
	public void onResume() {
		
	}

	/**
	 * 为各个区域创建菜单
	 * 
	 */
	class CaseLawsuitLongClickListener implements OnCreateContextMenuListener {

		/**
		 * Builds the long-press menu of a section header: the section name as title and one clear
		 * item in group 999 whose item id is the stage's getValue, so the chosen item identifies
		 * the stage. A view id outside the seven headers adds no item.
		 */
		@Override
		public void onCreateContextMenu(ContextMenu menu, View v,
				ContextMenuInfo menuInfo) {
			AdapterContextMenuInfo info = (AdapterContextMenuInfo) menuInfo;
			switch (v.getId()) {
			case R.id.caseLawsuit_btn_nonelawsuit:
				menu.setHeaderTitle("非诉");
				menu.add(999, JudgeTypeConstant.NonLawsuit.getValue(), 0, "清空记录");
				break;
			case R.id.caseLawsuit_btn_arbitrate:
				menu.setHeaderTitle("仲裁");
				menu.add(999, JudgeTypeConstant.Arbitrate.getValue(), 0, "清空记录");
				break;
			case R.id.caseLawsuit_btn_firstTrial:
				menu.setHeaderTitle("一审");
				menu.add(999, JudgeTypeConstant.FirstTrial.getValue(), 0, "清空记录");
				break;
			case R.id.caseLawsuit_btn_secondTrial:
				menu.setHeaderTitle("二审");
				menu.add(999, JudgeTypeConstant.SecondTrial.getValue(), 0, "清空记录");
				break;
			case R.id.caseLawsuit_btn_thirdTrial:
				menu.setHeaderTitle("再审");
				menu.add(999, JudgeTypeConstant.ThirdTrial.getValue(), 0, "清空记录");
				break;
			case R.id.caseLawsuit_btn_preserve:
				menu.setHeaderTitle("保全");
				menu.add(999, JudgeTypeConstant.Preserve.getValue(), 0, "清空记录");
				break;
			case R.id.caseLawsuit_btn_execute:
				menu.setHeaderTitle("执行");
				menu.add(999, JudgeTypeConstant.Execute.getValue(), 0, "清空记录");
				break;
			}
		}

	}
	
	/**
	 * 各区域标题按钮的点击事件处理
	 * 
	 */
	class CaseLawsuitOnClickListener implements OnClickListener {
		/**
		 * Maps a header id to its click method; any other id is ignored.
		 */
		@Override
		public void onClick(View v) {
			// The same instance serves all seven headers, so the id alone picks the section.
			int id = v.getId();
			switch (id) {
			case R.id.caseLawsuit_btn_nonelawsuit:
				clickNonelawsuit();
				break;
			case R.id.caseLawsuit_btn_arbitrate:
				clickJudge();
				break;
			case R.id.caseLawsuit_btn_firstTrial:
				clickFirstTrial();
				break;
			case R.id.caseLawsuit_btn_secondTrial:
				clickSecondTrial();
				break;
			case R.id.caseLawsuit_btn_thirdTrial:
				clickThirdTrial();
				break;
			case R.id.caseLawsuit_btn_preserve:
				clickPreserve();
				break;
			case R.id.caseLawsuit_btn_execute:
				clickExecute();
				break;
			}
		}
	}

	class FileListOnItemClickListener implements OnItemClickListener {

		/**
		 * Reads the file path from the row's hidden text view, which rebindListView fills from the
		 * map key, and opens it through FileUtil.openFile.
		 */
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			TextView textView = (TextView) view
					.findViewById(R.id.textHiddenValue);
			// A row without the hidden view is ignored.
			if (textView != null) {
				String filePath = textView.getText().toString();
				File file = new File(filePath);
				FileUtil.openFile(file, caseTabActivity);
			}

		}
	}
	
	class JudgeOnClickListener implements OnClickListener {
		/**
		 * Dispatches add-row and add-file buttons by view id; preserve, execute and nonelawsuit
		 * have only add-file buttons, and unknown ids are ignored.
		 */
		@Override
		public void onClick(View v) {
			int id = v.getId();
			switch (id) {
			case R.id.lawsuit_arbitrate_btn_addOpenCourtTime:
				addOpenCourtTime(JudgeTypeConstant.Arbitrate);
				break;
			case R.id.lawsuit_arbitrate_btn_addInfoPath:
				openChooseFileDialog(JudgeTypeConstant.Arbitrate);
				break;
			case R.id.lawsuit_firstTrial_btn_addOpenCourtTime:
				addOpenCourtTime(JudgeTypeConstant.FirstTrial);
				break;
			case R.id.lawsuit_firstTrial_btn_addInfoPath:
				openChooseFileDialog(JudgeTypeConstant.FirstTrial);
				break;
			case R.id.lawsuit_secondTrial_btn_addOpenCourtTime:
				addOpenCourtTime(JudgeTypeConstant.SecondTrial);
				break;
			case R.id.lawsuit_secondTrial_btn_addInfoPath:
				openChooseFileDialog(JudgeTypeConstant.SecondTrial);
				break;
			case R.id.lawsuit_thirdTrial_btn_addOpenCourtTime:
				addOpenCourtTime(JudgeTypeConstant.ThirdTrial);
				break;
			case R.id.lawsuit_thirdTrial_btn_addInfoPath:
				openChooseFileDialog(JudgeTypeConstant.ThirdTrial);
				break;
			case R.id.lawsuit_preserve_btn_addInfoPath:
				openChooseFileDialog(JudgeTypeConstant.Preserve);
				break;
			case R.id.lawsuit_execute_btn_addInfoPath:
				openChooseFileDialog(JudgeTypeConstant.Execute);
				break;
			case R.id.nonelawsuit_btn_addInfoPath:
				openChooseFileDialog(JudgeTypeConstant.NonLawsuit);
				break;
			}
		}
	}

}
