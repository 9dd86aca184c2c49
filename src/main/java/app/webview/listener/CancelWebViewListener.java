package app.webview.listener;

import android.content.DialogInterface;

import com.synelix.commonlib.iaa.html.FocusableWebView;

import n.e0.c.q_2;

public final class CancelWebViewListener implements DialogInterface.OnCancelListener {
    public final FocusableWebView webView;

    public CancelWebViewListener(FocusableWebView webView) {
        this.webView = webView;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        FocusableWebView webView = this.webView;
        q_2.g(webView, "$focusableWebView");
        // Loading a blank page replaces the current one, so its content stops when the dialog is
        // cancelled.
        webView.loadUrl("about:blank");
    }
}
