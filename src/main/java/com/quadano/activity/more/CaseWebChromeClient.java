/*
 * Mirrors a WebView's load progress on a progress bar, showing it when progress restarts at 0,
 * updating it on each change and hiding it at 100.
 */
package com.quadano.activity.more;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

class CaseWebChromeClient extends WebChromeClient {

    final CaseActivity activity;
    private final ProgressBar progressBar;

    CaseWebChromeClient(CaseActivity activity, ProgressBar progressBar) {
        this.activity = activity;
        this.progressBar = progressBar;
    }

    @Override
    public void onProgressChanged(WebView webView, int progress) {
        super.onProgressChanged(webView, progress);
        if (progress == 0) {
            this.progressBar.setVisibility(View.VISIBLE);
        }
        this.progressBar.setProgress(progress);
        // The value is set before the check, so the bar reaches full just before it is hidden.
        if (progress == 100) {
            this.progressBar.setVisibility(View.GONE);
        }
    }

}
