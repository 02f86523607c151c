/*
 * Abstract base for screens that edit one lawyer service of a case, with subclasses supplying
 * canSave and save. onCreate looks up btn_back and btn_save right after super.onCreate, so both
 * must be in the layout by then. It also builds every data service from the base context and
 * creates the shared text and checkbox listeners tied to btn_save. The save button's enabled state
 * acts as the unsaved-changes flag. A save click persists, records which service types now exist
 * on the case and disables the button. Back with the button enabled saves automatically or asks
 * the user; otherwise it closes with resultCode.
 */
package com.quadano.activity.cases.lawservice;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.quadano.R;
import com.quadano.activity.BaseFragmentActivity;
import com.quadano.component.temp.lawservice.CheckTemp;
import com.quadano.component.temp.lawservice.DetectTemp;
import com.quadano.component.temp.lawservice.ExecuteTemp;
import com.quadano.component.temp.lawservice.JudgeTempVariables;
import com.quadano.component.temp.lawservice.NoneLawsuitTemp;
import com.quadano.component.temp.lawservice.PreserveTemp;
import com.quadano.component.widget.MyCheckBoxChangeListener;
import com.quadano.component.widget.MyTextChangeWatcher;
import com.quadano.component.widget.ToastUtils;
import com.quadano.constants.enums.EmptyTypeEnum;
import com.quadano.constants.enums.LawyerServiceTypeConstant;
import com.quadano.constants.enums.PageTypeConstant;
import com.quadano.service.CaseClientService;
import com.quadano.service.CaseService;
import com.quadano.service.CheckService;
import com.quadano.service.DetectService;
import com.quadano.service.ExecuteService;
import com.quadano.service.JudgePartService;
import com.quadano.service.JudgeService;
import com.quadano.service.LawyerService;
import com.quadano.service.NonLawsuitService;
import com.quadano.service.PreserveService;
import com.quadano.service.RemindTimeService;

public abstract class BaseLaweryServiceActivity extends BaseFragmentActivity {

	protected CaseService caseService;
	protected JudgeService judgeService;
	protected DetectService detectService;
	protected CheckService checkService;
	protected LawyerService lawyerService;
	protected ExecuteService executeService;
	protected PreserveService preserveService;
	protected JudgePartService judgePartService;
	protected RemindTimeService remindTimeService;
	protected CaseClientService caseClientService;
	protected NonLawsuitService nonLawsuitService;
	/**
	 * Public so code outside the activity can read or toggle the save button.
	 */
	public Button btnSave;
	private Button btnBack;
	protected MyTextChangeWatcher textChangeWatcher;
	protected MyCheckBoxChangeListener checkBoxChangeListener;

	/**
	 * Null means the case is not stored yet: isSet then asks static temp holders instead of the
	 * services, and saveAfter skips the update.
	 */
	protected String caseKey = null;
	/**
	 * Starts as RESULT_CANCELED and becomes RESULT_OK after any save click; it is returned when
	 * back closes with nothing pending.
	 */
	protected int resultCode = RESULT_CANCELED;
	/**
	 * When null, continueEditOrNot shows nothing, so a back press with unsaved changes that
	 * canSave rejects leaves the screen open with no message.
	 */
	protected EmptyTypeEnum emptyType = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		SaveOrBackClickListener clickListener = new SaveOrBackClickListener();
		btnBack = (Button) findViewById(R.id.btn_back);
		btnBack.setOnClickListener(clickListener);

		btnSave = (Button) findViewById(R.id.btn_save);
		btnSave.setOnClickListener(clickListener);
		caseService = new CaseService(getBaseContext());
		judgeService = new JudgeService(getBaseContext());
		detectService = new DetectService(getBaseContext());
		checkService = new CheckService(getBaseContext());
		lawyerService = new LawyerService(getBaseContext());
		executeService = new ExecuteService(getBaseContext());
		preserveService = new PreserveService(getBaseContext());
		judgePartService = new JudgePartService(getBaseContext());
		remindTimeService = new RemindTimeService(getBaseContext());
		nonLawsuitService = new NonLawsuitService(getBaseContext());
		caseClientService = new CaseClientService(getBaseContext());

