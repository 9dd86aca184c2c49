/*
 * Watches the crop view's layout and reloads its picture only when the width or height changes.
 */
package app.history;

import android.view.View;

import com.zenlaTia.PhotoCropImageView;

/**
 * Reloads the crop view's picture when the view's size changes: the picture is decoded at the
 * view's size, which is still 0 when the fragment sets the picture name.
 */
public final class CropLayoutChangeListener implements View.OnLayoutChangeListener {
    public final PhotoCropImageView cropView;

    public CropLayoutChangeListener(PhotoCropImageView cropView) {
        this.cropView = cropView;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
            int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Going from 0x0 to 1080x1440 compares 1080 with 0, so the picture reloads; a move that
        // keeps the same size does not.
        if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
            cropView.loadPicture();
        }
    }
}
