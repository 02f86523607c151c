// Stand-in for the Umeng SDK, which can't be had here: only what the app calls.
package com.umeng.update;

import android.app.AlertDialog;
import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Update checks: the latest version the update server offers is kept in update.json beside this
 * class (versionCode, version, updateLog). Every check logs the request and compares that
 * versionCode with the app's own (the manifest's, through the PackageManager); the listener, if
 * one is set, gets status 0 with an UpdateResponse when the offered version is newer, else "no
 * update" (status 1) with no response. showUpdateDialog shows the response in a plain dialog.
 */
public class UmengUpdateAgent {
	private static final String TAG = "UmengUpdateAgent";
	/** Status of a check that found a newer version. */
	private static final int STATUS_UPDATE = 0;
	/** Status of a check that found no newer version. */
	private static final int STATUS_NO_UPDATE = 1;

	private static boolean updateAutoPopup = true;
	private static boolean updateOnlyWifi = true;
	private static UmengUpdateListener updateListener;

	public static void setUpdateAutoPopup(boolean autoPopup) {
		updateAutoPopup = autoPopup;
	}

	public static void setUpdateOnlyWifi(boolean onlyWifi) {
		updateOnlyWifi = onlyWifi;
	}

	public static void setUpdateListener(UmengUpdateListener listener) {
		updateListener = listener;
	}

	public static void update(Context context) {
		check(context, "update");
	}

	public static void forceUpdate(Context context) {
		check(context, "forceUpdate");
	}

	/**
	 * The dialog has only an OK button that closes it; unlike the Umeng update dialog, nothing
	 * here offers or starts a download of the new version.
	 */
	public static void showUpdateDialog(Context context, UpdateResponse updateResponse) {
		new AlertDialog.Builder(context)
				.setTitle("发现新版本")
				.setMessage("最新版本：" + updateResponse.version + "\n\n更新内容：\n" + updateResponse.updateLog)
				.setPositiveButton("确定", null)
				.show();
	}

	/**
	 * autoPopup and onlyWifi are only written to the log: no dialog opens by itself and the check
	 * runs on any network, unlike the Umeng SDK.
	 */
	private static void check(Context context, String request) {
		UpdateResponse response = newerVersion(context);
		Log.i(TAG, request + " requested for " + context.getPackageName() + " (autoPopup " + updateAutoPopup
				+ ", onlyWifi " + updateOnlyWifi + "): " + (response != null ? "version " + response.version : "no update"));
		if (updateListener != null) {
			updateListener.onUpdateReturned(response != null ? STATUS_UPDATE : STATUS_NO_UPDATE, response);
		}
	}

	/** The version update.json offers, or null when its versionCode is not above the app's own. */
	private static UpdateResponse newerVersion(Context context) {
		try (InputStream in = UmengUpdateAgent.class.getResourceAsStream("update.json")) {
			JSONObject offered = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
			int own = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
			if (offered.getInt("versionCode") <= own) {
				return null;
			}
			UpdateResponse response = new UpdateResponse();
			response.version = offered.getString("version");
			response.updateLog = offered.getString("updateLog");
			return response;
		} catch (Exception e) {
			throw new IllegalStateException("update.json can't be read", e);
		}
	}
}
