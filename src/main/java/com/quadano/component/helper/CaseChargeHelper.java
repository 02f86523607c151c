package com.quadano.component.helper;

import android.content.Intent;
import android.view.ContextMenu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.quadano.R;
import com.quadano.activity.CaseChargeRecordAddActivity;
import com.quadano.activity.CaseTabActivity;
import com.quadano.component.temp.CaseChargeTemp;
import com.quadano.component.temp.CaseChargeTempVariables;
import com.quadano.component.widget.DateTimePicker;
import com.quadano.component.widget.SpinnerFactory;
import com.quadano.component.widget.ToastMessage;
import com.quadano.constants.fields.CaseFields;
import com.quadano.constants.fields.ChargeRecordFields;
import com.quadano.model.db.CaseDO;
import com.quadano.model.db.ChargeRecordDO;
import com.quadano.util.DateUtil;
import com.quadano.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Handles the charge tab of a case: the contract sign date and time, the agreement note, and the
 * list of charge records with their total. It works in two modes, picked by whether getCaseKey
 * returns non-null. A saved case reads and writes through the activity's services. A case with no
 * key yet keeps its charges in CaseChargeTempVariables, filed under this helper's own name, and
 * save writes them out once a key exists. Adding or editing a record opens
 * CaseChargeRecordAddActivity with request code 1 and the helper name, and onResume reloads the
 * list when that screen returns.
 */
public class CaseChargeHelper extends BaseHelper implements View.OnClickListener, AdapterView.OnItemClickListener{
	/**
	 * Backs the list adapter. It is cleared and refilled in place, so the adapter built on it sees
	 * each reload.
	 */
	public List<Map<String, Object>> mapChargeRecord = new ArrayList<Map<String, Object>>();
	public Button btnChargeChooseDate;
	public Button btnChargeChooseTime;
	public EditText txtChargeAgreeNote;
	public TextView txtChargeTotalCharge;
	public Button btnChargeAddChargeRecord;
	public ListView listChargeRecord;
	
	private String caseChargeHelperName = null;
	/**
	 * Filled on the worker thread in onCreate and read in initUI. It stays null when there is no
	 * case key.
	 */
	CaseDO bean = null;
	
	public CaseChargeHelper(CaseTabActivity caseTabActivity, View ownView) {
		super(caseTabActivity, ownView);
	}
	
	@Override
	public boolean save() {
		// Builds the sign time from date plus time. Date "D" with no time gives "D 00:00". With no
		// date, the result is "" even when a time is set. The method returns true on every path.
		if(this.getCaseKey() != null) {
			String contractSignTime = "";
			String date = btnChargeChooseDate.getText().toString();
			String time = btnChargeChooseTime.getText().toString();
			String agreeNote = txtChargeAgreeNote.getText().toString();
			
			if (!StringUtil.isNullOrBlank(date)) {
				contractSignTime = date;
			}
			if(!StringUtil.isNullOrBlank(contractSignTime)) {
				if (!StringUtil.isNullOrBlank(time)) {
					contractSignTime += " " + time;
				} else {
					contractSignTime += " 00:00";
				}
			}
	
			caseTabActivity.caseService.updateCaseContract(getCaseKey(),
					contractSignTime, agreeNote);
	
			// Writes out the charges that were held in memory while the case had no key. Each
			// receive time is joined as date, space, time. The temp list is then cleared, so the
			// same charges are not written twice.
			List<CaseChargeTemp> charges = CaseChargeTempVariables.getChargeTemps(caseChargeHelperName);
			if(charges != null && charges.size() > 0) {
				String lawyerKey = caseTabActivity.getLawyerKey();
				String lawyerName = caseTabActivity.getLawyerName();
				for(CaseChargeTemp charge : charges) {
					String receiveTime = charge.getDate() + " " + charge.getTime();
					caseTabActivity.chargeRecordService.addChargeRecord(lawyerKey, lawyerName,
							this.getCaseKey(), receiveTime, 
							charge.getCharge(), charge.getType(), charge.getNote());
				}
				CaseChargeTempVariables.clearCharges(caseChargeHelperName);
				loadChargeRecord();
			}
		}
		return true;
	}
	
