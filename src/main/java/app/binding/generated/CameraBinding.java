/*
 * Binds the camera screen's root frame and thirteen id-tagged views, handing the views to
 * CameraBindingBase, and tracks one dirty bit for the rebind cycle. The public constructor
 * collects the views through ViewDataBinding.mapBindings into a fourteen-slot array. The private
 * constructor casts each slot, tags the root view with this binding and schedules a rebind.
 * executeBindings has nothing to set, so it just clears the flag, which is what hasPendingBindings
 * reads.
 */
package app.binding.generated;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.qrcode.R;

public class CameraBinding extends CameraBindingBase {

    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    public final FrameLayout rootFrame;
    public long dirtyFlags;

    static {
        VIEW_IDS.put(R.id.viewFinder, 1);
        VIEW_IDS.put(R.id.constraintLayout, 2);
        VIEW_IDS.put(R.id.uiStorageButton, 3);
        VIEW_IDS.put(R.id.flashlight, 4);
        VIEW_IDS.put(R.id.textViewTitle, 5);
        VIEW_IDS.put(R.id.CameratextView, 6);
        VIEW_IDS.put(R.id.noCameraTv, 7);
        VIEW_IDS.put(R.id.cameraFrame, 8);
        VIEW_IDS.put(R.id.permissionButton, 9);
        VIEW_IDS.put(R.id.neverAskButton, 10);
        VIEW_IDS.put(R.id.uiLoading, 11);
        VIEW_IDS.put(R.id.uiFlipCameraBg, 12);
        VIEW_IDS.put(R.id.uiFlipCamera, 13);
    }

    public CameraBinding(DataBindingComponent bindingComponent, View root) {
        // Fourteen slots: index 0 for the root frame plus indices 1 to 13 from VIEW_IDS.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, null, VIEW_IDS));
    }

    // The views are looked up once and handed on as an array.
    private CameraBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the base constructor's parameter order, not slot order; for example slot 7
        // (noCameraTv) goes to the noCameraTextView parameter and slot 1 to viewFinderView, so
        // reordering either side mismatches views or throws ClassCastException.
        super(bindingComponent, root, 0, (TextView) bindings[6], (ImageView) bindings[8], (ConstraintLayout) bindings[2], (ImageButton) bindings[4], (Button) bindings[10], (TextView) bindings[7], (Button) bindings[9], (TextView) bindings[5], (ImageButton) bindings[13], (ImageView) bindings[12], (RelativeLayout) bindings[11], (ImageButton) bindings[3], (PreviewView) bindings[1]);
        this.dirtyFlags = -1;

        rootFrame = (FrameLayout) bindings[0];
        this.rootFrame.setTag(null);

        // Lets DataBindingUtil.getBinding find this object again from the root view.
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
