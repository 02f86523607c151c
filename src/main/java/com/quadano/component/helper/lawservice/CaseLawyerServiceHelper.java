/*
 * Drives the lawsuit-service section of a case tab. Seven clickable rows each open an editor
 * activity for one procedure kind, and each procedure has a banner text whose colour and label
 * show whether a record exists. onCreate wires the rows to one shared click listener, initUI
 * empties the static temp holders and repaints all seven banners, and save writes whatever the
 * holders contain for the current case key through the activity's services. The temp classes
 * (NoneLawsuitTemp, JudgeTempVariables keyed by JudgeTypeConstant, PreserveTemp, ExecuteTemp) are
 * the state shared between the editor activities and this helper. Banner styling reads the
 * database through the services when a case key exists, and reads the temp holders otherwise.
 */
package com.quadano.component.helper.lawservice;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadano.R;
import com.quadano.activity.CaseTabActivity;
import com.quadano.activity.lawservice.ExecuteActivity;
import com.quadano.activity.lawservice.JudgeActivity;
import com.quadano.activity.lawservice.NoneLawsuitActivity;
import com.quadano.activity.lawservice.PreserveActivity;
import com.quadano.component.helper.BaseHelper;
import com.quadano.component.temp.lawservice.ExecuteTemp;
import com.quadano.component.temp.lawservice.JudgeTempVariables;
import com.quadano.component.temp.lawservice.NoneLawsuitTemp;
import com.quadano.component.temp.lawservice.PreserveTemp;
import com.quadano.constants.enums.JudgeTypeConstant;
import com.quadano.constants.fields.CaseFields;
import com.quadano.constants.fields.JudgeFields;
import com.quadano.model.bo.OpenCourtTime;
import com.quadano.model.db.ExecuteDO;
import com.quadano.model.db.JudgeDO;
import com.quadano.model.db.NonLawsuitDO;
import com.quadano.model.db.PreserveDO;
import com.quadano.util.StringUtil;

import java.util.List;
import java.util.Map;

/**
 * Helper bound to one CaseTabActivity and the view it owns; the base class supplies ownView,
 * caseTabActivity, getCaseKey, getLawyerKey and getLawyerName as they are used here.
 */
public class CaseLawyerServiceHelper extends BaseHelper{

	/**
	 * A single listener instance is shared by all seven rows, and it tells them apart by the
	 * clicked view's id.
	 */
	private CaseLawsuitOnClickListener caseLawsuitOnClickListener;
	/**
	 * Row containers are looked up in ownView during onCreate; after that they are only used to
	 * attach the listener.
	 */
	private RelativeLayout btn_nonelawsuit;
	private RelativeLayout btn_arbitrate;
	private RelativeLayout btn_firstTrial;
	private RelativeLayout btn_secondTrial;
	private RelativeLayout btn_thirdTrial;
	private RelativeLayout btn_preserve;
	private RelativeLayout btn_execute;
	
	public CaseLawyerServiceHelper(CaseTabActivity caseTabActivity,View ownView) {
		super(caseTabActivity,ownView);
	}

