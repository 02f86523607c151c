/*
 * Wires a set of lawyer-service buttons for one case so each opens its edit activity, and shows
 * which services already hold data. A click goes through onClick to openServiceWindow, which
 * chooses the target activity, a type extra and a request code from 11 to 19, and adds the case
 * key when there is one. The add button instead opens CaseLawyerServiceActivity with code 26. load
 * starts loadDataTasker, which checks every service on a background thread, either in the database
 * through the service objects when caseKey is set or in the static temp holders when it is null.
 * On the UI thread it then either hides buttons that have no data (CASE_BASE) or restyles banner
 * texts (LAWYER_SERVICE). The host activity must forward onActivityResult so that a successful
 * edit triggers a reload.
 */
package com.quadano.activity.cases.helper;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadano.R;
import com.quadano.activity.cases.CaseLawyerServiceActivity;
import com.quadano.activity.cases.lawservice.CheckActivity;
import com.quadano.activity.cases.lawservice.DetectActivity;
import com.quadano.activity.cases.lawservice.ExecuteActivity;
import com.quadano.activity.cases.lawservice.JudgeActivity;
import com.quadano.activity.cases.lawservice.NoneLawsuitActivity;
import com.quadano.activity.cases.lawservice.PreserveActivity;
import com.quadano.component.temp.lawservice.CheckTemp;
import com.quadano.component.temp.lawservice.DetectTemp;
import com.quadano.component.temp.lawservice.ExecuteTemp;
import com.quadano.component.temp.lawservice.JudgeTempVariables;
import com.quadano.component.temp.lawservice.NoneLawsuitTemp;
import com.quadano.component.temp.lawservice.PreserveTemp;
import com.quadano.constants.enums.LawyerServiceTypeConstant;
import com.quadano.constants.fields.CaseFields;
import com.quadano.constants.fields.JudgeFields;
import com.quadano.service.CheckService;
import com.quadano.service.DetectService;
import com.quadano.service.ExecuteService;
import com.quadano.service.JudgeService;
import com.quadano.service.LawyerService;
import com.quadano.service.NonLawsuitService;
import com.quadano.service.PreserveService;

public class LawyerServiceGroupHelper implements OnClickListener {

	/**
	 * Selects what onPostExecute does with the loaded flags: CASE_BASE toggles button visibility,
	 * and LAWYER_SERVICE recolours and relabels banner texts.
	 */
	public enum LoadFrom {
		CASE_BASE, LAWYER_SERVICE
	}
	
	/**
	 * Must be non-null before a load finishes, because switching on a null enum in onPostExecute
	 * throws NullPointerException.
	 */
	private LoadFrom loadFrom = null;
	
	/**
	 * Created in the constructor and used by the background load to look up each service by case
	 * key.
	 */
	public JudgeService judgeService;
	public PreserveService preserveService;
	public ExecuteService executeService;
	public DetectService detectService;
	public CheckService checkService;
	public NonLawsuitService nonLawsuitService;
	public LawyerService lawyerService;
	
	private Activity act;
	/**
	 * When null, the load reads the temp holders instead of the database, and openServiceWindow
	 * sends no case key.
	 */
	private String caseKey;
	private RelativeLayout btnAddLawyerService;
	private RelativeLayout btn_nonelawsuit, btn_detect, btn_check, btn_arbitrate, btn_firstTrial;
	private RelativeLayout btn_secondTrial, btn_thirdTrial, btn_preserve, btn_execute;
	
