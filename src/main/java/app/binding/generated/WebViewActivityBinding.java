/*
 * Maps the web view screen's layout into WebViewLayoutBinding. sViewsWithIds assigns view ids to
 * slots 1 to 8, and mapBindings fills a 9-slot array with the root LinearLayout in slot 0. The
 * private constructor casts those slots into the base constructor's eight view parameters. With
 * nothing to bind, the dirty flags only signal a pending first pass.
 */
package app.binding.generated;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.qrcode.R;

/**
 * Has no variables: onFieldChange() accepts no field and executeBindings() only clears the dirty
 * bits, so this class just holds view references.
 */
public class WebViewActivityBinding extends WebViewLayoutBinding {
    /**
     * Keys are view ids and values are slots. The casts at the super call depend on each number.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;
    public final LinearLayout rootLayout;

    public WebViewActivityBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 9 is the eight table entries plus slot 0 for the root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, WebViewActivityBinding.sViewsWithIds));
    }

    private WebViewActivityBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from parameter order. For example, closeButton is slot 2,
        // loadingProgressBar is slot 7 and titleBarBackground is slot 1.
        super(bindingComponent, root, 0, (ImageView) bindings[2], (ProgressBar) bindings[7], (ImageView) bindings[5],
                (View) bindings[1], (RelativeLayout) bindings[8], (WebView) bindings[6], (TextView) bindings[3],
                (TextView) bindings[4]);
        this.mDirtyFlags = -1L;
        // Slot 0 is the root, cast to LinearLayout. A root of another class would throw
        // ClassCastException here.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Bit 1 keeps hasPendingBindings() true until the first executeBindings() runs.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Marks a pass as pending. That pass changes no view.
            this.mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar_background, 1);
        sViewsWithIds.put(R.id.close_button, 2);
        sViewsWithIds.put(R.id.webview_title, 3);
        sViewsWithIds.put(R.id.webview_url, 4);
        sViewsWithIds.put(R.id.more_options, 5);
        sViewsWithIds.put(R.id.webView, 6);
        sViewsWithIds.put(R.id.loading_progress_bar, 7);
        sViewsWithIds.put(R.id.uiBannerBar, 8);
    }
}
