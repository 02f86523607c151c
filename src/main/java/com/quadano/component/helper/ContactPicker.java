/*
 * Opens the system contact picker under request code 10091, and reads one contact by id from the
 * contacts provider with two queries, one for the display name and one for a phone number.
 */
package com.quadano.component.helper;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.provider.ContactsContract;

import com.quadano.activity.picker.Item;

/**
 * 从手机通讯录选择联系人。选择结果回到调用者的 onActivityResult，请求码 10091，
 * 返回的 Uri 最后一段是联系人 id。
 */
public class ContactPicker {

	/**
	 * Differs from ContactHelper's 21, so onActivityResult must check for the code of whichever
	 * helper started the pick.
	 */
	private static final int REQUEST_CODE = 10091;

	/** 打开系统通讯录选择一个联系人 */
	public static void pickContact(Activity activity) {
		Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
		activity.startActivityForResult(intent, REQUEST_CODE);
	}

	/**
	 * 读取联系人：name 为显示名，code 为第一个电话号码；查不到的字段为 null。
	 */
	public static Item readContact(Context context, String contactId) {
		Item item = new Item();
		ContentResolver resolver = context.getContentResolver();
		Cursor cursor = resolver.query(ContactsContract.Contacts.CONTENT_URI,
				new String[] { ContactsContract.Contacts.DISPLAY_NAME },
				ContactsContract.Contacts._ID + "=?", new String[] { contactId }, null);
		if (cursor != null) {
			try {
				if (cursor.moveToFirst()) {
					item.setName(cursor.getString(0));
				}
			} finally {
				// Closed in finally so the cursor is released even if reading it fails.
				cursor.close();
			}
		}
		// Phone rows are matched by CONTACT_ID, and with no sort order the first row the provider
		// returns is the one kept when there are several.
		cursor = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
				new String[] { ContactsContract.CommonDataKinds.Phone.NUMBER },
				ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=?",
				new String[] { contactId }, null);
		if (cursor != null) {
			try {
				if (cursor.moveToFirst()) {
					item.setCode(cursor.getString(0));
				}
			} finally {
				cursor.close();
			}
		}
		return item;
	}
}
