package app.binding.generated;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Keeps ten of the constructor's views; adsNativeSponsoredTv, testButton and uiDefaultBannerBar
 * are accepted and dropped.
 */
public abstract class AbstractMainBinding extends ViewDataBinding {

    public final com.google.android.material.bottomnavigation.BottomNavigationView btmNavView;
    public final FrameLayout flFragment;
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    public final android.widget.RelativeLayout uiBannerBar;
    public final android.widget.RelativeLayout uiBannerBarContainer;
    public final View uiBannerBarContainerShadow;
    public final View uiBannerBarContainerSimpleShadow;
    public final android.widget.RelativeLayout uiBannerClickableRegion;
    public final android.widget.RelativeLayout uiBannerShadow;
    public final android.widget.RelativeLayout uiBannerTotalContainer;
    public AbstractMainBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView adsNativeSponsoredTv, BottomNavigationView btmNavView, FrameLayout flFragment, ConstraintLayout rootLayout, ImageButton testButton, RelativeLayout uiBannerBar, RelativeLayout uiBannerBarContainer, View uiBannerBarContainerShadow, View uiBannerBarContainerSimpleShadow, RelativeLayout uiBannerClickableRegion, RelativeLayout uiDefaultBannerBar, RelativeLayout uiBannerShadow, RelativeLayout uiBannerTotalContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btmNavView = btmNavView;
        this.flFragment = flFragment;
        // Unlike the other parent bindings here, the root layout is stored in this class, so
        // MainBinding keeps no copy of its own.
        this.rootLayout = rootLayout;
        this.uiBannerBar = uiBannerBar;
        this.uiBannerBarContainer = uiBannerBarContainer;
        this.uiBannerBarContainerShadow = uiBannerBarContainerShadow;
        this.uiBannerBarContainerSimpleShadow = uiBannerBarContainerSimpleShadow;
        this.uiBannerClickableRegion = uiBannerClickableRegion;
        this.uiBannerShadow = uiBannerShadow;
        this.uiBannerTotalContainer = uiBannerTotalContainer;
    }
}
