/*
 * Concrete FAQ-screen binding that finds its views once through ViewDataBinding.mapBindings and
 * keeps one dirty flag for pending work. The public constructor maps the root into a 13-slot array
 * indexed by sViewsWithIds. The private constructor hands the slots to the base class in its
 * parameter order, reads slot 0 as the root ConstraintLayout, tags the root view with this binding
 * and sets the flag before requesting a rebind. With no variables and no observed fields,
 * setVariable and onFieldChange always return false.
 */
package app.binding.generated;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public class FaqBinding extends app.binding.generated.AbstractFaqBinding  {

    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Indices 1 to 12 here must match the bindings[] reads in the private constructor, because
        // slot 0 is taken by the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(app.qrcode.R.id.upperBar, 1);
        sViewsWithIds.put(app.qrcode.R.id.cancelImageButton, 2);
        sViewsWithIds.put(app.qrcode.R.id.faqTipsTv, 3);
        sViewsWithIds.put(app.qrcode.R.id.scrollView2, 4);
        sViewsWithIds.put(app.qrcode.R.id.faqLL, 5);
        sViewsWithIds.put(app.qrcode.R.id.title_tv, 6);
        sViewsWithIds.put(app.qrcode.R.id.faq1, 7);
        sViewsWithIds.put(app.qrcode.R.id.faq1_content, 8);
        sViewsWithIds.put(app.qrcode.R.id.faq2, 9);
        sViewsWithIds.put(app.qrcode.R.id.faq2_content, 10);
        sViewsWithIds.put(app.qrcode.R.id.faq3, 11);
        sViewsWithIds.put(app.qrcode.R.id.faq3_content, 12);
    }
    // views
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public FaqBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 13 is the array length: one slot for the root plus the twelve mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }
    private FaqBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ScrollView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Stores this binding on the root view under R.id.dataBinding, so code holding the root
        // view can get the binding back with getTag(R.id.dataBinding).
        root.setTag(app.qrcode.R.id.dataBinding, this);
        // Written under the monitor that hasPendingBindings() reads it with, so it sees the value.
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
                // Clears every flag, so hasPendingBindings() returns false until one is set again.
                mDirtyFlags = 0x0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the same single bit as construction and asks for a rebind; because
            // executeBindings touches no views, the rebind only clears the bit again.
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
