/*
 * Reads the text once per instance at construction, so BaseApplication.instance must already be
 * set.
 */
package com.quadano.util;

import com.quadano.BaseApplication;
import com.quadano.R;

/**
 * The "about us" page of InformationActivity (infoType 1).
 */
public class AboutUsText {
	public String text = BaseApplication.instance.getString(R.string.about_us);
}
