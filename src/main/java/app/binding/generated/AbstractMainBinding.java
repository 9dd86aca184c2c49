/*
 * Base binding for the main screen that stores the bottom navigation, the fragment container and
 * the banner views under names that differ from the constructor's parameters: btmNavView becomes
 * bottomNavigation, rootLayout becomes contentLayout, uiBannerBar becomes bannerBar,
 * uiBannerBarContainer becomes bannerContainer, uiBannerClickableRegion becomes subscribeButton
 * and uiBannerTotalContainer becomes bannerFrame. The sponsored text view, the test button and the
 * default banner bar are accepted but not kept.
 */
package app.binding.generated;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public abstract class AbstractMainBinding extends ViewDataBinding {

    public final com.google.android.material.bottomnavigation.BottomNavigationView bottomNavigation;
    public final FrameLayout flFragment;
    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
    public final android.widget.RelativeLayout bannerBar;
    public final android.widget.RelativeLayout bannerContainer;
    public final View uiBannerBarContainerShadow;
    public final View uiBannerBarContainerSimpleShadow;
    public final android.widget.RelativeLayout subscribeButton;
    public final android.widget.RelativeLayout uiBannerShadow;
    public final android.widget.RelativeLayout bannerFrame;
    /**
     * The parameter order is fixed because MainBinding passes its mapped views by position;
     * reordering here without changing MainBinding would bind the wrong view or fail a cast.
     */
    public AbstractMainBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView adsNativeSponsoredTv, BottomNavigationView btmNavView, FrameLayout flFragment, ConstraintLayout rootLayout, ImageButton testButton, RelativeLayout uiBannerBar, RelativeLayout uiBannerBarContainer, View uiBannerBarContainerShadow, View uiBannerBarContainerSimpleShadow, RelativeLayout uiBannerClickableRegion, RelativeLayout uiBannerShadow, RelativeLayout uiBannerTotalContainer, RelativeLayout uiDefaultBannerBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomNavigation = btmNavView;
        this.flFragment = flFragment;
        // rootLayout is the layout's root view, which MainBinding passes from bindings[0].
        this.contentLayout = rootLayout;
        this.bannerBar = uiBannerBar;
        this.bannerContainer = uiBannerBarContainer;
        this.uiBannerBarContainerShadow = uiBannerBarContainerShadow;
        this.uiBannerBarContainerSimpleShadow = uiBannerBarContainerSimpleShadow;
        this.subscribeButton = uiBannerClickableRegion;
        this.uiBannerShadow = uiBannerShadow;
        this.bannerFrame = uiBannerTotalContainer;
    }
}
