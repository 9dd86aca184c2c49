/*
 * Binds the history screen's root layout and twelve id-tagged views, passing the views to
 * HistoryBindingBase, and keeps a single dirty bit for rebinding. The public constructor has
 * ViewDataBinding.mapBindings gather the views into a thirteen-slot array in one pass. The private
 * constructor casts each slot, registers this binding on the root view and requests a rebind. With
 * no variables or observed fields, executeBindings only resets the flag, and hasPendingBindings
 * stays true until that runs.
 */
package app.binding.generated;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.qrcode.R;

public class HistoryBinding extends HistoryBindingBase {

    /**
     * Slot numbers the library uses for each view id; 0 is the root, so ids run 1 to 12 and each
     * must map to a distinct slot.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    public final ConstraintLayout rootLayout;
    public long dirtyFlags;

    static {
        VIEW_IDS.put(R.id.uiHistoryTopBarCl, 1);
        VIEW_IDS.put(R.id.hisScanTv, 2);
        VIEW_IDS.put(R.id.uiClearButton, 3);
        VIEW_IDS.put(R.id.recyclerView, 4);
        VIEW_IDS.put(R.id.noScanImage, 5);
        VIEW_IDS.put(R.id.noScanTv, 6);
        VIEW_IDS.put(R.id.hisSearchBackButton, 7);
        VIEW_IDS.put(R.id.hisSearchView, 8);
        VIEW_IDS.put(R.id.hisSearchClearButton, 9);
        VIEW_IDS.put(R.id.snackBarPosition, 10);
        VIEW_IDS.put(R.id.bottomLine, 11);
        VIEW_IDS.put(R.id.topLine, 12);
    }

    public HistoryBinding(DataBindingComponent bindingComponent, View root) {
        // 13 is the root slot plus the twelve ids; the array is sized from this, so a new id needs
        // a larger count.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, VIEW_IDS));
    }

    // The views are looked up once and handed on as an array.
    private HistoryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow HistoryBindingBase's parameter order: slot 11 (bottomLine) comes first
        // and slot 1 (the top bar) last; a view of the wrong type throws ClassCastException here.
        super(bindingComponent, root, 0, (LinearLayout) bindings[11], (TextView) bindings[2], (ImageButton) bindings[7], (ImageButton) bindings[9], (SearchView) bindings[8], (ImageView) bindings[5], (TextView) bindings[6], (RecyclerView) bindings[4], (CoordinatorLayout) bindings[10], (LinearLayout) bindings[12], (ImageButton) bindings[3], (ConstraintLayout) bindings[1]);
        this.dirtyFlags = -1;

        rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);

        // Tagging the root with this binding lets DataBindingUtil.getBinding return it later.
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
