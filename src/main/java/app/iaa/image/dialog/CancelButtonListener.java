/*
 * Click handler that only asks the owning image dialog to dismiss itself, the same as
 * CloseButtonListener.
 */
package app.iaa.image.dialog;

import android.view.View;

public final class CancelButtonListener implements View.OnClickListener {
    public final ImageIaaDialog owner;

    public CancelButtonListener(ImageIaaDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        owner.dismissDialog();
    }
}
