/*
 * Base binding for a quick-setting screen that keeps only the text views qs2 and qs3 and the
 * cancel button, which arrives as qsCancelImageButton. The other views it is given, including the
 * content text, scroll view and upper bar, are not stored.
 */
package app.binding.generated;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractQuickSettingBinding extends ViewDataBinding {

    public final TextView qs2;
    public final TextView qs3;
    public final ImageButton cancelImageButton;
    public AbstractQuickSettingBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView faqTipsTv, TextView qs2, TextView qs3, ImageButton qsCancelImageButton, LinearLayout qsLL, ScrollView qsScrollView, TextView quickSettingContent, ConstraintLayout upperBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.qs2 = qs2;
        this.qs3 = qs3;
        this.cancelImageButton = qsCancelImageButton;
    }
}
