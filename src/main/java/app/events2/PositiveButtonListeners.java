/*
 * Same shape as the negative handler: one shared instance whose click does nothing, leaving the
 * close to the dialog.
 */
package app.events2;

import android.content.DialogInterface;

/**
 * A button of the update dialogs that only closes the dialog.
 */
public final class PositiveButtonListeners implements DialogInterface.OnClickListener {
    public static final PositiveButtonListeners listener = new PositiveButtonListeners();

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