	@Override
	public void onCreate() {

		// The listener has to exist before the rows are looked up, because each row is wired to it
		// right away; a row id missing from ownView makes findViewById return null, and the
		// following setOnClickListener call then throws.
		caseLawsuitOnClickListener = new CaseLawsuitOnClickListener();

		// 偶发
		btn_nonelawsuit = (RelativeLayout)ownView.findViewById(R.id.caseLawsuit_btn_nonelawsuit);
		btn_nonelawsuit.setOnClickListener(caseLawsuitOnClickListener);

		// 仲裁
		btn_arbitrate = (RelativeLayout)ownView.findViewById(R.id.caseLawsuit_btn_arbitrate);
		btn_arbitrate.setOnClickListener(caseLawsuitOnClickListener);
		
		// 一审
		btn_firstTrial = (RelativeLayout)ownView.findViewById(R.id.caseLawsuit_btn_firstTrial);
		btn_firstTrial.setOnClickListener(caseLawsuitOnClickListener);
		
		// 二审
		btn_secondTrial = (RelativeLayout)ownView.findViewById(R.id.caseLawsuit_btn_secondTrial);
		btn_secondTrial.setOnClickListener(caseLawsuitOnClickListener);
		
		// 再审
		btn_thirdTrial = (RelativeLayout)ownView.findViewById(R.id.caseLawsuit_btn_thirdTrial);
		btn_thirdTrial.setOnClickListener(caseLawsuitOnClickListener);
		
		// 保全
		btn_preserve = (RelativeLayout)ownView.findViewById(R.id.caseLawsuit_btn_preserve);
		btn_preserve.setOnClickListener(caseLawsuitOnClickListener);
		
		// 执行
		btn_execute = (RelativeLayout)ownView.findViewById(R.id.caseLawsuit_btn_execute);
		btn_execute.setOnClickListener(caseLawsuitOnClickListener);

	}

	@Override
	public void onResume() {

	}

	/**
	 * Every holder is cleared before its banner is repainted. For a case without a key, each
	 * banner then reads an empty holder and turns grey; for a case with a key, the repaint queries
	 * the services and ignores the holders.
	 */
	@Override
	public void initUI() {
		
		/* 偶发 */
		NoneLawsuitTemp.clearTemp();
		// Clear-then-repaint order matters only in the no-key path, where setNavTextStyle falls
		// back to the holder's isSet.
		setNavTextStyle(JudgeTypeConstant.NonLawsuit);
		
		/* 仲裁 || 一审 || 二审 || 再审*/
		JudgeTempVariables.clearTemp(JudgeTypeConstant.Arbitrate);
		setNavTextStyle(JudgeTypeConstant.Arbitrate);
				
		JudgeTempVariables.clearTemp(JudgeTypeConstant.FirstTrial);
		setNavTextStyle(JudgeTypeConstant.FirstTrial);

		JudgeTempVariables.clearTemp(JudgeTypeConstant.SecondTrial);
		setNavTextStyle(JudgeTypeConstant.SecondTrial);

		JudgeTempVariables.clearTemp(JudgeTypeConstant.ThirdTrial);
		setNavTextStyle(JudgeTypeConstant.ThirdTrial);
		
		/* 保全 */
		PreserveTemp.clearTemp();
		setNavTextStyle(JudgeTypeConstant.Preserve);

		/* 执行 */
		ExecuteTemp.clearTemp();
		setNavTextStyle(JudgeTypeConstant.Execute);
	}