	public LawyerServiceGroupHelper(Activity act, String caseKey, RelativeLayout btnAddLawyerService,
			RelativeLayout btn_nonelawsuit, RelativeLayout btn_detect, RelativeLayout btn_check,
			RelativeLayout btn_arbitrate, RelativeLayout btn_firstTrial,RelativeLayout btn_secondTrial,
			RelativeLayout btn_thirdTrial, RelativeLayout btn_preserve, RelativeLayout btn_execute,
			LoadFrom loadFrom){
		this.act = act;
		this.caseKey = caseKey;
		this.loadFrom = loadFrom;
		
		this.btnAddLawyerService = btnAddLawyerService;
		this.btn_nonelawsuit = btn_nonelawsuit;
		this.btn_detect = btn_detect;
		this.btn_check = btn_check;
		this.btn_arbitrate = btn_arbitrate;
		this.btn_firstTrial = btn_firstTrial;
		this.btn_secondTrial = btn_secondTrial;
		this.btn_thirdTrial = btn_thirdTrial;
		this.btn_preserve = btn_preserve;
		this.btn_execute = btn_execute;
		
		// The add button is optional. The nine service buttons get listeners without a null check,
		// so each one must be present.
		if(btnAddLawyerService!=null)
			btnAddLawyerService.setOnClickListener(this);
		btn_nonelawsuit.setOnClickListener(this);
		btn_detect.setOnClickListener(this);
		btn_check.setOnClickListener(this);
		btn_arbitrate.setOnClickListener(this);
		btn_firstTrial.setOnClickListener(this);
		btn_secondTrial.setOnClickListener(this);
		btn_thirdTrial.setOnClickListener(this);
		btn_preserve.setOnClickListener(this);
		btn_execute.setOnClickListener(this);

		// All services get the activity's base context, not the activity itself.
		this.judgeService = new JudgeService(act.getBaseContext());
		this.preserveService = new PreserveService(act.getBaseContext());
		this.executeService = new ExecuteService(act.getBaseContext());
		this.detectService = new DetectService(act.getBaseContext());
		this.checkService = new CheckService(act.getBaseContext());
		this.nonLawsuitService = new NonLawsuitService(act.getBaseContext());
		this.lawyerService = new LawyerService(act.getBaseContext());
	}
	
	/**
	 * Builds a new task on every call because an AsyncTask instance can be executed only once.
	 */
	public void load(){
		new LawyerServiceGroupHelper.loadDataTasker().execute();
	}

	@Override
	public void onClick(View v) {
		// Every service button passes its own id on to openServiceWindow. The add button starts
		// the service picker directly.
		switch (v.getId()) {
		case R.id.caseLawsuit_btn_nonelawsuit:
			openServiceWindow(R.id.caseLawsuit_btn_nonelawsuit);
			break;
		case R.id.caseLawsuit_btn_arbitrate:
			openServiceWindow(R.id.caseLawsuit_btn_arbitrate);
			break;
		case R.id.caseLawsuit_btn_firstTrial:
			openServiceWindow(R.id.caseLawsuit_btn_firstTrial);
			break;
		case R.id.caseLawsuit_btn_secondTrial:
			openServiceWindow(R.id.caseLawsuit_btn_secondTrial);
			break;
		case R.id.caseLawsuit_btn_thirdTrial:
			openServiceWindow(R.id.caseLawsuit_btn_thirdTrial);
			break;
		case R.id.caseLawsuit_btn_preserve:
			openServiceWindow(R.id.caseLawsuit_btn_preserve);
			break;
		case R.id.caseLawsuit_btn_execute:
			openServiceWindow(R.id.caseLawsuit_btn_execute);
			break;
		case R.id.btnAddLawyerService:
			Intent caseLawyerService = new Intent(act, CaseLawyerServiceActivity.class);
			caseLawyerService.putExtra(CaseFields.case_key.toString(), caseKey);
			// onActivityResult does not look at this code: any RESULT_OK return reloads all flags.
			act.startActivityForResult(caseLawyerService, 26);
			break;
		case R.id.caseLawsuit_btn_detect:
			openServiceWindow(R.id.caseLawsuit_btn_detect);
			break;
		case R.id.caseLawsuit_btn_check:
			openServiceWindow(R.id.caseLawsuit_btn_check);
			break;
		default:
			break;
		}
	}
	
