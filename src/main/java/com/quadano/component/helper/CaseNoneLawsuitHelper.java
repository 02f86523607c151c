/*
 * Backs the related non-lawsuit section of a case tab: it binds the sign date and time, type
 * spinner, begin and end dates and an attachment list to the view the helper owns. onCreate looks
 * up the widgets and loads the record for the current case key. initUI then fills the widgets from
 * that record and attaches change listeners. Attachments are held in a map from file path to file
 * name. Every add or delete writes that map back through the non-lawsuit service when a record key
 * exists, and can rebuild the list view.
 */
package com.quadano.component.helper;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnCreateContextMenuListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ListView;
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
import com.quadano.model.db.NonLawsuitDO;
import com.quadano.util.FileUtil;
import com.quadano.util.JsonUtil;
import com.quadano.util.StringUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import org.json.JSONException;

/**
 * 相关非诉
 */
public class CaseNoneLawsuitHelper extends BaseHelper implements OnClickListener {
	private Button btn_signDate;
	private Button btn_signTime;
	private Spinner spin_type;
	private Button btn_beginDate;
	private Button btn_endDate;
	private Button btn_addInfoPath;
	private ListView list_infoPathList;
	private FileListOnItemClickListener fileListOnItemClickListener;

	/** 存储非诉的附件列表，键:filePath，值:fileName */
	private Map<String, String> nonelawsuit_files;
	/**
	 * Replaced by a new list on each rebindListView call, so a reference kept from an earlier call
	 * no longer backs the shown list.
	 */
	public List<Map<String, Object>> nonelawsuit_listItems;
	/**
	 * Stays null until init copies it from a loaded record; while null or blank, file changes stay
	 * in memory only.
	 */
	private String nonLawsuitKey;
	NonLawsuitDO bean = null;

	public CaseNoneLawsuitHelper(CaseTabActivity caseTabActivity, View ownView) {
		super(caseTabActivity, ownView);
		nonLawsuitKey = null;
	}

	@Override
	public boolean save() {
		String signDate = btn_signDate.getText().toString();
		String signTime = btn_signTime.getText().toString();
		// A date with no time gets midnight, so "2020-01-02" with a blank time becomes "2020-01-02
		// 00:00"; a blank date is still joined with whatever time text is present.
		if (!StringUtil.isNullOrBlank(signDate) && StringUtil.isNullOrBlank(signTime)) {
			signTime = "00:00";
		}
		signDate+=" "+signTime;
		SpinnerSelectedItem noneLawsuitType = (SpinnerSelectedItem) spin_type
				.getSelectedItem();
		// Reads the id of the selected SpinnerSelectedItem, which assumes the spinner was filled
		// by SpinnerFactory and has a selection.
		int type = noneLawsuitType.getId();
		
		String beginDate = btn_beginDate.getText().toString();
		String endDate = btn_endDate.getText().toString();
		
		return true;
	}

	@Override
	public void onCreate() {
		fileListOnItemClickListener = new FileListOnItemClickListener();
		nonelawsuit_files = new HashMap<String, String>();
		nonelawsuit_listItems = new ArrayList<Map<String, Object>>();

		btn_signDate = (Button) ownView.findViewById(R.id.nonelawsuit_btn_signDate);
		btn_signDate.setOnClickListener(new DefaultDateOnClickListener(caseTabActivity, btn_signDate));

		btn_signTime = (Button) ownView.findViewById(R.id.nonelawsuit_btn_signTime);
		btn_signTime.setOnClickListener(new DefaultTimeOnClickListener(caseTabActivity, btn_signTime));

		spin_type = (Spinner) ownView.findViewById(R.id.nonelawsuit_spin_type);
		SpinnerFactory.buildSpinner(caseTabActivity.getBaseContext(), spin_type, R.array.noneLawsuitType);

		btn_beginDate = (Button) ownView.findViewById(R.id.nonelawsuit_btn_beginDate);
		btn_beginDate.setOnClickListener(new DefaultDateOnClickListener(caseTabActivity, btn_beginDate));

		btn_endDate = (Button) ownView.findViewById(R.id.nonelawsuit_btn_endDate);
		btn_endDate.setOnClickListener(new DefaultDateOnClickListener(caseTabActivity, btn_endDate));

		btn_addInfoPath = (Button) ownView.findViewById(R.id.nonelawsuit_btn_addInfoPath);
		btn_addInfoPath.setOnClickListener(this);

		list_infoPathList = (ListView) ownView.findViewById(R.id.nonelawsuit_list_infoPathList);


		// The record is only fetched here; the widgets are filled from it later in init, so initUI
		// must run after onCreate or bean and the views are still null.
		bean = caseTabActivity.nonLawsuitService.getNonLawsuitByCaseKey(getCaseKey());
		
	}

