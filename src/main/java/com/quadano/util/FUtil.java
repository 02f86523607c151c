/*
 * Turns a picked Uri into a file-system path, based on its scheme and, for document Uris, on the
 * provider authority. A file Uri gives its own path, and an external-storage document is joined to
 * the storage root. Download and media documents are mapped to a content Uri and then resolved,
 * like any plain content Uri, by reading the _data column in getDataColumn. Every case that is not
 * handled gives null rather than throwing.
 */
package com.quadano.util;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

/**
 * Turns a picked file's Uri into a file path.
 */
public class FUtil {

	/**
	 * A file: Uri gives its path; a content: Uri (media store, documents of external storage,
	 * downloads and media) gives the _data column of its row. null when no path is known.
	 */
	public static String getPath(Context context, Uri uri) {
		if (uri == null) {
			return null;
		}
		if ("file".equalsIgnoreCase(uri.getScheme())) {
			return uri.getPath();
		}
		if (DocumentsContract.isDocumentUri(context, uri)) {
			String docId = DocumentsContract.getDocumentId(uri);
			// A document id has the form "kind:rest". For example, "primary:DCIM/a.jpg" splits
			// into "primary" and "DCIM/a.jpg" and resolves to the storage root plus "/DCIM/a.jpg".
			String[] split = docId.split(":");
			String authority = uri.getAuthority();
			if ("com.android.externalstorage.documents".equals(authority)) {
				if ("primary".equalsIgnoreCase(split[0]) && split.length > 1) {
					return Environment.getExternalStorageDirectory() + "/" + split[1];
				}
				// Only the primary volume is mapped; documents on any other volume give null.
				return null;
			}
			if ("com.android.providers.downloads.documents".equals(authority)) {
				if (docId.startsWith("raw:")) {
					// A "raw:" id already holds the path after its 4-character prefix.
					return docId.substring(4);
				}
				try {
					// Any other download id is used as a numeric row id. A non-numeric id makes
					// parseLong throw, which ends in null.
					Uri contentUri = ContentUris.withAppendedId(
							Uri.parse("content://downloads/public_downloads"), Long.parseLong(docId));
					return getDataColumn(context, contentUri, null, null);
				} catch (NumberFormatException e) {
					return null;
				}
			}
			if ("com.android.providers.media.documents".equals(authority) && split.length > 1) {
				Uri contentUri = null;
				// split[0] picks the media table, and split[1] is the row id matched by "_id=?".
				if ("image".equals(split[0])) {
					contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
				} else if ("video".equals(split[0])) {
					contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
				} else if ("audio".equals(split[0])) {
					contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
				}
				if (contentUri == null) {
					return null;
				}
				return getDataColumn(context, contentUri, "_id=?", new String[] { split[1] });
			}
			return null;
		}
		if ("content".equalsIgnoreCase(uri.getScheme())) {
			// A content Uri that is not a document is queried as it is.
			return getDataColumn(context, uri, null, null);
		}
		return null;
	}

	/**
	 * Returns the _data value of the first matching row. Query errors are printed and give null,
	 * and the cursor is always closed.
	 */
	private static String getDataColumn(Context context, Uri uri, String selection,
			String[] selectionArgs) {
		Cursor cursor = null;
		try {
			cursor = context.getContentResolver().query(uri, new String[] { "_data" }, selection,
					selectionArgs, null);
			if (cursor != null && cursor.moveToFirst()) {
				int index = cursor.getColumnIndex("_data");
				// getColumnIndex returns -1 when the provider has no _data column.
				return index >= 0 ? cursor.getString(index) : null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return null;
	}
}
