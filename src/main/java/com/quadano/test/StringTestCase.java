/*
 * Instrumentation tests that run utility helpers on fixed inputs and only print or log the
 * results, so a test fails only when a call throws. testJsonStr parses a sample version response
 * into a map and copies its nested data fields into a VersionCheckDO.
 */
package com.quadano.test;

import android.test.AndroidTestCase;
import android.util.Log;

import com.quadano.model.more.VersionCheckDO;
import com.quadano.util.DateUtil;
import com.quadano.util.JsonTools;
import com.quadano.util.StringUtil;

import java.util.HashMap;

import org.json.JSONException;

public class StringTestCase extends AndroidTestCase {
	private static final String TAG = "StringTest";

	@Override
	protected void setUp() throws Exception {
		super.setUp();
	}

	/**
	 * 测试字符串代码
	 */
	public void testStr() {
		boolean bb = StringUtil.isMobileNO("13800001111");
		System.out.println(bb);
	}

	/**
	 * 测试时间格式转换
	 */
	public void testDateFormat() {
		// The text is parsed with yyyy-MM-dd HH:mm:ss and re-formatted, printing date2=20131222;
		// text not in the first pattern makes DateUtil throw a RuntimeException.
		String date2 = DateUtil.formatDate("2013-12-22 09:26:25",
				DateUtil.DEFAULT_DATE_TIME_FORMAT, "yyyyMMdd");
		System.out.println("date2=" + date2);
	}

	/**
	 * 测试字符串
	 */
	public void testSubString() {
		// indexOf finds the first dot, index 6 here; a name without a dot gives -1 and the first
		// call throws.
		String str = "123456.xml";
		// 输出.xml
		System.out.println(str.subSequence(str.indexOf("."), str.length()));
		// 输出123456
		System.out.println(str.substring(0, str.indexOf(".")));
	}

	public void testJsonStr() throws JSONException {
		String str = "{\"ifSuc\":1,\"msg\":\"恭喜，获取数据成功！\",\"data\":{\"name\":\"sampleapp-app.apk\",\"url\":\"http://m.sampleapp.example/app/static/sampleapp-app.apk\",\"version\":\"1\"},\"code\":\"200\"}";
		HashMap<String, Object> resultMap = JsonTools.toBean(str, HashMap.class);
		// The short-circuit keeps a null map from being read; only ifSuc equal to 1 is mapped.
		if(resultMap != null && (Integer)resultMap.get("ifSuc") == 1) {
			@SuppressWarnings("unchecked")
			HashMap<String, Object> dataMap = (HashMap<String, Object>)resultMap.get("data");
			VersionCheckDO versionCheckDO = new VersionCheckDO();
			versionCheckDO.setName((String)dataMap.get("name"));
			versionCheckDO.setUrl((String)dataMap.get("url"));
			// version is quoted in the JSON, so it is read as a String and converted before
			// setVersion.
			String versionStr = (String)dataMap.get("version");
			int version = StringUtil.convertStrToInt(versionStr);
			versionCheckDO.setVersion(version);
			Log.e(TAG, versionCheckDO.getName());
		}
	}

	
	public void testCheckPassport(){
	}

}
