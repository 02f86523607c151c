/*
 * Lets the user enter or edit one income entry for a case (a date, an optional time, a positive
 * whole amount, a type and a note) and stores it in one of two places. When the launching intent
 * carries a case key, the entry goes through ChargeRecordService to the database. Without a case
 * key, it is kept in CaseChargeTempVariables under the caseChargeHelperName extra, for a case that
 * is not yet stored. A blank record key means add and any other key means update, and init fills
 * the form from whichever store matches. The save button, the back button and the hardware back
 * key all lead to save or update, which check the form and finish the activity with RESULT_OK on
 * success.
 */
package com.quadano.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.quadano.R;
import com.quadano.component.temp.CaseChargeTemp;
import com.quadano.component.temp.CaseChargeTempVariables;
import com.quadano.component.widget.DatePickerLauncher;
import com.quadano.component.widget.DateTimePicker;
import com.quadano.component.widget.MySpinnerChangeListener;
import com.quadano.component.widget.MyTextChangeWatcher;
import com.quadano.component.widget.SpinnerFactory;
import com.quadano.component.widget.ToastUtils;
import com.quadano.constants.enums.PageTypeConstant;
import com.quadano.constants.fields.ChargeRecordFields;
import com.quadano.model.db.ChargeRecordDO;
import com.quadano.service.ChargeRecordService;
import com.quadano.service.LawyerService;
import com.quadano.util.GUIDUtil;
import com.quadano.util.StringUtil;

/**
 * 添加/更新收入记录
 * 
 */
public class CaseChargeRecordAddActivity extends BaseFragmentActivity implements View.OnClickListener{
	/**
	 * 数据库操作Service
	 */
	private ChargeRecordService chargeRecordService;
	
	/**
	 * 用户身份信息
	 */
	private LawyerService lawyerService;
	
	/**
	 * 所属案件的key 和 收入记录的key
	 */
	private String caseKey,chargeRecordKey;
	
	//在保存和更新不同时刻，Activity-Acitivity传值时需要
	private String caseChargeHelperName;
	
	/**
	 * 用户点击保存按钮且保存成功后，设置为true
	 */
	private boolean isSaved;
	
	/* UI */
	private Button btn_save,btn_back,btn_chooseDate,btn_chooseTime;
	private EditText txt_chargeNum, txt_note;
	private Spinner spin_chargeType;
	
	/**
	 * One watcher is shared by both date/time buttons and both text fields. It is given the save
	 * button's id.
	 */
	private MyTextChangeWatcher textChangeWatcher = null;
	
	/**
	 * Wires the views, reads the case key, record key and helper name from the launching intent,
	 * fills the form when editing, and only then attaches the change listeners.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_case_charge_record_add);
		
		chargeRecordService = new ChargeRecordService(this);
		lawyerService = new LawyerService(this);
		
		btn_save = (Button) findViewById(R.id.caseChargeRecordAdd_btn_save);
		btn_save.setOnClickListener(this);
		
		btn_back = (Button) findViewById(R.id.caseChargeRecordAdd_btn_back);
		btn_back.setOnClickListener(this);
		
		btn_chooseDate = (Button) findViewById(R.id.caseChargeRecordAdd_btn_chooseDate);
		btn_chooseTime = (Button) findViewById(R.id.caseChargeRecordAdd_btn_chooseTime);
		
		// The date picker launcher is handed the time button as well as the date button.
		btn_chooseDate.setOnClickListener(new DatePickerLauncher(this, btn_chooseDate, btn_chooseTime));
		btn_chooseTime.setOnClickListener(new DateTimePicker.DefaultTimeOnClickListener(this, btn_chooseTime));
		
		txt_chargeNum = (EditText) findViewById(R.id.caseChargeRecordAdd_txt_chargeNum);
		
		spin_chargeType = (Spinner) findViewById(R.id.caseChargeRecordAdd_spin_chargeType);
		SpinnerFactory.loadFromResource(this, spin_chargeType, R.array.chargeType);
		
		txt_note = (EditText) findViewById(R.id.caseChargeRecordAdd_txt_note);
		
		/*获得跳转附带参数*/
		Intent intent = getIntent();
		caseKey = intent.getStringExtra(ChargeRecordFields.case_key.toString());
		chargeRecordKey = intent.getStringExtra(ChargeRecordFields.charge_record_key.toString());
		caseChargeHelperName = intent.getStringExtra("caseChargeHelperName");
		
