/*
 * Tells the page about a reaction to a dialog by running didReactOnDialogActionByTrigger in the
 * web view with the dialog key, the dialog's info object as JSON text and the button text.
 */
package app.acps.bridge;

import com.synelix.commonlib.init.ACPSWebView;

import org.json.JSONObject;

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
        // Any exception from loadUrl is printed and dropped, so nothing reaches whoever posted the
        // runnable.
        try {
            webView.loadUrl("javascript:didReactOnDialogActionByTrigger(\"" + dialogKey + "\", " + dialogInfo + ", \"" + ctaText + "\")");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
