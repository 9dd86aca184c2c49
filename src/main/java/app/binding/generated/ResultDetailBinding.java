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
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;
    public final ConstraintLayout rootLayout;

    public ResultDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Uses 27 slots. Index 0 is the root ConstraintLayout and indices 1 to 26 come from
        // sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 27, null, ResultDetailBinding.sViewsWithIds));
    }

    private ResultDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not index order. For example,
        // backButton is bindings[3] because R.id.backButton maps to 3, and the five star buttons
        // are slots 17 to 21. The 0 means no observed fields.
        super(bindingComponent, root, 0, (ImageButton) bindings[3], (ImageButton) bindings[17],
                (ImageButton) bindings[18], (ImageButton) bindings[19], (ImageButton) bindings[20],
                (ImageButton) bindings[21], (Button) bindings[12], (ImageButton) bindings[11],
                (AppCompatEditText) bindings[10], (ImageView) bindings[8], (RelativeLayout) bindings[24],
                (TextView) bindings[23], (ConstraintLayout) bindings[22], (Button) bindings[13],
                (LinearLayout) bindings[14], (LinearLayout) bindings[16], (TextView) bindings[15],
                (ConstraintLayout) bindings[6], (ConstraintLayout) bindings[9], (LinearLayout) bindings[26],
                (TextView) bindings[7], (TextView) bindings[2], (TextView) bindings[4],
                (ConstraintLayout) bindings[5], (View) bindings[25], (ConstraintLayout) bindings[1]);
        this.mDirtyFlags = -1L;
        final ConstraintLayout obj = (ConstraintLayout) bindings[0];
        this.rootLayout = obj;
        obj.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Bit 1 keeps hasPendingBindings() true until the first executeBindings() runs.
            this.mDirtyFlags = 1L;
        }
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
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    static {
        final SparseIntArray sViewsWithIds2 = new SparseIntArray();
        (sViewsWithIds = sViewsWithIds2).put(R.id.upperBar, 1);
        sViewsWithIds2.put(R.id.tvResult, 2);
        sViewsWithIds2.put(R.id.backButton, 3);
        sViewsWithIds2.put(R.id.tvTime, 4);
        sViewsWithIds2.put(R.id.uiDetailFragmentCL, 5);
        sViewsWithIds2.put(R.id.result, 6);
        sViewsWithIds2.put(R.id.tvContent, 7);
        sViewsWithIds2.put(R.id.imageView, 8);
        sViewsWithIds2.put(R.id.resultLine, 9);
        sViewsWithIds2.put(R.id.editTitle, 10);
        sViewsWithIds2.put(R.id.editButton, 11);
        sViewsWithIds2.put(R.id.copyButton, 12);
        sViewsWithIds2.put(R.id.openButton, 13);
        sViewsWithIds2.put(R.id.rate_app_container, 14);
        sViewsWithIds2.put(R.id.rate_app_text_5star, 15);
        sViewsWithIds2.put(R.id.rate_app_stars_container, 16);
        sViewsWithIds2.put(R.id.btn_star1, 17);
        sViewsWithIds2.put(R.id.btn_star2, 18);
        sViewsWithIds2.put(R.id.btn_star3, 19);
        sViewsWithIds2.put(R.id.btn_star4, 20);
        sViewsWithIds2.put(R.id.btn_star5, 21);
        sViewsWithIds2.put(R.id.nativeAdWrapper, 22);
        sViewsWithIds2.put(R.id.nativeAdLabel, 23);
        sViewsWithIds2.put(R.id.nativeAdContainer, 24);
        sViewsWithIds2.put(R.id.uiNativeAdMarginHelper, 25);
        sViewsWithIds2.put(R.id.topLine, 26);
    }
}