		// Both listeners are built with the save button's id, like the row watcher in the deadline
		// helper.
		textChangeWatcher = new MyTextChangeWatcher(this, R.id.btn_save);
		checkBoxChangeListener = new MyCheckBoxChangeListener(this,
				R.id.btn_save);
	}

	/**
	 * Back is routed to clickBack. Super is not called, and every key returns false.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			clickBack();
		}
		return false;
	}

	/**
	 * Unsaved changes (save enabled, that is edits since the last save) are saved automatically if
	 * canSave allows, and the result is RESULT_OK. Otherwise the user is asked. With nothing
	 * pending, the screen closes with resultCode.
	 */
	private void clickBack() {
		if (btnSave.isEnabled()) {
			if (canSave()) {
				// save must run before saveAfter, because saveAfter queries the services to see
				// which records now exist for the case.
				save();
				saveAfter();
				setResult(RESULT_OK, getIntent());
				finish();
			} else {
				continueEditOrNot();
			}
		} else {
			setResult(resultCode, getIntent());
			finish();
		}
	}

	/**
	 * Continue only shows a toast naming the missing field and leaves the screen open. Exit
	 * returns RESULT_CANCELED, even if an earlier save click had set resultCode to RESULT_OK.
	 */
	protected void continueEditOrNot() {
		if (emptyType != null) {
			final String name = emptyType.getName();
			String msg = emptyType.getMsg();
			Dialog alertDialog = new AlertDialog.Builder(this).setMessage(msg)
					.setPositiveButton("继续编辑",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									ToastUtils.showToast(getBaseContext(), "请填写"
											+ name);
								}
							}).setNegativeButton("退出",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									setResult(RESULT_CANCELED, getIntent());
									finish();
								}
							}).create();
			alertDialog.show();
		}
	}

	protected abstract boolean canSave();

	protected abstract void save();

	/**
	 * One instance serves both buttons and tells them apart by view id.
	 */
	class SaveOrBackClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			int id = v.getId();
			if (id == R.id.btn_save) {
				// A save click does not close the screen. It disables the save button until the
				// next edit.
				save();
				saveAfter();
				resultCode = RESULT_OK;
				btnSave.setEnabled(false);
			} else if (id == R.id.btn_back) {
				clickBack();
			}
		}

	}

	/**
	 * Writes the comma-joined list of existing service types onto the stored case. New cases, with
	 * a null caseKey, are skipped.
	 */
	private void saveAfter() {
		if (caseKey != null) {
			caseService.updateExistService(caseKey, getExistService());
		}
	}
	
	/**
	 * For a stored case, a type counts as set when its service returns a record for caseKey.
	 * Otherwise the matching static temp holder decides. The four trial and arbitration types all
	 * query judgeService with the type itself. Types not listed fall to default and give false.
	 */
	private boolean isSet(String caseKey, LawyerServiceTypeConstant type) {
		boolean isSet = false;
		switch (type) {
		case FirstTrial:
			if (caseKey != null) {
				isSet = judgeService.getJudgeByCaseKey(caseKey, type) == null ? false : true;
			} else {
				isSet = JudgeTempVariables.isSet(type);
			}
			break;
		case SecondTrial:
			if (caseKey != null) {
				isSet = judgeService.getJudgeByCaseKey(caseKey, type) == null ? false : true;
			} else {
				isSet = JudgeTempVariables.isSet(type);
			}
			break;
		case ThirdTrial:
			if (caseKey != null) {
				isSet = judgeService.getJudgeByCaseKey(caseKey, type) == null ? false : true;
			} else {
				isSet = JudgeTempVariables.isSet(type);
			}
			break;
		case Arbitrate:
			if (caseKey != null) {
				isSet = judgeService.getJudgeByCaseKey(caseKey, type) == null ? false : true;
			} else {
				isSet = JudgeTempVariables.isSet(type);
			}
			break;
		case Preserve:
			if (caseKey != null) {
				isSet = preserveService.getPreserveByCaseKey(caseKey) == null ? false : true;
			} else {
				isSet = PreserveTemp.isSet();
			}
			break;
		case Execute:
			if (caseKey != null) {
				isSet = executeService.getExecuteByCaseKey(caseKey) == null ? false : true;
			} else {
				isSet = ExecuteTemp.isSet();
			}
			break;
		case NonLawsuit:
			if (caseKey != null) {
				isSet = nonLawsuitService.getNonLawsuitByCaseKey(caseKey) == null ? false : true;
			} else {
				isSet = NoneLawsuitTemp.isSet();
			}
			break;
		case Detect:
			if (caseKey != null) {
				isSet = detectService.getDetectByCaseKey(caseKey) == null ? false : true;
			} else {
				isSet = DetectTemp.isSet();
			}
			break;
		case Check:
			if (caseKey != null) {
				isSet = checkService.getCheckByCaseKey(caseKey) == null ? false : true;
			} else {
				isSet = CheckTemp.isSet();
			}
			break;
		default:
			break;
		}
		return isSet;
	}

	protected String getExistService() {
		StringBuilder stb = new StringBuilder(32);
		// Walks the enum in declaration order, so names appear in that order. For example, with
		// only two types set, named A and B, the result is "A,B".
		for (LawyerServiceTypeConstant type : LawyerServiceTypeConstant.values()) {
			if (isSet(caseKey, type)) {
				stb.append(type.getName() + ",");
			}
		}
		// Drops the trailing comma; when no type is set the result is the empty string.
		return stb.length() > 0 ? stb.substring(0, stb.length() - 1) : "";
	}

	/**
	 * Maps a service type to its page type id; a type not listed in the switch gives -1.
	 */
	public static int getPageTypeByLawyerServiceType(LawyerServiceTypeConstant lawyerServiceType) {
		int pageType = -1;
		switch (lawyerServiceType) {
		case FirstTrial:
			pageType = PageTypeConstant.Case_Service_FirstTrial.getId();
			break;
		case SecondTrial:
			pageType = PageTypeConstant.Case_Service_SecondTrial.getId();
			break;
		case ThirdTrial:
			pageType = PageTypeConstant.Case_Service_ThirdTrial.getId();
			break;
		case Arbitrate:
			pageType = PageTypeConstant.Case_Service_Arbitrate.getId();
			break;
		case Preserve:
			pageType = PageTypeConstant.Case_Service_Preserve.getId();
			break;
		case Execute:
			pageType = PageTypeConstant.Case_Service_Execute.getId();
			break;
		case NonLawsuit:
			pageType = PageTypeConstant.Case_Service_Nonlawsuit.getId();
			break;
		case Detect:
			pageType = PageTypeConstant.Case_Service_Detect.getId();
			break;
		case Check:
			pageType = PageTypeConstant.Case_Service_Check.getId();
			break;
		default:
			break;
		}
		return pageType;
	}
}
