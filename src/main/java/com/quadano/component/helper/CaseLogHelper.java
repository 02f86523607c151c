/*
 * Runs the case-log tab of a case screen: it shows a case's logs in a list that loads five rows
 * per page on a background AsyncTask, and exports them to an Excel sheet. When a case key exists,
 * rows come from the case-log service; when it does not, they come from temporary logs in
 * CaseLogTempVariables, keyed by this helper's name. Adding or editing a log opens
 * CaseLogAddActivity with request code 9, and export opens a folder picker with request code 10.
 * save() writes any temporary logs to the service once a case key exists, then reloads the list.
 * The items list backs the adapter, and the mCurPage cursor is shared by load-more and reload.
 */
package com.quadano.component.helper;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.ContextMenu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.quadano.R;
import com.quadano.activity.CaseLogAddActivity;
import com.quadano.activity.CaseTabActivity;
import com.quadano.activity.FolderSelectActivity;
import com.quadano.component.temp.CaseLogTempVariables;
import com.quadano.component.widget.ToastMessage;
import com.quadano.constants.fields.CaseLogFields;
import com.quadano.model.db.CaseDO;
import com.quadano.model.db.CaseLogDO;
import com.quadano.util.ExcelUtil;
import com.quadano.util.FileUtil;
import com.quadano.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jxl.write.Label;

/**
 * 案件日志界面控件
 */
public class CaseLogHelper extends BaseHelper implements View.OnClickListener {
	
	/**
	 * Rows requested per database page. Both the first page and each load-more use this size.
	 */
	private final int PAGE_SIZE = 5;
	
	/**
	 * One-based number of the last page loaded. A reload resets it to 1, load-more pre-increments
	 * it, and an empty page steps it back.
	 */
	private int mCurPage = 1;
	private Button btn_load_more;
	private LinearLayout case_log_container;
	private SimpleAdapter adapter;
	private Button btn_export;
	
	/**
	 * Set from toString() in onCreate. It keys this helper's temporary logs and is passed to
	 * CaseLogAddActivity as the logHelperName extra.
	 */
	private String logHelperName;
	/**
	 * Same list instance the SimpleAdapter renders. In the shown code it is changed only in
	 * onPostExecute, on the UI thread.
	 */
	public List<Map<String, Object>> items;

    public CaseLogHelper(CaseTabActivity caseTabActivity, View ownView) {
        super(caseTabActivity, ownView);
    }

    /**
     * Persists temporary logs only when a case key exists. Without one, nothing is written and the
     * logs stay in temporary storage.
     */
    @Override
    public boolean save() {
    	if(this.getCaseKey() != null) {
	    	String lawyerKey = caseTabActivity.getLawyerKey();
			String lawyerName = caseTabActivity.getLawyerName();
			
			List<Map<String, Object>> logs = CaseLogTempVariables.getLogs(logHelperName);
			
			if(logs != null && logs.size() > 0){
				for(Map<String, Object> log : logs){
					String title = (String) log.get(CaseLogFields.title.toString());
					String content = (String) log.get(CaseLogFields.content.toString());
					String startTime = (String) log.get(CaseLogFields.start_time.toString());
					
					// Each temporary log becomes one service call with the current lawyer's key
					// and name.
					caseTabActivity.caseLogService.addCaseLog(lawyerKey, lawyerName, this.getCaseKey(),
							startTime, title, content);
				}
				
				//可能不止保存了一条日志，所以只能刷新
				this.refresh(false);
				
				//保存之后把相关临时变量清除
				CaseLogTempVariables.clearLogs(logHelperName);
			}
    	}
		
        // Returns true in every case, including when nothing was saved.
        return true;
    }

    private RelativeLayout btn_add;
    private ListView list_logs;

