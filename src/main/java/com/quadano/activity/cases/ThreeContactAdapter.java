/*
 * List adapter for CaseTypeThreeActivity's contacts. convert casts each item to Contact, and
 * bindContact fills in the name, the phone and a job description from ApplicationUtil.getJobDec.
 * It then wires the row's call view to a ContactCallClickListener holding this adapter and that
 * contact.
 */
package com.quadano.activity.cases;

import android.content.Context;

import com.quadano.R;
import com.quadano.model.Contact;
import com.quadano.util.ApplicationUtil;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;

import java.util.List;

class ThreeContactAdapter extends QuickAdapter {
	
	final CaseTypeThreeActivity activity;
	
	ThreeContactAdapter(CaseTypeThreeActivity activity, Context context, int resId, List data)
	{
		super(context, resId, data);
		this.activity = activity;
	}
	
	protected void bindContact(BaseAdapterHelper helper, final Contact item) {
		// 相关人员的插入函数
		helper.setText(R.id.contact_name, item.getName());
		helper.setText(R.id.contact_phone, item.getPhone());
		helper.setText(R.id.contact_job, ApplicationUtil.getJobDec(item.getJob(), activity));
		
		// 设置电话联系的点击事件
		helper.getView(R.id.quick_call_view).setOnClickListener(
				new ContactCallClickListener(this, item));
	}
	
	@Override
	protected void convert(BaseAdapterHelper helper, Object item) {
		bindContact(helper, (Contact) item);
	}
}