	@Override
	public boolean save() {
		
		// Nothing is written when the case has no key, and the holders are then left untouched.
		// The seven procedure blocks run one after another and independently, so a blank key from
		// one does not skip the rest; the method returns true on every path.
		String caseKey = getCaseKey();
		if(null != caseKey){
			// 偶发
			if(NoneLawsuitTemp.isSet()){
				// Here the holder is cleared right after addNonLawsuit whatever key comes back,
				// while the judge, preserve and execute blocks clear only when the returned key is
				// non-blank.
				NonLawsuitDO db = NoneLawsuitTemp.getDbBean();
				String judgeKey = this.caseTabActivity.nonLawsuitService.addNonLawsuit(getLawyerKey(),getLawyerName(),caseKey, db.getSignTime(),db.getType(),
						db.getBeginTime(),db.getEndTime(),db.getServiceContent(), NoneLawsuitTemp.files);
				// The banner is repainted after the insert so that the service lookup in
				// setNavTextStyle can see the newly stored row.
				this.setNavTextStyle(JudgeTypeConstant.NonLawsuit);
				NoneLawsuitTemp.clearTemp();
				if(StringUtil.isNullOrBlank(judgeKey)){
					// TODO 偶发 操作失敗				
				}
			}
			
			// 仲裁
			if(JudgeTempVariables.isSet(JudgeTypeConstant.Arbitrate)){
				JudgeTypeConstant typeConstant = JudgeTypeConstant.Arbitrate;
				JudgeDO judge = JudgeTempVariables.getDbBean(typeConstant);
				Map<String,String> files = JudgeTempVariables.getFiles(typeConstant);
				List<OpenCourtTime> openCourtTimes = JudgeTempVariables.getOpenCourtTime(typeConstant);
				// allowAllNull is true when at least one file or at least one open-court time is
				// held. For example, an empty file map with one court time gives true, and both
				// lists null or empty gives false.
				boolean allowAllNull = false;
				if(files != null && files.size()>0){
					allowAllNull=true;
				}
				if(openCourtTimes != null && openCourtTimes.size()>0){
					allowAllNull=true;
				}
				String judgeKey = this.caseTabActivity.judgeService.addJudge(getLawyerKey(),getLawyerName(),caseKey,typeConstant,
				judge.getOpenTime(),judge.getApplyTime(),judge.getFiledNo(),
				judge.getArbitrator(),judge.getArbitratorContact(),judge.getClerk(),judge.getClerkContact(),
				judge.getJudgeTime(),judge.getSignTime(),judge.getEffectTime(),
				judge.getJudgeResult(),files,allowAllNull);
				// Repainting happens before the success check, so the banner shows what the
				// service holds even when judgeKey comes back blank.
				this.setNavTextStyle(typeConstant);
				
				if(StringUtil.isNullOrBlank(judgeKey)){
					// TODO 仲裁 操作失败
				}else{
					// Reminders are added only after the judge record returns a key, because each
					// reminder is tied to that judgeKey. There is one addRemindTime call per
					// OpenCourtTime, so three court times give three reminders.
					if(openCourtTimes != null && openCourtTimes.size()>0){
						for (OpenCourtTime openCourtTime : openCourtTimes) {
							this.caseTabActivity.remindTimeService.addRemindTime(getLawyerKey(),getLawyerName(),caseKey,judgeKey, typeConstant, openCourtTime);
						}
					}
					// Clearing only on a non-blank key means a draft whose insert returned blank
					// stays in JudgeTempVariables.
					JudgeTempVariables.clearTemp(typeConstant);
				}
			}
			
			// 一审
			if(JudgeTempVariables.isSet(JudgeTypeConstant.FirstTrial)){
				// Same sequence as arbitration but keyed by FirstTrial: insert, repaint the
				// banner, then add reminders and clear only on a non-blank key.
				JudgeTypeConstant typeConstant = JudgeTypeConstant.FirstTrial;
				JudgeDO judge = JudgeTempVariables.getDbBean(typeConstant);
				Map<String,String> files = JudgeTempVariables.getFiles(typeConstant);
				List<OpenCourtTime> openCourtTimes = JudgeTempVariables.getOpenCourtTime(typeConstant);
				boolean allowAllNull = false;
				if(files != null && files.size()>0){
					allowAllNull=true;
				}
				if(openCourtTimes != null && openCourtTimes.size()>0){
					allowAllNull=true;
				}
				String judgeKey = this.caseTabActivity.judgeService.addJudge(getLawyerKey(),getLawyerName(),caseKey,typeConstant,
				judge.getOpenTime(),judge.getApplyTime(),judge.getFiledNo(),
				judge.getArbitrator(),judge.getArbitratorContact(),judge.getClerk(),judge.getClerkContact(),
				judge.getJudgeTime(),judge.getSignTime(),judge.getEffectTime(),
				judge.getJudgeResult(),files,allowAllNull);
				this.setNavTextStyle(typeConstant);
				
				if(StringUtil.isNullOrBlank(judgeKey)){
					// TODO 一审 操作失败
				}else{
					if(openCourtTimes != null && openCourtTimes.size()>0){
						for (OpenCourtTime openCourtTime : openCourtTimes) {
							this.caseTabActivity.remindTimeService.addRemindTime(getLawyerKey(),getLawyerName(),caseKey,judgeKey, typeConstant, openCourtTime);
						}
					}
					JudgeTempVariables.clearTemp(typeConstant);
				}
			}
			
			// 二审
			if(JudgeTempVariables.isSet(JudgeTypeConstant.SecondTrial)){
				// Same sequence again, keyed by SecondTrial; the files map and court-time list
				// come from that key's slot in JudgeTempVariables.
				JudgeTypeConstant typeConstant = JudgeTypeConstant.SecondTrial;
				JudgeDO judge = JudgeTempVariables.getDbBean(typeConstant);
				Map<String,String> files = JudgeTempVariables.getFiles(typeConstant);
				List<OpenCourtTime> openCourtTimes = JudgeTempVariables.getOpenCourtTime(typeConstant);
				boolean allowAllNull = false;
				if(files != null && files.size()>0){
					allowAllNull=true;
				}
				if(openCourtTimes != null && openCourtTimes.size()>0){
					allowAllNull=true;
				}
				String judgeKey = this.caseTabActivity.judgeService.addJudge(getLawyerKey(),getLawyerName(),caseKey,typeConstant,
				judge.getOpenTime(),judge.getApplyTime(),judge.getFiledNo(),
				judge.getArbitrator(),judge.getArbitratorContact(),judge.getClerk(),judge.getClerkContact(),
				judge.getJudgeTime(),judge.getSignTime(),judge.getEffectTime(),
				judge.getJudgeResult(),files,allowAllNull);
				this.setNavTextStyle(typeConstant);
				
				if(StringUtil.isNullOrBlank(judgeKey)){
					// TODO 二审 操作失败
				}else{
					if(openCourtTimes != null && openCourtTimes.size()>0){
						for (OpenCourtTime openCourtTime : openCourtTimes) {
							this.caseTabActivity.remindTimeService.addRemindTime(getLawyerKey(),getLawyerName(),caseKey,judgeKey, typeConstant, openCourtTime);
						}
					}
					JudgeTempVariables.clearTemp(typeConstant);
				}
			}
			// 再审
			if(JudgeTempVariables.isSet(JudgeTypeConstant.ThirdTrial)){
				// Same sequence, keyed by ThirdTrial, which is the last of the four judge kinds
				// sharing JudgeActivity and JudgeDO.
				JudgeTypeConstant typeConstant = JudgeTypeConstant.ThirdTrial;
				JudgeDO judge = JudgeTempVariables.getDbBean(typeConstant);
				Map<String,String> files = JudgeTempVariables.getFiles(typeConstant);
				List<OpenCourtTime> openCourtTimes = JudgeTempVariables.getOpenCourtTime(typeConstant);
				boolean allowAllNull = false;
				if(files != null && files.size()>0){
					allowAllNull=true;
				}
				if(openCourtTimes != null && openCourtTimes.size()>0){
					allowAllNull=true;
				}
				String judgeKey = this.caseTabActivity.judgeService.addJudge(getLawyerKey(),getLawyerName(),caseKey,typeConstant,
				judge.getOpenTime(),judge.getApplyTime(),judge.getFiledNo(),
				judge.getArbitrator(),judge.getArbitratorContact(),judge.getClerk(),judge.getClerkContact(),
				judge.getJudgeTime(),judge.getSignTime(),judge.getEffectTime(),
				judge.getJudgeResult(),files,allowAllNull);
				this.setNavTextStyle(typeConstant);
				
				if(StringUtil.isNullOrBlank(judgeKey)){
					// TODO 再审 操作失败
				}else{
					if(openCourtTimes != null && openCourtTimes.size()>0){
						for (OpenCourtTime openCourtTime : openCourtTimes) {
							this.caseTabActivity.remindTimeService.addRemindTime(getLawyerKey(),getLawyerName(),caseKey,judgeKey, typeConstant, openCourtTime);
						}
					}
					JudgeTempVariables.clearTemp(typeConstant);
				}
			}
			
			// 保全
			if(PreserveTemp.isSet()){
				// The preserve block passes a fixed false as its final flag instead of deriving it
				// from files, and reads the files straight from the static PreserveTemp field.
				PreserveDO db = PreserveTemp.getDbBean();
				String judgeKey = this.caseTabActivity.preserveService.addPreserve(getLawyerKey(),getLawyerName(),caseKey,
						db.getAcceptTime(),db.getAmount(),db.getGuaranty(), db.getResult(),
						db.getBeginTime(),db.getEndTime(),
						db.getFiledNo(),db.getArbitrator(),db.getArbitratorContact(),
						db.getClerk(),db.getClerkContact(),
						PreserveTemp.files,false);
				this.setNavTextStyle(JudgeTypeConstant.Preserve);
				if(StringUtil.isNullOrBlank(judgeKey)){
					// TODO 保全 操作失败
				}else{
					// PreserveTemp is cleared only when addPreserve returns a non-blank key, as in
					// the judge blocks.
					PreserveTemp.clearTemp();
				}
			}
			// 执行
			if(ExecuteTemp.isSet){
				// ExecuteTemp's isSet is read as a field here, not called as a method, and its
				// files come from the static holder.
				ExecuteDO db = ExecuteTemp.getDbBean();
				String judgeKey = this.caseTabActivity.executeService.addExecute(getLawyerKey(),getLawyerName(),caseKey,
						db.getOpenTime(),db.getCloseTime(),
						db.getFiledNo(),db.getArbitrator(),db.getArbitratorContact(),
						db.getClerk(),db.getClerkContact(),
						db.getResult(),
						ExecuteTemp.files);
				this.setNavTextStyle(JudgeTypeConstant.Execute);
				if(StringUtil.isNullOrBlank(judgeKey)){
					// TODO 执行 操作失败
				}else{
					// The execute draft is cleared only on a non-blank key from addExecute.
					ExecuteTemp.clearTemp();
				}
			}
		}
		
		// TODO 提醒？
		return true;
	}

