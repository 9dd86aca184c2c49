/*
 * Passes a prepared string to the page's updateIAAInfo function by loading a javascript: URL in
 * the web view.
 */
package app.acps.bridge;

import com.synelix.commonlib.init.ACPSWebView;

public final class IaaInfoUpdateRunnable implements Runnable {
    public final ACPSWebView webView;
    public final String iaaInfo;

    public IaaInfoUpdateRunnable(ACPSWebView webView, String info) {
        this.webView = webView;
        this.iaaInfo = info;
    }

    @Override
    public final void run() {
        try {
            // The string is inserted without quotes, so it must already be valid script text, such
            // as a JSON literal.
            webView.loadUrl("javascript:updateIAAInfo(" + iaaInfo + ")");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
