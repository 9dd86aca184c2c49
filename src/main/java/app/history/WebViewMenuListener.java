/*
 * Runs the web view popup menu actions: copy the current URL, step back or forward in history,
 * open the page in a browser, or reload it.
 */
package app.history;

import android.view.MenuItem;
import android.widget.PopupMenu;

import app.qrcode.R;

import com.zenlaTia.WebViewActivity;

public final class WebViewMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final WebViewActivity activity;

    public WebViewMenuListener(WebViewActivity webViewActivity) {
        this.activity = webViewActivity;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        // Every known item returns true as handled, even when it does nothing, such as back with
        // no history. Unknown ids return false.
        switch (menuItem.getItemId()) {
            case R.id.copy_link:
                // getUrl() can be null before any page has loaded, and then copying, like opening
                // in a browser below, is skipped.
                String url = activity.getBinding().webView.getUrl();
                if (url != null) {
                    com.moloco.sdk.f_2.copyToClipboard(url, activity);
                }
                return true;
            case R.id.go_back:
                if (activity.getBinding().webView.canGoBack()) {
                    activity.getBinding().webView.goBack();
                }
                return true;
            case R.id.go_forward:
                if (activity.getBinding().webView.canGoForward()) {
                    activity.getBinding().webView.goForward();
                }
                return true;
            case R.id.open_in_browser:
                String pageUrl = activity.getBinding().webView.getUrl();
                if (pageUrl != null) {
                    activity.openInBrowser(pageUrl);
                }
                return true;
            case R.id.reload:
                activity.getBinding().webView.reload();
                return true;
            default:
                return false;
        }
    }
}
