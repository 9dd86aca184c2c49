/*
 * Maps the result detail layout into ResultDetailBaseBinding. The static sViewsWithIds table
 * assigns view ids to slots 1 to 26. ViewDataBinding.mapBindings fills a 27-slot array from root,
 * with slot 0 as the root ConstraintLayout. The private constructor then casts slots 1 to 26 into
 * the base constructor's 26 view parameters. Dirty bits only record a pending first pass.
 */
package app.binding.generated;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.qrcode.R;

/**
 * Binds the result detail layout. It has no variables, so onFieldChange() always returns false
 * and executeBindings() only clears the dirty bits.
 */
public class ResultDetailBinding extends ResultDetailBaseBinding {
    /**
     * Hides the int field of the same name in ResultDetailBaseBinding. The public constructor
     * passes this table to mapBindings.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;
    public final ConstraintLayout rootLayout;

    public ResultDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 27 is the 26 table entries plus slot 0 for the root. A new entry in sViewsWithIds needs
        // this count raised too, or its slot falls outside the array.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 27, null, ResultDetailBinding.sViewsWithIds));
    }

    private ResultDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots come from sViewsWithIds. backButton is slot 3, the five star buttons are slots 17
        // to 21, and upperBar, the last parameter, is slot 1. Each cast must match the view's
        // class, or construction throws ClassCastException.
        super(bindingComponent, root, 0, (ImageButton) bindings[3], (ImageButton) bindings[17],
                (ImageButton) bindings[18], (ImageButton) bindings[19], (ImageButton) bindings[20],
                (ImageButton) bindings[21], (Button) bindings[12], (ImageButton) bindings[11],
                (AppCompatEditText) bindings[10], (ImageView) bindings[8], (RelativeLayout) bindings[24],
                (TextView) bindings[23], (ConstraintLayout) bindings[22], (Button) bindings[13],
                (LinearLayout) bindings[14], (LinearLayout) bindings[16], (TextView) bindings[15],
                (ConstraintLayout) bindings[6], (ConstraintLayout) bindings[9], (LinearLayout) bindings[26],
                (TextView) bindings[7], (TextView) bindings[2], (TextView) bindings[4],
                (ConstraintLayout) bindings[5], (View) bindings[25], (ConstraintLayout) bindings[1]);
        // Replaced by 1 under the lock below. Only the zero versus nonzero test in
        // hasPendingBindings() reads it.
        this.mDirtyFlags = -1L;
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Stores this binding on root under R.id.dataBinding, separate from the root layout's
        // plain tag cleared just above.
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Bit 1 keeps hasPendingBindings() true until the first executeBindings() runs.
            this.mDirtyFlags = 1L;
        }
        // Schedules the first pass, which only resets the dirty bits to 0.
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
            // Same single bit as the constructor sets. No view depends on it.
            this.mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts no variable id, so nothing is stored and false is returned.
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
        // localFieldCount is 0 and nothing is registered, so every call returns false.
        return false;
    }

    static {
        sViewsWithIds = new SparseIntArray();
        // These values fix the slot of each view. The casts in the private constructor rely on
        // every number, so changing one means changing its index there.
        sViewsWithIds.put(R.id.upperBar, 1);
        sViewsWithIds.put(R.id.tvResult, 2);
        sViewsWithIds.put(R.id.backButton, 3);
        sViewsWithIds.put(R.id.tvTime, 4);
        sViewsWithIds.put(R.id.uiDetailFragmentCL, 5);
        sViewsWithIds.put(R.id.result, 6);
        sViewsWithIds.put(R.id.tvContent, 7);
        sViewsWithIds.put(R.id.imageView, 8);
        sViewsWithIds.put(R.id.resultLine, 9);
        sViewsWithIds.put(R.id.editTitle, 10);
        sViewsWithIds.put(R.id.editButton, 11);
        sViewsWithIds.put(R.id.copyButton, 12);
        sViewsWithIds.put(R.id.openButton, 13);
        sViewsWithIds.put(R.id.rate_app_container, 14);
        sViewsWithIds.put(R.id.rate_app_text_5star, 15);
        sViewsWithIds.put(R.id.rate_app_stars_container, 16);
        sViewsWithIds.put(R.id.btn_star1, 17);
        sViewsWithIds.put(R.id.btn_star2, 18);
        sViewsWithIds.put(R.id.btn_star3, 19);
        sViewsWithIds.put(R.id.btn_star4, 20);
        sViewsWithIds.put(R.id.btn_star5, 21);
        sViewsWithIds.put(R.id.nativeAdWrapper, 22);
        sViewsWithIds.put(R.id.nativeAdLabel, 23);
        sViewsWithIds.put(R.id.nativeAdContainer, 24);
        sViewsWithIds.put(R.id.uiNativeAdMarginHelper, 25);
        sViewsWithIds.put(R.id.topLine, 26);
    }
}
