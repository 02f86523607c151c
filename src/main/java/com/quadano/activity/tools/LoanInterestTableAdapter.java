/*
 * Fills each row of a loan interest table from a ToolParamBean. convert casts the item, and
 * bindParams copies P1 to P6 into six text views.
 */
package com.quadano.activity.tools;

import android.content.Context;

import com.syneno.app.bean.ToolParamBean;
import com.quadano.R;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;

import java.util.List;

class LoanInterestTableAdapter extends QuickAdapter {
	final CalcuateLoanInterestActivityTable table;

	LoanInterestTableAdapter(CalcuateLoanInterestActivityTable act,
			Context context, int resId, List data) {
		super(context, resId, data);
		this.table = act;
	}

	protected void bindParams(BaseAdapterHelper helper, ToolParamBean item) {
		// P1 goes to the jiekuan column, and P2 to P4 go to the jiekuan_jinri 0_3, 4_6 and 7_up
		// columns in that order.
		helper.setText(R.id.calculate_loan_interest_table_text_jiekuan,
				item.getP1());
		helper.setText(
				R.id.calculate_loan_interest_table_text_jiekuan_jinri_0_3,
				item.getP2());
		helper.setText(
				R.id.calculate_loan_interest_table_text_jiekuan_jinri_4_6,
				item.getP3());
		helper.setText(
				R.id.calculate_loan_interest_table_text_jiekuan_jinri_7_up,
				item.getP4());
		// P5 and P6 go to the tiexian 0_3 and 4_up columns.
		helper.setText(R.id.calculate_loan_interest_table_text_tiexian_0_3,
				item.getP5());
		helper.setText(R.id.calculate_loan_interest_table_text_tiexian_4_up,
				item.getP6());
	}

	@Override
	protected void convert(BaseAdapterHelper helper, Object item) {
		// Every item in the data list must be a ToolParamBean, or the cast throws
		// ClassCastException.
		bindParams(helper, (ToolParamBean) item);
	}
}
