package com.quadano.activity.book;

import com.quadano.BaseApplication;
import com.quadano.R;
import com.quadano.component.helper.ArrayResourceUtil;

/**
 * Reads the name of a case type from the "key|name" entries of the EntrustType array resource.
 */
class XmlResourceReader {

	/**
	 * The name whose key is caseType, or "" for a null, empty or unknown key.
	 */
	static String readResourceValue(String caseType) {
		return ArrayResourceUtil.getValueByKey(BaseApplication.instance, R.array.EntrustType, caseType);
	}
}
