/*
 * Keeps a growing list of preservation-deadline rows inside a LinearLayout, one inflated view per
 * row, and tracks each as a PreserveDeadLine in parts. Rows come from the add button, as a blank
 * row with a fresh random GUID, or from load, which replaces every row with ones filled from
 * stored RemindTimeDO beans. Each row's date and time buttons share one MyTextChangeWatcher built
 * with the save button's id. Deleting a row removes its view and model together and re-enables the
 * activity's save button. allCanSave walks the rows before a save.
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
import com.quadano.component.widget.DatePickerLauncher;
import com.quadano.component.widget.MyDateTimeFactory;
import com.quadano.component.widget.MyTextChangeWatcher;
import com.quadano.model.bo.PreserveDeadLine;
import com.quadano.model.db.RemindTimeDO;
import com.quadano.util.GUIDUtil;
import com.quadano.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class PreserveDeadLineGroupHelper {
	private Activity ctx;
	private LinearLayout container;
	private RelativeLayout btnAdd;
	/**
	 * One watcher instance is shared by every row's buttons; it is created with the save button's
	 * id.
	 */
	private MyTextChangeWatcher textChangeWatcher;

	/**
	 * Kept in step with container: add, load and delete each change the view and the model
	 * together, so both hold rows in the same order.
	 */
	private List<PreserveDeadLine> parts = new ArrayList<PreserveDeadLine>();

	public PreserveDeadLineGroupHelper(Activity ctx, LinearLayout container,
			RelativeLayout btnAdd) {
		this.ctx = ctx;
		this.container = container;
		this.btnAdd = btnAdd;
		// The add button is wired at construction, so no row exists until the user taps it or load
		// runs.
		btnAdd.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				add();
			}
		});
		textChangeWatcher = new MyTextChangeWatcher(ctx, R.id.btn_save);
	}

	private void add() {
		// Inflated with no parent and not attached; container.addView below attaches it.
		final View view = LayoutInflater.from(ctx).inflate(R.layout.flagment_lawsuit_time_limit, null, false);
		// id
		final EditText id = (EditText) view.findViewById(R.id.id);
		// New rows get a random GUID, while rows from load show the stored bean id.
		id.setText(GUIDUtil.genRandomGUID());
		// 收案日期
		Button receiveDate = (Button) view
				.findViewById(R.id.btn_receiveDate);
		new MyDateTimeFactory(ctx, receiveDate).build();
		// 诉讼保全
		final Button preserveBeginDate = (Button) view
				.findViewById(R.id.btn_preserveBeginDate);
		final Button preserveBeginTime = (Button) view
				.findViewById(R.id.btn_preserveBeginTime);
		// The date launcher is also given the time button, which starts disabled for a new row.
		preserveBeginDate
				.setOnClickListener(new DatePickerLauncher(ctx,
						preserveBeginDate, preserveBeginTime));
		preserveBeginTime.setOnClickListener(new DatePickerLauncher(ctx, preserveBeginTime));
		preserveBeginTime.setEnabled(false);
		// 提醒日
		Button remindDate = (Button) view
				.findViewById(R.id.btn_remindDate);
		new MyDateTimeFactory(ctx, remindDate).build();

		final PreserveDeadLine part = new PreserveDeadLine(id, receiveDate,
				preserveBeginDate,preserveBeginTime, remindDate);

		// The view and the model are added together so that parts mirrors the rows on screen.
		container.addView(view);
		parts.add(part);
		
		final Button btnDelete = (Button) view.findViewById(R.id.btn_delete);
		// The closure captures this row's own part and view, so a delete always removes the row it
		// belongs to.
		btnDelete.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				delete(part, view);
			}
		});
		// The watcher is attached after setup, so only later edits to these buttons reach it.
		receiveDate.addTextChangedListener(textChangeWatcher);
		preserveBeginDate.addTextChangedListener(textChangeWatcher);
		preserveBeginTime.addTextChangedListener(textChangeWatcher);
		remindDate.addTextChangedListener(textChangeWatcher);
	}

	/**
	 * Enables save directly because removing a row changes no watched text; the activity must have
	 * a btn_save view.
	 */
	protected void delete(PreserveDeadLine part, View view) {
		Button saveBtn = (Button) ctx.findViewById(R.id.btn_save);
		saveBtn.setEnabled(true);
		
		container.removeView(view);
		parts.remove(part);
	}

	public void load(List<RemindTimeDO> beans) {
		// 先清空
		parts.clear();
		container.removeAllViews();
		// A null or empty list leaves zero rows.
		if (beans == null || beans.size() <= 0) {
			return;
		}
		for (RemindTimeDO bean : beans) {
			final View view = LayoutInflater.from(ctx).inflate(R.layout.flagment_lawsuit_time_limit, null, false);
			// id
			final EditText id = (EditText) view.findViewById(R.id.id);
			id.setText(bean.getId() + "");
			// 收案日期
			Button receiveDate = (Button) view
					.findViewById(R.id.btn_receiveDate);
			new MyDateTimeFactory(ctx, receiveDate).build();
			// The received-date button shows the bean's open court time.
			receiveDate.setText(bean.getOpenCourtTime());
			// 诉讼保全
			final Button preserveBeginDate = (Button) view
					.findViewById(R.id.btn_preserveBeginDate);
			final Button preserveBeginTime = (Button) view
					.findViewById(R.id.btn_preserveBeginTime);
			preserveBeginDate
					.setOnClickListener(new DatePickerLauncher(ctx,
							preserveBeginDate, preserveBeginTime));
			preserveBeginTime.setOnClickListener(new DatePickerLauncher(ctx, preserveBeginTime));
			// The time button mirrors a new row: usable only when a stored begin date is present.
			if (!StringUtil.isNullOrBlank(bean.getExpandDate1())) {
				preserveBeginTime.setEnabled(true);
			} else {
				preserveBeginTime.setEnabled(false);
			}
			// expandDate1 fills the begin date and expandDate2 the begin time.
			preserveBeginDate.setText(bean.getExpandDate1());
			preserveBeginTime.setText(bean.getExpandDate2());
			// 提醒日
			Button remindDate = (Button) view
					.findViewById(R.id.btn_remindDate);
			new MyDateTimeFactory(ctx, remindDate).build();
			remindDate.setText(bean.getRemindTime());

			final PreserveDeadLine part = new PreserveDeadLine(id, receiveDate,
					preserveBeginDate, preserveBeginTime, remindDate);
			final Button btnDelete = (Button) view
					.findViewById(R.id.btn_delete);
			btnDelete.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					delete(part, view);
				}
			});
			// The watchers are attached after all setText calls above, so filling a loaded row
			// does not count as an edit.
			receiveDate.addTextChangedListener(textChangeWatcher);
			preserveBeginDate.addTextChangedListener(textChangeWatcher);
			preserveBeginTime.addTextChangedListener(textChangeWatcher);
			remindDate.addTextChangedListener(textChangeWatcher);
			container.addView(view);
			parts.add(part);
		}
	}

	/**
	 * Returns the live list, so callers see later adds and deletes.
	 */
	public List<PreserveDeadLine> getParts() {
		return parts;
	}
	
	// a reminder date requires a preserve begin time
	public boolean allCanSave(){
		// Stops at the first row with a non-blank remind date and a blank begin time and returns
		// false. A row with both blank passes. No rows at all gives true.
		if(parts != null && parts.size()>0){
			for(PreserveDeadLine part : parts){
				String remindTIme = part.getRemindDate().getText().toString();
				// Despite its name, endTime holds the begin time button's text.
				String endTime = part.getPreserveBeginTime().getText().toString();
				if(!StringUtil.isNullOrBlank(remindTIme) && StringUtil.isNullOrBlank(endTime)){
					return false;
				}
			}
		}
		return true;
	}

}
