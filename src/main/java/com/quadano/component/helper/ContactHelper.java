/*
 * Small helpers for contacts and calls: one opens the system contact picker under request code 21,
 * one turns a contact id into a ContactInfo through ContactPicker.readContact, and one opens the
 * dialer.
 */
package com.quadano.component.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.ContactsContract;

import com.quadano.activity.picker.Item;
import com.quadano.model.bo.ContactInfo;

/**
 * 通讯录与拨号。openContactDialog 的选择结果回到调用者的 onActivityResult，请求码 21，
 * 返回的 Uri 最后一段是联系人 id，交给 getContactByContactId 读取。
 */
public class ContactHelper {

	private static final int REQUEST_CODE = 21;

	/** 打开系统通讯录选择一个联系人 */
	public static void openContactDialog(Activity activity) {
		Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
		activity.startActivityForResult(intent, REQUEST_CODE);
	}

	/**
	 * 读取联系人的显示名和第一个电话号码；查不到的字段为 null。
	 */
	public static ContactInfo getContactByContactId(Context context, String contactId) {
		Item item = ContactPicker.readContact(context, contactId);
		ContactInfo contact = new ContactInfo();
		contact.setName(item.getName());
		// Item.code carries the phone number that ContactPicker read.
		contact.setPhone(item.getCode());
		return contact;
	}

	/** ACTION_DIAL only opens the dialer with the number filled in; the user places the call. */
	public static void callNumber(Context context, String phone) {
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
		// Needed because the context may not be an Activity, and starting an activity from such a
		// context requires a new task.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
