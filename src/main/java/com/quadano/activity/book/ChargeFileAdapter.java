/*
 * Binds each agency record to a row of layoutResId, showing its name and type joined with a dot;
 * for example, name deal and type jpg give deal.jpg.
 */
package com.quadano.activity.book;

import android.content.Context;

import com.syneno.app.bean.ServiceAgencyRecordBean;
import com.quadano.R;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;

import java.util.List;

/**
 * Rows of the agency (contract) images of an entrust order: the file name with its type.
 */
class ChargeFileAdapter extends QuickAdapter<ServiceAgencyRecordBean> {
	final EntrustChargeFragment fragment;

	ChargeFileAdapter(EntrustChargeFragment ecf, Context context, int layoutResId, List<ServiceAgencyRecordBean> data) {
		super(context, layoutResId, data);
		this.fragment = ecf;
	}

	@Override
	protected void convert(BaseAdapterHelper helper, ServiceAgencyRecordBean item) {
		// A null name or type shows as the text null, because string concatenation turns null into
		// that text.
		helper.setText(R.id.textView_file_name, item.getFileName() + "." + item.getFileType());
	}
}
