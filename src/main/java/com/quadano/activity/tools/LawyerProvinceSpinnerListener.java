/*
 * Handles province selection on CalcuateLawyerChargeActivity. It copies the item's id and text to
 * provinceId and provinceName, and hides errorView, resultLayout and the hint view passed in. It
 * enables both inputs with an orange label only for a positive id.
 */
package com.quadano.activity.tools;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.quadano.R;
import com.quadano.component.widget.SpinnerFactory.SpinnerSelectedItem;
import com.quadano.util.ApplicationUtil;

/**
 * Stores the chosen province on the activity and saves its spinner position under
 * "ProvinceSelectedPostion" in the "quadano" shared values.
 */
class LawyerProvinceSpinnerListener implements AdapterView.OnItemSelectedListener {

	final CalcuateLawyerChargeActivity activity;
	private TextView hintView;
	/**
	 * This listener keeps its own skip flag, seeded by the constructor. When the flag is true the
	 * first event is ignored and the flag is cleared, so later selections are handled.
	 */
	private boolean skipNext;

	public LawyerProvinceSpinnerListener(CalcuateLawyerChargeActivity act,boolean sNext,TextView hView) {
		this.activity = act;
		this.skipNext=sNext;
		this.hintView=hView;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		if (!skipNext) {
			// SpinnerSelectedItem实现类为取得选中值的id和text
			SpinnerSelectedItem item = (SpinnerSelectedItem) parent.getItemAtPosition(position);
			
			// The position is saved as a string before the item's id is read.
			ApplicationUtil.setShareValue(activity, "quadano",
					"ProvinceSelectedPostion", String.valueOf(position));

			int itemId = item.getId();
			activity.provinceName = item.getText();

			activity.errorView.setVisibility(View.GONE);

			activity.resultLayout.setVisibility(View.GONE);

			// LawyerChargeSpinnerListener reads provinceId to decide whether fee rules 1 and 3 may
			// enable the inputs.
			activity.provinceId = itemId;
			// An id of zero or less disables both inputs and greys the label.
			if (itemId > 0) {
				activity.inputOne.setEnabled(true);
				activity.inputTwo.setEnabled(true);

				activity.labelView.setTextColor(activity.getResources()
						.getColor(R.color.lawsuit_charge_font_orange));
			} else {
				activity.inputOne.setEnabled(false);
				activity.inputTwo.setEnabled(false);

				activity.labelView.setTextColor(activity.getResources()
						.getColor(R.color.lawsuit_charge_font_grey));
			}

			hintView.setVisibility(View.GONE);
		}else{
			skipNext=false;
		}

	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {

	}
}
