/*
 * Loads the user agreement text from string resources each time an instance is created.
 */
package com.quadano.util;

import com.quadano.BaseApplication;
import com.quadano.R;

/**
 * The user agreement of InformationActivity (infoType 5), linked from registration and the More
 * tab.
 */
public class TextHolder2 {
	/**
	 * BaseApplication.instance must already be set when this object is constructed.
	 */
	public String text = BaseApplication.instance.getString(R.string.agreement);
}
