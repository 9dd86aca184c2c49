/*
 * Close button handler that requests about:blank in the web view and then dismisses the owning
 * HTML dialog. The blank page is requested before the dismiss.
 */
package app.webview.listener;

import android.view.View;

import com.synelix.commonlib.FocusableWebView;

public final class CloseWebViewListener implements View.OnClickListener {
    public final FocusableWebView webView;
    public final HtmlIaaDialog owner;

    public CloseWebViewListener(FocusableWebView webView, HtmlIaaDialog owner) {
        this.webView = webView;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        webView.loadUrl("about:blank");
        owner.dismissDialog();
    }
}
