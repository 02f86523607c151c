/*
 * Shows the logged-in lawyer's cases held on the server, lets the user tap rows to mark case keys
 * for deletion, and deletes them remotely after a password check. `loadCouldCase` starts
 * `GetCouldCaseListAsyncTask`, which fetches the cases into `caseListDOs` and builds the parallel
 * row maps in `data`. Its `onPostExecute` then binds them to the list. Row taps toggle keys in
 * `delCaseKey` and update the delete button's count. The delete button asks for the password, and
 * on a match `DelAsyncTask` sends the joined keys. On success it clears the selection, and in
 * every case it reloads the list, so `delCaseKey` is the state that survives across reloads.
 */
package com.quadano.activity;

import com.quadano.component.listview.LoadListView;
import android.app.Activity;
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
import com.quadano.component.helper.ServerRequestHelper;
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

public class CloudServerActivity extends Activity {
	/**
	 * Row maps keyed by "clientName", "casePhone" and "caseSummary", matching the adapter's
	 * from-keys. They are rebuilt on each successful load in the same loop and order as
	 * `caseListDOs`, so index i of both lists describes the same case.
	 */
	private List<Map<String, Object>> data = null;
	private Button cloud_server_btn_back;
	private TextView soft_desc;
	protected LoadListView listView;

	private List<CouldCaseListDO> caseListDOs = null;

