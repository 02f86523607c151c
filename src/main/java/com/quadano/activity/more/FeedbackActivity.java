/*
 * Sends user feedback and lists earlier feedback. The submit path (doClick to submitFeedback) and
 * the list path (initView or pull-to-refresh to loadFeedbacks) both check the network first. Each
 * then builds a request bean with the current time, the saved token and the device id, serializes
 * it with Gson, and passes it to BaseApplication.dataManager.request along with a response class
 * and success and error listeners that receive this activity. feedbackList and refreshAdapter are
 * package-visible, within reach of those listeners.
 */
package com.quadano.activity.more;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.TextView;

import com.syneno.app.bean.BaseResponse;
import com.syneno.app.bean.FeedBackBean;
import com.syneno.app.bean.b.B010Request;
import com.syneno.app.bean.b.B011Request;
import com.syneno.app.bean.b.B011Response;
import com.quadano.BaseApplication;
import com.quadano.R;
import com.quadano.activity.BaseFragmentActivity;
import com.quadano.activity.ClearEditText;
import com.quadano.component.widget.RefreshListView;
import com.quadano.util.ApplicationUtil;
import com.quadano.component.helper.NetworkUtil;
import com.quadano.util.ValidationUtils;
import com.google.gson.Gson;
import com.joanzapata.android.QuickAdapter;

import java.util.List;

public class FeedbackActivity extends BaseFragmentActivity {
    ClearEditText contentEdit;
    private ClearEditText phoneEdit;
    RefreshListView refreshListView;

    List<FeedBackBean> feedbackList;
    private QuickAdapter<FeedBackBean> feedbackAdapter;

    /**
     * Created during field initialization, so it is bound to the looper of the thread that
     * constructs the activity, the main thread; messages sent to it are handled by
     * FeedbackMessageHandler.
     */
    Handler handler = new Handler(new FeedbackMessageHandler(this));

    private void submitFeedback(String contact, String content) {
        if (!NetworkUtil.isNetworkAvailable(this)) {
            showMessage("抱歉，没有网络！");
        } else {
            // getDeviceId needs the phone-state permission at runtime; the device model and OS
            // release come from Build, not from the telephony service.
            TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            String deviceId = tm.getDeviceId();
            tm.getSubscriberId();
            String deviceBrand = Build.MODEL;
            String deviceVersion = Build.VERSION.RELEASE;
            tm.getLine1Number();
            String ver = BaseApplication.getAppVersion();
            
            B010Request request = new B010Request();
            request.setTime(System.currentTimeMillis());
            // The token comes from the "quadano" preferences under "duowen_layerID";
            // loadFeedbacks uses the same source.
            request.setToken(ApplicationUtil.getShareValue(this, "quadano", "duowen_layerID"));
            request.setContact(contact);
            // Fixed source and type codes are sent with every submission; only contact and content
            // come from the user.
            request.setFeedBackFrom(0);
            request.setFeedBackType(3);
            request.setContent(content);
            request.setDeviceId(deviceId);
            request.setDeviceBrand(deviceBrand);
            request.setDeviceVersion(deviceVersion);
            request.setAppVersion(ver);
            String params;
            Gson gson = new Gson();
            // Gson writes the bean's fields as JSON; as in loadFeedbacks, the first argument to
            // request is an empty string.
            params = gson.toJson(request);
            BaseApplication.dataManager.request("",
                    BaseResponse.class, params, new FeedbackSubmitListener(this), new FeedbackSubmitErrorListener(this));
        }
    }

    private void initView() {
        ((TextView) findViewById(R.id.tv_top_title)).setText("意见反馈");
        findViewById(R.id.btn_top_right).setVisibility(View.GONE);

        refreshListView = (RefreshListView) findViewById(R.id.lv_list_view);
        phoneEdit = (ClearEditText) findViewById(R.id.et_phone);
        contentEdit = (ClearEditText) findViewById(R.id.et_content);

        // 已保存登录手机号时隐藏联系方式输入框
        String phoneNum = ApplicationUtil.getShareValue(this, "quadano", "login_phone");
        // When the field is hidden it still holds the saved phone, which doClick then trims and
        // sends as the contact.
        if (!phoneNum.equals("")) {
            phoneEdit.setText(phoneNum);
            phoneEdit.setVisibility(View.GONE);
        }

        // The adapter's contents change only through refreshAdapter, which replaces them with
        // whatever feedbackList holds at that time.
        feedbackAdapter = new FeedbackAdapter(this, this, R.layout.feedback_item, feedbackList);
        refreshListView.setAdapter(feedbackAdapter);
        bindListeners();

        loadFeedbacks();
    }

    private void bindListeners() {
        refreshListView.setOnRefreshListener(new FeedbackReloadListener(this));
    }

    final void refreshAdapter() {
        feedbackAdapter.replaceAll(feedbackList);
    }

    /**
     * 查询意见反馈
     */
    final void loadFeedbacks() {
        if (!NetworkUtil.isNetworkAvailable(this)) {
            showMessage("抱歉，没有网络！");
        } else {
            // Unlike submitFeedback, this path shows a loading dialog before the request is sent.
            showLoadingDialog();
            B011Request request = new B011Request();
            request.setTime(System.currentTimeMillis());
            request.setToken(ApplicationUtil.getShareValue(this, "quadano", "duowen_layerID"));

            TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            String deviceId = tm.getDeviceId();
            request.setDeviceId(deviceId);

            Gson gson = new Gson();
            // The query carries only time, token and device id, with no paging fields, so each
            // load asks for the whole list.
            String params = gson.toJson(request);

            BaseApplication.dataManager.request("",
                    B011Response.class, params, new FeedbackResponseListener(this), new FeedbackErrorListener(this));
        }
    }

    public void doClick(View v) {
        String content;
        switch (v.getId()) {
        case R.id.btn_top_left:
            finish();
            break;
        case R.id.btn_feedback_submit:
            // Only the content is checked for blankness; the contact may be empty, and both values
            // are trimmed first.
            String phone = phoneEdit.getText().toString().trim();
            content = contentEdit.getText().toString().trim();
            if (ValidationUtils.isBlank(content)) {
                showMessage("请输入反馈内容！");
            } else {
                submitFeedback(phone, content);
            }
            break;
        default:
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feedback_layout);
        initView();
    }
}
