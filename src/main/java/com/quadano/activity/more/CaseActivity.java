/*
 * Shows a case page in a WebView, loading the URL passed as the netURL extra, with the title set
 * and the top-right button hidden.
 */
package com.quadano.activity.more;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quadano.R;
import com.quadano.activity.BaseActivity;

public class CaseActivity extends BaseActivity {
    private TextView titleView;
    WebView webView;

    /**
     * Has the public void(View) shape that handlers named by a layout's onClick attribute need;
     * only the top-left button acts, by finishing the activity.
     */
    public void doClick(View v) {
        switch (v.getId()) {
        case R.id.btn_top_left:
            finish();
            break;
        default:
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.case_layout);

        titleView = (TextView) findViewById(R.id.tv_top_title);
        titleView.setText("案例");

        findViewById(R.id.btn_top_right).setVisibility(View.GONE);

        final ProgressBar pb = (ProgressBar) findViewById(R.id.pb_webview_loading);

        String caseUrl = getIntent().getStringExtra("netURL");
        webView = (WebView) findViewById(R.id.case_content);
        // The progress bar goes to the chrome client, together with the activity, before loadUrl
        // starts the load.
        webView.setWebChromeClient(new CaseWebChromeClient(this, pb));
        webView.loadUrl(caseUrl);
    }
}
