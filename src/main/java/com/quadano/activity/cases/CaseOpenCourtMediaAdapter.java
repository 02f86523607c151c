/*
 * Fills each list row with only the file name that FileUtil.getFileName extracts from the
 * MediaData path. The name is written into the diag_text2 view of the layout that was passed to
 * QuickAdapter, and the owning CaseOpenCourtActivity is kept in a final field.
 */
package com.quadano.activity.cases;

import android.content.Context;

import com.quadano.R;
import com.quadano.model.MediaData;
import com.quadano.util.FileUtil;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;

import java.util.List;

 class CaseOpenCourtMediaAdapter extends QuickAdapter<MediaData> {
 final CaseOpenCourtActivity activity;
	CaseOpenCourtMediaAdapter(CaseOpenCourtActivity activity, Context context, int layout,
			List<MediaData> items) {
		super(context, layout, items);
		this.activity = activity;
	}

	@Override
	protected void convert(BaseAdapterHelper helper, MediaData item) {
		helper.setText(R.id.diag_text2, FileUtil.getFileName(item.getPath()));
	}

}
