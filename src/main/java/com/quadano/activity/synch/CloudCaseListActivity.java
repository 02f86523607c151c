/*
 * Shows the logged-in lawyer's cloud-stored cases in a list, lets the user tick cases by tapping
 * rows, and deletes the ticked cases on the server once the user re-enters their password.
 * onCreate wires up the views and starts GetCouldCaseListAsyncTask, which fetches the cases on a
 * background thread, builds one display map per case into data, and binds a SimpleAdapter on the
 * UI thread. Tapping a row toggles that case's key in delCaseKey, the shared selection read by
 * both the adapter's checkbox drawing and DelAsyncTask. DelAsyncTask sends the keys comma-joined,
 * clears the selection only on success, and reloads the list either way.
 */
package com.quadano.activity.synch;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.quadano.R;
import com.quadano.activity.BaseActivity;
import com.quadano.component.helper.ServerRequestHelper;
import com.quadano.component.listview.LoadListView;
import com.quadano.component.response.FetchCouldCaseListResponse;
import com.quadano.component.widget.SpinnerFactory;
import com.quadano.component.widget.ToastUtils;
import com.quadano.model.more.CouldCaseListDO;
import com.quadano.service.LawyerService;
import com.quadano.util.Md5Encrypt;
import com.quadano.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class CloudCaseListActivity extends BaseActivity {

	/**
	 * Row maps for the SimpleAdapter, index-aligned with caseListDOs; rebuilt on each successful
	 * load and null until the first one.
	 */
	private List<Map<String,Object>> data = null;
	private Button cloud_server_btn_back;
	private Button btn_cancel;//关闭视图按钮
	private Button btn_del_num_tips;//删除项目按钮
	// 列表控件
	protected LoadListView listView;
	private Button selectAllBtn;
	private Button cancelAllBtn;
	/**
	 * Cases from the last fetch; a list position is used directly as an index here by the click
	 * listener and getView.
	 */
	private List<CouldCaseListDO> caseListDOs = null;
	private TextView soft_desc;
	LawyerService lawyerService;
	/**
	 * Case keys the user has ticked, in tap order and without duplicates, because tapping a ticked
	 * row removes its key; it survives reloads, so ticks persist until a successful delete.
	 */
	private List<String> delCaseKey = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);

	        setContentView(R.layout.activity_cloud_server);
	        lawyerService = new LawyerService(this);
	        soft_desc = (TextView)findViewById(R.id.soft_desc);
	        listView = (LoadListView)findViewById(R.id.remind_list_view);
	        delCaseKey = new ArrayList<String>();
	        cloud_server_btn_back = (Button)findViewById(R.id.btn_back);
	        btn_cancel = (Button)findViewById(R.id.btn_cancel);
	        selectAllBtn = (Button)findViewById(R.id.selectAllBtn);
			selectAllBtn.setVisibility(View.GONE);
			cancelAllBtn = (Button)findViewById(R.id.cancelAllBtn);
			cancelAllBtn.setVisibility(View.GONE);
			btn_del_num_tips = (Button)findViewById(R.id.btn_del_num_tips);
			// Starts the first fetch asynchronously, so the listeners below are registered before
			// any rows arrive.
			loadCouldCase();
			
			listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
			
			btn_del_num_tips.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					View promptsView = LayoutInflater.from(CloudCaseListActivity.this).inflate(R.layout.prompts_input_password, null);
					final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(CloudCaseListActivity.this);
					// 设置对话框
					alertDialogBuilder.setView(promptsView);
					final EditText userInput = (EditText) promptsView.findViewById(R.id.editTextDialogUserInput);
					// 设置对话框 内容，等
					alertDialogBuilder
							.setCancelable(false)
							.setPositiveButton("确认",
									new DialogInterface.OnClickListener() {
										public void onClick(DialogInterface dialog, int id) {
											// The typed text is MD5-hashed as UTF-8 and compared
											// with the stored password of the logged-in lawyer, so
											// the stored value must be in that same hashed form; a
											// mismatch only shows a toast, and the dialog closes
											// without deleting.
											String encryptPasswordRequest = Md5Encrypt.md5ByUTF8(userInput.getText().toString());
											String password = lawyerService.getLawyerByLawyerKey(lawyerService.getLoginLawyerKey()).getPassword();//个人密码
											if (encryptPasswordRequest.equals(password)) {
												// A new task is created on each confirm, since an
												// AsyncTask instance can execute only once.
												DelAsyncTask delAsyncTask = new DelAsyncTask();
												delAsyncTask.execute();
											} else {
												ToastUtils.showToast(getApplicationContext(), "密码错误");
											}
										}
									})
							.setNegativeButton("取消",
									new DialogInterface.OnClickListener() {
										public void onClick(DialogInterface dialog,int id) {
											dialog.cancel();
										}
									});
					// 创建对话框
					AlertDialog alertDialog = alertDialogBuilder.create();
					// 显示对话框
					alertDialog.show();
				}
			});

			cloud_server_btn_back.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					finish();
				}
			});

			btn_cancel.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					finish();
				}
			});

			selectAllBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
				}
			});
			
			//列表监听
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
		        @Override
		        public void onItemClick(AdapterView<?> parent, final View view,
		                int position, long id) {
		    		Log.i("#####", "select");
		    		// The loading footer has no case and chooses nothing.
		    		if (position >= caseListDOs.size()) {
		    			return;
		    		}
		    		CheckBox checkBox = (CheckBox) view.findViewById(R.id.itemCheck);
		    		CouldCaseListDO bean = caseListDOs.get(position);
		    		// The selection lives in delCaseKey rather than in the checkbox, because row
		    		// views are recycled; getView re-applies the tick from this list.
		    		if(delCaseKey.contains(bean.getCaseKey())) {
		    			delCaseKey.remove(bean.getCaseKey());
		    			checkBox.setChecked(false);
		    		} else {
		    			delCaseKey.add(bean.getCaseKey());
		    			checkBox.setChecked(true);
		    		}
		    		// The label shows the count of ticked cases: three taps on different rows give
		    		// 3, and a fourth tap on one of those rows drops it to 2.
		    		btn_del_num_tips.setText("删除（"+delCaseKey.size()+"）");
		    		Log.i("#####", "aaa");
		        }
		    });
	}
	
	public void loadCouldCase() {
		GetCouldCaseListAsyncTask getCouldCaseListAsyncTask = new GetCouldCaseListAsyncTask();
		getCouldCaseListAsyncTask.execute();
	}
	
	/**
	 * 删除数据访问服务器
	 */
	private class DelAsyncTask extends AsyncTask<Object, Integer, String> {
		ProgressDialog progressDialog = null;;

		@Override
		protected void onPreExecute() {
			//执行当前的准备任务
			progressDialog = ProgressDialog.show(CloudCaseListActivity.this, "", "删除中...");
		}

		/**
		 * 在后台线程中请求服务器删除选中的云端案件。
		 * 线程完成后，结果将回调到 UI 线程的  onPostExecute。
		 * 
		 * @return 删除结果信息: "删除完毕" 或 "删除失败"
		 */
		@Override
		protected String doInBackground(Object... object) {
			
			Map<String, Object> map =null;
			boolean ifSuc = true;
			String result = "删除失败";
			try {
				// Sends the login key and the ticked keys as one comma-separated string, e.g. [a,
				// b, c] becomes "a,b,c"; an empty selection sends an empty string.
				map = ServerRequestHelper.delCouldCases(lawyerService.getLoginLawyerKey(), join(delCaseKey, ","));
				// Success needs a non-null map whose ifSuc value parses to 1; any other integer,
				// or a JSONException caught below, leaves the failure text as the result.
				ifSuc = map != null && Integer.parseInt(map.get("ifSuc").toString()) == 1 ;
				result = "删除完毕";
				if(!ifSuc){
					result = "删除失败";
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

			return result;

		}

		/**
		 * 在UI线程中提示删除结果，成功时清空选中项，并重新加载列表。
		 */
		@Override
		protected void onPostExecute(String result) {
			progressDialog.dismiss();
			ToastUtils.showToast(getApplicationContext(), result);
			// Compared by value, so this text must match the success string set in doInBackground
			// exactly.
			if(result.equals("删除完毕")) {
				delCaseKey.clear();
				btn_del_num_tips.setText("删除（"+delCaseKey.size()+"）");
			}
			// Reloads whether or not the delete succeeded, so the list follows the server's
			// current state and the kept selection is redrawn.
			loadCouldCase();
		}
	}

	/**
	 * 获取云端案件集合信息
	 */
	private class GetCouldCaseListAsyncTask extends AsyncTask<Object, Integer, String> {
		ProgressDialog progressDialog = null;;

		@Override
		protected void onPreExecute() {
			//执行当前的准备任务
			progressDialog = ProgressDialog.show(CloudCaseListActivity.this, "", "加载中...");
		}

		/**
		 * 在后台线程中从服务器获取云端案件列表，并组装列表数据。
		 * 线程完成后，结果将回调到 UI 线程的  onPostExecute。
		 * 
		 * @return 加载结果信息: "加载完毕" 或 "加载失败"
		 */
		@Override
		protected String doInBackground(Object... object) {
			
			try {
				String result = "加载完毕";
				FetchCouldCaseListResponse fetchCouldCaseListResponse = ServerRequestHelper.fetchCouldCases(lawyerService.getLoginLawyerKey());
				
				// Both fields are replaced on the worker thread before onPostExecute reads them on
				// the UI thread.
				caseListDOs = fetchCouldCaseListResponse.getCouldCaselist();
				data = new ArrayList<Map<String,Object>>();
				for(int i=0; i<caseListDOs.size(); i++){
					CouldCaseListDO couldCaseListDO = caseListDOs.get(i);
					Map<String,Object> item = new HashMap<String,Object>();
					
					item.put("clientName",couldCaseListDO.getClientName());
					// Blank phones and the literal text "null" both display as empty.
					if(StringUtil.isNullOrBlank(couldCaseListDO.getPhone()) ||  couldCaseListDO.getPhone().equals("null")) {
						item.put("casePhone","");
					} else {
						item.put("casePhone",couldCaseListDO.getPhone());
					}
					// The level-1 area name is looked up by id; a non-empty name gets a trailing
					// comma to separate it from the next part.
					String bussinessArea1 = SpinnerFactory.getSpinnerTextById(getApplicationContext(), R.array.bussinessArea1, couldCaseListDO.getBusinessArea1());
					if(StringUtil.isNullOrBlank(bussinessArea1) || bussinessArea1.equals("null")) {
						bussinessArea1 = "";
					} else {
						bussinessArea1 += ",";
					}
					String bussinessArea2 = getBussinessName(getApplicationContext(), couldCaseListDO.getBusinessArea1(), couldCaseListDO.getBusinessArea2());
					if(StringUtil.isNullOrBlank(bussinessArea2) || bussinessArea2.equals("null")) {
						bussinessArea2 = "";
					} else {
						bussinessArea2 += ",";
					}
					// For area names A and B and money 500 this gives "A,B,已收500元"; with both
					// names empty it is just "已收500元".
					item.put("caseSummary", bussinessArea1+bussinessArea2+"已收"+couldCaseListDO.getMoney()+"元");
					data.add(item);
				}

				return result;
			} catch (JSONException e) {
				e.printStackTrace();
				// If the exception comes from the fetch, data is left as it was, so onPostExecute
				// redraws the previous rows, or an empty list if none were ever loaded.
				return "加载失败";
			}
		}

		/**
		 * 在UI线程中把加载到的数据绑定到列表。
		 */
		@Override
		protected void onPostExecute(String result) {
			// 加载失败时可能还没有数据
			if(data == null){
				data = new ArrayList<Map<String,Object>>();
			}
			// The empty-state text is shown only when there are no rows.
			if(data.size()>0){
				soft_desc.setVisibility(View.GONE);
			}else{
				soft_desc.setVisibility(View.VISIBLE);
			}
			SimpleAdapter adapter = new SimpleAdapter(CloudCaseListActivity.this, data,
					R.layout.activity_cloud_server_item, new String[] {"clientName","casePhone","caseSummary"}, new int[] {R.id.clientName,R.id.casePhone,R.id.caseSummary}) {
				@Override
				public View getView(int position, View convertView, ViewGroup parent) {
					// Rows are recycled, so the checkbox must be set on every call from delCaseKey
					// rather than kept from the view's previous row.
					View view = super.getView(position, convertView, parent);
					CheckBox checkBox = (CheckBox) view.findViewById(R.id.itemCheck);
					checkBox.setChecked(position < caseListDOs.size()
							&& delCaseKey.contains(caseListDOs.get(position).getCaseKey()));
					return view;
				}
			};
			listView.setAdapter(adapter);
			progressDialog.dismiss();
		}
	}
	
	/**
	 * 用指定的分隔符拼接字符串列表
	 */
	public static String join(List<String> list, String conjunction)
	{
	   // Puts the separator only between items: ["a","b"] with "," gives "a,b", a single item is
	   // returned unchanged, and an empty list gives an empty string.
	   StringBuilder sb = new StringBuilder();
	   boolean first = true;
	   for (String item : list)
	   {
	      if (first)
	         first = false;
	      else
	         sb.append(conjunction);
	      sb.append(item);
	   }
	   return sb.toString();
	}

	/**
	 * 获取等于指定级别bussinessArea2的名称(bussinessArea2)
	 * 
	 * @param ctx
	 * @param b1  级别1 id
	 * @param b2  级别2 id
	 */
	private String getBussinessName(Context ctx, int b1, int b2) {
		// Ids of zero or below mean nothing is chosen and yield an empty name.
		if (b1 <= 0 || b2 <= 0) {
			return "";
		}
		String[] mbussinessArea2 = null;
		// Only level-1 ids 1 to 4 have a level-2 array; any other id leaves the array null, and
		// the method returns empty.
		switch (b1) {
		case 1:
			mbussinessArea2 = ctx.getResources().getStringArray(R.array.bussinessArea2_1);
			break;
		case 2:
			mbussinessArea2 = ctx.getResources().getStringArray(R.array.bussinessArea2_2);
			break;
		case 3:
			mbussinessArea2 = ctx.getResources().getStringArray(R.array.bussinessArea2_3);
			break;
		case 4:
			mbussinessArea2 = ctx.getResources().getStringArray(R.array.bussinessArea2_4);
			break;
		}
		if (mbussinessArea2 == null || mbussinessArea2.length <= 0) {
			return "";
		}
		for (String line : mbussinessArea2) {
			// Lines containing "-1" after their first character are skipped; a line that begins
			// with "-1" passes this check.
			if (line.indexOf("-1") > 0) {
				continue;
			}
			// Each remaining line is read as "id|name"; e.g. with b2 = 3, the line "3|X" returns
			// "X". Lines that do not split into exactly two parts are ignored, and the first match
			// wins.
			String[] items = line.split("\\|");
			if (items.length == 2) {
				if (items[0].equals(b2 + "")) {
					return items[1];
				}
			}
		}
		return "";
	}
	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Closes the service's database through closeDB; the service is created in onCreate, and
		// this check avoids calling closeDB when it was never assigned.
		if(lawyerService!=null){
			lawyerService.closeDB();
		}
	};
	
}
