/*
 * Sync screen that shows the last upload and download times and attaches listeners to three rows
 * and the top button. Both times come from one DataSyncer report for the current layer, read once
 * in onCreate: the report's notes value is the upload time and its extraOne value is the download
 * time.
 */
package com.quadano.activity.synch;

import android.os.Bundle;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadano.R;
import com.quadano.activity.BaseActivity;
import com.quadano.component.helper.UmengHelper;
import com.quadano.data.DataSyncer;
import com.quadano.model.KeyValue;
import com.quadano.util.ApplicationUtil;

public class DataSynchronize extends BaseActivity {
    private Button syncButton;
    private TextView titleText;
    private RelativeLayout uploadRow;
    private RelativeLayout resetRow;
    private RelativeLayout downloadRow;

    TextView lastUploadText;
    TextView lastDownloadText;
    private TextView helpText;
    String lastUploadTime = "";
    String lastDownloadTime = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_uploads);

        // Push registration starts before any views are looked up.
        UmengHelper.startPush(this);

        syncButton = (Button) findViewById(R.id.start_btn);
        titleText = (TextView) findViewById(R.id.title_name_tv);

        lastUploadText = (TextView) findViewById(R.id.tv_last_upload);
        lastDownloadText = (TextView) findViewById(R.id.tv_last_download);

        helpText = (TextView) findViewById(R.id.tv_operate_description);
        helpText.setOnClickListener(new ShowInformationClickListener(this));

        // The report is read only here, so the labels keep the values from when the screen was
        // created.
        KeyValue keyValue = new DataSyncer(DataSynchronize.this, ApplicationUtil.getLayerID(this)).getReport();
        lastUploadTime = keyValue.getNotes();
        lastDownloadTime = keyValue.getExtraOne();

        lastUploadText.setText("最后一次上传：" + lastUploadTime);
        lastDownloadText.setText("最后一次下载：" + lastDownloadTime);

        uploadRow = (RelativeLayout) findViewById(R.id.row_upload);
        uploadRow.setOnClickListener(new OpenCloudClickListener(this));

        // Listeners are matched by view id: the download row gets UploadConfirmClickListener and
        // the reset row gets DownloadConfirmClickListener, so check the id before changing either.
        syncButton.setOnClickListener(new FinishClickListener(this));

        downloadRow = (RelativeLayout) findViewById(R.id.row_download);
        downloadRow.setOnClickListener(new UploadConfirmClickListener(this));

        resetRow = (RelativeLayout) findViewById(R.id.row_reset);
        resetRow.setOnClickListener(new DownloadConfirmClickListener(this));
    }

    /**
     * Adds nothing beyond the base class; the time labels are not reloaded on resume.
     */
    @Override
    protected void onResume() {

        super.onResume();

    }
}
