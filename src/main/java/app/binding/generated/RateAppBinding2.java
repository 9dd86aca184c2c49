/*
 * Binds a rating layout's root and its seven id-tagged views, passing the views to
 * RateAppBindingBase, and keeps one dirty bit for rebinding. The public constructor has
 * ViewDataBinding.mapBindings gather the views into an eight-slot array. The private constructor
 * casts the slots, records this binding on the root view and requests a rebind. executeBindings
 * only clears the flag, since no variable or observed field is accepted.
 */
package app.binding.generated;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.qrcode.R;

public class RateAppBinding2 extends RateAppBindingBase {

    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    public final LinearLayout rootLayout;
    public long dirtyFlags;

    static {
        VIEW_IDS.put(R.id.rate_app_text_5star, 1);
        VIEW_IDS.put(R.id.rate_app_stars_container, 2);
        VIEW_IDS.put(R.id.btn_star1, 3);
        VIEW_IDS.put(R.id.btn_star2, 4);
        VIEW_IDS.put(R.id.btn_star3, 5);
        VIEW_IDS.put(R.id.btn_star4, 6);
        VIEW_IDS.put(R.id.btn_star5, 7);
    }

    public RateAppBinding2(DataBindingComponent bindingComponent, View root) {
        // 8 is the root linear layout in slot 0 plus the seven ids above; a new id needs this
        // count raised with it.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, VIEW_IDS));
    }

    // The views are looked up once and handed on as an array.
    private RateAppBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 3 to 7 are the five stars in order, then slot 2 (the stars container) and slot 1
        // (the five-star text), matching the base constructor's parameter order.
        super(bindingComponent, root, 0, (ImageView) bindings[3], (ImageView) bindings[4], (ImageView) bindings[5], (ImageView) bindings[6], (ImageView) bindings[7], (LinearLayout) bindings[2], (TextView) bindings[1]);
        this.dirtyFlags = -1;

        rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);

        // Lets DataBindingUtil.getBinding find this binding from the root view.
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            this.dirtyFlags = 0x1L;
        }
        // Runs executeBindings on a later pass, which resets dirtyFlags to 0.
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