	/**
	 * Example: the first-trial button opens JudgeActivity with type FirstTrial and request code
	 * 13. Arbitration and the three trial levels all share JudgeActivity and differ only in type
	 * value and request code.
	 */
	private void openServiceWindow(int id){
		Intent in = null;
		int requestCode = -1;
		switch (id) {
		case R.id.caseLawsuit_btn_nonelawsuit:
			in = new Intent(act, NoneLawsuitActivity.class);
			in.putExtra(JudgeFields.type.toString(), LawyerServiceTypeConstant.NonLawsuit.getValue());
			requestCode = 11;
			break;
		case R.id.caseLawsuit_btn_arbitrate:
			in = new Intent(act, JudgeActivity.class);
			in.putExtra(JudgeFields.type.toString(), LawyerServiceTypeConstant.Arbitrate.getValue());
			requestCode = 12;
			break;
		case R.id.caseLawsuit_btn_firstTrial:
			in = new Intent(act, JudgeActivity.class);
			in.putExtra(JudgeFields.type.toString(), LawyerServiceTypeConstant.FirstTrial.getValue());
			requestCode = 13;
			break;
		case R.id.caseLawsuit_btn_secondTrial:
			in = new Intent(act, JudgeActivity.class);
			in.putExtra(JudgeFields.type.toString(), LawyerServiceTypeConstant.SecondTrial.getValue());
			requestCode = 14;
			break;
		case R.id.caseLawsuit_btn_thirdTrial:
			in = new Intent(act, JudgeActivity.class);
			in.putExtra(JudgeFields.type.toString(), LawyerServiceTypeConstant.ThirdTrial.getValue());
			requestCode = 15;
			break;
		case R.id.caseLawsuit_btn_preserve:
			in = new Intent(act, PreserveActivity.class);
			in.putExtra(JudgeFields.type.toString(), LawyerServiceTypeConstant.Preserve.getValue());
			requestCode = 16;
			break;
		case R.id.caseLawsuit_btn_execute:
			in = new Intent(act, ExecuteActivity.class);
			in.putExtra(JudgeFields.type.toString(), LawyerServiceTypeConstant.Execute.getValue());
			requestCode = 17;
			break;
		case R.id.caseLawsuit_btn_detect:
			in = new Intent(act, DetectActivity.class);
			in.putExtra(JudgeFields.type.toString(), LawyerServiceTypeConstant.Detect.getValue());
			requestCode = 18;
			break;
		case R.id.caseLawsuit_btn_check:
			in = new Intent(act, CheckActivity.class);
			in.putExtra(JudgeFields.type.toString(), LawyerServiceTypeConstant.Check.getValue());
			requestCode = 19;
			break;
		default:
			break;
		}
		
		// Without a case key, the target activity receives only the type extra.
		if(caseKey!=null){
			in.putExtra(CaseFields.case_key.toString(), caseKey);
		}
		act.startActivityForResult(in, requestCode);
	}

	/**
	 * Neither requestCode nor data is inspected. Any successful return re-runs the whole load, and
	 * any other result leaves the views as they are.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == Activity.RESULT_OK)
			load();
	}
	
	/**
	 * Colours the text blue or grey3. When hasFiles is true and stringId is positive, it appends a
	 * marker to the label. Example: stringId lawsuit_ys with blue and hasFiles true gives blue
	 * text reading that string plus "(有内容)". A missing view is skipped silently.
	 */
	private void setNavTextStyle(int viewId, boolean blue, boolean hasFiles, int stringId){
		TextView v = (TextView) act.findViewById(viewId);
		if(v!=null){
			if(blue){
				v.setTextColor(act.getResources().getColor(R.color.blue));
			} else {
				v.setTextColor(act.getResources().getColor(R.color.grey3));
			}
			if(hasFiles && stringId>0){
				v.setText(act.getResources().getString(stringId) + "(有内容)");
			} else {
				v.setText(act.getResources().getString(stringId));
			}
		}
	}

	
	/**
	 * An inner class, so it reads caseKey, the services and the buttons of the enclosing helper.
	 * The flags are written in doInBackground and read in onPostExecute, and AsyncTask orders
	 * these two steps.
	 */
	class loadDataTasker extends AsyncTask<Integer, Integer, Void> {
		private ProgressDialog progressDialog = null;
		boolean isSetNonLawsuit = false, isSetDetect = false, isSetCheck = false, isSetArbitrate = false, isSetFirstTrial = false, isSetSecondTrial = false, isSetThirdTrial = false, isSetPreserve = false, isSetExecute = false;
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			// Shown on the UI thread before the background work starts, and dismissed at the end
			// of onPostExecute after the views are updated.
			progressDialog = ProgressDialog.show(act,
					null,
					act.getResources().getString(R.string.TOAST_MSG_LOADING));
		}

