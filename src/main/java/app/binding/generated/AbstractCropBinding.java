/*
 * Base binding for a crop screen that keeps the back button and the PhotoCropImageView. The
 * constructor also receives a result text view and an upper bar but stores neither. The static
 * inflate returns the binding that DataBindingUtil creates for the fragment_photo_scan layout,
 * cast to this type, so that layout's binding must be an AbstractCropBinding.
 */
package app.binding.generated;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.qrcode.R;

import com.zenlaTia.PhotoCropImageView;

public abstract class AbstractCropBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE = 0;
    public final ImageButton backButton;
    public final PhotoCropImageView cropView;

    public AbstractCropBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageButton backButton, PhotoCropImageView cropView, TextView tvResult, ConstraintLayout upperBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.cropView = cropView;
    }

    public static AbstractCropBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_photo_scan, root, attachToRoot);
    }
}
