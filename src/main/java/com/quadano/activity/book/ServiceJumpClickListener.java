/*
 * Passes the tapped view to the activity's jumpToSevice, which does the actual work.
 */
package com.quadano.activity.book;

import android.view.View;

class ServiceJumpClickListener implements View.OnClickListener
{
    

	final BookingYenZengIndexActivity activity;
	
	ServiceJumpClickListener(BookingYenZengIndexActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.jumpToSevice(v);
	}

	
}
