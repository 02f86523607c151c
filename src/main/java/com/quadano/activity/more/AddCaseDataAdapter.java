/*
 * Binds each LawyerCaseBean row of a case-picking list to a check box and to date and title texts.
 * It uses two maps held by the owning AddCaseDataAcitivty. selectedPositions marks rows that
 * already exist, and those rows are shown disabled and greyed. selectedTypes marks rows the user
 * has checked. Rows the server reports as existing are written into selectedPositions during
 * binding. Each box gets a CaseSelectClickListener that holds this adapter and the row helper.
 */
package com.quadano.activity.more;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.TextView;

import com.syneno.app.bean.LawyerCaseBean;
import com.quadano.R;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;

import java.util.List;

class AddCaseDataAdapter extends QuickAdapter {

	final AddCaseDataAcitivty activity;

	AddCaseDataAdapter(AddCaseDataAcitivty activity, Context context,
			int resourceId, List<?> datas) {
		super(context, resourceId, datas);
		this.activity = activity;
	}

	protected void bindCaseView(BaseAdapterHelper helper, LawyerCaseBean item) {
		CheckBox box = helper.getView(R.id.case_select_item);
		if (item.getIsExist() == 1) {//接口中如果返回隐藏的数据只是用于判断已经存在了，不显示，也不让编辑
			// Positions are keyed by list index, so an existing row stays disabled on every later
			// bind of that index.
			activity.selectedPositions.put(helper.getPosition(), 1);
		}
		TextView textView = helper.getView(R.id.time);
		TextView banName = helper.getView(R.id.case_name);
		Integer postion = activity.selectedPositions.get(helper.getPosition());
		if (postion == null || postion.equals("")) {
			// No entry for this position means the row can be selected: the box is enabled, uses
			// the normal drawable and shows case_color1 text.
			box.setEnabled(true);
			box.setButtonDrawable(R.drawable.checkbox_box);
			textView.setTextColor(activity.getResources().getColor(R.color.case_color1));
			banName.setTextColor(activity.getResources().getColor(R.color.case_color1));
		} else {
			//如果已经是接口中已经存在了，就禁掉选项
			if (activity.selectedPositions.get(helper.getPosition()).equals(1)) {
				box.setEnabled(false);
				box.setButtonDrawable(R.drawable.no_select);
				textView.setTextColor(activity.getResources().getColor(R.color.case_color2));
				banName.setTextColor(activity.getResources().getColor(R.color.case_color2));
			}
		}
		
		//在数组中查找是否选中
		String typeString = activity.selectedTypes.get(helper.getPosition()+"");
		// selectedTypes is keyed by the position as a string, for example "3". A missing or empty
		// value unchecks the box, which also clears a state left over from a recycled view.
		if(!"".equals(typeString)&&typeString!=null){
			box.setChecked(true);
		}else{
			box.setChecked(false);
		}
		box.setOnClickListener(new CaseSelectClickListener(this,box,helper));
		helper.setText(R.id.time, item.getCreateDate()).setText(
				R.id.case_name, item.getTitle());

	}

	@Override
	protected void convert(BaseAdapterHelper helper, Object item) {
		// QuickAdapter hands items over untyped. Any item that is not a LawyerCaseBean throws
		// ClassCastException at this cast.
		bindCaseView(helper, (LawyerCaseBean) item);
	}

}
