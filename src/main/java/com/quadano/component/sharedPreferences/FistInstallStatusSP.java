/*
 * Remembers whether the app has been opened before: isNew reads an isNew flag from the private
 * isnew preferences file, which defaults to true until setOld commits false.
 */
package com.quadano.component.sharedPreferences;

import android.content.Context;
import android.content.SharedPreferences;

public class FistInstallStatusSP {
	private SharedPreferences sp;
	private Context context;

	public FistInstallStatusSP(Context context) {
		sp = context.getSharedPreferences("isnew", Context.MODE_PRIVATE);
		this.context = context;
	}

	public boolean isNew() {
		boolean flag = sp.getBoolean("isNew", true);

		return flag;
	}

	/**
	 * 标记用户非第一次打开此程序
	 */
	public void setOld() {
		SharedPreferences.Editor ed = sp.edit();
		ed.putBoolean("isNew", false);
		ed.commit();
	}

}
