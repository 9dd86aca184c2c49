/*
 * Maps the rate-app layout onto the view fields of RateAppBaseBinding. A static SparseIntArray
 * gives each view id a slot from 1 to 19. The public constructor has ViewDataBinding.mapBindings
 * fill a 20-slot array from root, and the private constructor casts each slot into the base
 * constructor's parameter order. With no variables, the dirty bits only track whether a first pass
 * is still pending.
 */
package app.binding.generated;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import app.qrcode.R;

/**
 * Binds the rate-app layout. It has no variables, so onFieldChange() always returns false and
 * executeBindings() only clears the dirty bits.
 */
public class RateAppBinding extends RateAppBaseBinding {
    /**
     * Hides the int field of the same name in RateAppBaseBinding. The constructor names it as
     * RateAppBinding.sViewsWithIds to get this table.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;
    public final ConstraintLayout rootLayout;

    public RateAppBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Uses 20 slots. Index 0 is the root ConstraintLayout and indices 1 to 19 come from
        // sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, null, RateAppBinding.sViewsWithIds));
    }

    private RateAppBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot numbers follow sViewsWithIds, not parameter order. For example, the first
        // parameter, animateArrow, is slot 7 (R.id.animate_arrow), and animateReviewRateUs is slot
        // 19. Changing a slot in the table means changing the matching index here, or the cast
        // throws or binds the wrong view.
        super(bindingComponent, root, 0, (ImageView) bindings[7], (TextView) bindings[6], (TextView) bindings[4],
                (ImageView) bindings[2], (TextView) bindings[19], (TextView) bindings[3], (ImageView) bindings[10],
                (FrameLayout) bindings[9], (ImageView) bindings[12], (FrameLayout) bindings[11],
                (ImageView) bindings[14], (FrameLayout) bindings[13], (ImageView) bindings[16],
                (FrameLayout) bindings[15], (ImageView) bindings[18], (FrameLayout) bindings[17],
                (Guideline) bindings[5], (LinearLayout) bindings[1], (ConstraintLayout) bindings[8]);
        // Replaced by 1 under the lock below. Only the zero versus nonzero test in
        // hasPendingBindings() reads this value.
        this.mDirtyFlags = -1L;
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Stores this binding on root under the R.id.dataBinding key, apart from the plain tag
        // cleared on the root layout just above.
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Bit 1 keeps hasPendingBindings() true until the first executeBindings() runs.
            this.mDirtyFlags = 1L;
        }
        // Schedules the first pass, whose executeBindings() clears bit 1.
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
            // Only bit 1 exists here, so invalidating just marks a pass as pending.
            // executeBindings() still touches no view.
            this.mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is accepted, so every call returns false and stores nothing.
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
        // Keys are view ids and values are slot indexes in the bindings array. Slot 0 stays free
        // for the root ConstraintLayout.
        sViewsWithIds.put(R.id.main_container, 1);
        sViewsWithIds.put(R.id.animate_review_emoji_title, 2);
        sViewsWithIds.put(R.id.animate_review_title, 3);
        sViewsWithIds.put(R.id.animate_review_desc, 4);
        sViewsWithIds.put(R.id.guideline, 5);
        sViewsWithIds.put(R.id.animate_review_best_we_can_get, 6);
        sViewsWithIds.put(R.id.animate_arrow, 7);
        sViewsWithIds.put(R.id.rate_app_stars_container, 8);
        sViewsWithIds.put(R.id.btn_star1_wrapper, 9);
        sViewsWithIds.put(R.id.btn_star1, 10);
        sViewsWithIds.put(R.id.btn_star2_wrapper, 11);
        sViewsWithIds.put(R.id.btn_star2, 12);
        sViewsWithIds.put(R.id.btn_star3_wrapper, 13);
        sViewsWithIds.put(R.id.btn_star3, 14);
        sViewsWithIds.put(R.id.btn_star4_wrapper, 15);
        sViewsWithIds.put(R.id.btn_star4, 16);
        sViewsWithIds.put(R.id.btn_star5_wrapper, 17);
        sViewsWithIds.put(R.id.btn_star5, 18);
        sViewsWithIds.put(R.id.animate_review_rate_us, 19);
    }
}
