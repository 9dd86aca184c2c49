package app.binding.generated;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TextPairBaseBinding extends ViewDataBinding {
    public static final int sViewsWithIds = 0;
    public final TextView descriptionText;
    public final TextView titleText;

    /**
     * Keeps only the second and third TextView, as title and description. The first TextView and
     * the ImageView are dropped.
     */
    public TextPairBaseBinding(Object o, View bindings, final int n, final TextView textView, final ImageView imageView, final TextView textView2, final TextView textView3) {
        super(o, bindings, n);
        this.titleText = textView2;
        this.descriptionText = textView3;
    }
}