	/**
	 * CaseLawsuit窗口控制器
	 */
	class CaseLawsuitOnClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			// Every case forwards exactly the id it matched, so the switch only filters out views
			// that are not one of the seven rows; any other id does nothing.
			int id = v.getId();
			switch (id) {
			case R.id.caseLawsuit_btn_nonelawsuit:
				// 偶发 
				openServiceWindow(R.id.caseLawsuit_btn_nonelawsuit);
				break;
			case R.id.caseLawsuit_btn_arbitrate:
				// 仲裁 
				openServiceWindow(R.id.caseLawsuit_btn_arbitrate);
				break;
			case R.id.caseLawsuit_btn_firstTrial:
				// 一审 
				openServiceWindow(R.id.caseLawsuit_btn_firstTrial);
				break;
			case R.id.caseLawsuit_btn_secondTrial:
				// 二审 
				openServiceWindow(R.id.caseLawsuit_btn_secondTrial);
				break;
			case R.id.caseLawsuit_btn_thirdTrial:
				// 再审 
				openServiceWindow(R.id.caseLawsuit_btn_thirdTrial);
				break;
			case R.id.caseLawsuit_btn_preserve:
				// 保全 
				openServiceWindow(R.id.caseLawsuit_btn_preserve);
				break;
			case R.id.caseLawsuit_btn_execute:
				// 执行 
				openServiceWindow(R.id.caseLawsuit_btn_execute);
				break;
			default:
				break;
			}
		}
	}
	
	/**
	 * 打开案件诉讼服务窗口
	 */
	private void openServiceWindow(int serviceWindowId) {
		
		// Each row maps to an editor activity and a fixed request code from 11 to 17, which comes
		// back through caseTabActivity's result handling. The four judge kinds share JudgeActivity
		// and are told apart by the type extra; for example, the second-trial row sends
		// SecondTrial.getValue() with code 14.
		String caseKey = getCaseKey();
		
		Intent in= null;
		int requestCode=-1;
		switch (serviceWindowId) {
		case R.id.caseLawsuit_btn_nonelawsuit:
			// 偶发 
			in = new Intent(caseTabActivity, NoneLawsuitActivity.class);
			requestCode=11;
			break;
		case R.id.caseLawsuit_btn_arbitrate:
			// 仲裁
			in = new Intent(caseTabActivity, JudgeActivity.class);
			in.putExtra(JudgeFields.type.toString(), JudgeTypeConstant.Arbitrate.getValue());
			requestCode=12;
			break;
		case R.id.caseLawsuit_btn_firstTrial:
			// 一审 
			in = new Intent(caseTabActivity, JudgeActivity.class);
			in.putExtra(JudgeFields.type.toString(), JudgeTypeConstant.FirstTrial.getValue());
			requestCode=13;
			break;
		case R.id.caseLawsuit_btn_secondTrial:
			// 二审 
			in = new Intent(caseTabActivity, JudgeActivity.class);
			in.putExtra(JudgeFields.type.toString(), JudgeTypeConstant.SecondTrial.getValue());
			requestCode=14;
			break;
		case R.id.caseLawsuit_btn_thirdTrial:
			// 再审 
			in = new Intent(caseTabActivity, JudgeActivity.class);
			in.putExtra(JudgeFields.type.toString(), JudgeTypeConstant.ThirdTrial.getValue());
			requestCode=15;
			break;
		case R.id.caseLawsuit_btn_preserve:
			// 保全 
			 in = new Intent(caseTabActivity, PreserveActivity.class);
			 // Preserve and execute also send a type extra, even though each has its own activity
			 // class.
			 in.putExtra(JudgeFields.type.toString(), JudgeTypeConstant.Preserve.getValue());
			requestCode=16;
			break;
		case R.id.caseLawsuit_btn_execute:
			// 执行 
			in = new Intent(caseTabActivity, ExecuteActivity.class);
			in.putExtra(JudgeFields.type.toString(), JudgeTypeConstant.Execute.getValue());
			requestCode=17;
			break;

		default:
			break;
		}
		
		// The case key extra is added only when the case already has a key.
		if(null != caseKey){
			in.putExtra(CaseFields.case_key.toString(), caseKey);
		}
		// Because startActivityForResult is called on caseTabActivity, the result goes to that
		// activity and not to this helper.
		caseTabActivity.startActivityForResult(in,requestCode);
	}
	
	/**
	 * 设置案件程序标题状态
	 */
	public void setNavTextStyle(JudgeTypeConstant constant){
		// bq means a record exists. It starts true, but every named case overwrites it; only the
		// default branch keeps it, and that branch paints nothing.
		boolean bq = true, hasFiles = false;
		JudgeDO judge = null;
		switch (constant) {
		case Arbitrate:
			// With a case key, the stored record decides the state. For example,
			// getJudgeByCaseKey(key, Arbitrate) returning null gives bq false and a grey, plain
			// label. Without a key, the temp holder's isSet decides instead.
			if(null != getCaseKey()){
				judge = this.caseTabActivity.judgeService.getJudgeByCaseKey(getCaseKey(),constant);
				bq = judge == null ? false : true;
			}else {
				bq = JudgeTempVariables.isSet(constant);
			}
			// hasFiles is set equal to bq in this and every other branch, so any present record
			// also gets the suffix on its label.
			hasFiles = bq;
			setNavTextStyle(R.id.lawsuitBannerText, bq, hasFiles, R.string.lawsuit_zc);
			break;
		case FirstTrial:
			if(null != getCaseKey()){
				judge = this.caseTabActivity.judgeService.getJudgeByCaseKey(getCaseKey(),constant);
				bq = judge == null ? false : true;
			}else {
				bq = JudgeTempVariables.isSet(constant);
			}
			hasFiles = bq;
			setNavTextStyle(R.id.firstTrialBannerText, bq, hasFiles, R.string.lawsuit_ys);
			break;
		case SecondTrial:
			if(null != getCaseKey()){
				judge = this.caseTabActivity.judgeService.getJudgeByCaseKey(getCaseKey(),constant);
				bq = judge == null ? false : true;
			}else {
				bq = JudgeTempVariables.isSet(constant);
			}
			hasFiles = bq;
			setNavTextStyle(R.id.secondTrialBannerText, bq, hasFiles, R.string.lawsuit_es);
			break;
		case ThirdTrial:
			if(null != getCaseKey()){
				judge = this.caseTabActivity.judgeService.getJudgeByCaseKey(getCaseKey(),constant);
				bq = judge == null ? false : true;
			}else {
				bq = JudgeTempVariables.isSet(constant);
			}
			hasFiles = bq;
			setNavTextStyle(R.id.thirdDrialBannerText, bq, hasFiles, R.string.lawsuit_zs);
			break;
		case Preserve:
			PreserveDO preserve = null;
			// Preserve, execute and non-lawsuit look up by case key alone, with no type argument,
			// because each has its own service.
			if(null != getCaseKey()){
				preserve = this.caseTabActivity.preserveService.getPreserveByCaseKey(getCaseKey());
				bq = preserve == null ? false : true;
			}else {
				bq = PreserveTemp.isSet();
			}
			hasFiles = bq;
			setNavTextStyle(R.id.preserveBannerText, bq, hasFiles, R.string.lawsuit_bq);
			break;
		case Execute:
			ExecuteDO execute = null;
			if(null != getCaseKey()){
				execute = this.caseTabActivity.executeService.getExecuteByCaseKey(getCaseKey());
				bq = execute == null ? false : true;
			}else {
				bq = ExecuteTemp.isSet();
			}
			hasFiles = bq;
			setNavTextStyle(R.id.executeBannerText, bq, hasFiles, R.string.lawsuit_exec);
			break;
		case NonLawsuit:
			NonLawsuitDO nonLawsuitDO = null;
			if(null != getCaseKey()){
				nonLawsuitDO = this.caseTabActivity.nonLawsuitService.getNonLawsuitByCaseKey(getCaseKey());
				bq = nonLawsuitDO == null ? false : true;
			}else {
				bq = NoneLawsuitTemp.isSet();
			}
			hasFiles = bq;
			setNavTextStyle(R.id.nonelawsuitBannerText, bq, hasFiles, R.string.lawsuit_fs);
			break;
		default:
			break;
		}
	}
	/**
	 * @param hasFiles 是否有资料
	 */
	private void setNavTextStyle(int viewId,boolean bq,boolean hasFiles,int stringId){
		// The banner is looked up in the whole activity's view tree rather than in ownView, and
		// the method does nothing if the id is not found there.
		TextView textView = (TextView)caseTabActivity.findViewById(viewId);
		if(null != textView){
			// bq picks blue when a record exists and grey3 when none does.
			if(bq){
				textView.setTextColor(caseTabActivity.getResources().getColor(R.color.blue));
			}else{
				textView.setTextColor(caseTabActivity.getResources().getColor(R.color.grey3));
			}
			
			// stringId > 0 guards only the suffix branch; the else branch still resolves stringId
			// as a resource.
			if(hasFiles && stringId > 0){
				textView.setText(caseTabActivity.getResources().getString(stringId)+"(有资料)");
			}else{
				textView.setText(caseTabActivity.getResources().getString(stringId));
			}
		}
	}
	
}
