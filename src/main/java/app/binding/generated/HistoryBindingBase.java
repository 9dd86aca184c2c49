/*
 * Keeps eight of the history screen's views as public final fields and offers a static inflate
 * that builds the binding for the fragment_history layout. The constructor receives twelve views
 * in a fixed order and drops the bottom and top lines, the scan title text and the snackbar
 * anchor. Callers reach the buttons, the search view, the list and the empty-state image and text
 * through these fields.
 */
package app.binding.generated;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.qrcode.R;

public abstract class HistoryBindingBase extends ViewDataBinding {

    /**
     * Zero, the same as the localFieldCount HistoryBinding passes, so no observable fields are
     * tracked.
     */
    public static final int LOCAL_FIELD_COUNT = 0;
    public final ImageButton backButton;
    public final ImageButton clearButton;
    public final SearchView searchView;
    public final ImageView noScanImage;
    public final TextView noScanText;
    public final RecyclerView recyclerView;
    public final ImageButton searchClearButton;
    public final ConstraintLayout topBarLayout;

    public HistoryBindingBase(Object bindingComponent, View root, int localFieldCount,
            LinearLayout bottomLine, TextView hisScanTv, ImageButton backBtn,
            ImageButton searchClearBtn, SearchView searchView, ImageView noScanImg,
            TextView noScanTextView, RecyclerView recyclerView, CoordinatorLayout snackMsg,
            LinearLayout topLine, ImageButton clearBtn, ConstraintLayout topBarCl) {
        super(bindingComponent, root, localFieldCount);
        this.backButton = backBtn;
        this.clearButton = clearBtn;
        this.searchView = searchView;
        this.noScanImage = noScanImg;
        this.noScanText = noScanTextView;
        this.recyclerView = recyclerView;
        this.searchClearButton = searchClearBtn;
        this.topBarLayout = topBarCl;
    }

    /**
     * Inflates fragment_history through DataBindingUtil; the return type is inferred from this
     * method's declared type, and attachToRoot has the usual LayoutInflater meaning.
     */
    public static HistoryBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_history, root, attachToRoot);
    }
}
