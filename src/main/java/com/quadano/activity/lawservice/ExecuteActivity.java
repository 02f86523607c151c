/*
 * Edits one execution record of a case. On create it reads a judge type and an optional case key
 * from the intent, wires date/time pickers, text fields and an attached-file list, then loads
 * existing data in a background task. Data comes from executeService when a case key is present,
 * otherwise from the ExecuteTemp holder. Files picked through the chooser or removed through the
 * context menu change execute_files and execute_listItems together. save() writes to the service
 * (add or update) or back to ExecuteTemp, depending on which of caseKey, bean and executeKey are
 * set; bean and executeKey are filled by the load task or by a first successful add, so later
 * saves become updates.
 */
package com.quadano.activity.lawservice;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.quadano.R;
import com.quadano.component.temp.lawservice.ExecuteTemp;
import com.quadano.component.temp.lawservice.PreserveTemp;
import com.quadano.component.widget.DateTimePicker;
import com.quadano.component.widget.ToastMessage;
import com.quadano.constants.enums.JudgeTypeConstant;
import com.quadano.constants.fields.CaseFields;
import com.quadano.constants.fields.JudgeFields;
import com.quadano.model.db.ExecuteDO;
import com.quadano.util.FUtil;
import com.quadano.util.FileUtil;
import com.quadano.util.JsonUtil;
import com.quadano.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

/** 创建执行 */
public class ExecuteActivity extends BaseLaweryServiceActivity implements View.OnClickListener {

