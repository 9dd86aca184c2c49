/*
 * When the dialog is cancelled, loads about:blank into the web view to replace its page. A dismiss
 * without a cancel does not trigger this.
 */
package app.webview.listener;

import android.content.DialogInterface;

import com.synelix.commonlib.FocusableWebView;

public final class CancelWebViewListener implements DialogInterface.OnCancelListener {
    public final FocusableWebView webView;

    public CancelWebViewListener(FocusableWebView webView) {
        this.webView = webView;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        webView.loadUrl("about:blank");
    }
}
