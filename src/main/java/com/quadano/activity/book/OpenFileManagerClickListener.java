/*
 * Starts SelectFileManagerActivity with startActivityForResult under request code 20012, so the
 * picked file comes back to the booking activity's onActivityResult under that code.
 */
package com.quadano.activity.book;

import android.content.Intent;
import android.view.View;

class OpenFileManagerClickListener implements View.OnClickListener{

	final BookingYenZengIndexActivity activity;
	
	OpenFileManagerClickListener(BookingYenZengIndexActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity
				, SelectFileManagerActivity.class);
		activity.startActivityForResult(intent, 20012);
	}
	
}
