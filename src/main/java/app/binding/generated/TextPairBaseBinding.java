package app.binding.generated;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TextPairBaseBinding extends ViewDataBinding {
    public static final int sViewsWithIds = 0;
    public final TextView askStepPositive;
    public final TextView askStepNegative;

    /**
     * Keeps only the negative and positive answers. The question text and the emoji ImageView are
     * dropped.
     */
    public TextPairBaseBinding(Object bindingComponent, View root, final int localFieldCount, final TextView askStepDesp, final ImageView askStepEmojiTitle, final TextView askStepNegative, final TextView askStepPositive) {
        super(bindingComponent, root, localFieldCount);
        this.askStepNegative = askStepNegative;
        this.askStepPositive = askStepPositive;
    }
}
