/*
 * Finds a display name by parsing a raw XML resource with the DOM parser on every call and
 * scanning its item elements for a matching key attribute.
 */
package com.quadano.activity.book;

import com.quadano.BaseApplication;
import com.quadano.R;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Reads the name of a case type from its data file, res/raw/case_type.xml
 * (&lt;item key="1"&gt;name&lt;/item&gt; entries).
 */
class XmlResourceReader {

	/**
	 * The name whose key is caseType, or "" for a null or unknown key or an unreadable file.
	 */
	static String readResourceValue(String caseType) {
		if (caseType == null) {
			return "";
		}
		try {
			InputStream in = BaseApplication.instance.getResources().openRawResource(R.raw.case_type);
			try {
				NodeList items = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in)
						.getElementsByTagName("item");
				for (int i = 0; i < items.getLength(); i++) {
					Element item = (Element) items.item(i);
					// The match is an exact string comparison: "01" does not find key "1", and
					// with duplicate keys the first item wins.
					if (caseType.equals(item.getAttribute("key"))) {
						return item.getTextContent();
					}
				}
			} finally {
				// Closes the stream whether a match returns early or parsing throws.
				in.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}
}
