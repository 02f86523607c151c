/*
 * Drives the charge-record section of a case screen, made up of an add button, a summary line, a
 * show/hide toggle and a list. loadChargeRecord starts a background task that fetches records for
 * caseKey and the page type from ChargeRecordService, or from CaseChargeTempVariables under
 * className when caseKey is null. It then rebuilds datas, which backs the list adapter, and
 * updates the summary count and total. Adding a record or tapping a row opens CaseChargeActivity
 * with request code 24. A deletion, or a matching OK result passed to onActivityResult, reloads
 * the list and enables the host activity's btn_save.
 */
package com.quadano.activity.cases.helper;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.ContextMenu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.quadano.R;
import com.quadano.activity.cases.CaseChargeActivity;
import com.quadano.component.temp.CaseChargeTempVariables;
import com.quadano.constants.enums.ContextMenuGroupConstant;
import com.quadano.constants.enums.ContextMenuItemConstant;
import com.quadano.constants.enums.LawyerServiceTypeConstant;
import com.quadano.constants.enums.PageTypeConstant;
import com.quadano.constants.fields.CaseFields;
import com.quadano.constants.fields.ChargeRecordFields;
import com.quadano.model.db.ChargeRecordDO;
import com.quadano.service.ChargeRecordService;
import com.quadano.util.StringUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChargeGroupHelper implements View.OnClickListener {

	private Activity ctx;
	private TextView btnAddCharge;
	private TextView txtChargeInfo;
	private ImageView btnShowOrHideCharge;
	/**
	 * Each map holds charge_record_key, line1 and line2, and its index equals the row position, so
	 * deleteCharge and the row click can look rows up by position.
	 */
	public List<Map<String, Object>> datas = new ArrayList<Map<String, Object>>();
	private ListView listView;
	private ChargeRecordService chargeRecordService;
	private String className = null;
	private String caseKey;
	private PageTypeConstant type;
	/**
	 * At most two decimals with trailing zeros dropped: 12.5 formats as 12.5 and 12.0 as 12.
	 */
	private DecimalFormat dmf = new DecimalFormat("#.##");
	
	public ChargeGroupHelper(Activity ctx,
			TextView btnAddCharge, TextView txtChargeInfo,
			ImageView btnShowOrHideCharge, ListView listCharge, String caseKey,
			PageTypeConstant type, String className) {
		this.ctx = ctx;
		this.btnAddCharge = btnAddCharge;
		this.btnAddCharge.setOnClickListener(this);
		this.txtChargeInfo = txtChargeInfo;
		this.btnShowOrHideCharge = btnShowOrHideCharge;
		this.btnShowOrHideCharge.setOnClickListener(this);
		listView = listCharge;
		
		this.chargeRecordService = new ChargeRecordService(ctx);
		
		this.className = className;
		this.caseKey = caseKey;
		this.type = type;
	}

	public void loadChargeRecord() {
		new loadDataTasker().execute();
	}

	/**
	 * A count of 0 clears the summary and hides the toggle; otherwise the summary shows the count
	 * and the total formatted by StringUtil.formatMoney, and the toggle is shown.
	 */
	private void setText(int count, float totalNum) {
		if (count == 0) {
			txtChargeInfo.setText("");
			btnShowOrHideCharge.setVisibility(View.GONE);
		}else {
			txtChargeInfo.setText("(" + count + "条 , " + "共" + StringUtil.formatMoney(totalNum) + "元)");
			btnShowOrHideCharge.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Maps a page-type id to a service-type name. Case_Client and any id not listed return null,
	 * and in that case line1 has no bracketed label.
	 */
	public static String getTypeStr(int type) {
		String typeStr = null;
		if (type != PageTypeConstant.Case_Client.getId()) {
			if (type == PageTypeConstant.Case_Service_Arbitrate.getId()) {
				typeStr = LawyerServiceTypeConstant.Arbitrate.getName();
			}else if (type == PageTypeConstant.Case_Service_FirstTrial.getId()) {
				typeStr = LawyerServiceTypeConstant.FirstTrial.getName();
			}else if (type == PageTypeConstant.Case_Service_SecondTrial.getId()) {
				typeStr = LawyerServiceTypeConstant.SecondTrial.getName();
			}else if (type == PageTypeConstant.Case_Service_ThirdTrial.getId()) {
				typeStr = LawyerServiceTypeConstant.ThirdTrial.getName();
			}else if (type == PageTypeConstant.Case_Service_Nonlawsuit.getId()) {
				typeStr = LawyerServiceTypeConstant.NonLawsuit.getName();
			}else if (type == PageTypeConstant.Case_Service_Preserve.getId()) {
				typeStr = LawyerServiceTypeConstant.Preserve.getName();
			}else if (type == PageTypeConstant.Case_Service_Execute.getId()) {
				typeStr = LawyerServiceTypeConstant.Execute.getName();
			}else if (type == PageTypeConstant.Case_Service_Detect.getId()) {
				typeStr = LawyerServiceTypeConstant.Detect.getName();
			}else if (type == PageTypeConstant.Case_Service_Check.getId()) {
				typeStr = LawyerServiceTypeConstant.Check.getName();
			}
		}
		return typeStr;
	}

	/**
	 * selectedPosition must be a valid index into datas. The record is deleted from the database
	 * when caseKey is set, and from the temp store otherwise, and the list is then reloaded. A row
	 * without a key changes nothing.
	 */
	public void deleteCharge(int selectedPosition) {
		Map<String,Object> map = datas.get(selectedPosition);
		String chargeRecordKey = (String) map.get(
				ChargeRecordFields.charge_record_key.toString());
		if (chargeRecordKey != null) {
			if (caseKey != null) {
				chargeRecordService.deleteChargeRecord(chargeRecordKey);
			}else {
				CaseChargeTempVariables.deleteCharge(className, chargeRecordKey);
			}
			// The host activity's layout must contain btn_save, otherwise findViewById returns
			// null here.
			ctx.findViewById(R.id.btn_save).setEnabled(true);
			loadChargeRecord();
		}
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The list reloads only for an OK result under one of these request codes; 24 is the code
		// this class launches with.
		if (Activity.RESULT_OK == resultCode
				&& (24 == requestCode || 26 == requestCode || 11 == requestCode
				|| 12 == requestCode || 13 == requestCode || 14 == requestCode
				|| 15 == requestCode || 16 == requestCode || 17 == requestCode
				|| 18 == requestCode || 19 == requestCode)) {
			loadChargeRecord();
			ctx.findViewById(R.id.btn_save).setEnabled(true);
		}
	}

	

	@Override
	public void onClick(View view) {
		int viewId = view.getId();
		switch (viewId) {
		case R.id.btnAddCharge:
			// Unlike the row click, this intent carries no charge_record_key extra.
			Intent intent = new Intent(ctx,CaseChargeActivity.class);
			intent.putExtra("pageFrom",type.getId());
			intent.putExtra("className", className);
			intent.putExtra(CaseFields.case_key.toString(),caseKey);
			ctx.startActivityForResult(intent, 24);
			break;
		case R.id.btnShowOrHideCharge:
			// The toggle does nothing while there are no rows.
			if (listView != null && datas.size() > 0) {
				if (listView.getVisibility() == View.GONE) {
					listView.setVisibility(View.VISIBLE);
					btnShowOrHideCharge.setImageResource(R.drawable.icon_show);
				}else {
					listView.setVisibility(View.GONE);
					btnShowOrHideCharge.setImageResource(R.drawable.icon_hide);
				}
			}
			break;
		}
	}
	
	/**
	 * Loads records off the UI thread in doInBackground, then rebuilds the rows, the summary and
	 * the list listeners on the UI thread.
	 */
	class loadDataTasker extends AsyncTask<Integer, Integer, Void> {

		private ProgressDialog progressDialog = null;
		private List<ChargeRecordDO> records = null;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = ProgressDialog.show(ctx,
					null, ctx.getResources().getString(
							R.string.TOAST_MSG_LOADING));
		}

		@Override
		protected Void doInBackground(Integer... params) {
			if (caseKey != null) {
				records = chargeRecordService
						.getChargeRecordByCaseKey(caseKey,type.getId());
			}else {
				records = CaseChargeTempVariables.getDbCaseCharges(className, type.getId());
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			String[] from = new String[] { "line1", "line2" };
			// SimpleAdapter keeps a reference to datas, so the clearing and filling below show up
			// once notifyDataSetChanged is called.
			SimpleAdapter adapter = new SimpleAdapter(ctx, datas, R.layout.activity_case_charge_item,
					from, new int[] { R.id.line1, R.id.line2 });
			int count = 0;
			float totalNum = 0;
			// Clearing first keeps repeated loads from duplicating rows.
			datas.clear();
			if (records != null && records.size() > 0) {
				for (ChargeRecordDO chargeRecord : records) {
					StringBuilder line2Builder = new StringBuilder();
					String typeStr = getTypeStr(chargeRecord.getType());
					// line1 is the receive time, followed by the service-type name in brackets
					// when getTypeStr returns one.
					String line1 = chargeRecord.getReceiveTime() + (typeStr == null ? "" : "  (" + typeStr + ")");
					totalNum += chargeRecord.getChargeNum();
					// line2 is the amount formatted by dmf with its labels, then a separator and
					// the note when the note is non-blank, then a closing stop.
					line2Builder.append("收费" + dmf.format(chargeRecord.getChargeNum()) + "元");
					if (!StringUtil.isNullOrBlank(chargeRecord.getNote())) {
						line2Builder.append("，" + chargeRecord.getNote());
					}
					line2Builder.append("。");
					Map<String, Object> map = new HashMap<String, Object>();
					map.put(ChargeRecordFields.charge_record_key.toString(), chargeRecord.getChargeRecordKey());
					map.put("line1", line1);
					map.put("line2", line2Builder.toString());
					datas.add(map);
					count++;
				}
				btnShowOrHideCharge.setImageResource(R.drawable.icon_show);
				listView.setVisibility(View.VISIBLE);
			}else {
				btnShowOrHideCharge.setImageResource(R.drawable.icon_hide);
				listView.setVisibility(View.GONE);
			}
			setText(count,totalNum);
			listView.setAdapter(adapter);
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> adapterView, View view, int position,
						long id) {
					Intent intent = new Intent(ctx, CaseChargeActivity.class);
					Map<String, Object> map = datas.get(position);
					intent.putExtra("pageFrom",type.getId());
					intent.putExtra("className", className);
					intent.putExtra(CaseFields.case_key.toString(),caseKey);
					intent.putExtra(ChargeRecordFields.charge_record_key.toString(), map
							.get(ChargeRecordFields.charge_record_key.toString()) + "");
					ctx.startActivityForResult(intent, 24);
				}
			});
			// The menu offers only a delete item, tagged with the charge-records group id so it
			// can be told apart from other menus' items.
			listView.setOnCreateContextMenuListener(new View.OnCreateContextMenuListener() {
				@Override
				public void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo info) {
					// create contextMenu
					menu.add(ContextMenuGroupConstant.MENU_GROUP_CHARGE_RECORDS.getId(),
							ContextMenuItemConstant.DELETE.getId(), 0, "删除");
				}
			});
			adapter.notifyDataSetChanged();
			// Sets visibility again from the final row count, which gives the same result as the
			// branch above.
			if (datas.size() == 0) {
				listView.setVisibility(View.GONE);
			} else {
				listView.setVisibility(View.VISIBLE);
			}
			progressDialog.dismiss();
		}
	}
}
