/*
 * Applies a region spinner choice to the activity and saves the chosen position in shared
 * preferences. The item's P1 goes into both regionName and caseTypeCode, and its P2 into
 * regionCode, which LawyerChargeQueryTask sends as the city. The old results and the hint view are
 * then hidden.
 */
package com.quadano.activity.tools;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.syneno.app.bean.ToolParamBean;
import com.quadano.util.ApplicationUtil;

class ProvinceSelectListener implements AdapterView.OnItemSelectedListener {
	final NewCalcuateLawyerChargeActivity activity;
	private boolean skipSelection;
	private TextView hintView;

	public ProvinceSelectListener(NewCalcuateLawyerChargeActivity activity, boolean skipSelection,
			TextView hintView) {
		this.activity = activity;
		this.skipSelection = skipSelection;
		this.hintView = hintView;
	}
	
	@Override
	public void onItemSelected(final AdapterView<?> parent, View view,
			int position, long id) {
		// A listener built with skipSelection true ignores exactly one selection event and handles
		// every later one normally.
		if (!skipSelection) {
			final ToolParamBean item = (ToolParamBean) parent
					.getItemAtPosition(position);
			// The position is saved as a decimal string, so position 3 is stored as "3".
			ApplicationUtil.setShareValue(activity, "quadano",
					"ProvinceSelectedPostion", position+"");
			final int selectId = item.getId();
			final String code = item.getP1();
			activity.regionName = item.getP1();
			// 隐藏原来的结果
			activity.layoutResultA.setVisibility(View.GONE);
			activity.layoutResultB.setVisibility(View.GONE);

			activity.caseTypeCode = code;
			activity.regionCode = item.getP2();
			activity.regionDataId = selectId;
			activity.updateAmountInput();
			hintView.setVisibility(View.GONE);
		} else {
			skipSelection = false;
		}
	}

	@Override
	public void onNothingSelected(final AdapterView<?> parent) {
	}
	

}
