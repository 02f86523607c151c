/*
 * Screen for entering rows of age and number-of-people pairs and returning them to the caller as a
 * list of AlimoneyBean. Each row is inflated from a layout and added to itemContainer, and an
 * AlimonyView holder for it is kept in alimonyViews. A long press on a row leads to
 * showDeleteDialog() and removeAlimonyView(). On calculate, collectData() rebuilds results from
 * the rows and sets hasValidEntries, and doClick() then either returns the list and finishes or
 * shows a message. The add button appends a row, and one row is created when the screen opens.
 */
package com.quadano.activity.tools;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.method.DigitsKeyListener;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.syneno.app.bean.AlimoneyBean;
import com.quadano.R;
import com.quadano.activity.BaseFragmentActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TrafficClaimAlimonyActivity extends BaseFragmentActivity {
	ScrollView scrollView;
	private LinearLayout itemContainer;

	/**
	 * Runs parallel to the child views of itemContainer: each added row puts its holder here, and
	 * a removal must take it out of both places, or collectData() would still read deleted rows.
	 */
	List<AlimonyView> alimonyViews;
	private List<AlimoneyBean> results;
	private boolean hasValidEntries = false;

	/**
	 * Holds the two digit-only fields of one row so collectData() can read them without looking
	 * the views up again.
	 */
	class AlimonyView implements Serializable {

		EditText age;
		EditText number;

		public EditText getAge() {
			return age;
		}

		public void setAge(EditText age) {
			this.age = age;
		}

		public EditText getNumber() {
			return number;
		}

		public void setNumber(EditText number) {
			this.number = number;
		}

	}

	/**
	 * 删除表格内容
	 */
	final void removeAlimonyView(View v, AlimonyView alimonyView) {
		itemContainer.removeView(v);
		alimonyViews.remove(alimonyView);
	}

	/**
	 * The dialog has a single button, placed in the negative slot and labelled delete;
	 * DeleteConfirmListener is given the row view and its holder.
	 */
	final void showDeleteDialog(final View v, final AlimonyView alimonyView) {
		// 弹出是否删除对话框
		new AlertDialog.Builder(this).setNegativeButton("删除",
				new DeleteConfirmListener(this, v, alimonyView)).show();
	}

	/**
	 * 初始化试图
	 */
	private void initViews() {
		((TextView) findViewById(R.id.txtTitle)).setText("抚养费计算");
		((ImageView) findViewById(R.id.btnAdd))
				.setImageResource(R.drawable.title_button_add);
		scrollView = (ScrollView) findViewById(R.id.scrollView);
		itemContainer = (LinearLayout) findViewById(R.id.wright_data);
		addAlimonyRow();
		setupListeners();
	}

	private void setupListeners() {

	}

	/**
	 * 添加查询行
	 */
	private void addAlimonyRow() {
		final View v = LayoutInflater.from(this).inflate(
				R.layout.activity_alimony_item_sub, null);
		EditText age = (EditText) v.findViewById(R.id.etEdit1);
		// Limits typing to the digits 0 to 9, so no sign or decimal point can be entered, though
		// an empty or overlong value can still reach the parsing in collectData().
		age.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
		EditText number = (EditText) v.findViewById(R.id.etEdit2);
		number.setKeyListener(DigitsKeyListener.getInstance("0123456789"));

		final AlimonyView alimonyView = new AlimonyView();
		alimonyView.setAge(age);
		alimonyView.setNumber(number);
		// The list is created on the first row, which initViews() adds, so it already exists
		// before any click can call collectData().
		if (alimonyViews == null)
			alimonyViews = new ArrayList<AlimonyView>();
		alimonyViews.add(alimonyView);
		// The same kind of long-press listener goes on both fields and on the row itself, so a
		// press anywhere in the row refers to the same view and holder.
		age.setOnLongClickListener(new ItemLongClickListener(this, v,
				alimonyView));
		number.setOnLongClickListener(new ItemLongClickListener(this, v,
				alimonyView));
		v.setOnLongClickListener(new ItemLongClickListener(this, v, alimonyView));
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		params.topMargin = 25;
		v.setLayoutParams(params);
		itemContainer.addView(v);
		// Posting defers the runnable until the main thread has finished its current work, which
		// happens after the new row is added to the container.
		new Handler().post(new FocusScrollRunnable(this, age));
	}

	private void collectData() {
		// A new list is made on each call, so rows from an earlier calculation are not carried
		// over.
		results = new ArrayList<AlimoneyBean>();
		for (int i = 0; i < alimonyViews.size(); i++) {
			AlimoneyBean alimoneyBean = new AlimoneyBean();
			String age = alimonyViews.get(i).getAge().getText().toString()
					.trim();
			String number = alimonyViews.get(i).getNumber().getText()
					.toString().trim();
			// Rows with either field empty are skipped rather than rejected.
			if (age.equals("") || number.equals("")) {// 数据为空 自动忽略
			} else {
				// 判断是否有0
				try {
					int n = Integer.parseInt(number);
					// A people count of zero stops collection at once with hasValidEntries false.
					// For rows (5,2), (empty,3), (8,0) the first is kept, the second is skipped,
					// and the third stops collection, so doClick() shows the message.
					if (n <= 0) {
						hasValidEntries = false;
						return;
					}
					alimoneyBean.setAge(Integer.parseInt(age));
					alimoneyBean.setNumber(Integer.parseInt(number));
					results.add(alimoneyBean);
					hasValidEntries = true;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	public void doClick(View v) {
		switch (v.getId()) {
		case R.id.btnBack:
			finish();
			break;

		case R.id.btnCalculate:
			collectData();
			// finish() runs whenever hasValidEntries is true, but a result holding the list under
			// "data" is set only when results is non-empty.
			if (hasValidEntries) {
				if (results != null && results.size() > 0) {
					Intent intent = new Intent();
					Bundle bundle = new Bundle();
					bundle.putSerializable("data", (Serializable) results);
					intent.putExtras(bundle);
					setResult(RESULT_OK, intent);
				}
				finish();
			} else {
				showMessage("人数不能为0！");
			}
			break;
		case R.id.btnAdd:
			addAlimonyRow();
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_traffic_claim_alimony);
		initViews();
	}
}
