/*
 * An Android screen that edits one non-litigation record: the sign date and time, a type picked
 * from a spinner, the service start and end dates, a content description, and a set of attached
 * files. On create it wires the widgets, then a background task loads the record and fills the
 * form. The record comes from NonLawsuitService by the case key in the intent, or from the
 * NoneLawsuitTemp holder when no case key is given. Saving writes to the service when a case key
 * exists and to NoneLawsuitTemp otherwise. Attached files are kept in a path-to-name map that is
 * shown in the list view and, once the record has a key, is written through on each add or delete.
 */
package com.quadano.activity.lawservice;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.quadano.R;
import com.quadano.activity.BaseFragmentActivity;
import com.quadano.component.helper.BaseHelper;
import com.quadano.component.temp.lawservice.NoneLawsuitTemp;
import com.quadano.component.widget.DateTimePicker;
import com.quadano.component.widget.MyCheckBoxChangeListener;
import com.quadano.component.widget.MySpinnerChangeListener;
import com.quadano.component.widget.MyTextChangeWatcher;
import com.quadano.component.widget.SpinnerFactory;
import com.quadano.component.widget.ToastMessage;
import com.quadano.constants.fields.CaseFields;
import com.quadano.constants.fields.NonLawsuitFields;
import com.quadano.model.db.NonLawsuitDO;
import com.quadano.service.LawyerService;
import com.quadano.service.NonLawsuitService;
import com.quadano.util.FUtil;
import com.quadano.util.FileUtil;
import com.quadano.util.JsonUtil;
import com.quadano.util.StringUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

/**
 * 非诉讼
 */
public class NoneLawsuitActivity extends BaseFragmentActivity implements View.OnClickListener {

	/**
	 * Used only on the add path of save, to supply the logged-in lawyer's key and login name.
	 */
	private LawyerService lawyerService;
	public NonLawsuitService nonLawsuitService;
	/**
	 * Read from the intent extra; null means the screen works against NoneLawsuitTemp instead of
	 * the database.
	 */
	private String caseKey;

	// 返回
	private Button btnBack;
	/**
	 * Its enabled state serves as the unsaved-changes flag that both back paths read.
	 */
	private Button btnSave;

	/**
	 * One instance, reattached on every list rebind.
	 */
	private FileListOnItemClickListener fileListOnItemClickListener;

	private Button btn_signDate;
	private Button btn_signTime;
	private Button btn_beginDate;
	private Button btn_endDate;
	private Spinner spin_type;
	private EditText text_service_content;
	private Button btn_addInfoPath;

	// 信息源列表
	private ListView list_infoPathList;
	// 信息源-文件
	private Map<String, String> nonelawsuit_files = new HashMap<String, String>();
	/**
	 * Rebuilt by each rebind in the same order as the list view's rows, so a row position from the
	 * context menu indexes the matching entry.
	 */
	public List<Map<String, Object>> nonelawsuit_listItems = new ArrayList<Map<String, Object>>();

	public MyTextChangeWatcher textChangeWatcher = null;
	public MyCheckBoxChangeListener checkBoxChangeListener = null;

	/**
	 * Null until a record is loaded or newly added; save uses it to choose between update and add.
	 */
	private NonLawsuitDO bean = null;
	/**
	 * When non-blank, addFile and deleteFile write the file map to the service at once.
	 */
	private String noneLawsuitKey;

