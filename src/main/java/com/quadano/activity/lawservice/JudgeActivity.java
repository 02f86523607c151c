/*
 * Backs a screen for entering one hearing or judgment record of the kind named by the type extra,
 * together with its court-session time rows and attached document files. The record loads off the
 * UI thread from the judge service when a case key is present, or from JudgeTempVariables when it
 * is not, and the loaded values then fill the form. File picks, long-press deletions and save() go
 * to one of three stores. The judge service with both keys is one, the service without a judge key
 * is another, and JudgeTempVariables when there is no case key is the third. The fields bean,
 * caseKey and judgeKey are shared by every step and decide which store is used.
 */
package com.quadano.activity.lawservice;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.quadano.R;
import com.quadano.component.temp.lawservice.JudgeTempVariables;
import com.quadano.component.widget.DateTimePicker;
import com.quadano.component.widget.ToastMessage;
import com.quadano.constants.enums.JudgeTypeConstant;
import com.quadano.constants.fields.CaseFields;
import com.quadano.constants.fields.JudgeFields;
import com.quadano.model.bo.OpenCourtTime;
import com.quadano.model.db.JudgeDO;
import com.quadano.model.db.RemindTimeDO;
import com.quadano.util.FUtil;
import com.quadano.util.FileUtil;
import com.quadano.util.JsonUtil;
import com.quadano.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

/**
 * Also handles the buttons that add a session row and pick a file; save() is the override that
 * writes the form back.
 */
