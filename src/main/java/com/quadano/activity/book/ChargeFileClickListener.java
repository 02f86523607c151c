/*
 * Turns a tap on an agency image row into an open action for the record at the same position in
 * the fragment's agencyRecords, so that list must match the adapter's order.
 */
package com.quadano.activity.book;

import android.view.View;
import android.widget.AdapterView;

import com.syneno.app.bean.ServiceAgencyRecordBean;
import com.quadano.net.FileDownloader;
import com.quadano.util.FileUtil;

import java.io.File;

/**
 * Opens a tapped agency image. The copy kept under requestUrl as name.type is opened when it
 * exists; otherwise the image is downloaded there first (FileDownloader opens it when done).
 */
class ChargeFileClickListener implements AdapterView.OnItemClickListener {
	ChargeFileClickListener(EntrustChargeFragment ecf) {
		this.frag = ecf;
	}
	final EntrustChargeFragment frag;

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		ServiceAgencyRecordBean record = frag.agencyRecords.get(position);
		String saveName = record.getFileName() + "." + record.getFileType();
		// This path mirrors the download target below (folder requestUrl, file name.type); if the
		// two drift apart, every tap downloads again.
		File local = new File(frag.requestUrl + "/" + saveName);
		if (local.exists()) {
			FileUtil.openFile(local, frag.getActivity());
		} else {
			// The download URL is the server host followed by the record's filePath, which is also
			// passed along with the type.
			new FileDownloader(frag.getActivity(), "http://203.0.113.20" + record.getFilePath(),
					frag.requestUrl, saveName, record.getFilePath(), record.getFileType()).execute();
		}
	}
}
