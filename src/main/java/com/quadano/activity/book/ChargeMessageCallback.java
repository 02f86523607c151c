/*
 * Runs on the thread of the fragment's resultHandler and applies the results of background work to
 * the charge fragment.
 */
package com.quadano.activity.book;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.syneno.app.bean.ServiceAgencyRecordBean;
import com.syneno.app.bean.b.B212Response;

/**
 * 10263: the refetched order replaces the fragment's copy and the host intent's "b212R", and the
 * image records are reloaded. 1008: an image has been uploaded (obj is its record, or null when
 * the upload failed); the record is then added to the order through B215 with flag pickMode (1).
 */
class ChargeMessageCallback implements Handler.Callback {
	ChargeMessageCallback(EntrustChargeFragment ecf) {
		this.frag = ecf;
	}
	final EntrustChargeFragment frag;

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case 10263:
			// The loading dialog closes first, whatever the result, so a failed refetch does not
			// leave it open.
			new LoadingDialog().updateLoadingDialog("", 0, frag.getActivity());
			frag.orderResponse = (B212Response) msg.obj;
			if (frag.orderResponse != null && frag.orderResponse.isSuccess()) {
				// Putting the order back into the host intent keeps the other fragments, which
				// read b212R, showing the same order.
				frag.getActivity().getIntent().putExtra("b212R", frag.orderResponse);
				frag.loadServiceRecords();
			}
			break;
		case 1008:
			if (msg.obj != null) {
				frag.selectedRecord = (ServiceAgencyRecordBean) msg.obj;
				// The record reaches the task only through frag.selectedRecord, because the task
				// is given nothing but the fragment.
				new AgencyRecordDeleteTask(frag).execute();
			} else {
				new LoadingDialog().updateLoadingDialog("", 0, frag.getActivity());
				Toast.makeText(frag.getActivity(), "图片上传失败", Toast.LENGTH_SHORT).show();
			}
			break;
		default:
			break;
		}
		// Returning false lets the Handler's own handleMessage run as well.
		return false;
	}
}
