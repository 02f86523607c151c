/*
 * A ListView measured with an effectively unlimited height bound, so it takes the full height of
 * all its rows instead of scrolling.
 */
package com.quadano.component.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class NoScrollListView extends ListView {

	public NoScrollListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Integer.MIN_VALUE is the AT_MOST mode bit. MAX_VALUE >> 2 fits the 30-bit size field and
		// gives a limit too large to reach.
		int measureSpec = MeasureSpec.makeMeasureSpec(
				Integer.MAX_VALUE >> 2, Integer.MIN_VALUE);
		super.onMeasure(widthMeasureSpec, measureSpec);
	}

}
