/*
 * Keeps the attached files of a form section in a map keyed by file path with the display name as
 * value, and shows them in a ListView with a count label and a show/hide toggle. Files are picked
 * through the system chooser started under requestCode, added with addFile, or loaded from a
 * stored JSON object by loadFromInfoPathJson; getFilePathsJson writes the same map back as JSON.
 * rebindListView rebuilds datas from the map, and deleteFile and getFilePathBySelection index into
 * datas by list position. User changes enable the save button, while loading does not.
 */
package com.quadano.activity.cases.helper;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.ContextMenu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.quadano.R;
import com.quadano.component.widget.ToastUtils;
import com.quadano.constants.enums.ContextMenuItemConstant;
import com.quadano.util.FileUtil;
import com.quadano.util.JsonUtil;
import com.quadano.util.StringUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class FilesGroupHelper implements View.OnClickListener{
	//控件
	private Activity ctx;
	private TextView btnAdd;// 添加文件按钮
	private TextView txtInfoPathInfo;// （几条）
	private ImageView btnShowOrHideInfoPath;// 显示或者隐藏按钮
	private ListView listView;
	/**
	 * Request code for the chooser; the shorter constructor uses 20.
	 */
	private int requestCode;
	/**
	 * Group id given to the delete context-menu item; the shorter constructor uses 0.
	 */
	private int groupId;
	private Button btnSave;

	// 数据
	private Map<String, String> files = new HashMap<String, String>();// 文件集合
	private SimpleAdapter adapter = null;
	/**
	 * Row data rebuilt by rebindListView, one map per file with fileName and filePath; its indices
	 * match the list positions.
	 */
	public List<Map<String, Object>> datas = new ArrayList<Map<String, Object>>();
	private FileListOnItemClickListener fileListOnItemClickListener ;// 打开文件

	public FilesGroupHelper(Activity ctx, TextView btnAdd,
			TextView txtInfoPathInfo, ImageView btnShowOrHideInfoPath,
			ListView listView, Button btnSave, int requestCode, int groupId) {
		super();
		this.ctx = ctx;
		this.btnAdd = btnAdd;
		this.txtInfoPathInfo = txtInfoPathInfo;
		this.btnShowOrHideInfoPath = btnShowOrHideInfoPath;
		// The toggle stays hidden until setText finds at least one file.
		this.btnShowOrHideInfoPath.setVisibility(View.GONE);
		this.listView = listView;
		this.requestCode = requestCode;
		this.groupId = groupId;
		// Without an explicit save button, the activity's R.id.btn_save is used.
		if(btnSave == null){
			this.btnSave = (Button)ctx.findViewById(R.id.btn_save);			
		}else{
			this.btnSave = btnSave;
		}

		this.btnAdd.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				openChooseFileDialog();
			}
		});
		this.btnShowOrHideInfoPath.setOnClickListener(this);
		fileListOnItemClickListener = new FileListOnItemClickListener();
	}
	public FilesGroupHelper(Activity ctx, TextView btnAdd,
			TextView txtInfoPathInfo, ImageView btnShowOrHide,
			ListView listView) {
		// Defaults: save button looked up in the activity, request code 20, menu group 0.
		this(ctx, btnAdd, txtInfoPathInfo, btnShowOrHide, listView, null, 20, 0);
	}

	// 弹出对话框供用户选择文件
	protected void openChooseFileDialog() {
		// ACTION_GET_CONTENT with any MIME type and CATEGORY_OPENABLE asks for any openable file;
		// if no app can handle it, a toast is shown instead.
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("*/*");
		intent.addCategory(Intent.CATEGORY_OPENABLE);
		try {
			ctx.startActivityForResult(Intent.createChooser(intent, "请选择文件"),
					requestCode);
		} catch (ActivityNotFoundException ex) {
			Toast.makeText(ctx, "Please install a File Manager.",
					Toast.LENGTH_SHORT).show();
		}
	}

	public void addFile(String fileName, String filePath, boolean refresh,boolean init) {
		// Paths are the map keys, so choosing the same path twice shows a toast and changes
		// nothing.
		if (files.containsKey(filePath)) {// 已经选取过了
			ToastUtils.showToast(ctx, R.string.TOAST_MSG_FILE_HAS_CHOOSED);
		} else {
			files.put(filePath, fileName);
			// init is true when loading stored files, so the save button is left as it is.
			if(!init){//不是系统刚启动加载
				btnSave.setEnabled(true);
			}
			// Passing refresh as false lets a caller add several files and rebuild the list once.
			if(refresh){
				rebindListView();
			}
		}
	}
	
	// 删除文件
	public void deleteFile(int selectedPosition) {
		// The position indexes datas, which matches the list only as of the latest rebindListView.
		Map<String, Object> map = datas.get(selectedPosition);
		String filePath = map.get("filePath") + "";
		files.remove(filePath);
		btnSave.setEnabled(true);
		rebindListView();
	}

	// 刷新和初始化
	public void rebindListView() {
		String fileNameField = "fileName";
		String filePathField = "filePath";
		// datas is emptied and refilled from files, so its order follows the HashMap's iteration
		// order rather than insertion order.
		datas.clear();
		
		String[] from = new String[] { fileNameField, filePathField };
		// fileName is bound to the visible text and filePath to the hidden view that
		// FileListOnItemClickListener reads.
		adapter = new SimpleAdapter(ctx, datas, R.layout.text_list_item, from,
				new int[] { R.id.textContent, R.id.textHiddenValue });
		if (files != null && files.size() > 0) {
			for (Map.Entry<String, String> entry : files.entrySet()) {
				Map<String, Object> map = new HashMap<String, Object>();
				map.put(fileNameField, entry.getValue());
				map.put(filePathField, entry.getKey());
				datas.add(map);
			}
			listView.setAdapter(adapter);
			listView.setVisibility(View.VISIBLE);
			// 长按监听器
			listView.setOnCreateContextMenuListener(new View.OnCreateContextMenuListener() {

				@Override
				public void onCreateContextMenu(ContextMenu menu, View v,
						ContextMenu.ContextMenuInfo menuInfo) {
					// A long press offers one delete item tagged with groupId and the DELETE id.
					menu.add(groupId, ContextMenuItemConstant.DELETE.getId(), 0, "删除");
				}
			});
			// 点击打开文件监听
			listView.setOnItemClickListener(fileListOnItemClickListener);
		} else {
			// With no files the list is hidden and the count label is cleared.
			listView.setVisibility(View.GONE);
		}
		setText(files.size());
	}

	private void setText(int count) {
		if (count > 0) {
			// E.g. 3 files show "(3条)" and the toggle with the show icon, matching the list just
			// made visible.
			txtInfoPathInfo.setText("(" + count + "条)");
			btnShowOrHideInfoPath.setVisibility(View.VISIBLE);
			btnShowOrHideInfoPath.setImageResource(R.drawable.icon_show);
		} else {
			txtInfoPathInfo.setText("");
			btnShowOrHideInfoPath.setVisibility(View.GONE);
			btnShowOrHideInfoPath.setImageResource(R.drawable.icon_hide);
		}
	}
	
	public void loadFromInfoPathJson(String infoPathJson){
		loadFromInfoPathJson(infoPathJson, null);
	}
	
	// 从json加载到界面上
	public void loadFromInfoPathJson(String infoPathJson, Map<String, String> sonInfoPath) {
		if (StringUtil.isNullOrBlank(infoPathJson))
			return;
		Map map = null;
		try {
			// A parse failure only prints the stack trace; map stays null and nothing is loaded.
			map = JsonUtil.parseObject(infoPathJson, Map.class);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		if (map != null && map.size() > 0) {
			int size = map.size();
			int i = 0;
			for (Object filePath : map.keySet()) {
				// Only the last entry triggers a rebind: with 3 entries i runs 0, 1, 2 and z is
				// true only at 2. Entries already present are skipped with a toast by addFile.
				boolean z = (size-1 == i);
				// Keys are paths and values are names, the same shape getFilePathsJson writes.
				addFile(map.get(filePath)+"", filePath+"", z, true);
				i++;
			}
		}
	}

	// 根据选择的项返回文件路径
	public String getFilePathBySelection(int selection) {
		Map<String, Object> map = datas.get(selection);
		String filePath = map.get("filePath") + "";
		return filePath;
	}

	public Map<String, String> getFiles() {
		return files;
	}

	public void setFiles(Map<String, String> files) {
		// Replaces the map without rebinding the list.
		this.files = files;
	}

	// 获取文件json
	public String getFilePathsJson() {
		if (files != null && files.size() > 0) {
			String json = JsonUtil.toJSON(files);
			return json;
		}
		// A null or empty map yields an empty string, not "{}".
		return "";
	}

	// 显示和隐藏点击事件
	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.btnShowOrHideInfoPath:
			// Toggling does nothing while the list has no rows; the icon follows the list's
			// visibility.
			if (listView != null && datas.size() > 0) {
				if (listView.getVisibility() == View.GONE) {// show
					listView.setVisibility(View.VISIBLE);
					btnShowOrHideInfoPath.setImageResource(R.drawable.icon_show);
				} else {// hide
					listView.setVisibility(View.GONE);
					btnShowOrHideInfoPath.setImageResource(R.drawable.icon_hide);
				}
			}
			break;

		default:
			break;
		}
	}
	
	// 打开文件功能实现类
	class FileListOnItemClickListener implements AdapterView.OnItemClickListener{

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// The path is read from the clicked row's hidden text view rather than from datas.
			TextView textView = (TextView) view.findViewById(R.id.textHiddenValue);

			if (textView != null) {
				String filePath = textView.getText().toString();
				File file = new File(filePath);
				FileUtil.openFile(file, ctx);
			}
		}
	}
}