		@Override
		protected Void doInBackground(Integer... params) {
			// With a case key, each flag is true when its lookup returns non-null. Arbitration and
			// the three trial levels all query judgeService and differ only by type.
			if(caseKey!=null){
				isSetNonLawsuit = nonLawsuitService.getNonLawsuitByCaseKey(caseKey) != null ? true : false;
				isSetCheck = true;
				isSetDetect= detectService.getDetectByCaseKey(caseKey) != null ? true : false;
				isSetCheck = checkService.getCheckByCaseKey(caseKey) != null ? true : false;
				isSetArbitrate = judgeService.getJudgeByCaseKey(caseKey, LawyerServiceTypeConstant.Arbitrate) != null ? true : false;
				isSetFirstTrial = judgeService.getJudgeByCaseKey(caseKey, LawyerServiceTypeConstant.FirstTrial) != null ? true : false;
				isSetSecondTrial = judgeService.getJudgeByCaseKey(caseKey, LawyerServiceTypeConstant.SecondTrial) != null ? true : false;
				isSetThirdTrial = judgeService.getJudgeByCaseKey(caseKey, LawyerServiceTypeConstant.ThirdTrial) != null ? true : false;
				isSetPreserve = preserveService.getPreserveByCaseKey(caseKey) != null ? true : false;
				isSetExecute = executeService.getExecuteByCaseKey(caseKey) != null ? true : false;
			} else {
				// Without a case key, the flags come from the static temp holders, which hold
				// service data for a case that has not been stored yet.
				isSetNonLawsuit = NoneLawsuitTemp.isSet();
				isSetDetect = DetectTemp.isSet();
				isSetCheck = CheckTemp.isSet();
				isSetArbitrate = JudgeTempVariables.isSet(LawyerServiceTypeConstant.Arbitrate);
				isSetFirstTrial = JudgeTempVariables.isSet(LawyerServiceTypeConstant.FirstTrial);
				isSetSecondTrial = JudgeTempVariables.isSet(LawyerServiceTypeConstant.SecondTrial);
				isSetThirdTrial = JudgeTempVariables.isSet(LawyerServiceTypeConstant.ThirdTrial);
				isSetPreserve = PreserveTemp.isSet();
				isSetExecute = ExecuteTemp.isSet();
			}
			
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			
			// Runs on the UI thread, which is why all view changes happen here and not in
			// doInBackground.
			switch(loadFrom){
			case CASE_BASE:
				// GONE, not INVISIBLE, so buttons for services without data take up no layout
				// space.
				if(isSetNonLawsuit) btn_nonelawsuit.setVisibility(View.VISIBLE);
				else btn_nonelawsuit.setVisibility(View.GONE);
				
				if(isSetDetect) btn_detect.setVisibility(View.VISIBLE);
				else btn_detect.setVisibility(View.GONE);
				
				if(isSetCheck) btn_check.setVisibility(View.VISIBLE);
				else btn_check.setVisibility(View.GONE);
				
				if(isSetArbitrate) btn_arbitrate.setVisibility(View.VISIBLE);
				else btn_arbitrate.setVisibility(View.GONE);
				
				if(isSetFirstTrial) btn_firstTrial.setVisibility(View.VISIBLE);
				else btn_firstTrial.setVisibility(View.GONE);
				
				if(isSetSecondTrial) btn_secondTrial.setVisibility(View.VISIBLE);
				else btn_secondTrial.setVisibility(View.GONE);
				
				if(isSetThirdTrial) btn_thirdTrial.setVisibility(View.VISIBLE);
				else btn_thirdTrial.setVisibility(View.GONE);
				
				if(isSetPreserve) btn_preserve.setVisibility(View.VISIBLE);
				else btn_preserve.setVisibility(View.GONE);
				
				if(isSetExecute) btn_execute.setVisibility(View.VISIBLE);
				else btn_execute.setVisibility(View.GONE);
				break;
			case LAWYER_SERVICE:
				// The same flag is passed as both blue and hasFiles, so a set service shows in
				// blue with the marker suffix, and an unset one shows in grey with the plain
				// label.
				setNavTextStyle(R.id.nonelawsuitBannerText, isSetNonLawsuit, isSetNonLawsuit, R.string.lawsuit_fs);
				setNavTextStyle(R.id.detectBannerText, isSetDetect, isSetDetect, R.string.lawsuit_zcc);
				setNavTextStyle(R.id.checkBannerText, isSetCheck, isSetCheck, R.string.lawsuit_scqs);
				setNavTextStyle(R.id.lawsuitBannerText, isSetArbitrate, isSetArbitrate, R.string.lawsuit_zc);
				setNavTextStyle(R.id.firstTrialBannerText, isSetFirstTrial, isSetFirstTrial, R.string.lawsuit_ys);
				setNavTextStyle(R.id.secondTrialBannerText, isSetSecondTrial, isSetSecondTrial, R.string.lawsuit_es);
				setNavTextStyle(R.id.thirdDrialBannerText, isSetThirdTrial, isSetThirdTrial, R.string.lawsuit_zs);
				setNavTextStyle(R.id.preserveBannerText, isSetPreserve, isSetPreserve, R.string.lawsuit_bq);
				setNavTextStyle(R.id.executeBannerText, isSetExecute, isSetExecute, R.string.lawsuit_exec);
				break;
			}
			
			progressDialog.dismiss();
		}
	}
	
}
