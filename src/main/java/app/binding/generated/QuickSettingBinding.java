/*
 * Concrete quick-setting-screen binding that maps nine slots of the layout through
 * ViewDataBinding.mapBindings: slot 0 is the root ConstraintLayout and slots 1 to 8 are the ids in
 * sViewsWithIds. The slots are handed to the base class in its parameter order. After tagging the
 * root view with this binding, the constructor marks one dirty bit and requests a rebind;
 * executeBindings clears that bit, and hasPendingBindings reports whether it is set. There are no
 * variables or observed fields.
 */
package app.binding.generated;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public class QuickSettingBinding extends app.binding.generated.AbstractQuickSettingBinding  {

    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(app.qrcode.R.id.upperBar, 1);
        // qsCancelImageButton at index 2 is read back as bindings[2] and stored by the base class
        // as cancelImageButton.
        sViewsWithIds.put(app.qrcode.R.id.qsCancelImageButton, 2);
        sViewsWithIds.put(app.qrcode.R.id.faqTipsTv, 3);
        sViewsWithIds.put(app.qrcode.R.id.qsScrollView, 4);
        sViewsWithIds.put(app.qrcode.R.id.qsLL, 5);
        sViewsWithIds.put(app.qrcode.R.id.quickSettingContent, 6);
        sViewsWithIds.put(app.qrcode.R.id.qs2, 7);
        sViewsWithIds.put(app.qrcode.R.id.qs3, 8);
    }
    // views
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public QuickSettingBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }
    private QuickSettingBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[3], the faqTipsTv slot, is the first argument because the base constructor
        // lists that text view first.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.ScrollView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root layout's plain tag; the binding itself is stored next under the separate
        // R.id.dataBinding key.
        this.rootLayout.setTag(null);
        root.setTag(app.qrcode.R.id.dataBinding, this);
        // Set under the same monitor as hasPendingBindings(), so it sees the flag.
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
                mDirtyFlags = 0x0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
