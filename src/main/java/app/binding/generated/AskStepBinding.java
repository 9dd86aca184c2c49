/*
 * Binds a layout's root and four id-tagged views to fields of TextPairBaseBinding, and keeps a
 * one-bit dirty flag for the library's rebind cycle. The public constructor lets
 * ViewDataBinding.mapBindings fill a five-slot array once. The private constructor casts those
 * slots into the base class, tags the root with this binding and schedules a rebind. No variable
 * or observable field is accepted, so executeBindings only clears the flag that hasPendingBindings
 * reads.
 */
package app.binding.generated;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.qrcode.R;

public class AskStepBinding extends TextPairBaseBinding {

    /**
     * Maps each view id to its slot in the bindings array; slot 0 is reserved for the root, so
     * these start at 1.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    public final ConstraintLayout rootLayout;
    public long dirtyFlags;

    static {
        VIEW_IDS.put(R.id.ask_step_emoji_title, 1);
        VIEW_IDS.put(R.id.ask_step_desp, 2);
        VIEW_IDS.put(R.id.ask_step_positive, 3);
        VIEW_IDS.put(R.id.ask_step_negative, 4);
    }

    public AskStepBinding(DataBindingComponent bindingComponent, View root) {
        // The count 5 is the root plus the four ids in VIEW_IDS; a new id here needs a larger
        // count.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, VIEW_IDS));
    }

    // The views are looked up once and handed on as an array.
    private AskStepBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the base constructor's parameter order, not slot order: slot 2 (the
        // description) comes first, then 1, 4 and 3.
        super(bindingComponent, root, 0, (TextView) bindings[2], (ImageView) bindings[1], (TextView) bindings[4], (TextView) bindings[3]);
        this.dirtyFlags = -1;

        rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);

        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            this.dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x1L;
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
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
