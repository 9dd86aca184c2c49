package app.history;

import android.content.DialogInterface;

import com.zenlaTia.WebViewActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Dialog button that closes the dialog and then finishes the web view screen.
 */
public final class WebViewCloseListener implements DialogInterface.OnClickListener {
    public final WebViewActivity activity;

    public WebViewCloseListener(WebViewActivity webViewActivity) {
        this.activity = webViewActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        WebViewActivity webViewActivity = this.activity;
        int defaultCode = WebViewActivity.DEFAULT_CODE;
        Intrinsics.checkNotNullParameter(webViewActivity, "this$0");
        // Dismissed first, so the dialog's window is gone before the activity finishes.
        dialogInterface.dismiss();
        webViewActivity.finish();
    }
}
