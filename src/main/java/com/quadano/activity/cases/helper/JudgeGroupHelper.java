/*
 * Builds and tracks a variable list of editable judgment rows inside a container layout. Each row
 * is an inflated layout with an id field and three date buttons tied to date pickers, and a
 * JudgeInfo wrapping those views is added to judgeInfos in the same order as the rows.
 * loadJudgeInfos rebuilds everything from stored records, while the add button appends a blank row
 * whose id text is -1. Deleting a row moves its JudgeInfo from judgeInfos to
 * needToRemoveJudgeInfos and enables the save button, so callers read both lists to learn what to
 * keep and what to delete.
 */
package com.quadano.activity.cases.helper;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.quadano.R;
import com.quadano.component.widget.MyDateTimeFactory;
import com.quadano.component.widget.MyTextChangeWatcher;
import com.quadano.model.bo.JudgeInfo;
import com.quadano.model.db.JudgePartDO;

import java.util.ArrayList;
import java.util.List;

public class JudgeGroupHelper {

	private Activity ctx;
	private LinearLayout judgeInfoContainer;
	private RelativeLayout btnAddJudgeInfo;
	/**
	 * One watcher is shared by every date button of every row, and it is built with the save
	 * button's id.
	 */
	private MyTextChangeWatcher textChangeWatcher;
	
	/**
	 * JudgeInfo objects for the rows now on screen. getJudgeInfos returns this same list, so
	 * callers see later adds and deletes.
	 */
	private List<JudgeInfo> judgeInfos = new ArrayList<JudgeInfo>();
	/**
	 * Rows deleted since the last loadJudgeInfos call. Only that method clears it.
	 */
	private List<JudgeInfo> needToRemoveJudgeInfos = new ArrayList<JudgeInfo>();
	
	public JudgeGroupHelper(Activity ctx, LinearLayout judgeInfoContainer, RelativeLayout btnAddJudgeInfo){
		this.ctx = ctx;
		this.judgeInfoContainer = judgeInfoContainer;
		this.btnAddJudgeInfo = btnAddJudgeInfo;
		
		btnAddJudgeInfo.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				addJudgeInfo();
			}
		});
		
		this.textChangeWatcher = new MyTextChangeWatcher(ctx, R.id.btn_save);
	}
	
	/**
	 * The listener captures both the row's JudgeInfo and its root view, so one click drops the
	 * list entry and the view together.
	 */
	private void setDelJudgeInfoBtnListener(Button aButton, final JudgeInfo judge, final View piece) {
		aButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				
				judgeInfos.remove(judge);
				judgeInfoContainer.removeView(piece);
				
				Button save = (Button) ctx.findViewById(R.id.btn_save);
				save.setEnabled(true);
				
				// A row added in this session and deleted before saving is queued as well, so this
				// list may hold entries whose id text is -1.
				needToRemoveJudgeInfos.add(judge);
			}
		});
	}
	
	/**
	 * Clears the container and both lists first, so a second call replaces the rows instead of
	 * appending and also forgets pending deletions. A null or empty list leaves an empty
	 * container.
	 */
	public void loadJudgeInfos(List<JudgePartDO> judgePartList){
		judgeInfoContainer.removeAllViews();
		judgeInfos.clear();
		needToRemoveJudgeInfos.clear();
		
		if(judgePartList!=null && judgePartList.size()>0){
			for(JudgePartDO bean : judgePartList){
				View piece = LayoutInflater.from(ctx).inflate(R.layout.flagment_lawsuit_add_judge_info, null, false);
				
				EditText id = (EditText) piece.findViewById(R.id.judge_id);
				id.setText(bean.getJudgePartKey());
				
				Button btnJudgeDate = (Button) piece.findViewById(R.id.lawsuit_arbitrate_btn_judgeDate);
		        // The picker is attached before the stored time is written, so the button opens
		        // with the saved value as its text.
		        new MyDateTimeFactory(ctx, btnJudgeDate).build();
		        btnJudgeDate.setText(bean.getJudgeTime());
		        
		        Button btnSignDate = (Button) piece.findViewById(R.id.lawsuit_arbitrate_btn_signDate);
		        new MyDateTimeFactory(ctx, btnSignDate).build();
		        btnSignDate.setText(bean.getSignTime());
		        
		        Button btnEffectDate = (Button) piece.findViewById(R.id.lawsuit_arbitrate_btn_effectDate);
		        new MyDateTimeFactory(ctx, btnEffectDate).build();
		        btnEffectDate.setText(bean.getEffectTime());
		        
		        final JudgeInfo judge = new JudgeInfo(btnJudgeDate, btnSignDate, btnEffectDate);
		        judge.setId(id);
		        
		        judgeInfos.add(judge);
		        
		        judgeInfoContainer.addView(piece);
		        
		        Button delBtn = (Button) piece.findViewById(R.id.case_btn_del);
		        setDelJudgeInfoBtnListener(delBtn, judge, piece);
		        
		        // The watcher is attached only after the setText calls above, so filling in stored
		        // dates does not fire it. Only later user edits do.
		        btnJudgeDate.addTextChangedListener(textChangeWatcher);
		        btnSignDate.addTextChangedListener(textChangeWatcher);
		        btnEffectDate.addTextChangedListener(textChangeWatcher);
			}
		}
	}
	
	/**
	 * Same row setup as in loadJudgeInfos, but the date buttons keep their layout defaults and no
	 * stored values are written.
	 */
	private void addJudgeInfo(){
		View piece = LayoutInflater.from(ctx).inflate(R.layout.flagment_lawsuit_add_judge_info, null, false);
		
		EditText id = (EditText) piece.findViewById(R.id.judge_id);
		// The -1 text sets new rows apart from loaded rows, whose id field holds the record's key.
		id.setText("-1");
		
		Button btnJudgeDate = (Button) piece.findViewById(R.id.lawsuit_arbitrate_btn_judgeDate);
        new MyDateTimeFactory(ctx, btnJudgeDate).build();
        
        Button btnSignDate = (Button) piece.findViewById(R.id.lawsuit_arbitrate_btn_signDate);
        new MyDateTimeFactory(ctx, btnSignDate).build();
        
        Button btnEffectDate = (Button) piece.findViewById(R.id.lawsuit_arbitrate_btn_effectDate);
        new MyDateTimeFactory(ctx, btnEffectDate).build();
        
        final JudgeInfo judge = new JudgeInfo(btnJudgeDate, btnSignDate, btnEffectDate);
        judge.setId(id);
        
        judgeInfos.add(judge);
        
        judgeInfoContainer.addView(piece);
        
        Button delBtn = (Button) piece.findViewById(R.id.case_btn_del);
        setDelJudgeInfoBtnListener(delBtn, judge, piece);
        
        btnJudgeDate.addTextChangedListener(textChangeWatcher);
        btnSignDate.addTextChangedListener(textChangeWatcher);
        btnEffectDate.addTextChangedListener(textChangeWatcher);
	}

	public List<JudgeInfo> getJudgeInfos() {
		return judgeInfos;
	}

	public List<JudgeInfo> getNeedToRemoveJudgeInfos() {
		return needToRemoveJudgeInfos;
	}
}
