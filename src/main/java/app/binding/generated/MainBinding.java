/*
 * Concrete main-screen binding that maps its 13 views once through ViewDataBinding.mapBindings and
 * tracks pending work with a single dirty flag. It keeps no rootLayout field of its own: slot 0,
 * the root ConstraintLayout, goes to the base class and is reached as contentLayout. The
 * constructor finishes with invalidateAll rather than setting the flag itself. It has no
 * variables, so executeBindings only clears the flag, and setVariable and onFieldChange return
 * false.
 */
package app.binding.generated;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public class MainBinding extends app.binding.generated.AbstractMainBinding  {

    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The index given to each id is the slot the constructor reads below; for example,
        // btmNavView at 2 feeds bindings[2] into the bottom navigation argument.
        sViewsWithIds.put(app.qrcode.R.id.flFragment, 1);
        sViewsWithIds.put(app.qrcode.R.id.btmNavView, 2);
        sViewsWithIds.put(app.qrcode.R.id.uiBannerBarContainerSimpleShadow, 3);
        sViewsWithIds.put(app.qrcode.R.id.uiBannerBarContainerShadow, 4);
        sViewsWithIds.put(app.qrcode.R.id.uiBannerTotalContainer, 5);
        sViewsWithIds.put(app.qrcode.R.id.uiDefaultBannerBar, 6);
        sViewsWithIds.put(app.qrcode.R.id.uiBannerClickableRegion, 7);
        sViewsWithIds.put(app.qrcode.R.id.uiBannerBarContainer, 8);
        sViewsWithIds.put(app.qrcode.R.id.uiBannerBar, 9);
        sViewsWithIds.put(app.qrcode.R.id.ads_native_sponsored_tv, 10);
        sViewsWithIds.put(app.qrcode.R.id.uiBannerShadow, 11);
        sViewsWithIds.put(app.qrcode.R.id.testButton, 12);
    }

    public MainBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }
    private MainBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow AbstractMainBinding's parameter order rather than index order, so
        // bindings[10], the sponsored text view, comes first.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[10]
            , (com.google.android.material.bottomnavigation.BottomNavigationView) bindings[2]
            , (android.widget.FrameLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageButton) bindings[12]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[3]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[6]
            );
        this.contentLayout.setTag(null);
        root.setTag(app.qrcode.R.id.dataBinding, this);
        // Runs after the tag is set; it overwrites the all-ones initial value of mDirtyFlags with
        // 1 and requests the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Set under the same monitor as hasPendingBindings(), so it sees the flag.
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
                mDirtyFlags = 0x0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
