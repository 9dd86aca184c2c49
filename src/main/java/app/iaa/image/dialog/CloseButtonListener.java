package app.iaa.image.dialog;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class CloseButtonListener implements View.OnClickListener {
    public final ImageIaaDialog owner;

    public CloseButtonListener(ImageIaaDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        ImageIaaDialog owner = this.owner;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        // Only dismisses the dialog; behaves the same as CancelButtonListener.
        owner.dismissDialog();
    }
}