	/**
	 * Rebuilds the rows from the service when a case key exists, or from the temp store when it
	 * doesn't. It sums the amounts and shows the total cut to an int, so 150.7 shows as 150. The
	 * list is hidden when there are no rows.
	 */
	public void loadChargeRecord() {
		String fieldName = "chargeRecord";
		String[] from = { fieldName };
		int to[] = { R.id.textContent };
		
		SimpleAdapter adapter = new SimpleAdapter(caseTabActivity.getBaseContext(),
				mapChargeRecord, R.layout.text_list_item, from, to);
		float totalNum = 0;
		
		if(this.getCaseKey() != null) {
			// The getCaseKey check above has just refreshed the caseKey field, so the field can be
			// passed directly here.
			List<ChargeRecordDO> records = caseTabActivity.chargeRecordService.getChargeRecordByCaseKey(caseKey);
			
			mapChargeRecord.clear();
			if(records != null && records.size() > 0) {
				int i = 1;
				for (ChargeRecordDO record : records) {
					// Each row starts with a number counting from 1, then the receive time cut
					// down to its date, then "收款" (received) with the amount and "元", then the
					// charge-type label, then the note. Type 0 or below leaves out the label.
					StringBuilder stb = new StringBuilder(i+". ");
					
					if(!StringUtil.isNullOrBlank(record.getReceiveTime())) {
						stb.append(DateUtil.formatDate(record.getReceiveTime(),"yyyy-MM-dd hh:mm","yyyy-MM-dd")+"，");
					}
					
					totalNum += record.getChargeNum();
					stb.append("收款"+record.getChargeNum()+"元");
					
					if(record.getChargeType() > 0) {
						String text = SpinnerFactory.getSpinnerTextById(
								caseTabActivity.getBaseContext(), R.array.chargeType,
								record.getChargeType());
						stb.append("，"+text);
					}
					
					if(!StringUtil.isNullOrBlank(record.getNote())) {
						stb.append("，"+record.getNote());
					}
					stb.append("。");

					Map<String, Object> map = new HashMap<String, Object>();
					// The record key goes into each row so that a click or a delete can find the
					// record again.
					map.put(ChargeRecordFields.charge_record_key.toString(), record.getChargeRecordKey());
					map.put(fieldName, stb.toString());
					mapChargeRecord.add(map);
					i++;
				}
			}
		} else {
			List<Map<String, Object>> charges = CaseChargeTempVariables.getCharges(caseChargeHelperName);
			if (charges != null && charges.size() > 0) {
				// Enables the activity's save button when the temp count differs from the rows
				// shown, meaning unsaved charges were added or removed.
				if (mapChargeRecord.size() != charges.size()) {
					caseTabActivity.findViewById(R.id.btn_save).setEnabled(true);
				}
				
				mapChargeRecord.clear();
				for(Map<String, Object> charge : charges) {
					// Temp entries must store charge_num as an Integer, or this cast throws.
					totalNum += (Integer)charge.get(ChargeRecordFields.charge_num.toString());
					
					Map<String, Object> map = new HashMap<String, Object>();
					map.put(ChargeRecordFields.charge_record_key.toString(),
							charge.get(ChargeRecordFields.charge_record_key.toString()));
					map.put(fieldName, charge.get(fieldName));
					mapChargeRecord.add(map);
				}
			} else {
				mapChargeRecord.clear();
			}
		}
		listChargeRecord.setAdapter(adapter);
		listChargeRecord.setOnItemClickListener(this);
		// Adds one menu item, "删除" (delete), with id 0.
		listChargeRecord.setOnCreateContextMenuListener(new View.OnCreateContextMenuListener() {
			public void onCreateContextMenu(ContextMenu menu, View v,
					ContextMenu.ContextMenuInfo menuInfo) {
				menu.add(0, 0, 0, "删除");
			}
		});
		adapter.notifyDataSetChanged();
		
		txtChargeTotalCharge.setText(new StringBuilder().append((int) totalNum).toString());
		if (mapChargeRecord.size() == 0) {
			listChargeRecord.setVisibility(View.GONE);
		} else {
			listChargeRecord.setVisibility(View.VISIBLE);
		}
	}
	
	public void deleteCaseCharge(String caseChargeKey) {
		boolean isSuc = false;
		if(this.getCaseKey() != null) {
			// In temp mode the entry is removed from memory and always counts as a success. Only
			// the service path can report a failure.
			isSuc = caseTabActivity.chargeRecordService.deleteChargeRecord(caseChargeKey);
		} else {
			CaseChargeTempVariables.deleteCharge(caseChargeHelperName, caseChargeKey);
			isSuc = true;
		}
		if(isSuc) {
			ToastMessage.show(caseTabActivity, R.string.TOAST_MSG_DELETE_SUCCESS);
			loadChargeRecord();
		} else {
			ToastMessage.show(caseTabActivity, R.string.TOAST_MSG_DELETE_FAILED);
		}
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Map<String, Object> map = mapChargeRecord.get(position);

		// Passes the caseKey field, which may be null for an unsaved case. The record key is
		// joined to "", so a missing key arrives as the text "null".
		Intent intent = new Intent(caseTabActivity.getBaseContext(),
				CaseChargeRecordAddActivity.class);
		intent.putExtra(ChargeRecordFields.case_key.toString(), caseKey);
		intent.putExtra("caseChargeHelperName", caseChargeHelperName);
		intent.putExtra(ChargeRecordFields.charge_record_key.toString(),
				""+map.get(ChargeRecordFields.charge_record_key.toString()));
		caseTabActivity.startActivityForResult(intent, 1);
	}