public class JudgeActivity extends BaseLaweryServiceActivity implements
		View.OnClickListener {
	/**
	 * Free-text fields of the record; their text is copied out as-is by save().
	 */
	private EditText txt_fileNo, txt_arbitrator, txt_arbitratorContact,
			txt_clerk, txt_clerkContact, txt_judgeResult;
	/**
	 * Each date button is paired with the time button after it; the date listener is given both
	 * buttons.
	 */
	private Button btn_openDate, btn_openTime, btn_addOpenCourtTime,
			btn_judgeDate, btn_judgeTime, btn_addInfoPath, btn_signDate,
			btn_signTime, btn_effectDate, btn_effectTime;
	private ListView list_infoPathList;
	/**
	 * Holds one inflated row per entry of openCourtTimes, in the same order, so the two must be
	 * changed together.
	 */
	private LinearLayout openCourtTime_container;
	// 展示所有文书资料文件路径的Map，这个Map会显示在ListView中
	private Map<String, String> files = new HashMap<>();
	/**
	 * Rows backing list_infoPathList; each map carries a "filePath" entry that the context menu
	 * reads back by list position.
	 */
	public List<Map<String, Object>> listItems = new ArrayList<>();

	private ImageView imageView;

	// 开庭时间信息集合，与VIEW、Bean进行关联的桥梁
	private List<OpenCourtTime> openCourtTimes = new ArrayList<>();

	/**
	 * Set from the intent; when null, all reads and writes go through JudgeTempVariables instead
	 * of the services.
	 */
	private String caseKey = null;
	/**
	 * 判决记录的key，可以为null
	 */
	private String judgeKey = null;
	/**
	 * Null until a stored or temporary record is found; after the first service insert in save()
	 * it is reloaded so later saves take the update path.
	 */
	private JudgeDO bean = null;
	/**
	 * Null when the intent's type id is unknown, in which case no view field is ever bound.
	 */
	private JudgeTypeConstant type = null;

	/**
	 * Both branches set the layout before calling the superclass. The type-null branch only shows
	 * an error toast, so its view fields stay null and no loading starts.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// A missing type extra reads as -1 and goes through getTypeById; only a non-null result
		// binds the screen's views.
		type = JudgeTypeConstant.getTypeById(getIntent().getIntExtra(
				JudgeFields.type.toString(), -1));
		if (type == null) {
			setContentView(R.layout.activity_lawsuit_judge);
			super.onCreate(savedInstanceState);
			ToastMessage.show(getBaseContext(), "参数错误");
		} else {
			setContentView(R.layout.activity_lawsuit_judge);
			super.onCreate(savedInstanceState);
			// Only the four listed types change the banner; any other non-null type keeps the
			// layout's default.
			imageView = (ImageView) findViewById(R.id.topBanner);
			if (type == JudgeTypeConstant.Arbitrate) {
				imageView.setBackgroundResource(R.drawable.banner_arbitrate);
			} else if (type == JudgeTypeConstant.FirstTrial) {
				imageView.setBackgroundResource(R.drawable.banner_first_trial);
			} else if (type == JudgeTypeConstant.SecondTrial) {
				imageView.setBackgroundResource(R.drawable.banner_second_trial);
			} else if (type == JudgeTypeConstant.ThirdTrial) {
				imageView.setBackgroundResource(R.drawable.banner_third_trial);
			}
			btn_openDate = (Button) findViewById(R.id.lawsuit_arbitrate_btn_openDate);
			btn_openTime = (Button) findViewById(R.id.lawsuit_arbitrate_btn_openTime);
			btn_openDate.setOnClickListener(new DateTimePicker.DefaultDateOnClickListener(
					this, btn_openDate, btn_openTime));
			btn_openTime.setOnClickListener(new DateTimePicker.DefaultTimeOnClickListener(this,
					btn_openTime));
			txt_fileNo = (EditText) findViewById(R.id.lawsuit_arbitrate_txt_fileNo);
			txt_arbitrator = (EditText) findViewById(R.id.lawsuit_arbitrate_txt_arbitrator);
			txt_arbitratorContact = (EditText) findViewById(R.id.lawsuit_arbitrate_txt_arbitratorContact);
			txt_clerk = (EditText) findViewById(R.id.lawsuit_arbitrate_txt_clerk);
			txt_clerkContact = (EditText) findViewById(R.id.lawsuit_arbitrate_txt_clerkContact);
			openCourtTime_container = (LinearLayout) findViewById(R.id.lawsuit_arbitrate_openCourtTime_container);
			btn_addOpenCourtTime = (Button) findViewById(R.id.lawsuit_arbitrate_btn_addOpenCourtTime);
			btn_addOpenCourtTime.setOnClickListener(this);
			btn_judgeDate = (Button) findViewById(R.id.lawsuit_arbitrate_btn_judgeDate);
			btn_judgeTime = (Button) findViewById(R.id.lawsuit_arbitrate_btn_judgeTime);
			btn_judgeDate.setOnClickListener(new DateTimePicker.DefaultDateOnClickListener(
					this, btn_judgeDate, btn_judgeTime));
			btn_judgeTime.setOnClickListener(new DateTimePicker.DefaultTimeOnClickListener(
					this, btn_judgeTime));
			// The judge, sign and effect time buttons start disabled. The open time button is
			// disabled later, once loading has finished.
			btn_judgeTime.setEnabled(false);
			btn_signDate = (Button) findViewById(R.id.lawsuit_arbitrate_btn_signDate);
			btn_signTime = (Button) findViewById(R.id.lawsuit_arbitrate_btn_signTime);
			btn_signDate.setOnClickListener(new DateTimePicker.DefaultDateOnClickListener(
					this, btn_signDate, btn_signTime));
			btn_signTime.setOnClickListener(new DateTimePicker.DefaultTimeOnClickListener(this,
					btn_signTime));
			btn_signTime.setEnabled(false);
			btn_effectDate = (Button) findViewById(R.id.lawsuit_arbitrate_btn_effectDate);
			btn_effectTime = (Button) findViewById(R.id.lawsuit_arbitrate_btn_effectTime);
			btn_effectDate.setOnClickListener(new DateTimePicker.DefaultDateOnClickListener(
					this, btn_effectDate, btn_effectTime));
			btn_effectTime.setOnClickListener(new DateTimePicker.DefaultTimeOnClickListener(
					this, btn_effectTime));
			btn_effectTime.setEnabled(false);
			txt_judgeResult = (EditText) findViewById(R.id.lawsuit_arbitrate_txt_judgeResult);
			btn_addInfoPath = (Button) findViewById(R.id.lawsuit_arbitrate_btn_addInfoPath);
			btn_addInfoPath.setOnClickListener(this);
			list_infoPathList = (ListView) findViewById(R.id.lawsuit_arbitrate_list_infoPathList);

			// Read after the views are bound because the loading task started next depends on it.
			caseKey = getIntent().getStringExtra(CaseFields.case_key.toString());
			// 给控件赋值
			initEditContent();
		}
	}

	/**
	 * Only request code 18 is handled; any other code, or a result other than RESULT_OK, changes
	 * nothing.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 18: // 打开选择文件窗口回调
			if (Activity.RESULT_OK == resultCode) {
				// The content URI is turned into a file path, and the path's file name is kept
				// with it in the list.
				Uri uri = data.getData();
				String filePath = FUtil.getPath(getBaseContext(), uri);
				String fileName = FileUtil.getFileName(filePath);
				// An existing case with a loaded record passes both keys so the file is stored
				// against them. A case without a record passes nulls, and no case at all uses the
				// temporary store.
				if (caseKey != null) {
					if (judgeKey != null) {
						// 更新环境
						addFile(type, files, fileName, filePath, true,
								listItems, list_infoPathList, true, caseKey,
								judgeKey, false);
					} else {
						// 新增环境
						addFile(type, files, fileName, filePath, true,
								listItems, list_infoPathList, false, null,
								null, false);
					}
				} else {
					// 临时环境
					JudgeTempVariables.addFile(type, files, fileName, filePath,
							true, listItems, list_infoPathList, this);
				}
				// Reports a change to the caller each time a file is added.
				setResult(Activity.RESULT_OK);
			}
			break;

		default:
			break;
		}

	}

	/*
	 * 长按列表项菜单项选择事件处理
	 * 
	 * @see android.app.Activity#onContextItemSelected(android.view.MenuItem)
	 */
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		// Group 0 is the delete action on a file row; any other group is ignored.
		int groupId = item.getGroupId();
		switch (groupId) {
		case 0:
			// The menu position indexes listItems directly, so the list order must match the
			// ListView's rows.
			Map<String, Object> map = listItems.get(((AdapterView.AdapterContextMenuInfo) item.getMenuInfo()).position);
			// String concatenation turns a missing "filePath" entry into the text "null" rather
			// than throwing.
			String filePath = ("" + map.get("filePath"));
			if (caseKey != null) {
				if (judgeKey != null) {
					// 更新环境
					deleteFile(type, files, filePath, true, listItems,
							list_infoPathList, true, caseKey, judgeKey);
				} else {
					// 新增环境
					deleteFile(type, files, filePath, true, listItems,
							list_infoPathList, false, null, null);
				}
			} else {
				// 临时环境
				JudgeTempVariables.deleteFile(type, files, filePath, true,
						listItems, list_infoPathList, this);
			}
			setResult(Activity.RESULT_OK);
			break;

		default:
			break;
		}
		// Always returns false, even after a deletion.
		return false;
	}

	/**
	 * Called once from onCreate; the form is filled asynchronously, so views show defaults until
	 * the task's onPostExecute runs.
	 */
	private void initEditContent() {
		new InitUIAsyncTask().execute();
	}

	/**
	 * Loads the record in the background and fills the form on the UI thread, with a modal
	 * progress dialog shown in between.
	 */
	class InitUIAsyncTask extends AsyncTask<Integer, Integer, Void> {
		private ProgressDialog progressDialog = null;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = ProgressDialog.show(JudgeActivity.this,
					null,
					JudgeActivity.this.getResources().getString(
							R.string.TOAST_MSG_LOADING));
		}

		@Override
		protected Void doInBackground(Integer... params) {
			// With a case key the stored record is fetched; otherwise the temporary record is used
			// only if one is set, else bean stays null and the form stays empty.
			if (caseKey != null) {
				// 更新、查看环境
				bean = judgeService.getJudgeByCaseKey(caseKey, type);
			} else if (JudgeTempVariables.isSet(type)) {
				// 从全局变量获取
				bean = JudgeTempVariables.getDbBean(type);
			}
			return null;
		}

		/**
		 * Runs on the UI thread after doInBackground has assigned bean.
		 */
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			btn_openTime.setEnabled(false);
			if (bean != null) {
				// judgeKey comes from the record, so a temporary record without a key keeps save()
				// on the temporary update path.
				judgeKey = bean.getJudgeKey();
				setDateTime(bean.getOpenTime(), btn_openDate, btn_openTime);
				txt_fileNo.setText(bean.getFiledNo());
				txt_arbitrator.setText(bean.getArbitrator());
				txt_arbitratorContact.setText(bean.getArbitratorContact());
				txt_clerk.setText(bean.getClerk());
				txt_clerkContact.setText(bean.getClerkContact());
				setDateTime(bean.getJudgeTime(), btn_judgeDate, btn_judgeTime);
				setDateTime(bean.getSignTime(), btn_signDate, btn_signTime);
				setDateTime(bean.getEffectTime(), btn_effectDate,
						btn_effectTime);
				txt_judgeResult.setText(bean.getJudgeResult());
				// 添加附件列表
				String infoPathJson = bean.getInfoPathJson();
				// The attachment JSON is an object whose keys are file paths and whose values are
				// display names. A parse error leaves an empty map, so no rows are added.
				if (!StringUtil.isNullOrBlank(infoPathJson)) {
					Map map = null;
					try {
						map = JsonUtil.parseObject(infoPathJson, Map.class);
					} catch (JSONException e) {
						map = new HashMap();
						e.printStackTrace();
					}
					int size = map.size();
					if (map != null && size > 0) {
						int i = 0;
						for (Object filePath : map.keySet()) {
							// Marks only the final entry, e.g. with 3 entries only i == 2 passes
							// true.
							boolean isLast = (size - 1) == i;
							addFile(type, files, "" + map.get(filePath), ""
									+ filePath, isLast, listItems,
									list_infoPathList, false, null, null, true);
							i++;
						}
					}
				}
			}
			// Session rows are built whether or not a record was found.
			loadOpenCourtTime(type);
			// Watchers are attached only after every setText and setDateTime above, so filling the
			// form does not count as a user edit.
			btn_openDate.addTextChangedListener(textChangeWatcher);
			btn_openTime.addTextChangedListener(textChangeWatcher);
			txt_fileNo.addTextChangedListener(textChangeWatcher);
			txt_arbitrator.addTextChangedListener(textChangeWatcher);
			txt_arbitratorContact.addTextChangedListener(textChangeWatcher);
			txt_clerk.addTextChangedListener(textChangeWatcher);
			txt_clerkContact.addTextChangedListener(textChangeWatcher);
			btn_judgeDate.addTextChangedListener(textChangeWatcher);
			btn_judgeTime.addTextChangedListener(textChangeWatcher);
			btn_signDate.addTextChangedListener(textChangeWatcher);
			btn_signTime.addTextChangedListener(textChangeWatcher);
			btn_effectDate.addTextChangedListener(textChangeWatcher);
			btn_effectTime.addTextChangedListener(textChangeWatcher);
			txt_judgeResult.addTextChangedListener(textChangeWatcher);
			// Dismissed only at the end of onPostExecute, so the form cannot be used while
			// loading.
			progressDialog.dismiss();
		}
	}

	/**
	 * Rebuilds the session rows from storage; it is called on load and again after a successful
	 * save.
	 */
	private void loadOpenCourtTime(final JudgeTypeConstant type) {
		List<RemindTimeDO> beans = null;
		if (caseKey != null) {
			beans = remindTimeService.getRemindsTimeByCaseKey(caseKey, type);
		} else {
			beans = JudgeTempVariables.getRemindTimeDbBeans(type);
		}
		// Clearing both first keeps the list and the container in step and stops rows from
		// repeating on reload.
		openCourtTimes.clear();
		openCourtTime_container.removeAllViews();
		// A null or empty result falls through to one blank row, so the section never shows empty.
		if (beans != null && beans.size() > 0) {
			int num = 1;
			for (RemindTimeDO remindTime : beans) {
				final View openCourtTimePiece = LayoutInflater.from(getBaseContext())
						.inflate(R.layout.flagment_lawsuit_add_time, null,
								false);
				TextView txt_startTime = (TextView) openCourtTimePiece
						.findViewById(R.id.txt_startTime);
				// Labels are numbered from 1 in load order, e.g. the third stored row reads
				// "开庭时间3".
				txt_startTime.setText("开庭时间" + num);
				Button btn_notifyDate = (Button) openCourtTimePiece
						.findViewById(R.id.btn_notifyDate);
				Button btn_notifyTime = (Button) openCourtTimePiece
						.findViewById(R.id.btn_notifyTime);
				btn_notifyDate
						.setOnClickListener(new DateTimePicker.DefaultDateOnClickListener(
								this, btn_notifyDate, btn_notifyTime));
				btn_notifyTime
						.setOnClickListener(new DateTimePicker.DefaultTimeOnClickListener(
								this, btn_notifyTime));
				setDateTime(remindTime.getRemindTime(), btn_notifyDate,
						btn_notifyTime);
				Button btn_chooseDate = (Button) openCourtTimePiece
						.findViewById(R.id.btn_chooseDate);
				Button btn_chooseTime = (Button) openCourtTimePiece
						.findViewById(R.id.btn_chooseTime);
				btn_chooseDate
						.setOnClickListener(new DateTimePicker.DefaultDateOnClickListener(
								this, btn_chooseDate, btn_chooseTime));
				btn_chooseTime
						.setOnClickListener(new DateTimePicker.DefaultTimeOnClickListener(
								this, btn_chooseTime));
				setDateTime(remindTime.getOpenCourtTime(), btn_chooseDate,
						btn_chooseTime);
				TextView btn_deleteRemindTime = (TextView) openCourtTimePiece
						.findViewById(R.id.btn_deleteRemindTime);
				CheckBox ckbox_remind = (CheckBox) openCourtTimePiece
						.findViewById(R.id.ckbox_remind);
				// Any positive remind flag checks the box; zero or a negative value leaves it
				// unchecked.
				ckbox_remind.setChecked(remindTime.getIfRemind() > 0);
				ckbox_remind.setOnCheckedChangeListener(checkBoxChangeListener);
				// Binds this row's views to the stored remind-time key, so save() can match the
				// row to its record.
				final OpenCourtTime openCourtTime = new OpenCourtTime(
						txt_startTime, btn_chooseDate, btn_chooseTime,
						btn_notifyDate, btn_notifyTime, btn_deleteRemindTime,
						ckbox_remind, remindTime.getRemindTimeKey());
				// The listener captures this row's view and holder, so delete removes exactly this
				// row from both the container and the list.
				btn_deleteRemindTime.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						deleteOpenCourtTime(type, openCourtTime_container,
								openCourtTimes, openCourtTime,
								openCourtTimePiece);
					}
				});
				// Added after setDateTime, so loading the row's times does not fire the watcher.
				btn_notifyDate.addTextChangedListener(textChangeWatcher);
				btn_notifyTime.addTextChangedListener(textChangeWatcher);
				btn_chooseDate.addTextChangedListener(textChangeWatcher);
				btn_chooseTime.addTextChangedListener(textChangeWatcher);

				openCourtTime_container.addView(openCourtTimePiece);
				// 放到集合中
				openCourtTimes.add(openCourtTime);
				num++;
			}
		} else {
			// Starts with one empty row when nothing is stored.
			addOpenCourtTime(type, openCourtTime_container, openCourtTimes);
		}
	}

	/**
	 * Handles only the add-session and add-file buttons; date and time buttons have their own
	 * listeners.
	 */
	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.lawsuit_arbitrate_btn_addOpenCourtTime:
			addOpenCourtTime(type, openCourtTime_container, openCourtTimes);
			break;
		case R.id.lawsuit_arbitrate_btn_addInfoPath:
			openChooseFileDialog(type);
			break;
		default:
			break;
		}

	}

	/**
	 * Writes the form, then the session rows, to the store chosen by bean, judgeKey and caseKey,
	 * and reports a change to the caller.
	 */
	@Override
	protected void save() {
		String onDate = btn_openDate.getText().toString();
		String onTime = btn_openTime.getText().toString();
		// A date without a time gets "00:00". When both are blank the joined value is a single
		// space, " ".
		if (!StringUtil.isNullOrBlank(onDate) && StringUtil.isNullOrBlank(onTime)) {
			onTime = "00:00";
		}
		// Date and time are joined with one space, e.g. a date with time "09:30" becomes "<date>
		// 09:30".
		String openTime = new StringBuilder(onDate).append(" ").append(onTime)
				.toString();
		String filedNo = txt_fileNo.getText().toString();
		String arbitrator = txt_arbitrator.getText().toString();
		String arbitratorContact = txt_arbitratorContact.getText().toString();
		String clerk = txt_clerk.getText().toString();
		String clerkContact = txt_clerkContact.getText().toString();
		String juDate = btn_judgeDate.getText().toString();
		String juTime = btn_judgeTime.getText().toString();
		if (!StringUtil.isNullOrBlank(juDate) && StringUtil.isNullOrBlank(juTime)) {
			juTime = "00:00";
		}
		String judgeTime = new StringBuilder(juDate).append(" ").append(juTime)
				.toString();
		String siDate = btn_signDate.getText().toString();
		String siTime = btn_signTime.getText().toString();
		if (!StringUtil.isNullOrBlank(siDate) && StringUtil.isNullOrBlank(siTime)) {
			siTime = "00:00";
		}
		String signTime = new StringBuilder(siDate).append(" ").append(siTime)
				.toString();
		String efDate = btn_effectDate.getText().toString();
		String efTime = btn_effectTime.getText().toString();
		if (!StringUtil.isNullOrBlank(efDate) && StringUtil.isNullOrBlank(efTime)) {
			efTime = "00:00";
		}
		String effectTime = new StringBuilder(efDate).append(" ").append(efTime)
				.toString();

		String judgeResult = txt_judgeResult.getText().toString();

		// A loaded record with a key is updated in the service. A loaded temporary record without
		// a key is updated in the temporary store instead.
		if (bean != null) {
			if (judgeKey != null) {
				// 更新环境
				judgeService.updateJudge(caseKey, judgeKey, type, openTime,
						null, filedNo, arbitrator, arbitratorContact, clerk,
						clerkContact, judgeTime, signTime, effectTime,
						judgeResult, files);
			} else {
				// 新增时更新环境
				JudgeTempVariables.updateJudge(type, openTime, null, filedNo,
						arbitrator, arbitratorContact, clerk, clerkContact,
						judgeTime, signTime, effectTime, judgeResult, files);

			}
		} else {
			// With no record but a case key, a new record is inserted. The reminder flag passed in
			// comes from the current session rows.
			if (caseKey != null) {
				// 新增环境
				boolean isSetClock = isSetClock(openCourtTimes);
				String tempJudgeKey = judgeService.addJudge(
						lawyerService.getLoginLawyerKey(),
						lawyerService.getLawyerLoginName(), caseKey, type,
						openTime, null, filedNo, arbitrator, arbitratorContact,
						clerk, clerkContact, judgeTime, signTime, effectTime,
						judgeResult, files, isSetClock);
				// Storing the new key and reloading bean means a second save updates this record
				// instead of inserting it again.
				if (tempJudgeKey != null) {
					judgeKey = tempJudgeKey;
					bean = judgeService
							.getJudgeByKey(tempJudgeKey);
				}
			} else {
				// 新增时添加环境
				JudgeTempVariables.addJudge(type, openTime, null, filedNo,
						arbitrator, arbitratorContact, clerk, clerkContact,
						judgeTime, signTime, effectTime, judgeResult, files);
			}
		}

		// Session rows follow the judge key: with one they go to the service, and without one to
		// the temporary store.
		if (judgeKey != null) {
			int successNum = remindTimeService.saveRemindTime(
					lawyerService.getLoginLawyerKey(),
					lawyerService.getLawyerLoginName(), caseKey, judgeKey,
					type, openCourtTimes);
			// Rows are rebuilt from storage only when at least one session was saved; otherwise
			// the rows on screen stay as they are.
			if (successNum > 0) {
				loadOpenCourtTime(type);
			}
		} else {
			// 临时全局环境
			int successNum = JudgeTempVariables.saveRemindTime(type,
					openCourtTimes);
			if (successNum > 0) {
				loadOpenCourtTime(type);
			}
		}

		// Signals a change to the caller on every save, even if nothing was stored.
		setResult(Activity.RESULT_OK);
	}

}
