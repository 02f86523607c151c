/*
 * Shows a toast that is short when duration is 0 and long for any other value. Any exception
 * thrown while creating or showing it is swallowed.
 */
package com.quadano.activity.book;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

	public static void showToast(Context context, String hint, int duration){
		try {
			Toast toast;
			if(duration == 0) {
				toast = Toast.makeText(context, hint, Toast.LENGTH_SHORT);
			} else {
				toast = Toast.makeText(context, hint, Toast.LENGTH_LONG);
			}
			toast.show();
		} catch (Exception e) {
		}
	}
    
}