	private Button execute_btn_addInfoPath;
	private ListView execute_list_infoPathList;
	// 相关文件
	private Map<String, String> execute_files = new HashMap<>();
	/**
	 * Rows backing the attached-file list; each row is read by its "filePath" entry when a file is
	 * deleted from the context menu.
	 */
	public List<Map<String, Object>> execute_listItems = new ArrayList<>();
	// Execute
	private EditText execute_txt_fileNo;
	private EditText execute_txt_arbitrator;
	private EditText execute_txt_arbitratorContact;
	private EditText execute_txt_clerk;
	private EditText execute_txt_clerkContact;
	private EditText execute_txt_result;
	private Button execute_btn_openDate;
	private Button execute_btn_openTime;
	private Button execute_btn_closeDate;
	private Button execute_btn_closeTime;
	// 参数
	private String executeKey = null;
	private String caseKey = null;
	/**
	 * Loaded record, or the one re-read after a first add; non-null means save() updates instead
	 * of adding.
	 */
	private ExecuteDO bean = null;
	private JudgeTypeConstant type = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_lawsuit_execution);
		super.onCreate(savedInstanceState);
		// 参数判断
		type = JudgeTypeConstant.getTypeById(getIntent().getIntExtra(JudgeFields.type.toString(), -1));
		if (type == null) {
			ToastMessage.show(getBaseContext(), "参数错误");
			return;
		}
		// UI初始化
		execute_btn_openDate = (Button) this.findViewById(R.id.lawsuit_execute_btn_openDate);
		execute_btn_openTime = (Button) this.findViewById(R.id.lawsuit_execute_btn_openTime);
		execute_btn_openDate.setOnClickListener(new DateTimePicker.DefaultDateOnClickListener(this, execute_btn_openDate, execute_btn_openTime));
		execute_btn_openTime.setOnClickListener(new DateTimePicker.DefaultTimeOnClickListener(this, execute_btn_openTime));
		// The time button starts disabled; the date listener receives it so the time can only
		// follow a chosen date.
		execute_btn_openTime.setEnabled(false);
		execute_btn_closeDate = (Button) this.findViewById(R.id.lawsuit_execute_btn_closeDate);
		execute_btn_closeTime = (Button) this.findViewById(R.id.lawsuit_execute_btn_closeTime);
		execute_btn_closeDate.setOnClickListener(new DateTimePicker.DefaultDateOnClickListener(this, execute_btn_closeDate, execute_btn_closeTime));
		execute_btn_closeTime.setOnClickListener(new DateTimePicker.DefaultTimeOnClickListener(this, execute_btn_closeTime));
		execute_btn_closeTime.setEnabled(false);
		execute_txt_fileNo = (EditText) this.findViewById(R.id.lawsuit_execute_txt_fileNo);
		execute_txt_arbitrator = (EditText) this.findViewById(R.id.lawsuit_execute_txt_arbitrator);
		execute_txt_arbitratorContact = (EditText) this.findViewById(R.id.lawsuit_execute_txt_arbitratorContact);
		execute_txt_clerk = (EditText) this.findViewById(R.id.lawsuit_execute_txt_clerk);
		execute_txt_clerkContact = (EditText) this.findViewById(R.id.lawsuit_execute_txt_clerkContact);
		execute_txt_result = (EditText) this.findViewById(R.id.lawsuit_execute_txt_result);
		// 相关文件
		execute_btn_addInfoPath = (Button) this.findViewById(R.id.lawsuit_execute_btn_addInfoPath);
		execute_btn_addInfoPath.setOnClickListener(this);
		execute_list_infoPathList = (ListView) this.findViewById(R.id.lawsuit_execute_list_infoPathList);
		// 数据初始化
		caseKey = this.getIntent().getStringExtra(CaseFields.case_key.toString());
		initEditContent();
	}

	/** 初始化界面 */
	private void initEditContent() {
		new InitUIAsyncTask().execute();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		// Result of the chooser opened by openChooseFileDialog from the add-file button.
		case 18: // 选择文件返回
			if (RESULT_OK == resultCode) {
				Uri uri = data.getData();
				String fileAbsPath = FUtil.getPath(ExecuteActivity.this, uri);
				// 获取文件的名称
				String fileName = FileUtil.getFileName(fileAbsPath);
				if (caseKey != null) {
					// With both keys the file is added to the stored record (persist flag true);
					// with a case but no record yet it is only listed locally until save() passes
					// execute_files to addExecute.
					if (executeKey != null) {
						addFile(type, execute_files, fileName, fileAbsPath, true, execute_listItems, execute_list_infoPathList, true,
								caseKey, executeKey, false);
					} else {
						addFile(type, execute_files, fileName, fileAbsPath, true, execute_listItems, execute_list_infoPathList, false,
								null, null, false);
					}
				} else {
					addFile(type, execute_files, fileName, fileAbsPath, true, execute_listItems, execute_list_infoPathList, false, null,
							null, false);
					// Without a case the file is also kept in ExecuteTemp so it survives until the
					// temporary data is used.
					ExecuteTemp.addFile(fileAbsPath, fileName, this);
				}
				// Tells the calling screen that something changed.
				setResult(RESULT_OK);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		Map<String, Object> bean = null;
		String filePath;
		switch (item.getGroupId()) {
		case 0: // 删除文件
			// The context menu position indexes execute_listItems, so the list rows and this list
			// must stay in the same order.
			bean = execute_listItems.get(((AdapterView.AdapterContextMenuInfo) item.getMenuInfo()).position);
			filePath = "" + bean.get("filePath");
			if (caseKey != null) {
				if (executeKey != null) {
					// Same three routes as adding: remove from the stored record, only from the
					// local list, or also from ExecuteTemp.
					this.deleteFile(type, execute_files, filePath, true, execute_listItems, execute_list_infoPathList, true, caseKey,
							executeKey);
				} else {
					this.deleteFile(type, execute_files, filePath, true, execute_listItems, execute_list_infoPathList, false, null, null);
				}
			} else {
				this.deleteFile(type, execute_files, filePath, true, execute_listItems, execute_list_infoPathList, false, null, null);
				ExecuteTemp.deleteFile(filePath);
			}
			setResult(RESULT_OK);
			break;
		default:
			break;
		}
		// Returning false lets other handlers still see the menu item.
		return false;
	}

	/** 数据库操作逻辑 */
	@Override
	protected void save() {
		String openDate = execute_btn_openDate.getText().toString();
		String openTime = execute_btn_openTime.getText().toString();
		// A date without a time defaults to midnight; for date D and a blank time the stored value
		// is "D 00:00". With both blank the result is a single space, not an empty string.
		if (!StringUtil.isNullOrBlank(openDate) && StringUtil.isNullOrBlank(openTime)) {
			openTime = "00:00";
		}
		openTime = openDate + " " + openTime;

		String closeDate = execute_btn_closeDate.getText().toString();
		String closeTime = execute_btn_closeTime.getText().toString();
		if (!StringUtil.isNullOrBlank(closeDate) && StringUtil.isNullOrBlank(closeTime)) {
			closeTime = "00:00";
		}
		closeTime = closeDate + " " + closeTime;

		String filedNo = execute_txt_fileNo.getText().toString();

		String arbitrator = execute_txt_arbitrator.getText().toString();
		String arbitratorContact = execute_txt_arbitratorContact.getText().toString();

		String clerk = execute_txt_clerk.getText().toString();
		String clerkContact = execute_txt_clerkContact.getText().toString();

		String result = execute_txt_result.getText().toString();

		// bean can be non-null with a null executeKey when it came from ExecuteTemp, so that case
		// writes back to the temp holder instead of updating.
		if (bean != null) {
			if (executeKey != null) {
				executeService.updateExecute(executeKey, openTime, closeTime, filedNo, arbitrator, arbitratorContact, clerk, clerkContact,
						result, execute_files);
			} else {
				ExecuteTemp.setData(openTime, closeTime, filedNo, arbitrator, arbitratorContact, clerk, clerkContact, result, execute_files);
			}
		} else {
			if (caseKey != null) {
				// This local shadows the field; only a non-null key is copied to this.executeKey.
				String executeKey = executeService.addExecute(lawyerService.getLoginLawyerKey(), lawyerService.getLawyerLoginName(), caseKey,
						openTime, closeTime, filedNo, arbitrator, arbitratorContact, clerk, clerkContact, result, execute_files);
				if (executeKey != null) {
					this.executeKey = executeKey;
					// Re-reading the record sets bean so the next save takes the update branch
					// instead of adding a second record.
					bean = executeService.getExecuteByCaseKey(caseKey);
				}
			} else {
				ExecuteTemp.setData(openTime, closeTime, filedNo, arbitrator, arbitratorContact, clerk, clerkContact, result, execute_files);
			}
		}
	}

	/***************************************************************************
	 * onClick方法
	 **************************************************************************/
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.lawsuit_execute_btn_addInfoPath:
			openChooseFileDialog(type);
			break;
		default:
			break;
		}
	}

	/***************************************************************************
	 * 异步任务加载数据
	 **************************************************************************/
	class InitUIAsyncTask extends AsyncTask<Integer, Integer, Void> {
		private ProgressDialog progressDialog = null;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Shown before loading starts and dismissed at the end of onPostExecute.
			progressDialog = ProgressDialog.show(ExecuteActivity.this, null, getResources().getString(R.string.TOAST_MSG_LOADING));
		}

		@Override
		protected Void doInBackground(Integer... params) {
			// Runs off the main thread and only fills bean; all view changes wait for
			// onPostExecute.
			if (caseKey != null) {
				bean = executeService.getExecuteByCaseKey(caseKey);
			} else {
				// The temp holder is used only when it reports data set; otherwise bean stays null
				// and the form starts empty.
				if (ExecuteTemp.isSet()) {
					bean = ExecuteTemp.getDbBean();
				}
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			if (bean != null) {
				// For a temp bean this may be null, which keeps file and save operations local.
				executeKey = bean.getExecuteKey();
				setDateTime(bean.getOpenTime(), execute_btn_openDate, execute_btn_openTime);
				setDateTime(bean.getCloseTime(), execute_btn_closeDate, execute_btn_closeTime);
				execute_txt_fileNo.setText(bean.getFiledNo());
				execute_txt_arbitrator.setText(bean.getArbitrator());
				execute_txt_arbitratorContact.setText(bean.getArbitratorContact());
				execute_txt_clerk.setText(bean.getClerk());
				execute_txt_clerkContact.setText(bean.getClerkContact());
				execute_txt_result.setText(bean.getResult());
				String infoPathJson = bean.getInfoPathJson();
				if (!StringUtil.isNullOrBlank(infoPathJson)) {
					Map<String, String> infoPathMap = null;
					try {
						// The stored JSON maps file path (key) to file name (value), as seen by
						// the addFile call below passing the value as name and the key as path.
						infoPathMap = JsonUtil.parseObject(infoPathJson, Map.class);
					} catch (JSONException e) {
						// A parse failure only logs; the map stays null, size becomes 0 and no
						// files are listed.
						e.printStackTrace();
					}
					int size = infoPathMap == null ? 0 : infoPathMap.size();
					if (infoPathMap != null && size > 0) {
						int index = 0;
						boolean isLast;
						for (Object object : infoPathMap.keySet()) {
							// Only the final entry gets true, matching the single add from the
							// chooser which always passes true; earlier entries pass false.
							isLast = (size - 1) == index;
							// Last argument true here marks entries loaded from the stored JSON,
							// while chooser adds pass false.
							addFile(type, execute_files, "" + infoPathMap.get(object), "" + object, isLast, execute_listItems,
									execute_list_infoPathList, false, null, null, true);
							index++;
						}
					}
				}
			}
			// Watchers are attached only after the fields are filled, so loading the saved values
			// does not trigger textChangeWatcher.
			execute_btn_openDate.addTextChangedListener(textChangeWatcher);
			execute_btn_openTime.addTextChangedListener(textChangeWatcher);
			execute_btn_closeDate.addTextChangedListener(textChangeWatcher);
			execute_btn_closeTime.addTextChangedListener(textChangeWatcher);
			execute_txt_fileNo.addTextChangedListener(textChangeWatcher);
			execute_txt_arbitrator.addTextChangedListener(textChangeWatcher);
			execute_txt_arbitratorContact.addTextChangedListener(textChangeWatcher);
			execute_txt_clerk.addTextChangedListener(textChangeWatcher);
			execute_txt_clerkContact.addTextChangedListener(textChangeWatcher);
			execute_txt_result.addTextChangedListener(textChangeWatcher);
			progressDialog.dismiss();
		}
	}

}
