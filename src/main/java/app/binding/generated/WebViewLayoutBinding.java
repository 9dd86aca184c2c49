/*
 * Holds the close and more-options buttons, the progress bar, the title bar background, the banner
 * bar, the WebView and the title and URL texts for WebViewActivityBinding to fill. The constructor
 * passes its first three arguments to ViewDataBinding and stores each view in the field of the
 * same name.
 */
package app.binding.generated;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Holds the eight views of the web view layout. localFieldCount goes to ViewDataBinding as is, and
 * WebViewActivityBinding passes 0 because onFieldChange() accepts no observed field.
 */
public abstract class WebViewLayoutBinding extends ViewDataBinding {
    public final ImageView closeButton;
    public final ProgressBar loadingProgressBar;
    public final ImageView moreOptionsButton;
    /**
     * Typed as plain View, so any view class in the layout fits this slot.
     */
    public final View titleBarBackground;
    /**
     * Filled from the uiBannerBar slot in WebViewActivityBinding.
     */
    public final RelativeLayout bannerBar;
    public final WebView webView;
    public final TextView webviewTitle;
    public final TextView webviewUrl;

    public WebViewLayoutBinding(Object bindingComponent, View root, final int localFieldCount, final ImageView closeButton, final ProgressBar loadingProgressBar, final ImageView moreOptionsButton, final View titleBarBackground, final RelativeLayout bannerBar, final WebView webView, final TextView webviewTitle, final TextView webviewUrl) {
        super(bindingComponent, root, localFieldCount);
        this.closeButton = closeButton;
        this.loadingProgressBar = loadingProgressBar;
        this.moreOptionsButton = moreOptionsButton;
        this.titleBarBackground = titleBarBackground;
        this.bannerBar = bannerBar;
        this.webView = webView;
        this.webviewTitle = webviewTitle;
        this.webviewUrl = webviewUrl;
    }
}
