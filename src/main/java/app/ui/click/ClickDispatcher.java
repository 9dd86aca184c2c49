package app.ui.click;

import android.view.View;

/**
 * Forwards click events to a callback together with a fixed id.
 *
 * @see ClickCallback
 */
public final class ClickDispatcher implements View.OnClickListener {
    public final ClickCallback listener;
    public final int viewId;

    /**
     * viewId is passed unchanged, so one dispatcher serves one view; the subscription
     * binding uses id 1.
     */
    public ClickDispatcher(ClickCallback listener, int viewId) {
        this.listener = listener;
        this.viewId = viewId;
    }

    @Override
    public void onClick(View view) {
        listener.onViewClicked(viewId, view);
    }

    /**
     * Interface to implement click delegation.
     */
    public interface ClickCallback {
        /**
         * Called when a view is clicked.
         *
         * @param viewId An identifier for the clicked view
         * @param view The clicked view
         */
        void onViewClicked(int viewId, View view);
    }
}
