/*
 * Holds the camera screen's views as public final fields, so callers reach them without lookups; a
 * subclass supplies every view through the constructor. The constructor accepts thirteen views but
 * keeps nine, dropping the constraint layout, the camera text view, the title text and the loading
 * layout.
 */
package app.binding.generated;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class CameraBindingBase extends ViewDataBinding {

    /**
     * Zero observable fields, matching the 0 that CameraBinding passes as localFieldCount.
     */
    public static final int LOCAL_FIELD_COUNT = 0;
    public final ImageView cameraPreviewIcon;
    public final ImageButton flashlightButton;
    public final Button permissionButton;
    public final TextView cameraTitleText;
    public final Button neverAskButton;
    public final ImageButton flipCameraButton;
    public final ImageView flipCameraBg;
    public final ImageButton galleryButton;
    public final PreviewView viewFinder;

    public CameraBindingBase(Object bindingComponent, View root, int localFieldCount,
            TextView cameraTextView, ImageView cameraPreview, ConstraintLayout constraintLayout,
            ImageButton flashlight, Button neverAskBtn, TextView noCameraTextView, Button permissionBtn,
            TextView titleText, ImageButton uiFlipCamera, ImageView uiFlipCameraBg,
            RelativeLayout uiLoading, ImageButton uiStorageButton, PreviewView viewFinderView) {
        super(bindingComponent, root, localFieldCount);
        this.cameraPreviewIcon = cameraPreview;
        this.flashlightButton = flashlight;
        this.permissionButton = permissionBtn;
        // cameraTitleText stores the view passed as noCameraTextView, which CameraBinding fills
        // from the noCameraTv id, not from textViewTitle.
        this.cameraTitleText = noCameraTextView;
        this.neverAskButton = neverAskBtn;
        this.flipCameraButton = uiFlipCamera;
        this.flipCameraBg = uiFlipCameraBg;
        this.galleryButton = uiStorageButton;
        this.viewFinder = viewFinderView;
    }
}
