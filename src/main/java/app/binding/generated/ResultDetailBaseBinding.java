/*
 * Holds fourteen views of the result detail screen for ResultDetailBinding to fill: the back,
 * edit, copy and open buttons, the editable title, the image, the result, content and time texts,
 * and the native ad views. Its constructor forwards bindingComponent, root and localFieldCount to
 * ViewDataBinding and only copies references. It reads and changes no view.
 */
package app.binding.generated;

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

public abstract class ResultDetailBaseBinding extends ViewDataBinding {
    /**
     * An int constant. The SparseIntArray of the same name declared in ResultDetailBinding hides
     * it.
     */
    public static final int sViewsWithIds = 0;
    public final ImageButton backButton;
    public final Button copyButton;
    public final ImageButton editButton;
    public final AppCompatEditText editTitle;
    public final ImageView imageView;
    /**
     * The ad area is nativeAdWrapper, nativeAdLabel, nativeAdContainer and uiNativeAdMarginHelper,
     * which come from slots 22 to 25 in ResultDetailBinding.
     */
    public final RelativeLayout nativeAdContainer;
    public final TextView nativeAdLabel;
    public final ConstraintLayout nativeAdWrapper;
    public final Button openButton;
    public final TextView tvContent;
    public final TextView tvResult;
    public final TextView tvTime;
    /**
     * Filled from the parameter uiDetailFragmentCL. This is the only field whose name differs from
     * its parameter.
     */
    public final ConstraintLayout uiDetailFragment;
    public final View uiNativeAdMarginHelper;

    /**
     * Keeps only fourteen of the views passed in. The star buttons, the layouts and the extra text
     * views are accepted but dropped. Callers must keep the exact argument order, because several
     * parameters share a type (ImageButton, ConstraintLayout, LinearLayout), so a swap would still
     * compile and bind the wrong view.
     */
    public ResultDetailBaseBinding(Object bindingComponent, View root, final int localFieldCount, final ImageButton backButton, final ImageButton btnStar1, final ImageButton btnStar2, final ImageButton btnStar3, final ImageButton btnStar4, final ImageButton btnStar5, final Button copyButton, final ImageButton editButton, final AppCompatEditText editTitle, final ImageView imageView, final RelativeLayout nativeAdContainer, final TextView nativeAdLabel, final ConstraintLayout nativeAdWrapper, final Button openButton, final LinearLayout rateAppContainer, final LinearLayout rateAppStarsContainer, final TextView rateAppText5star, final ConstraintLayout result, final ConstraintLayout resultLine, final LinearLayout topLine, final TextView tvContent, final TextView tvResult, final TextView tvTime, final ConstraintLayout uiDetailFragmentCL, final View uiNativeAdMarginHelper, final ConstraintLayout upperBar) {
        super(bindingComponent, root, localFieldCount);
        this.backButton = backButton;
        this.copyButton = copyButton;
        this.editButton = editButton;
        this.editTitle = editTitle;
        this.imageView = imageView;
        this.nativeAdContainer = nativeAdContainer;
        this.nativeAdLabel = nativeAdLabel;
        this.nativeAdWrapper = nativeAdWrapper;
        this.openButton = openButton;
        this.tvContent = tvContent;
        this.tvResult = tvResult;
        this.tvTime = tvTime;
        this.uiDetailFragment = uiDetailFragmentCL;
        this.uiNativeAdMarginHelper = uiNativeAdMarginHelper;
    }
}
