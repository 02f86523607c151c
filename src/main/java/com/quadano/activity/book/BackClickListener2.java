/*
 * Click handler that closes the PhoneBookingDeatailActivity it was given.
 */
package com.quadano.activity.book;

import android.view.View;

class BackClickListener2 implements android.view.View.OnClickListener {
    
	final PhoneBookingDeatailActivity activity;
	
    BackClickListener2(PhoneBookingDeatailActivity activity) {
    	this.activity = activity;
    }

    public void onClick(View view) {
        activity.finish();
    }
    
}