    @Override
    public void onCreate() {
    	logHelperName = this.toString();
    	
    	//初始化临时变量
    	CaseLogTempVariables.logHelperName = logHelperName;
    	// Clears any logs already stored under this name, so a new helper starts with no temporary
    	// logs.
    	CaseLogTempVariables.clearLogs(logHelperName);
    	
        btn_add = (RelativeLayout) ownView.findViewById(R.id.case_log_btn_add);
        btn_add.setOnClickListener(this);
        
        btn_export = (Button) ownView.findViewById(R.id.case_log_btn_export);
        btn_export.setOnClickListener(this);
        
        btn_load_more = (Button) ownView.findViewById(R.id.btn_load_more);
        btn_load_more.setOnClickListener(this);
        
        case_log_container = (LinearLayout) ownView.findViewById(R.id.case_log_container);
        
        items = new ArrayList<Map<String, Object>>();
        adapter = new SimpleAdapter(caseTabActivity, items, 
        		R.layout.activity_case_log_item, new String[] {
        		CaseLogFields.start_time.toString(), CaseLogFields.title.toString()},
                new int[] { R.id.case_log_time, R.id.case_log_title });
        
        // Looked up on the activity, not on ownView, unlike the other views.
        list_logs = (ListView) caseTabActivity.findViewById(R.id.case_log_list_logs);
        list_logs.setAdapter(adapter);
        list_logs.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            	Intent intent = new Intent(caseTabActivity, CaseLogAddActivity.class);
                // The position indexes items directly, because the adapter was built over that
                // same list.
                Map<String, Object> dataMap = items.get(position);
                
                //将日志相关参数传给addLog页面
                intent.putExtra(CaseLogFields.case_key.toString(), getCaseKey());
                intent.putExtra("logHelperName", logHelperName);
                // String concatenation sends a missing key as the text "null".
                intent.putExtra(CaseLogFields.case_log_key.toString(), 
                		"" + dataMap.get(CaseLogFields.case_log_key.toString()));
                
                // Uses the same request code 9 as the add button; only the case_log_key extra
                // tells an edit from an add.
                caseTabActivity.startActivityForResult(intent, 9);
            }
        });

        // 给每行增加上下文菜单
        list_logs.setOnCreateContextMenuListener(new View.OnCreateContextMenuListener() {
            @Override
            public void onCreateContextMenu(ContextMenu menu, View v,
                    ContextMenu.ContextMenuInfo menuInfo) {
                TextView time = (TextView) v.findViewById(R.id.case_log_time);
                menu.setHeaderTitle(time.getText());
                menu.add(8, 0, 0, "删除该日志");
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.case_log_btn_add:
        	Intent intent = new Intent(caseTabActivity, CaseLogAddActivity.class);
        	
        	intent.putExtra(CaseLogFields.case_key.toString(), getCaseKey());
        	intent.putExtra("logHelperName", logHelperName);
            caseTabActivity.startActivityForResult(intent, 9);
            break;
        case R.id.case_log_btn_export:
        	// Checks storage before the folder picker opens, so export never starts without
        	// writable external storage.
        	if(!FileUtil.isExternalStorageWritable())
        	{
        		ToastMessage.show(caseTabActivity, R.string.TOAST_MSG_NONE_SD_CARD);
        		break;
        	}
        	
        	Intent in = new Intent(caseTabActivity, FolderSelectActivity.class);
        	caseTabActivity.startActivityForResult(in, 10);

            break;
        case R.id.btn_load_more:
        	//加载更多
    		LoadCasesLogAsynTask loadCasesAsynTask = new LoadCasesLogAsynTask();
    		// Passes only the page index, so doInBackground treats this as load-more and advances
    		// mCurPage.
    		loadCasesAsynTask.execute(mCurPage);
        	break;
        }
    }

    
	/**
	 * 根据数据量多少显示控件
	 */
	private void showTipViewByData() {
		// Export and the list container need at least one row. Load-more also needs a case key,
		// because the temporary-log path has no paging.
		if(items != null && items.size() > 0) {
			btn_export.setEnabled(true);
			case_log_container.setVisibility(View.VISIBLE);
			
			if(this.getCaseKey() != null) {
				btn_load_more.setVisibility(View.VISIBLE);
			}else{
				btn_load_more.setVisibility(View.GONE);
			}
		} else {
			btn_export.setEnabled(false);
			case_log_container.setVisibility(View.GONE);
		}
	}

    public void refresh(boolean init) {
    	LoadCasesLogAsynTask loadCasesAsynTask = new LoadCasesLogAsynTask();
		// The second argument is always true, so even refresh(false) resets to page 1 and replaces
		// the items.
		loadCasesAsynTask.execute(1, true, init);
    }
    
    /**
     * Each run is used once. The background step only fills loaded and the flags, and
     * onPostExecute applies them to items on the UI thread.
     */
    private class LoadCasesLogAsynTask extends AsyncTask<Object, Integer, Integer> {
		private ProgressDialog progressDialog = null;
		//是否刚进入页面
		private boolean init;

		@Override
		protected void onPreExecute() {
			progressDialog = ProgressDialog.show(caseTabActivity, "",
					"正在努力加载中...");
		}

		private int oldSize = 0;
		//后台线程加载的数据，在UI线程中应用到items
		private List<Map<String, Object>> loaded = new ArrayList<Map<String, Object>>();
		/**
		 * Set in the background and read in onPostExecute. clearItems replaces the list instead of
		 * appending, and keepSize records the applied size.
		 */
		private boolean clearItems = false;
		private boolean keepSize = false;
		
		@SuppressWarnings({ "unchecked" })
		@Override
		protected Integer doInBackground(Object... params) {
			int ret = 1;
			if(getCaseKey() != null) {
				//初始化刷新，非初始化加载更多操作，默认是加载更多操作
				boolean ifReload = false;
				try{
					// A non-Integer first argument throws here and is reported as result 4.
					int pageIndex  = (Integer) params[0];
					
					if(params.length > 1) {
						ifReload = (Boolean) params[1];
					}
					
					if(ifReload) {
						pageIndex = mCurPage = 1;
						
						//刷新时需清除当前已加脚的数据
						clearItems = true;
					} else {
						// Example: with mCurPage at 2, load-more requests page 3.
						pageIndex = ++mCurPage;
					}
					
					//只能在后台线程中获取
					List<CaseLogDO> list = getCaseListByPage(pageIndex, PAGE_SIZE);
					if(list != null && list.size() > 0){
						for(int i = 0; i < list.size(); i++) {
							CaseLogDO bean = list.get(i);
							Map<String, Object> item = new HashMap<String, Object>();
							item.put(CaseLogFields.start_time.toString(), bean.getStartTime());
							item.put(CaseLogFields.case_log_key.toString(), bean.getCaseLogKey());
							item.put(CaseLogFields.title.toString(), bean.getTitle());
							item.put(CaseLogFields.content.toString(), bean.getContent());
							loaded.add(item);
						}
					} else{
						//加载更多时经常加载到最后一页没有数据，所以页标在加载更多时需自动减1
						--mCurPage;
					}
					
					keepSize = true;
				} catch(Exception e) {
					e.printStackTrace();
					// Result 4 shows the load-failed toast.
					ret = 4;
				}
			} else {
				//如果案件关键字为空，则尝试从临时变量中获取刚新增的日志
				try {
					List<Map<String, Object>> datas = CaseLogTempVariables.getLogs(logHelperName);
					if(datas != null && datas.size() > 0){
						// Temporary logs are never paged, so the list is always replaced with the
						// full set.
						clearItems = true;
						
						loaded.addAll(datas);
						ret = 1;
					}else{
						//没有数据
						clearItems = true;
						// Result 3 has no case in onPostExecute; the list simply ends up empty.
						ret = 3;
					}
				} catch(Exception e) {
					e.printStackTrace();
					ret = 4;
				}
			}

			return ret;
		}

		@Override
		protected void onPostExecute(Integer result) {
			// Dismissed before any result handling, so the dialog closes on every path.
			progressDialog.dismiss();

			if(clearItems) {
				items.clear();
			}
			// Loaded rows are appended after the optional clear. Load-more therefore keeps the
			// earlier pages, and a reload shows only page 1.
			items.addAll(loaded);
			if(keepSize) {
				oldSize = items.size();
			}
			adapter.notifyDataSetChanged();

			// 显示或隐藏
			showTipViewByData();

			// Results 2 and 3 fall through without a message.
			switch(result) {
			case 1:
				// Each task starts with oldSize 0 and the case-key path sets it to items.size()
				// once its rows are applied, so only the temporary-log path with entries enables the save
				// button here.
				if(oldSize != items.size()) {
					caseTabActivity.findViewById(R.id.btn_save).setEnabled(true);
					oldSize = items.size();
				}
				
				adapter.notifyDataSetChanged();
				break;
			case 4:
				Toast.makeText(caseTabActivity, "抱歉，加载数据失败，请稍候再试。", 
						Toast.LENGTH_SHORT).show();
				break;
			}
		}
	}
	
	/**
	 * 获取本案件的日志信息
	 * @param curPage
	 * @param pageSize
	 * @return
	 */
	private List<CaseLogDO> getCaseListByPage(int curPage, int pageSize) {
		// Stays null when the service throws.
		List<CaseLogDO> caseLogListByPage = null;
		try {
			caseLogListByPage = caseTabActivity.caseLogService
					.getCaseLogListByPage(this.getCaseKey(), curPage, pageSize);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return caseLogListByPage;
	}
	
	public void deleteCaseLog(String caseLogKey) {
		boolean isSuc = false;
		
		if(this.getCaseKey() != null) {
			// A delete counts as successful only when the service reports at least one affected
			// row.
			if(caseTabActivity.caseLogService.deleteCaseLog(caseLogKey) > 0) {
				isSuc = true;
			}
		} else {
			//当案件关键字为空时，则操作临时变量
			CaseLogTempVariables.deleteLog(logHelperName, caseLogKey);
			isSuc = true;
		}

		if (isSuc) {
			ToastMessage.show(caseTabActivity, R.string.TOAST_MSG_DELETE_SUCCESS);

			// A full reload is used, not a local removal, so the list matches storage again.
			this.refresh(true);
		} else {
			ToastMessage.show(caseTabActivity, R.string.TOAST_MSG_DELETE_FAILED);
		}
	}

	/**
	 * 导出日志列表
	 * @param filePath
	 * @return
	 */
	private boolean exportLogFiles(String filePath) {
		// Tests for a blank key, while loading and saving test only for null. A blank but non-null
		// key would load from the service yet export temporary logs.
		if(StringUtil.isNullOrBlank(this.getCaseKey())) {
			//如果案件关键字为空，则使用临时变量
			List<Map<String, Object>> logs = CaseLogTempVariables.getLogs(logHelperName);
			
			String fileName = "【临时】案件日志(由律师助理导出)";
			String sheetName = "案件日志";
			List<Map<String, String>> datas = new ArrayList<Map<String, String>>();
			for(Map<String, Object> log : logs) {
				Map<String, String> data = new HashMap<String, String>();
				// Concatenation writes a missing field as the text "null".
				data.put("A", "" + log.get(CaseLogFields.start_time.toString()));
				data.put("B", "" + log.get(CaseLogFields.title.toString()));
				data.put("C", "" + log.get(CaseLogFields.content.toString()));
				
				datas.add(data);
			}
	
			// Header cells sit in row 0, columns 0 to 2, matching data keys A, B and C.
			Label label1 = new Label(0, 0, "【办事时间】");
			Label label2 = new Label(1, 0, "【日志标题】");
			Label label3 = new Label(2, 0, "【日志内容】");
			
			List<Label> labels = new ArrayList<Label>();
			
			labels.add(label1);
			labels.add(label2);
			labels.add(label3);
	
			// An empty temporary list still calls the exporter, with only the header labels.
			return ExcelUtil.exportOneSheetExcel(filePath, fileName, sheetName, datas, labels);
		} else {
			CaseDO caseBean = caseTabActivity.caseService.getCaseByCaseKey(this.getCaseKey());
			List<CaseLogDO> beans = caseTabActivity.caseLogService.getAllCaseLogListByPage(this.getCaseKey());
			if(beans != null && beans.size() > 0) {
				// The file name includes the case's main client name.
				String fileName = "【" + caseBean.getMainClientName() + "】案件日志(由律师助理导出)";
				String sheetName = "案件日志";
				List<Map<String, String>> datas = new ArrayList<Map<String, String>>();
				for(CaseLogDO bean : beans) {
					Map<String, String> data = new HashMap<String, String>();
					data.put("A", bean.getStartTime());
					data.put("B", bean.getTitle());
					data.put("C", bean.getContent());
					
					datas.add(data);
				}
				
				Label label1 = new Label(0, 0, "【办事时间】");
				Label label2 = new Label(1, 0, "【日志标题】");
				Label label3 = new Label(2, 0, "【日志内容】");
				
				List<Label> labels = new ArrayList<Label>();
				
				labels.add(label1);
				labels.add(label2);
				labels.add(label3);
				
				return ExcelUtil.exportOneSheetExcel(filePath, fileName, sheetName, datas, labels);
			}
			
			// A case with no logs exports nothing and reports failure.
			return false;
		}
	}

	public void exportLogs(String path) {
		ExportCasesLogAsynTask tast = new ExportCasesLogAsynTask();
		// Runs the export off the UI thread; path is the target folder passed to exportLogFiles.
		tast.execute(path);	
	}

    private class ExportCasesLogAsynTask extends AsyncTask<Object, Integer, Integer> {
		private ProgressDialog progressDialog = null;

		@Override
		protected void onPreExecute() {
			progressDialog = ProgressDialog.show(caseTabActivity, "", "正在导出...");
		}

		@Override
		protected Integer doInBackground(Object... params) {
			// Any exception from the export is not caught here.
			boolean isSuc = exportLogFiles((String)params[0]);

			// Maps the export outcome to 1 for success or 2 for failure, each with its own toast.
			return isSuc ? 1 : 2;
		}

		@Override
		protected void onPostExecute(Integer result) {
			progressDialog.dismiss();

			switch(result) {
			case 1:
				ToastMessage.show(caseTabActivity, R.string.TOAST_MSG_EXPORT_SUCCESS);
				break;
			case 2:
				ToastMessage.show(caseTabActivity, R.string.TOAST_MSG_EXPORT_FAILED);
				break;
			}
		}
	}

	@Override
	public void initUI() {
		// The first display and every resume both do a full reload from page 1.
		refresh(true);
	}

	@Override
	public void onResume() {
		this.refresh(true);
	}
}
