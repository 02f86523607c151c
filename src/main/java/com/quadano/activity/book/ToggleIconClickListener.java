/*
 * Toggles the fragment's pageSize between 1 and 2 and swaps bannerImage's background to match. A
 * value of 2 shows btn_stop_voice and 1 shows btn_last_voice.
 */
package com.quadano.activity.book;

import android.view.View;

import com.quadano.R;

class ToggleIconClickListener implements View.OnClickListener{
    

	final BookingIndexFragment fragment;
	
	ToggleIconClickListener(BookingIndexFragment fragment)
	{
		this.fragment = fragment;
		
	}
	
	@Override
	public void onClick(View view) {
		synchronized(view)
		{
			// Any other pageSize value leaves both the image and the value unchanged, so the
			// toggle only works once pageSize is 1 or 2.
			if(fragment.pageSize == 1)
			{
				fragment.bannerImage.setBackgroundResource(R.drawable.btn_last_voice);
				fragment.pageSize = 2;
			}
			else if(fragment.pageSize == 2)
			{
				fragment.bannerImage.setBackgroundResource(R.drawable.btn_stop_voice);
				fragment.pageSize = 1;
			}
		}
		
	}
}