	/**
	 * Set only by the save button; lets back report RESULT_OK after an earlier save with no later
	 * edits.
	 */
	private boolean isSaved = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lawsuit_nonelawsuit);
		lawyerService = new LawyerService(getBaseContext());
		nonLawsuitService = new NonLawsuitService(getBaseContext());

		fileListOnItemClickListener = new FileListOnItemClickListener();

		// Both listeners are handed the save button's id.
		textChangeWatcher = new MyTextChangeWatcher(this, R.id.btn_save);
		checkBoxChangeListener = new MyCheckBoxChangeListener(this, R.id.btn_save);

		btnBack = (Button) findViewById(R.id.btn_back);
		btnBack.setOnClickListener(this);
		btnSave = (Button) findViewById(R.id.btn_save);
		btnSave.setOnClickListener(this);

		btn_signDate = (Button) findViewById(R.id.nonelawsuit_btn_signDate);
		btn_signTime = (Button) findViewById(R.id.nonelawsuit_btn_signTime);
		// The date listener also receives the time button.
		btn_signDate.setOnClickListener(new DateTimePicker.DefaultDateOnClickListener(this, btn_signDate,
				btn_signTime));
		btn_signTime.setOnClickListener(new DateTimePicker.DefaultTimeOnClickListener(this, btn_signTime));

		btn_beginDate = (Button) findViewById(R.id.nonelawsuit_btn_beginDate);
		btn_beginDate.setOnClickListener(new DateTimePicker.DefaultDateOnClickListener(this, btn_beginDate));
		btn_endDate = (Button) findViewById(R.id.nonelawsuit_btn_endDate);
		btn_endDate.setOnClickListener(new DateTimePicker.DefaultDateOnClickListener(this, btn_endDate));

		spin_type = (Spinner) findViewById(R.id.nonelawsuit_spin_type);
		SpinnerFactory.buildSpinner(getBaseContext(), spin_type, R.array.noneLawsuitType);
		text_service_content = (EditText) findViewById(R.id.nonelawsuit_txt_service_content);
		btn_addInfoPath = (Button) findViewById(R.id.nonelawsuit_btn_addInfoPath);
		btn_addInfoPath.setOnClickListener(this);
		list_infoPathList = (ListView) findViewById(R.id.nonelawsuit_list_infoPathList);

		caseKey = getIntent().getStringExtra(CaseFields.case_key.toString());
		// Called last because onPostExecute touches every view found above.
		initEditContent();
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		int groupId = item.getGroupId();
		switch (groupId) {
		// Group 7 is the group used by the menu added in rebindListView.
		case 7:
			// 删除文件
			int position = 0;
			// If the menu info is not adapter info, position stays 0 and the first row is the one
			// removed.
			if (item.getMenuInfo() instanceof AdapterView.AdapterContextMenuInfo) {
				position = ((AdapterView.AdapterContextMenuInfo) item.getMenuInfo()).position;
			}
			Map<String, Object> temp = nonelawsuit_listItems.get(position);
			// String concatenation turns a missing value into the text "null" rather than
			// throwing.
			String filePath = "" + temp.get("filePath");
			// Both branches remove the path from the map; only the temp mode also removes it from
			// NoneLawsuitTemp.
			if (caseKey != null) {
				deleteFile(filePath, true, false);
			} else {
				NoneLawsuitTemp.deleteFile(filePath);
				deleteFile(filePath, true, false);
			}
			setResult(Activity.RESULT_OK);
			break;
		}
		return false;
	}

	private void initEditContent() {
		new InitUIAsyncTask().execute();
	}

	class InitUIAsyncTask extends AsyncTask<Integer, Integer, Void> {
		private ProgressDialog progressDialog = null;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = ProgressDialog.show(NoneLawsuitActivity.this, null, getResources().getString(
					R.string.TOAST_MSG_LOADING));
		}

		@Override
		protected Void doInBackground(Integer... params) {
			// Only reads data here; all view updates wait for onPostExecute on the UI thread.
			if (caseKey != null) {
				bean = nonLawsuitService.getNonLawsuitByCaseKey(caseKey);
			} else {
				// With no temp data, bean stays null, so the next save takes the add path.
				if (NoneLawsuitTemp.isSet()) {
					bean = NoneLawsuitTemp.getDbBean();
				}
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);

			// The time button starts disabled whether or not a record was loaded.
			btn_signTime.setEnabled(false);

			if (bean != null) {
				noneLawsuitKey = bean.getNonLawsuitKey();
				BaseHelper.setDateTime(bean.getSignTime(), btn_signDate, btn_signTime);
				// The stored type is used directly as the spinner position.
				spin_type.setSelection(bean.getType(), true);
				btn_beginDate.setText(bean.getBeginTime());
				btn_endDate.setText(bean.getEndTime());
				text_service_content.setText(bean.getServiceContent());

				// 填充信息源
				String infoPathJson = bean.getInfoPathJson();
				// The JSON object maps file paths (keys) to file names (values), matching the
				// map's key order in addFile.
				if (!StringUtil.isNullOrBlank(infoPathJson)) {
					Map mapTypes = null;
					try {
						// On a parse failure mapTypes stays null and no files are added.
						mapTypes = JsonUtil.parseObject(infoPathJson, Map.class);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					int counterFile = 0;
					int allFileSize = mapTypes != null ? mapTypes.size() : 0;
					if (mapTypes != null && allFileSize > 0) {
						for (Object infoPathKey : mapTypes.keySet()) {
							// Only the last entry triggers a rebind, so the list is built once;
							// with 3 entries the counter runs 0, 1, 2 and refresh is true only at
							// 2.
							boolean refresh = (allFileSize - 1) == counterFile;
							// init is true, so loading stored files leaves the save button as it
							// is.
							addFile("" + mapTypes.get(infoPathKey), "" + infoPathKey, refresh, true);
							counterFile++;
						}
					}
				}
			}

			// Attached only after the fields are filled, so filling them does not reach the
			// watchers.
			btn_signDate.addTextChangedListener(textChangeWatcher);
			btn_signTime.addTextChangedListener(textChangeWatcher);
			btn_beginDate.addTextChangedListener(textChangeWatcher);
			btn_endDate.addTextChangedListener(textChangeWatcher);
			text_service_content.addTextChangedListener(textChangeWatcher);
			spin_type.setOnItemSelectedListener(new MySpinnerChangeListener(NoneLawsuitActivity.this,
					R.id.btn_save, spin_type));

			progressDialog.dismiss();
		}
	}

	private void save() {
		// 案号主键
		String caseKey = this.caseKey;
		// 签发日期
		String signDate = btn_signDate.getText().toString();
		// 签发时间
		String tempSignDateTime = btn_signTime.getText().toString();
		// A date with a blank time gets "00:00"; if both are blank, signTime ends up as a single
		// space.
		if (!StringUtil.isNullOrBlank(signDate) && StringUtil.isNullOrBlank(tempSignDateTime)) {
			tempSignDateTime = "00:00";
		}
		String signTime = signDate + " " + tempSignDateTime;
		// 非诉类型
		SpinnerFactory.SpinnerSelectedItem typeItem = (SpinnerFactory.SpinnerSelectedItem) spin_type
				.getSelectedItem();
		// The item's id, not its position, is what gets stored as the type.
		int type = typeItem.getId();
		// 服务开始日期
		String beginDate = btn_beginDate.getText().toString();
		// 服务截止日期
		String endDate = btn_endDate.getText().toString();
		// 服务内容描述
		String serviceContent = text_service_content.getText().toString();

		if (bean != null) {
			// 更新非诉
			if (caseKey != null) {
				// Updates the record whose key came from the loaded or newly added bean.
				nonLawsuitService.updateNonLawsuit(noneLawsuitKey, signTime, type, beginDate, endDate, serviceContent,
						nonelawsuit_files);
			} else {
				// Temp mode keeps date and time separately rather than as the combined signTime.
				NoneLawsuitTemp.setData(signDate, tempSignDateTime, type, beginDate, endDate, serviceContent,
						nonelawsuit_files);
			}
		} else {
			// 新增非诉
			if (caseKey != null) {
				String tmpKey = nonLawsuitService.addNonLawsuit(lawyerService.getLoginLawyerKey(),
						lawyerService.getLawyerLoginName(), caseKey, signTime, type, beginDate, endDate,
						serviceContent, nonelawsuit_files);
				// A blank key leaves bean null, so a later save tries to add again.
				if (!StringUtil.isNullOrBlank(tmpKey)) {
					noneLawsuitKey = tmpKey;
					// Reloading bean and setting the key makes the next save update, and later
					// file changes write through.
					bean = nonLawsuitService.getByKey(NonLawsuitFields.nonlawsuit_key.toString(), tmpKey);
				}
			} else {
				NoneLawsuitTemp.setData(signDate, tempSignDateTime, type, beginDate, endDate, serviceContent,
						nonelawsuit_files);
			}
		}
		setResult(Activity.RESULT_OK);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_save:
			// Disabling the button afterwards clears the unsaved-changes flag used by back.
			save();
			isSaved = true;
			btnSave.setEnabled(false);
			break;
		case R.id.btn_back:
			// Back saves when the save button is enabled, that is when there are unsaved edits.
			// After an earlier save with no later edits, back finishes with RESULT_OK.
			if (btnSave.isEnabled()) {
				// Unsaved edits are saved before leaving, so this path always reports RESULT_OK.
				save();
				setResult(Activity.RESULT_OK, getIntent());
				finish();
			} else {
				setResult(isSaved ? Activity.RESULT_OK : Activity.RESULT_CANCELED, getIntent());
				finish();
			}
			break;
		case R.id.nonelawsuit_btn_addInfoPath:
			// 选择信息源文件
			try {
				Intent target = new Intent(Intent.ACTION_GET_CONTENT);
				// Any MIME type is accepted, limited to openable content.
				target.setType("*/*");
				target.addCategory(Intent.CATEGORY_OPENABLE);
				Intent intent = Intent.createChooser(target, "请选择文件");
				// Request code 8 is matched in onActivityResult.
				startActivityForResult(intent, 8);
			} catch (ActivityNotFoundException ex) {
				Toast.makeText(getBaseContext(), "Please install a File Manager.", Toast.LENGTH_SHORT).show();
			}
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 8:
			if (Activity.RESULT_OK == resultCode) {
				Uri uri = data.getData();
				// The resolved path becomes the map key, so picking the same file twice is
				// rejected by addFile.
				String path = FUtil.getPath(getBaseContext(), uri);
				String fileName = FileUtil.getFileName(path);
				if (caseKey != null) {
					addFile(fileName, path, true, false);
				} else {
					addFile(fileName, path, true, false);
					NoneLawsuitTemp.addFile(path, fileName);
				}
			}
			break;
		default:
			break;
		}
	}

	/**
	 * A path already in the map only shows a toast and changes nothing; init true leaves the save
	 * button state alone.
	 */
	public void addFile(String fileName, String filePath, boolean refresh, boolean init) {
		if (nonelawsuit_files.containsKey(filePath)) {
			ToastMessage.show(getBaseContext(), R.string.TOAST_MSG_FILE_HAS_CHOOSED);
		} else {
			nonelawsuit_files.put(filePath, fileName);
			if (!init) {
				btnSave.setEnabled(true);
			}

			// 如果已建档，更新字段
			if (!StringUtil.isNullOrBlank(noneLawsuitKey)) {
				// Writes the whole current map, not just the new entry.
				nonLawsuitService.updateNonLawsuitInfoPath(noneLawsuitKey, nonelawsuit_files);
			}

			if (refresh)
				rebindListView();
		}

	}

	public void deleteFile(String filePath, boolean refresh, boolean init) {
		// Removing a path not in the map leaves it unchanged, but the key write-through and button
		// enabling still run.
		nonelawsuit_files.remove(filePath);
		// 如果已建档，更新字段
		if (!StringUtil.isNullOrBlank(noneLawsuitKey)) {
			nonLawsuitService.updateNonLawsuitInfoPath(noneLawsuitKey, nonelawsuit_files);
		}
		if (!init) {
			btnSave.setEnabled(true);
		}
		if (refresh)
			rebindListView();
	}

	/**
	 * Rebuilds the row list and a new adapter from the file map each time; an empty map hides the
	 * list.
	 */
	private void rebindListView() {
		String fileNameKey = "fileName";
		String filePathKey = "filePath";
		Map<String, String> files = nonelawsuit_files;
		// Replaced rather than cleared, so the field always refers to the list behind the current
		// adapter.
		nonelawsuit_listItems = new ArrayList<Map<String, Object>>();

		List<Map<String, Object>> listItem = nonelawsuit_listItems;
		ListView listView = list_infoPathList;
		SimpleAdapter adapter = new SimpleAdapter(this, listItem, R.layout.text_list_item, new String[] { fileNameKey,
				filePathKey }, new int[] { R.id.textContent, R.id.textHiddenValue });
		if (files != null && files.size() > 0) {
			for (Map.Entry<String, String> entry : files.entrySet()) {
				Map<String, Object> map = new HashMap<String, Object>();
				map.put(fileNameKey, entry.getValue());
				map.put(filePathKey, entry.getKey());
				listItem.add(map);
			}
			listView.setAdapter(adapter);
			listView.setVisibility(View.VISIBLE);
			listView.setOnCreateContextMenuListener(new View.OnCreateContextMenuListener() {
				@Override
				public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
					// Group 7 here is what onContextItemSelected switches on.
					menu.add(7, 0, 0, "删除");
				}
			});
			listView.setOnItemClickListener(fileListOnItemClickListener);
		} else {
			// Only hidden; the earlier adapter stays attached.
			listView.setVisibility(View.GONE);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Same save-or-cancel logic as the back button in onClick.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (btnSave.isEnabled()) {
				save();
				setResult(Activity.RESULT_OK, getIntent());
				finish();
			} else {
				setResult(isSaved ? Activity.RESULT_OK : Activity.RESULT_CANCELED, getIntent());
				finish();
			}
		}
		// Returns false for every key, including back after it has been handled.
		return false;
	}

	class FileListOnItemClickListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// The file path is read from the row's hidden text view, which rebindListView bound to
			// filePath.
			TextView txtValue = (TextView) view.findViewById(R.id.textHiddenValue);
			if (txtValue != null) {
				String filePath = txtValue.getText().toString();
				File file = new File(filePath);
				FileUtil.openFile(file, getBaseContext());
			}
		}

	}

}
