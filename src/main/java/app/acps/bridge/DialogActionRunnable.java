package app.acps.bridge;

import android.webkit.WebView;

import com.synelix.commonlib.init.ACPSWebView;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

/**
 * Runnable that reports a dialog action to the page by calling didReactOnDialogActionByTrigger
 * with the key, info and CTA text.
 */
public final class DialogActionRunnable implements Runnable {
    public final ACPSWebView webView;
    public final String dialogKey;
    public final JSONObject dialogInfo;
    public final String ctaText;

    public DialogActionRunnable(ACPSWebView webView, String key, JSONObject info, String cta) {
        this.webView = webView;
        this.dialogKey = key;
        this.dialogInfo = info;
        this.ctaText = cta;
    }

    @Override
    public final void run() {
        WebView webView = this.webView;
        String key = this.dialogKey;
        JSONObject info = this.dialogInfo;
        String cta = this.ctaText;
        int state = ACPSWebView.state;
        // All four captured values must be non-null. A null one throws here, before loadUrl is
        // reached.
        Intrinsics.checkNotNullParameter(webView, "this$0");
        Intrinsics.checkNotNullParameter(key, "$key");
        Intrinsics.checkNotNullParameter(info, "$info");
        Intrinsics.checkNotNullParameter(cta, "$cta");
        try {
            // The key and CTA go in as quoted script strings and info as its JSON text. Errors
            // from loadUrl are logged and swallowed.
            webView.loadUrl("javascript:" + ("didReactOnDialogActionByTrigger(\"" + key + "\", " + info + ", \"" + cta + "\")"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