	private void init(){
		String infoPathJson;
		Map<String,String> infoPaths;
		if(bean!=null){
			nonLawsuitKey=bean.getNonLawsuitKey();
			// The stored type is used directly as the spinner position; zero or less leaves the
			// spinner at its default entry.
			if(bean.getType()>0){
				spin_type.setSelection(bean.getType(), true);
			}
			btn_beginDate.setText(bean.getBeginTime());
			btn_endDate.setText(bean.getEndTime());
			
			infoPathJson = bean.getInfoPathJson();
			if(!StringUtil.isNullOrBlank(infoPathJson)){
				infoPaths = null;
				try {
					// A parse failure is only printed, leaving infoPaths null so no files are
					// added.
					infoPaths = JsonUtil.parseObject(infoPathJson, Map.class);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				if(infoPaths!=null && infoPaths.size()>0){
					int itemSize = infoPaths.size();
					int i=0;
					for(Object key:infoPaths.keySet()){
						// Only the last entry asks for a rebuild, so three stored files give i =
						// 0, 1, 2 and the list is rebound once, at i = 2. Because nonLawsuitKey is
						// already set, each addFile call here still writes the map through the
						// service.
						boolean refreshListView = itemSize-1==i?true:false;
						// JSON keys are file paths and values are names, matching
						// nonelawsuit_files; the string concatenation turns null values into
						// "null".
						addFile(""+infoPaths.get(key), ""+key, refreshListView);
						i++;
					}
				}
			}
		}
		// Watchers are registered after the stored values have been written into the buttons, so
		// those setText calls run before any watcher is attached.
		btn_signDate.addTextChangedListener(caseTabActivity.textChangeWatcher);
		btn_signTime.addTextChangedListener(caseTabActivity.textChangeWatcher);
		
		btn_beginDate.addTextChangedListener(caseTabActivity.textChangeWatcher);
		btn_endDate.addTextChangedListener(caseTabActivity.textChangeWatcher);
		
		spin_type.setOnItemSelectedListener(new MySpinnerChangeListener(caseTabActivity,
				R.id.btn_save, spin_type));
	}
	@Override
	public void onClick(View v) {
		int viewId = v.getId();
		switch (viewId) {
		case R.id.nonelawsuit_btn_addInfoPath:
			try {
				Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
				intent.setType("*/*");
				intent.addCategory(Intent.CATEGORY_OPENABLE);
				// 8: request code for file selection
				caseTabActivity.startActivityForResult(
						Intent.createChooser(intent, "请选择文件"),
						8);
			} catch (ActivityNotFoundException ex) {
				// Reached when no installed app can handle the content chooser.
				Toast.makeText(caseTabActivity.getBaseContext(),
						"Please install a File Manager.", Toast.LENGTH_SHORT)
						.show();
			}
			break;
		}
	}

	public void addFile(String fileName, String filePath, boolean refresh) {
		// Paths are the map keys, so choosing the same path twice only shows a toast and changes
		// nothing.
		if (nonelawsuit_files.containsKey(filePath)) {
			ToastMessage.show(caseTabActivity.getBaseContext(),
					R.string.TOAST_MSG_FILE_HAS_CHOOSED);
		} else {
			nonelawsuit_files.put(filePath, fileName);
			// The whole current map is sent on every change, not just the added entry.
			if (!StringUtil.isNullOrBlank(nonLawsuitKey)) {
				caseTabActivity.nonLawsuitService
						.updateNonLawsuitInfoPath(
								nonLawsuitKey,
								nonelawsuit_files);
			}
			if (refresh) {
				rebindListView();
			}
		}
	}

	public void deleteFile(String filePath, boolean refresh) {
		// Removing a path that is not in the map still triggers the service update and the
		// optional rebuild.
		nonelawsuit_files.remove(filePath);
		if (!StringUtil.isNullOrBlank(nonLawsuitKey)) {
			caseTabActivity.nonLawsuitService
					.updateNonLawsuitInfoPath(
							nonLawsuitKey,
							nonelawsuit_files);
		}
		if (refresh) {
			rebindListView();
		}
	}

	/** 重新绑定List:list_infoPathList */
	private void rebindListView() {
		String keyFileName = "fileName";
		String keyFilePath = "filePath";
		Map<String, String> files = nonelawsuit_files;
		// Rows are built after the adapter is created but before setAdapter, so the adapter sees
		// the filled list.
		nonelawsuit_listItems = new ArrayList<Map<String, Object>>();
		List<Map<String, Object>> listItems = nonelawsuit_listItems;
		ListView listView = list_infoPathList;
		SimpleAdapter adapter = new SimpleAdapter(caseTabActivity,
				listItems, R.layout.text_list_item, new String[] {
						keyFileName, keyFilePath }, new int[] {
						R.id.textContent, R.id.textHiddenValue });
		if (files != null && files.size() > 0) {
			Iterator<Entry<String, String>> iter = files.entrySet().iterator();
			while (iter.hasNext()) {
				Entry<String, String> entry = (Entry<String, String>) iter
						.next();
				Map<String, Object> listItem = new HashMap<String, Object>();

				listItem.put(keyFileName, entry.getValue());
				listItem.put(keyFilePath, entry.getKey());
				listItems.add(listItem);
			}

			listView.setAdapter(adapter);
			listView.setVisibility(View.VISIBLE);

			listView.setOnCreateContextMenuListener(new OnCreateContextMenuListener() {
						@Override
						public void onCreateContextMenu(ContextMenu menu,
								View v, android.view.ContextMenu.ContextMenuInfo menuInfo) {

							// Adds a single delete entry with group 7 and item id 0 to each row's
							// context menu.
							menu.add(7,0, Menu.NONE, "删除");
						}

					});
			listView.setOnItemClickListener(fileListOnItemClickListener);
		} else {
			// An empty map hides the list instead of showing an empty one.
			listView.setVisibility(View.GONE);
		}
	}

	@Override
	public void initUI() {
		
		// The spinner is rebuilt before init so setSelection works against a freshly filled
		// adapter.
		SpinnerFactory.buildSpinner(caseTabActivity.getBaseContext(),
				spin_type, R.array.noneLawsuitType);
		
		init();

	}

	class FileListOnItemClickListener implements OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {

			// The path comes from the row's hidden view rather than from position, so it follows
			// whatever row was clicked.
			TextView textHiddenValue = (TextView) view
					.findViewById(R.id.textHiddenValue);
			if (textHiddenValue != null) {
				String filePath = textHiddenValue.getText().toString();
				File file = new File(filePath);
				FileUtil.openFile(file, caseTabActivity);
			}
		}

	}

	@Override
	public void onResume() {

	}

}
