/*
 * Loads the cooperation agreement text from string resources each time an instance is created.
 */
package com.quadano.util;

import com.quadano.BaseApplication;
import com.quadano.R;

/**
 * The lawyer cooperation agreement of InformationActivity (infoType 4), shown to a lawyer who
 * applies to take bookings.
 */
public class TextHolder {
	/**
	 * BaseApplication.instance must already be set when this object is constructed.
	 */
	public String text = BaseApplication.instance.getString(R.string.cooperation_agreement);
}
