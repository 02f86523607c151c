/*
 * List adapter for CaseTypeSixActivity's media entries. convert casts each item to MediaData, and
 * bindMedia shows the name that FileUtil.getFileName derives from the path.
 */
package com.quadano.activity.cases;

import android.content.Context;

import com.quadano.R;
import com.quadano.model.MediaData;
import com.quadano.util.FileUtil;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;

import java.util.List;

class SixMediaAdapter extends QuickAdapter {
	
	final CaseTypeSixActivity activity;
	
	SixMediaAdapter(CaseTypeSixActivity activity, Context context, int resId, List data)
	{
		super(context, resId, data);
		this.activity = activity;
	}
	
	protected void bindMedia(BaseAdapterHelper helper, MediaData item) {
		// Only the name is displayed, and the full path stays in the model for opening the file.
		helper.setText(R.id.mediafilename, FileUtil.getFileName(item.getPath()));
	}
	
	@Override
	protected void convert(BaseAdapterHelper helper, Object item) {
		bindMedia(helper, (MediaData) item);
	}
}