	public void onClick(View v) {
		int id = v.getId();
		
		switch(id) {
		// 添加收费记录
		case R.id.caseCharge_btn_addChargeRecord:
			// Passes no record key, so the opened screen gets no record to edit.
			Intent intent = new Intent(caseTabActivity.getBaseContext(),
					CaseChargeRecordAddActivity.class);
			intent.putExtra(CaseFields.case_key.toString(), getCaseKey());
			intent.putExtra("caseChargeHelperName", caseChargeHelperName);
			caseTabActivity.startActivityForResult(intent, 1);
			break;
		}
	}

	public void onCreate() {
		// Object's toString gives the class name plus the identity hash code. The name is
		// published as the current static name, and any leftover temp charges under it are
		// cleared.
		caseChargeHelperName = this.toString();
		CaseChargeTempVariables.caseChargeHelperName = caseChargeHelperName;
		CaseChargeTempVariables.clearCharges(caseChargeHelperName);
		
		btnChargeChooseDate = (Button) this.ownView
				.findViewById(R.id.caseCharge_btn_chooseDate);
		btnChargeChooseTime = (Button) this.ownView
				.findViewById(R.id.caseCharge_btn_chooseTime);
		btnChargeChooseDate.setOnClickListener(new DateTimePicker.DefaultDateOnClickListener(caseTabActivity,btnChargeChooseDate,btnChargeChooseTime));
		btnChargeChooseTime.setOnClickListener(new DateTimePicker.DefaultTimeOnClickListener(caseTabActivity,btnChargeChooseTime));
	
		txtChargeAgreeNote = (EditText) ownView
				.findViewById(R.id.caseCharge_txt_agreeNote);
		txtChargeTotalCharge = (TextView) ownView
				.findViewById(R.id.caseCharge_txt_totalCharge);
	
		btnChargeAddChargeRecord = (Button) ownView
				.findViewById(R.id.caseCharge_btn_addChargeRecord);
		btnChargeAddChargeRecord.setOnClickListener(this);
		listChargeRecord = (ListView) ownView
				.findViewById(R.id.caseCharge_list_chargeRecord);
		
		// The case is loaded here, off the main thread, and displayed later in initUI.
		if (!StringUtil.isNullOrBlank(this.caseKey)) {
			bean = caseTabActivity.caseService.getCaseByCaseKey(this.caseKey);
		}
	}

	public void initUI() {
		// The time button stays disabled until there is a stored sign time. The split that follows
		// uses the same rules as setDateTime.
		btnChargeChooseTime.setEnabled(false);
		if (bean != null) {
			if (!StringUtil.isNullOrBlank(bean.getContractSignTime())) {
				btnChargeChooseTime.setEnabled(true);
				String contractSignTime = bean.getContractSignTime();
				if (contractSignTime.trim().contains(" ")) {
					String array[] = contractSignTime.split("\\s+");
					if(array.length == 2) {
						btnChargeChooseDate.setText(array[0]);
						btnChargeChooseTime.setText(array[1]);
					}
				} else {
					if(contractSignTime.trim().length() > 5) {
						btnChargeChooseDate.setText(contractSignTime);
					} else if(contractSignTime.trim().length() <= 5) {
						btnChargeChooseTime.setText(contractSignTime);
					}
				}
			}
			if (!StringUtil.isNullOrBlank(bean.getAgreeNote())) {
				txtChargeAgreeNote.setText(bean.getAgreeNote());
			}
	
			// loadChargeRecord, called just below, overwrites this text with its own total and no
			// "元".
			int charge = (int) bean.getTotalChargeNum();
			txtChargeTotalCharge.setText(new StringBuilder().append(charge).append("元").toString());
		}
	
		this.loadChargeRecord();
		// The watchers are attached only after the fields are filled, so the initial setText calls
		// don't reach them.
		txtChargeAgreeNote.addTextChangedListener(caseTabActivity.textChangeWatcher);
		btnChargeChooseDate.addTextChangedListener(caseTabActivity.textChangeWatcher);
		btnChargeChooseTime.addTextChangedListener(caseTabActivity.textChangeWatcher);
	}

	public void onResume() {
		// Reloads so that records added or edited in CaseChargeRecordAddActivity show up on
		// return.
		this.loadChargeRecord();
	}
}
