// Stand-in for the Umeng SDK, which can't be had here: only what the app calls.
package com.umeng.message.entity;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

/**
 * A push message read from its JSON body: the keys title, text, custom and extra (an object of
 * string values). A missing key leaves its field null.
 */
public class UMessage {
	public String title;
	public String text;
	public String custom;
	public Map<String, String> extra;

	public UMessage(JSONObject json) {
		title = json.optString("title", null);
		text = json.optString("text", null);
		custom = json.optString("custom", null);
		JSONObject extraJson = json.optJSONObject("extra");
		if (extraJson != null) {
			extra = new HashMap<String, String>();
			Iterator<String> keys = extraJson.keys();
			while (keys.hasNext()) {
				String key = keys.next();
				extra.put(key, extraJson.optString(key));
			}
		}
	}
}
