package app.iaa.image.dialog;

import android.content.Context;
import android.view.View;

import app.iaa2.BaseDialog;

/**
 * Same behavior as OpenOptionsListener.
 */
public final class OpenOptionsClickListener implements View.OnClickListener {
    public final ImageIaaDialog owner;
    public final Context context;
    public final BaseDialog.Result options;

    public OpenOptionsClickListener(ImageIaaDialog owner, Context context, BaseDialog.Result options) {
        this.owner = owner;
        this.context = context;
        this.options = options;
    }

    @Override
    public final void onClick(View view) {
        // options.urlHandler is read at click time, so the value current then is accepted, with the
        // context captured at construction.
        owner.handleAccept(context, options.urlHandler);
    }
}
