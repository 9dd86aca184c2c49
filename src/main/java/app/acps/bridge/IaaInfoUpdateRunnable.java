package app.acps.bridge;

import android.webkit.WebView;

import com.synelix.commonlib.init.ACPSWebView;

import kotlin.jvm.internal.Intrinsics;

/**
 * Runnable that passes iaaInfo to the page's updateIAAInfo.
 */
public final class IaaInfoUpdateRunnable implements Runnable {
    public final ACPSWebView webView;
    public final String iaaInfo;

    public IaaInfoUpdateRunnable(ACPSWebView webView, String info) {
        this.webView = webView;
        this.iaaInfo = info;
    }

    @Override
    public final void run() {
        WebView webView = this.webView;
        String info = this.iaaInfo;
        int state = ACPSWebView.state;
        Intrinsics.checkNotNullParameter(webView, "this$0");
        Intrinsics.checkNotNullParameter(info, "$info");
        try {
            // The info goes in unquoted, so it must already be a script value such as JSON text.
            webView.loadUrl("javascript:" + ("updateIAAInfo(" + info + ")"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