	/**
	 * Case keys currently marked for deletion. The row toggle never adds a key twice, and the list
	 * is kept across reloads so `getView` can re-check rows whose keys are still selected.
	 */
	private List<String> delCaseKey = null;
	LawyerService lawyerService;
	private Button btn_cancel;
	private Button selectAllBtn;
	private Button cancelAllBtn;
	private Button btn_del_num_tips;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cloud_server);
		lawyerService = new LawyerService(this);
		soft_desc = (TextView) findViewById(R.id.soft_desc);
		listView = (LoadListView) findViewById(R.id.remind_list_view);
		delCaseKey = new ArrayList<String>();
		cloud_server_btn_back = (Button) findViewById(R.id.btn_back);
		btn_cancel = (Button) findViewById(R.id.btn_cancel);
		selectAllBtn = (Button) findViewById(R.id.selectAllBtn);
		selectAllBtn.setVisibility(View.GONE);
		cancelAllBtn = (Button) findViewById(R.id.cancelAllBtn);
		cancelAllBtn.setVisibility(View.GONE);
		btn_del_num_tips = (Button) findViewById(R.id.btn_del_num_tips);

		loadCouldCase();
		listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

		btn_del_num_tips.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				LayoutInflater layoutInflater = LayoutInflater.from(CloudServerActivity.this);
				View promptsView = layoutInflater.inflate(R.layout.prompts_input_password, null);

				AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(CloudServerActivity.this);
				alertDialogBuilder.setView(promptsView);
				final EditText userInput = (EditText) promptsView.findViewById(R.id.editTextDialogUserInput);
				alertDialogBuilder.setCancelable(false).setPositiveButton("确认", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						// The typed password is hashed and compared with the stored password of
						// the logged-in lawyer, and only an exact match starts the delete. An
						// empty selection still runs `DelAsyncTask`, with `join` producing an
						// empty key string.
						String encryptPasswordRequest = Md5Encrypt.md5ByUTF8(userInput.getText().toString());
						String password = lawyerService.getLawyerByLawyerKey(lawyerService.getLoginLawyerKey())
								.getPassword();
						if (encryptPasswordRequest.equals(password)) {
							DelAsyncTask delAsyncTask = new DelAsyncTask();
							delAsyncTask.execute();
						} else {
							ToastUtils.showToast(getApplicationContext(), "密码错误");
						}
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				});
				AlertDialog alertDialog = alertDialogBuilder.create();
				alertDialog.show();
			}
		});

		cloud_server_btn_back.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		btn_cancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				finish();

			}
		});
		selectAllBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
			}

		});
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long arg3) {
				Log.i("#####", "select");
				CheckBox checkBox = (CheckBox) view.findViewById(R.id.itemCheck);
				// `position` indexes `caseListDOs` directly, which relies on it staying aligned
				// with the adapter's `data` rows.
				CouldCaseListDO bean = caseListDOs.get(position);
				// Toggles membership. Tapping the row for key "A" twice adds it and then removes
				// it, so the button label reads 删除（1） and then 删除（0）.
				if (delCaseKey.contains(bean.getCaseKey())) {
					delCaseKey.remove(bean.getCaseKey());
					checkBox.setChecked(false);
				} else {
					delCaseKey.add(bean.getCaseKey());
					checkBox.setChecked(true);
				}
				btn_del_num_tips.setText("删除（" + delCaseKey.size() + "）");
				Log.i("#####", "aaa");
			}

		});
	}

	// 加载案件的异步任务
	private class GetCouldCaseListAsyncTask extends AsyncTask<Object, Integer, String> {
		ProgressDialog progressDialog = null;

		@Override
		protected void onPreExecute() {
			progressDialog = ProgressDialog.show(CloudServerActivity.this, "", "加载中...");
		}

		@Override
		protected String doInBackground(Object... object) {
			try {
				String msg = "加载完毕";
				FetchCouldCaseListResponse response = ServerRequestHelper
						.fetchCouldCases(lawyerService.getLoginLawyerKey());
				if (response == null) {
					return "加载失败";
				}
				// `caseListDOs` is replaced before `data` is rebuilt. If the response is null,
				// both keep their previous contents, so a failed reload leaves the old rows on
				// screen.
				caseListDOs = response.getCouldCaselist();
				data = new ArrayList<Map<String, Object>>();
				for (int i = 0; i < caseListDOs.size(); i++) {
					CouldCaseListDO caseDo = caseListDOs.get(i);
					Map<String, Object> map = new HashMap<String, Object>();
					map.put("clientName", caseDo.getClientName());
					map.put("casePhone", caseDo.getPhone());
					String area1 = SpinnerFactory.getSpinnerTextById(getApplicationContext(), R.array.bussinessArea1,
							caseDo.getBusinessArea1());
					// A blank name or the literal text "null" becomes empty, and otherwise a comma
					// is appended. With area1 "X", area2 "Y" and money 500, the summary is
					// "X,Y,已收500元".
					if (StringUtil.isNullOrBlank(area1) || (!StringUtil.isNullOrBlank(area1) && area1.equals("null"))) {
						area1 = "";
					} else {
						area1 += ",";
					}

					String area2 = getBussinessName(getApplicationContext(), caseDo.getBusinessArea1(),
							caseDo.getBusinessArea2());
					if (StringUtil.isNullOrBlank(area2) || (!StringUtil.isNullOrBlank(area2) && area2.equals("null"))) {
						area2 = "";
					} else {
						area2 += ",";
					}
					map.put("caseSummary", area1 + area2 + "已收" + caseDo.getMoney() + "元");
					data.add(map);
				}
				return msg;
			} catch (JSONException e) {
				e.printStackTrace();
				return "加载失败";
			}
		}

		@Override
		protected void onPostExecute(String result) {
			// Only null before any successful load. Replacing it with an empty list gives the
			// adapter something to bind and shows the `soft_desc` empty-state text.
			if (data == null) {
				data = new ArrayList<Map<String, Object>>();
			}
			if (data.size() > 0) {
				soft_desc.setVisibility(View.GONE);
			} else {
				soft_desc.setVisibility(View.VISIBLE);
			}
			SimpleAdapter adapter = new SimpleAdapter(CloudServerActivity.this, data, R.layout.activity_cloud_server_item,
					new String[] { "clientName", "casePhone", "caseSummary" },
					new int[] { R.id.clientName, R.id.casePhone, R.id.caseSummary }) {
				@Override
				public View getView(int position, View convertView, ViewGroup parent) {
					View view = super.getView(position, convertView, parent);
					CheckBox checkBox = (CheckBox) view.findViewById(R.id.itemCheck);
					checkBox.setChecked(caseListDOs != null && position < caseListDOs.size()
							&& delCaseKey.contains(caseListDOs.get(position).getCaseKey()));
					return view;
				}
			};
			listView.setAdapter(adapter);
			progressDialog.dismiss();
		}
	}

	// 加载案件
	public void loadCouldCase() {
		GetCouldCaseListAsyncTask getCouldCaseListAsyncTask = new GetCouldCaseListAsyncTask();
		getCouldCaseListAsyncTask.execute();
	}

	/**
	 * Joins the items with `conjunction` between them and none at the ends: ["a","b","c"] with ","
	 * gives "a,b,c", one item gives just that item, and an empty list gives "".
	 */
	public static String join(List<String> list, String conjunction) {
		StringBuilder sb = new StringBuilder();
		boolean first = true;
		for (String item : list) {
			if (first)
				first = false;
			else
				sb.append(conjunction);
			sb.append(item);
		}
		return sb.toString();
	}

	private class DelAsyncTask extends AsyncTask<Object, Integer, String> {
		ProgressDialog progressDialog = null;

		@Override
		protected void onPreExecute() {
			progressDialog = ProgressDialog.show(CloudServerActivity.this, "", "删除中...");
		}

		@Override
		protected String doInBackground(Object... object) {
			Map<String, Object> responseMap = null;
			try {
				responseMap = ServerRequestHelper.delCouldCases(lawyerService.getLoginLawyerKey(),
						join(delCaseKey, ","));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			String msg = "删除完毕";
			boolean success;
			// Success requires a response map whose "ifSuc" value parses to 1. A `JSONException`
			// leaves `responseMap` null, which yields the failure message.
			success = responseMap != null && Integer.parseInt(responseMap.get("ifSuc").toString()) == 1;
			if (success) {
			} else {
				msg = "删除失败";
			}
			return msg;
		}

		@Override
		protected void onPostExecute(String result) {
			progressDialog.dismiss();
			ToastUtils.showToast(getApplicationContext(), result);
			// Matches the literal returned by `doInBackground` on success. Only then is the
			// selection cleared. The list reloads either way, so after a failure the marked keys
			// stay selected.
			if (result.equals("删除完毕")) {
				delCaseKey.clear();
				btn_del_num_tips.setText("删除（0）");
			}
			loadCouldCase();
		}
	}

	// 根据业务分类和业务进行取值
	private String getBussinessName(Context ctx, int bs1, int bs2) {
		// Non-positive ids give "", and a `bs1` outside 1–4 leaves the array null, which also
		// falls through to "".
		if (bs1 <= 0 || bs2 <= 0)
			return "";
		String[] bussinessArea2s = null;
		switch (bs1) {
		case 1:
			bussinessArea2s = ctx.getResources().getStringArray(R.array.bussinessArea2_1);
			break;
		case 2:
			bussinessArea2s = ctx.getResources().getStringArray(R.array.bussinessArea2_2);
			break;
		case 3:
			bussinessArea2s = ctx.getResources().getStringArray(R.array.bussinessArea2_3);
			break;
		case 4:
			bussinessArea2s = ctx.getResources().getStringArray(R.array.bussinessArea2_4);
			break;
		}

		if (bussinessArea2s != null && bussinessArea2s.length > 0) {
			for (String s : bussinessArea2s) {
				// 跳过含 -1 的项
				if (s.indexOf("-1") > 0) {
					continue;
				}
				// Entries are expected as "id|name". With `bs2` 3, the entry "3|Foo" splits into
				// ["3","Foo"] and returns "Foo". An entry without exactly one "|" never matches.
				String[] arr = s.split("\\|");
				if (arr.length == 2 && arr[0].equals(new Integer(bs2).toString())) {
					return arr[1];
				}
			}
		}

		return "";
	}

	protected void onDestroy() {
		super.onDestroy();
		// Releases the database held by the `LawyerService` created in `onCreate`.
		if (lawyerService != null) {
			lawyerService.closeDB();
		}
	}
}
