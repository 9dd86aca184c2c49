package app.history;

import android.view.MenuItem;
import android.widget.PopupMenu;

import app.binding.generated.WebViewLayoutBinding;
import app.qrcode.R;

import com.zenlaTia.WebViewActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Popup menu handler for the web view screen. Known items return true; unknown ids return false.
 */
public final class WebViewMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final WebViewActivity activity;

    public WebViewMenuListener(WebViewActivity webViewActivity) {
        this.activity = webViewActivity;
    }

    @Override // android.widget.PopupMenu.OnMenuItemClickListener
    public final boolean onMenuItemClick(MenuItem menuItem) {
        WebViewActivity webViewActivity = this.activity;
        int defaultCode = WebViewActivity.DEFAULT_CODE;
        Intrinsics.checkNotNullParameter(webViewActivity, "this$0");
        switch (menuItem.getItemId()) {
            case R.id.copy_link:
                WebViewLayoutBinding webViewLayoutBinding = webViewActivity.binding;
                // binding is lateinit, so reading it before it is set throws instead of yielding
                // null.
                if (webViewLayoutBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                String url = webViewLayoutBinding.webView.getUrl();
                // getUrl is null before any page has loaded. The copy is then skipped, but the
                // item still counts as handled.
                if (url != null) {
                    com.moloco.sdk.f_2.copyToClipboard(url, webViewActivity);
                }
                return true;
            case R.id.go_back:
                WebViewLayoutBinding webViewLayoutBinding3 = webViewActivity.binding;
                if (webViewLayoutBinding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                } else if (webViewLayoutBinding3.webView.canGoBack()) {
                    WebViewLayoutBinding webViewLayoutBinding4 = webViewActivity.binding;
                    if (webViewLayoutBinding4 != null) {
                        webViewLayoutBinding4.webView.goBack();
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                return true;
            case R.id.go_forward:
                WebViewLayoutBinding webViewLayoutBinding5 = webViewActivity.binding;
                if (webViewLayoutBinding5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                } else if (webViewLayoutBinding5.webView.canGoForward()) {
                    WebViewLayoutBinding webViewLayoutBinding6 = webViewActivity.binding;
                    if (webViewLayoutBinding6 != null) {
                        webViewLayoutBinding6.webView.goForward();
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                return true;
            case R.id.open_in_browser:
                WebViewLayoutBinding webViewLayoutBinding7 = webViewActivity.binding;
                if (webViewLayoutBinding7 != null) {
                    String url2 = webViewLayoutBinding7.webView.getUrl();
                    // As with copy link, a null URL opens nothing, but true is still returned.
                    if (url2 != null) {
                        webViewActivity.openInBrowser(url2);
                    }
                    return true;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            case R.id.reload:
                WebViewLayoutBinding webViewLayoutBinding8 = webViewActivity.binding;
                if (webViewLayoutBinding8 != null) {
                    webViewLayoutBinding8.webView.reload();
                    return true;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            // Unknown item ids return false so the menu can pass them on.
            default:
                return false;
        }
    }
}
