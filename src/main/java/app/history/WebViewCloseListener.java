/*
 * Dialog button handler that dismisses the dialog and finishes the web view activity, whichever
 * button was pressed.
 */
package app.history;

import android.content.DialogInterface;

import com.zenlaTia.WebViewActivity;

public final class WebViewCloseListener implements DialogInterface.OnClickListener {
    public final WebViewActivity activity;

    public WebViewCloseListener(WebViewActivity webViewActivity) {
        this.activity = webViewActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // The which argument is ignored, so every button this is set on closes the activity.
        dialogInterface.dismiss();
        activity.finish();
    }
}
