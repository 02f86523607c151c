/*
 * Handles the album button in the add-order popup. It starts CutImageActivity with flag "0" and
 * the stored duowen_layerID as "phone", then closes the popup.
 */
package com.quadano.activity.book;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.quadano.activity.logocut.clippic.CutImageActivity;
import com.quadano.util.ApplicationUtil;

class AlbumCutImageListener implements View.OnClickListener{
    

	final AddOrderPopupListener parent;
	
	private final PopupWindow window;
	
	AlbumCutImageListener(AddOrderPopupListener parent, PopupWindow mPopupWindow)
	{
		this.window = mPopupWindow;
		this.parent = parent;
	}
	public void onClick(View v) {
		Intent library = new Intent(parent.activity, CutImageActivity.class);
		// The camera listener sends the same request code but flag "1", so this extra is the only
		// difference between the two routes.
		library.putExtra("flag", "0");
		library.putExtra("phone", ApplicationUtil.getShareValue(parent.activity, "quadano", "duowen_layerID"));
		parent.activity.startActivityForResult(library, 10305);
		window.dismiss();

	}
}
