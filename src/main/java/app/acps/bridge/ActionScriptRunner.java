/*
 * Runnable that tells the page in a web view that an action fired. It loads a javascript: URL
 * calling didPerformActionByTrigger with the quoted key and the info object's JSON text.
 */
package app.acps.bridge;

import com.synelix.commonlib.init.ACPSWebView;

import org.json.JSONObject;

public final class ActionScriptRunner implements Runnable {
    public final ACPSWebView webView;
    public final String key;
    public final JSONObject info;

    public ActionScriptRunner(ACPSWebView webView, String key, JSONObject info) {
        this.webView = webView;
        this.key = key;
        this.info = info;
    }

    @Override
    public final void run() {
        // Any exception from loadUrl is printed and swallowed, so run never throws.
        try {
            // The key is quoted and escaped as a JavaScript string literal
            webView.loadUrl("javascript:didPerformActionByTrigger(" + JSONObject.quote(key) + ", " + info + ")");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
