package com.quadano.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quadano.constants.SystemConstant;
import com.quadano.manager.DataManager;
import com.quadano.manager.SessionManager;
import com.quadano.service.update.SyncHttp;
import com.quadano.util.HttpUtil;
import com.syneno.app.bean.BaseResponse;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import standin.BackendServer;

/** The protocol paths the jobs rest on, through the app's network classes, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BackendProtocolTest {

	static BackendServer server;
	static String B;

	@BeforeClass
	public static void startServer() {
		server = BackendServer.start(0);
		System.setProperty(ServerAddress.PROPERTY, server.url());
		B = server.url() + "/B/android";
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	static JsonObject json(String text) {
		assertNotNull("no answer", text);
		return JsonParser.parseString(text).getAsJsonObject();
	}

	static String login(String name, String password) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("actionCode", "B001");
		map.put("name", name);
		map.put("password", password);
		map.put("deviceType", "android");
		return HttpUtil.post(map, B);
	}

	static JsonObject post(String token, String actionCode, String fields) {
		String body = "{\"actionCode\":\"" + actionCode + "\",\"token\":\"" + token + "\"" + fields + "}";
		return json(new HttpPoster().post(B, body));
	}

	@Test
	public void loginTokenRoundTrip() {
		JsonObject answer = json(login("13800000000", "123456"));
		assertTrue(answer.get("success").getAsBoolean());
		String token = answer.get("token").getAsString();
		JsonObject list = post(token, "B201", ",\"page\":1,\"rows\":10");
		assertTrue(list.get("success").getAsBoolean());
		assertTrue(list.getAsJsonArray("orders").size() > 0);
		assertFalse(post("no-such-token", "B201", ",\"page\":1,\"rows\":10").get("success").getAsBoolean());
	}

	@Test
	public void orderLife() {
		String token = json(login("13800000000", "123456")).get("token").getAsString();
		assertTrue(post(token, "B201", ",\"page\":1,\"rows\":20").toString().contains("E3001"));
		assertEquals(1, post(token, "B202", ",\"orderId\":\"E3001\"").get("status").getAsInt());
		assertFalse(post(token, "B218", ",\"orderId\":\"E3001\"").get("success").getAsBoolean());
		assertTrue(post(token, "B211", ",\"orderId\":\"E3001\",\"confirm\":1").get("success").getAsBoolean());
		assertTrue(post(token, "B218", ",\"orderId\":\"E3001\"").get("success").getAsBoolean());
		assertEquals(2, post(token, "B202", ",\"orderId\":\"E3001\"").get("status").getAsInt());
	}

	@Test
	public void uploadThenDownload() throws Exception {
		String data = Base64.getEncoder().encodeToString("contract text".getBytes("UTF-8"));
		String answer = new HttpPoster().upload(server.url() + "/C/android",
				"{\"actionCode\":\"C003\",\"data\":\"" + data + "\",\"fileType\":\"txt\",\"type\":1}");
		String path = json(answer).get("path").getAsString();
		assertEquals("contract text", new SyncHttp().httpGet(server.url() + path, null));
	}

	@Test
	public void failuresAnswerAsTheAppReadsThem() {
		JsonObject wrong = json(login("13800000000", "bad"));
		assertFalse(wrong.get("success").getAsBoolean());
		assertFalse(wrong.get("message").getAsString().isEmpty());
		Map<String, Object> form = new HashMap<String, Object>();
		form.put("phone", "13800000000");
		form.put("password", "bad");
		JsonObject old = json(HttpUtil.post(SystemConstant.API_CHECK_PASSPORT, form, 20000, 20000, "UTF-8"));
		assertEquals(0, old.get("ifSuc").getAsInt());
	}

	@Test
	public void dataManagerParsesTheReplyIntoTheClassGiven() {
		DataManager manager = DataManager.getInstance(SessionManager.getInstance(RuntimeEnvironment.getApplication()));
		final Object[] got = new Object[1];
		manager.request("", BaseResponse.class, "{\"actionCode\":\"B011\",\"deviceId\":\"test-device\"}",
				new com.android.volley.Response.Listener<Object>() {
					public void onResponse(Object response) {
						got[0] = response;
					}
				}, null);
		for (int i = 0; i < 100 && got[0] == null; i++) {
			Shadows.shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				break;
			}
		}
		assertTrue(got[0] instanceof BaseResponse);
		assertTrue(((BaseResponse) got[0]).isSuccess());
	}
}
