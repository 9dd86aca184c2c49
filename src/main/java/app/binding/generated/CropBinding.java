/*
 * Concrete crop-screen binding that locates its views once through ViewDataBinding.mapBindings and
 * tracks pending work with a single dirty flag. The public constructor maps the root into a
 * five-slot array, and the private constructor passes the slots to the base class, reads slot 0 as
 * the root ConstraintLayout, tags the root view with this binding and requests a rebind. The
 * binding has no variables, so executeBindings only clears the flag.
 */
package app.binding.generated;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public class CropBinding extends app.binding.generated.AbstractCropBinding  {

    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Each id maps to an index into the bindings array, and the private constructor reads
        // these same indices, so both must stay in step.
        sViewsWithIds.put(app.qrcode.R.id.upperBar, 1);
        sViewsWithIds.put(app.qrcode.R.id.tvResult, 2);
        sViewsWithIds.put(app.qrcode.R.id.backButton, 3);
        sViewsWithIds.put(app.qrcode.R.id.cropView, 4);
    }
    // views
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public CropBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 5 is the array length: slot 0 plus the four ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private CropBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[3]
            , (com.zenlaTia.PhotoCropImageView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(app.qrcode.R.id.dataBinding, this);
        // Set under the lock that hasPendingBindings() reads it with.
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