		// The time button starts disabled for a new entry; init re-enables it only when the loaded
		// entry has a date or time.
		btn_chooseTime.setEnabled(false);
		
		/*当收入记录key不为空，初始化UI*/
		if(!StringUtil.isNullOrBlank(chargeRecordKey)){
			init(chargeRecordKey);
		}
		
		// The watchers are attached after init, so the text that init puts into the fields does
		// not reach them. The spinner gets its own listener with the same save-button id.
		textChangeWatcher = new MyTextChangeWatcher(this, R.id.caseChargeRecordAdd_btn_save);
		btn_chooseDate.addTextChangedListener(textChangeWatcher);
		btn_chooseTime.addTextChangedListener(textChangeWatcher);
		txt_chargeNum.addTextChangedListener(textChangeWatcher);
		txt_note.addTextChangedListener(textChangeWatcher);
		spin_chargeType.setOnItemSelectedListener(new MySpinnerChangeListener(this, R.id.caseChargeRecordAdd_btn_save, spin_chargeType));
	}

	/**
	 * 根据收入记录key初始化界面
	 */
	private void  init( String chargeRecordKey ){
		
		// Repeats the disable from onCreate, so the time button is re-enabled below only by an
		// entry that has a date or time.
		btn_chooseTime.setEnabled(false);
		
		if( chargeRecordKey == null ){
			return ;
		}
		// A case key means the entry is a database row; otherwise it lives in the temporary store
		// under the helper name.
		if(caseKey != null){
		
			ChargeRecordDO chargeRecordDO =  chargeRecordService.getChargeRecordByKey(chargeRecordKey);
			if(chargeRecordDO != null){
				this.chargeRecordKey = chargeRecordDO.getChargeRecordKey();			
				// The stored receive time is split on whitespace into date and time, matching the
				// "date time" string that save and update build. Element 0 goes to the date button
				// and element 1 to the time button.
				String []timeStr = chargeRecordDO.getReceiveTime().split("\\s+");
				
				btn_chooseDate.setText(timeStr[0]);
				btn_chooseTime.setText(timeStr[1]);
				
				/*如果日期时间不为空，设置时间按钮可用*/
				if(!StringUtil.isNullOrBlank(timeStr[0]) || !StringUtil.isNullOrBlank(timeStr[1])){
					btn_chooseTime.setEnabled(true);
				}
				
				
				txt_chargeNum.setText(chargeRecordDO.getChargeNum()+"");
				// The stored type value is used directly as the spinner position.
				spin_chargeType.setSelection(chargeRecordDO.getChargeType(), true);
				txt_note.setText(chargeRecordDO.getNote());
			}
		}else{
		
			// The lookup uses caseChargeHelperName, so it finds the entry only under the same
			// helper name that save used when adding it.
			CaseChargeTemp chargeRecordDTO =  CaseChargeTempVariables.getChargeByKey(caseChargeHelperName, chargeRecordKey);
			if(chargeRecordDTO != null){
				btn_chooseDate.setText(chargeRecordDTO.getDate());
				btn_chooseTime.setText(chargeRecordDTO.getTime());
				
				/*如果日期时间不为空，设置时间按钮可用*/
				if(!StringUtil.isNullOrBlank(chargeRecordDTO.getDate()) || !StringUtil.isNullOrBlank(chargeRecordDTO.getTime())){
					btn_chooseTime.setEnabled(true);
				}
				
				txt_chargeNum.setText(chargeRecordDTO.getCharge()+"");
				txt_note.setText(chargeRecordDTO.getNote());
				spin_chargeType.setSelection(chargeRecordDTO.getType(), true);
			}
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Each service is released through its onDestory method when the activity is destroyed.
		if( lawyerService != null ){
			lawyerService.onDestory();
		}
		if( chargeRecordService != null ){
			chargeRecordService.onDestory();
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch ( id ) {			
			// Back button: leave with RESULT_CANCELED when the save button is disabled or a save
			// already succeeded. Otherwise warn about a missing amount, then about a missing date,
			// and only then try to save.
			case R.id.caseChargeRecordAdd_btn_back://返回
				if( btn_save.isEnabled() == false || isSaved == true ){
					setResult(Activity.RESULT_CANCELED, getIntent());
					finish();
				}else if(notFillMoney()){//没有填写金额
					// Confirm keeps the user on the form with a reminder and puts focus on the
					// amount field. Cancel discards the entry and leaves with RESULT_CANCELED.
					Dialog alertDialog = new AlertDialog.Builder(this).  
						        setMessage(getResources().getString(R.string.TOAST_MSG_SURE_SAVED2)).  
						        setPositiveButton("确定", new DialogInterface.OnClickListener(){
									@Override
									public void onClick(
											DialogInterface dialog,
											int which) {
										ToastUtils.showToast(getBaseContext(), R.string.TOAST_MSG_PLEAESE_FILL_POSITIVE_MONEY);
										txt_chargeNum.requestFocus();
									}
						        }).
						        setNegativeButton("取消", new DialogInterface.OnClickListener() {  
						            @Override  
						            public void onClick(DialogInterface dialog, int which) {  
						            	//放弃保存并返回
										setResult(Activity.RESULT_CANCELED, getIntent());
										finish();
						            }  
						        }).
						        create(); 
					alertDialog.show();
				}else if(notFillDate()){//没有填写日期
					// Same choice as above for a missing date, except that confirm only shows the
					// reminder.
					Dialog alertDialog = new AlertDialog.Builder(this).  
						        setMessage(getResources().getString(R.string.TOAST_MSG_SURE_SAVED2)).  
						        setPositiveButton("确定", new DialogInterface.OnClickListener() {
									
									@Override
									public void onClick(DialogInterface dialog, int which) {
										ToastUtils.showToast(getBaseContext(), R.string.TOAST_MSG_PLEAESE_CHOOSE_DATE);
									}
								}).
						        setNegativeButton("取消", new DialogInterface.OnClickListener() {  
						            @Override  
						            public void onClick(DialogInterface dialog, int which) {  
						            	//放弃保存并返回
										setResult(Activity.RESULT_CANCELED, getIntent());
										finish();
						            }  
						        }).
						        create(); 
					alertDialog.show();
				}else if( btn_save.isEnabled() && isSaved == false ){
					// save and update also set RESULT_OK and call finish themselves on success. On
					// failure they have already shown a toast, and the activity stays open.
					if( saveOrUpdate() ){
						setResult(Activity.RESULT_OK, getIntent());
						finish();
					}
				}else{
					setResult(Activity.RESULT_CANCELED, getIntent());
					finish();
				}
				break;
			case R.id.caseChargeRecordAdd_btn_save://保存收入明细
				// A blank record key means a new entry; saveOrUpdate uses the same test.
				if( StringUtil.isNullOrBlank(chargeRecordKey)){//添加
					save();
				}else{//修改
					update();
				}
				break;
			default:
				break;
		}
	}
	
	/**
	 * 如果chargeRecordKey为空，
	 * 添加收入记录；
	 * 否则,更新相应的收入记录
	 */
	private boolean saveOrUpdate(){		
		// Returns the result of save or update, so it is true only when the entry was stored and
		// the activity is finishing.
		if( StringUtil.isNullOrBlank(chargeRecordKey)){
			return save();
		}else{
			return update();
		}
		
	}
	
	/**
	 * 收入金额没填时，返回true
	 */
	private boolean notFillMoney(){
		// Only a blank amount counts here. An amount of zero or a negative one passes this check
		// and is rejected later by save or update.
		return StringUtil.isNullOrBlank(txt_chargeNum.getText().toString());
	}
	
	/**
	 * 收入日期没填时，返回true
	 */
	private boolean notFillDate(){
		// The date is read from the date button's label, which is where the picker writes it.
		return StringUtil.isNullOrBlank(btn_chooseDate.getText().toString());
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Same decision chain as the back button in onClick.
		if( keyCode == KeyEvent.KEYCODE_BACK ){
			if( btn_save.isEnabled() == false || isSaved == true ){
				setResult(Activity.RESULT_CANCELED, getIntent());
				finish();
			}else if(notFillMoney()){//没有填写金额
				Dialog alertDialog = new AlertDialog.Builder(this).  
					        setMessage(getResources().getString(R.string.TOAST_MSG_SURE_SAVED2)).  
					        setPositiveButton("确定", new DialogInterface.OnClickListener(){
								@Override
								public void onClick(
										DialogInterface dialog,
										int which) {
									ToastUtils.showToast(getBaseContext(), R.string.TOAST_MSG_PLEAESE_FILL_POSITIVE_MONEY);
									txt_chargeNum.requestFocus();
								}
					        }).
					        setNegativeButton("取消", new DialogInterface.OnClickListener() {  
					            @Override  
					            public void onClick(DialogInterface dialog, int which) {  
					            	//放弃保存并返回
									setResult(Activity.RESULT_CANCELED, getIntent());
									finish();
					            }  
					        }).
					        create(); 
				alertDialog.show();
			}else if(notFillDate()){//没有填写日期
				Dialog alertDialog = new AlertDialog.Builder(this).  
					        setMessage(getResources().getString(R.string.TOAST_MSG_SURE_SAVED2)).  
					        setPositiveButton("确定", new DialogInterface.OnClickListener() {
								
								@Override
								public void onClick(DialogInterface dialog, int which) {
									ToastUtils.showToast(getBaseContext(), R.string.TOAST_MSG_PLEAESE_CHOOSE_DATE);
								}
							}).
					        setNegativeButton("取消", new DialogInterface.OnClickListener() {  
					            @Override  
					            public void onClick(DialogInterface dialog, int which) {  
					            	//放弃保存并返回
									setResult(Activity.RESULT_CANCELED, getIntent());
									finish();
					            }  
					        }).
					        create(); 
				alertDialog.show();
			}else if( btn_save.isEnabled() && isSaved == false ){
				if( saveOrUpdate() ){
					setResult(Activity.RESULT_OK, getIntent());
					finish();
				}
			}else{
				setResult(Activity.RESULT_CANCELED, getIntent());
				finish();
			}
		}
		// Returns false for every key, including back after it was handled above.
		return false;
	}

	/*保存收入记录*/
	private boolean save() {
		// The date and time come from the labels of the picker buttons, not from separate fields.
		String dateStr = btn_chooseDate.getText().toString();
		String timeStr = btn_chooseTime.getText().toString();
		
		if(StringUtil.isNullOrBlank(dateStr)){
			ToastUtils.showToast(this, R.string.TOAST_MSG_PLEAESE_CHOOSE_DATE);
			return false;
		}
		
		// A missing time becomes midnight, so a date D with no time is stored as "D 00:00".
		if(StringUtil.isNullOrBlank(timeStr)){
			timeStr = "00:00";
		}
		
		String receiveTime = dateStr + " " + timeStr;
		
		int chargeNum = 0;
		String chargeNumStr = txt_chargeNum.getText().toString();
		// A blank amount leaves chargeNum at 0, which the next check rejects. For example, "150"
		// gives 150 and "" gives 0.
		if(StringUtil.isNullOrBlank(chargeNumStr) == false){
			chargeNum = StringUtil.convertStrToInt(chargeNumStr);
		}
		
		if(chargeNum <= 0){
			ToastUtils.showToast(this, R.string.TOAST_MSG_PLEAESE_FILL_POSITIVE_MONEY);
			return false;
		}
		
		// The spinner items are SpinnerSelectedItem objects loaded by SpinnerFactory, and the
		// item's id, not its position, is stored as the type.
		SpinnerFactory.SpinnerSelectedItem chargeTypeSSI = (SpinnerFactory.SpinnerSelectedItem) spin_chargeType.getSelectedItem();
		int chargeType = chargeTypeSSI.getId();
		
		String itemNote = txt_note.getText().toString();
		
		boolean isSuc = false;
		// Each new temporary entry gets a fresh random GUID as its key, with date and time kept
		// separately, so receiveTime is used only by the database path.
		if(caseKey == null){//对于还未保存的案件收入明细，由于案件尚未保存，因此其收入明细暂时放入静态类中
			CaseChargeTemp chargeRecordTemp = new CaseChargeTemp();
			chargeRecordTemp.setKey(GUIDUtil.genRandomGUID());
			chargeRecordTemp.setDate(dateStr);
			chargeRecordTemp.setTime(timeStr);
			chargeRecordTemp.setCharge(chargeNum);
			chargeRecordTemp.setType(chargeType);
			chargeRecordTemp.setNote(itemNote);
			CaseChargeTempVariables.addCharge(caseChargeHelperName, chargeRecordTemp);
			isSuc = true;
		}else{//已经保存到数据库的收入明细，直接保存
			// Passes the logged-in lawyer's key and login name, the case key and the fixed
			// Case_Client page type id. The boolean result decides whether the activity finishes.
			isSuc = chargeRecordService.addChargeRecord(lawyerService.getLoginLawyerKey(), 
					lawyerService.getLawyerLoginName(), caseKey, receiveTime, chargeNum, chargeType, itemNote, PageTypeConstant.Case_Client.getId());
		}

		if (isSuc) {
			// Marks the entry as saved, so a later back press leaves without asking or saving
			// again.
			isSaved = true;
			setResult(Activity.RESULT_OK, getIntent());
			finish();
			return true;
		} else {
			return false;
		}
		
	}
	
	/*更新收入记录*/
	private boolean update() {
		// Applies the same date, time, amount and type checks as save.
		String dateStr = btn_chooseDate.getText().toString();
		String timeStr = btn_chooseTime.getText().toString();
		
		if(StringUtil.isNullOrBlank(dateStr)){
			ToastUtils.showToast(this, R.string.TOAST_MSG_PLEAESE_CHOOSE_DATE);
			return false;
		}
		
		if(StringUtil.isNullOrBlank(timeStr)){
			timeStr = "00:00";
		}
		
		String receiveTime = dateStr + " " + timeStr;
		
		int chargeNum = 0;
		String chargeNumStr = txt_chargeNum.getText().toString();
		if(StringUtil.isNullOrBlank(chargeNumStr) == false){
			chargeNum = StringUtil.convertStrToInt(chargeNumStr);
		}
		
		if(chargeNum <= 0){
			ToastUtils.showToast(this, R.string.TOAST_MSG_PLEAESE_FILL_POSITIVE_MONEY);
			return false;
		}
		
		SpinnerFactory.SpinnerSelectedItem chargeTypeSSI = (SpinnerFactory.SpinnerSelectedItem) spin_chargeType.getSelectedItem();
		int chargeType = chargeTypeSSI.getId();
		
		String itemNote = txt_note.getText().toString();
		
		boolean isSuc = false;
		if(caseKey == null){//对于还未保存的案件收入明细，由于案件尚未保存，因此其收入明细暂时放入静态类中
			CaseChargeTemp chargeRecordTemp = new CaseChargeTemp();
			// The existing key is reused, so updateCharge replaces the entry that init loaded
			// instead of adding a new one.
			chargeRecordTemp.setKey(chargeRecordKey);
			chargeRecordTemp.setDate(dateStr);
			chargeRecordTemp.setTime(timeStr);
			chargeRecordTemp.setCharge(chargeNum);
			chargeRecordTemp.setType(chargeType);
			chargeRecordTemp.setNote(itemNote);
			CaseChargeTempVariables.updateCharge(caseChargeHelperName, chargeRecordKey, chargeRecordTemp);
			isSuc = true;
		}else{//已经保存到数据库的收入明细，直接更新
			// Only the time, amount, type and note are passed; the case and lawyer values given at
			// creation are left as they were.
			isSuc = chargeRecordService.updateChargeRecord(chargeRecordKey, receiveTime, chargeNum, chargeType, itemNote);
		}

		if (isSuc) {
			setResult(Activity.RESULT_OK, getIntent());
			finish();
			return true;
		} else {
			return false;
		}
		
	}
	
}
