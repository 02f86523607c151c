/*
 * Manages a variable list of check-back reminder rows inside a container. Each row is inflated
 * from one layout, wired with date pickers and tracked as a CheckBack in parts, in the same order
 * as its view in the container. Rows come from the add button (add) or from stored RemindTimeDO
 * records (load, which first clears both the views and the list). Deleting a row drops both its
 * view and its CheckBack and enables the activity's save button. allCanSave checks the rows before
 * saving.
 */
package com.quadano.activity.cases.helper;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.quadano.R;
import com.quadano.component.widget.DatePickerLauncher;
import com.quadano.component.widget.MyDateTimeFactory;
import com.quadano.component.widget.MyTextChangeWatcher;
import com.quadano.model.bo.CheckBack;
import com.quadano.model.db.RemindTimeDO;
import com.quadano.util.GUIDUtil;
import com.quadano.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class CheckBackGroupHelper {

	private Activity ctx;
	private LinearLayout container;
	private RelativeLayout btnAdd;
	/**
	 * Holds one CheckBack per visible row; add, load and delete keep it in step with the
	 * container's child views.
	 */
	private List<CheckBack> parts = new ArrayList<CheckBack>();
	/**
	 * A single watcher instance is shared by every row's three date buttons and is given the save
	 * button's id.
	 */
	private MyTextChangeWatcher textChangeWatcher;

	public CheckBackGroupHelper(Activity ctx, LinearLayout container,
			RelativeLayout btnAdd) {
		super();
		this.ctx = ctx;
		this.container = container;
		this.btnAdd = btnAdd;
		this.btnAdd.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				add();
			}
		});
		textChangeWatcher = new MyTextChangeWatcher(ctx, R.id.btn_save);
	}

	private void add() {
		View view = LayoutInflater.from(ctx).inflate(
				R.layout.flagment_lawsuit_add_check_back, null, false);
		// id
		EditText id = (EditText) view.findViewById(R.id.id);
		// New rows get a random GUID as their id, unlike loaded rows, which show the stored id.
		id.setText(GUIDUtil.genRandomGUID());
		// date1
		Button btn_check_back_begin_date = (Button) view
				.findViewById(R.id.btn_check_back_begin_date);
		// date2
		Button btn_check_back_end_date = (Button) view
				.findViewById(R.id.btn_check_back_end_date);
		// The begin-date picker also receives the end-date button, while the end-date picker only
		// gets its own button.
		btn_check_back_begin_date
				.setOnClickListener(new DatePickerLauncher(ctx,
						btn_check_back_begin_date, btn_check_back_end_date));
		btn_check_back_end_date
				.setOnClickListener(new DatePickerLauncher(ctx,
						btn_check_back_end_date));
		// A new row has no begin date yet, so its end-date button starts disabled.
		btn_check_back_end_date.setEnabled(false);
		// date3
		Button remindDate = (Button) view.findViewById(R.id.btn_remindDate);
		MyDateTimeFactory myDateFactory = new MyDateTimeFactory(ctx, remindDate);
		myDateFactory.build();

		final CheckBack part = new CheckBack(id, btn_check_back_begin_date,
				btn_check_back_end_date, remindDate);
		container.addView(view);
		parts.add(part);
		Button btnDelete = (Button) view.findViewById(R.id.btn_delete);
		btnDelete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Captures this row's CheckBack and view, so the button removes exactly its own
				// row whatever its position.
				delete(part, view);
			}
		});
		btn_check_back_begin_date.addTextChangedListener(textChangeWatcher);
		btn_check_back_end_date.addTextChangedListener(textChangeWatcher);
		remindDate.addTextChangedListener(textChangeWatcher);

	}

	protected void delete(CheckBack part, View view) {
		Button btnSave = (Button) ctx.findViewById(R.id.btn_save);
		// Removing a row changes the data without any text edit, so the save button is enabled
		// directly here.
		btnSave.setEnabled(true);

		container.removeView(view);
		parts.remove(part);
	}

	public void load(List<RemindTimeDO> beans) {
		// Clearing both the list and the views first means calling load again does not duplicate
		// rows.
		parts.clear();
		container.removeAllViews();
		if (beans != null && beans.size() > 0) {
			for (final RemindTimeDO bean : beans) {
				View view = LayoutInflater.from(ctx).inflate(
						R.layout.flagment_lawsuit_add_check_back, null, false);
				// id
				EditText id = (EditText) view.findViewById(R.id.id);
				// Concatenation with "" turns the stored id into text whatever its type.
				id.setText(bean.getId() + "");
				// date1
				Button btn_check_back_begin_date = (Button) view
						.findViewById(R.id.btn_check_back_begin_date);
				// date2
				Button btn_check_back_end_date = (Button) view
						.findViewById(R.id.btn_check_back_end_date);
				btn_check_back_begin_date
						.setOnClickListener(new DatePickerLauncher(ctx,
								btn_check_back_begin_date,
								btn_check_back_end_date));
				btn_check_back_end_date
						.setOnClickListener(new DatePickerLauncher(ctx,
								btn_check_back_end_date));
				// A blank stored begin date leaves the end-date button disabled, as in a new row;
				// otherwise the begin date is shown in black and the end date stays enabled.
				if (!StringUtil.isNullOrBlank(bean.getExpandDate1())) {
					btn_check_back_begin_date.setText(bean.getExpandDate1());
					btn_check_back_begin_date.setTextColor(ctx.getResources()
							.getColor(R.color.black));
				} else {
					btn_check_back_end_date.setEnabled(false);
				}
				if (!StringUtil.isNullOrBlank(bean.getExpandDate2())) {
					btn_check_back_end_date.setText(bean.getExpandDate2());
					btn_check_back_end_date.setTextColor(ctx.getResources()
							.getColor(R.color.black));
				}
				// date3
				Button remindDate = (Button) view
						.findViewById(R.id.btn_remindDate);
				MyDateTimeFactory myDateFactory = new MyDateTimeFactory(ctx,
						remindDate);
				myDateFactory.build();
				// The remind time is set only after the factory has built its picker on the
				// button.
				remindDate.setText(bean.getRemindTime());

				final CheckBack part = new CheckBack(id,
						btn_check_back_begin_date, btn_check_back_end_date,
						remindDate);
				Button btnDelete = (Button) view.findViewById(R.id.btn_delete);
				btnDelete.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						delete(part, view);
					}
				});
				// Listeners are attached only after the stored texts are set, so filling the row
				// does not reach the shared watcher.
				btn_check_back_begin_date
						.addTextChangedListener(textChangeWatcher);
				btn_check_back_end_date
						.addTextChangedListener(textChangeWatcher);
				remindDate.addTextChangedListener(textChangeWatcher);

				// The view is added only once fully wired, so container order matches both beans
				// order and parts.
				container.addView(view);
				parts.add(part);
			}
		}
	}

	public List<CheckBack> getParts() {
		// Returns the live list, not a copy; callers that change it change the helper's rows.
		return parts;
	}

	// 是否所有的复查提醒都设置正确
	public boolean allCanSave() {
		// A row fails only when it has a remind time but a blank end date; such a row returns
		// false at once, while a blank remind time or a filled end date moves on to the next row.
		// An empty list returns true.
		if (parts != null && parts.size() > 0) {
			for (CheckBack part : parts) {
				// 时间2为空，但是提醒时间不为空
				String remindTIme = part.getRemindDate().getText().toString();
				String endTime = part.getCheckBackEndDate().getText()
						.toString();
				if (StringUtil.isNullOrBlank(remindTIme)
						|| !StringUtil.isNullOrBlank(endTime)) {
					continue;
				} else
					return false;
			}
		}
		return true;
	}

}
