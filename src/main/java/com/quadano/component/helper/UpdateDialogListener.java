/*
 * Handles the result of the update check started by UmengHelper.checkForUpdate.
 */
package com.quadano.component.helper;

import android.app.ProgressDialog;
import android.content.Context;
import android.widget.Toast;

import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

class UpdateDialogListener implements UmengUpdateListener {
    private final ProgressDialog progressDialog;
    private final Context context;

    UpdateDialogListener(ProgressDialog progressDialog, Context context) {
        this.progressDialog = progressDialog;
        this.context = context;
    }

    @Override
    public void onUpdateReturned(int status, UpdateResponse updateResponse) {
        // The progress dialog is dismissed first for every status, including statuses the switch
        // does not list.
        progressDialog.dismiss();
        // Status 0 shows Umeng's update dialog. Statuses 1, 2 and 3 show a toast for no update,
        // WiFi-only updates and timeout. Any other status shows nothing.
        switch (status) {
            case 0://有最新版本
                UmengUpdateAgent.showUpdateDialog(context, updateResponse);
                break;
            case 1://已经是最新版本
                Toast.makeText(context, "暂无更新", Toast.LENGTH_SHORT).show();
                break;
            case 2:
                Toast.makeText(context, "没有wifi连接， 只在wifi下更新", Toast.LENGTH_SHORT).show();
                break;
            case 3:
                Toast.makeText(context, "超时", Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
