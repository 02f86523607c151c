/*
 * Handler callback for the service-info screen that acts only on message 10263. It hides the
 * loading dialog and stores the delivered order in the fragment. On success it also saves the
 * order in the activity's intent as "b212R" and loads the contact records.
 */
package com.quadano.activity.book;

import android.os.Handler;
import android.os.Message;

import com.syneno.app.bean.b.B212Response;

class ServeInfoMessageHandler implements Handler.Callback {
	ServeInfoMessageHandler(EntrustServeInfoFragment esif) {
		this.fragment = esif;
	}
	final EntrustServeInfoFragment fragment;
	
	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case 10263:
			new LoadingDialog().updateLoadingDialog("", 0, fragment.getActivity());
			// A null or failed order is still stored here, replacing the previous one.
			fragment.orderResponse = (B212Response) msg.obj;
			if (fragment.orderResponse != null && fragment.orderResponse.isSuccess()) {
				fragment.getActivity().getIntent().putExtra("b212R", fragment.orderResponse);
				fragment.loadContactRecords();
			}
			break;
		default:
			break;
		}
		// Returning false lets the Handler's own handleMessage run too.
		return false;
	}

}
