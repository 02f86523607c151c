/*
 * Syncs the logged-in lawyer's profile between the local database and the cloud on a worker
 * thread, then signals a Handler. The cloud profile is fetched only when the user is logged in and
 * the network is up. On a successful reply the update dates of the two copies are compared. A
 * newer cloud copy is written into the local record and QrCodeLawyerInfoSP, while a newer local
 * copy is pushed to the cloud. The message goes out after either path, with arg1 set to 1 only
 * after a local update.
 */
package com.quadano.component.thread;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.quadano.component.helper.NetworkHelper;
import com.quadano.component.helper.UmengPluginHelper;
import com.quadano.component.helper.cloud.LawyerCloud;
import com.quadano.component.response.LawyerInfoGetResponse;
import com.quadano.component.sharedPreferences.QrCodeLawyerInfoSP;
import com.quadano.model.db.LawyerDO;
import com.quadano.model.more.LawyerInfoBean;
import com.quadano.service.LawyerService;
import com.quadano.util.DateUtil;

public class QrCodeGetLawyerThread implements Runnable {

    LawyerService lawyerService = null;
    QrCodeLawyerInfoSP qrCodeLawyerInfoSP = null;
    LawyerInfoBean lawyerInfoBean;
    Handler handler = null;

    private Context context;

    public QrCodeGetLawyerThread(Context context, Handler handler) {
        super();
        this.context = context;
        this.lawyerService = new LawyerService(context);
        this.qrCodeLawyerInfoSP = new QrCodeLawyerInfoSP(context);
        this.handler = handler;
    }

    @Override
    public void run() {
        try {
            // Obtained up front so the same message, with arg1 left at 0, is sent when not logged
            // in, offline, on a failed reply, or when nothing changes locally.
            Message msg = handler.obtainMessage();
            // 1.判断用户是否登陆
            boolean ifLogined = this.lawyerService.checkLogin();
            // 2.判断网络链接是否正常
            boolean ifConnected = NetworkHelper.detect(context);
            if (ifLogined && ifConnected) {
                String lawyerKey = lawyerService.getLoginLawyerKey();
                LawyerInfoGetResponse lawyerInfoGetResponse = LawyerCloud
                        .getLawyerInfoByLawyerKey(lawyerKey);
                int ifSucc = lawyerInfoGetResponse.getIfSuc();

                // 只有访问成功时才进行同步
                if (ifSucc == 1) {
                    LawyerDO localLawyer = this.lawyerService.getLawyerByLawyerKey(lawyerKey);
                    String updateDate_local = localLawyer.getUpdateDate();
                    lawyerInfoBean = lawyerInfoGetResponse.getLawyerInfoBean();

                    if (lawyerInfoBean != null) {
                        String updateDate_online = lawyerInfoBean.getUpdateDate();
                        // Result 1 takes the cloud copy into the local record and preferences; 2
                        // pushes the local fields up; any other result leaves both sides
                        // untouched.
                        int result = DateUtil.compareDate(updateDate_online, updateDate_local);
                        if (result == 1) {
                            // 表示云端比本地新
                            this.lawyerService.updateLawyer(lawyerInfoBean);
                            // 同时需要更新配置文件同步登录的一些参数
                            this.qrCodeLawyerInfoSP.updateConfig(lawyerInfoBean);

                            msg.arg1 = 1;
                        } else if (result == 2) {
                            // 表示本地比云端新，去更新云端
                            String realName = localLawyer.getRealName();
                            String phone = localLawyer.getPhone();
                            String email = localLawyer.getEmail();
                            String lawFirm = localLawyer.getLawFirm();
                            String address = localLawyer.getAddress();
                            // Province and city ids are sent as strings, so each is concatenated
                            // with an empty string.
                            String provinceId = localLawyer.getProvinceId() + "";
                            String cityId = localLawyer.getCityId() + "";
                            // The local update date is included in the upload alongside the
                            // profile fields.
                            String updateDate = localLawyer.getUpdateDate();

                            // 将本地的更新到云端
                            LawyerCloud.updateLawyerInfo(lawyerKey, realName, phone, email,
                                    lawFirm, address, provinceId, cityId, updateDate);
                        }
                    }

                }

            }
            // Reached only without an exception; an exception skips the send entirely, so the
            // handler receives nothing in that case.
            this.handler.sendMessage(msg);

        } catch (Exception e) {
            Log.e("lawyer", "出现异常", e);
            UmengPluginHelper.reportError(this.context, e);
        }
    }
}
