/*
 * A shared, stateless dialog button handler that does nothing itself; the dialog's own button
 * handling closes it.
 */
package app.events2;

import android.content.DialogInterface;

/**
 * A button of the update dialogs that only closes the dialog.
 */
public final class NegativeButtonListeners implements DialogInterface.OnClickListener {
    public static final NegativeButtonListeners listener = new NegativeButtonListeners();

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
