/*
 * Turns the first handled barcode into a screen start: it marks that a scan happened, picks the
 * target activity and, for the result screen, saves the text to history.
 */
package app.qrcode;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;

import app.qrcode.ResultActivities.ResultActivity;
import app.qrcode.ResultActivities.WebviewActivity;
import app.qrcode.history.HistoryManager;

import com.google.android.gms.vision.barcode.Barcode;

/**
 * Opens a scanned code once (until resultHandled is cleared). A link from the live scan (camera) opens in
 * WebviewActivity, which records it in the history when the page has loaded; any other code opens in
 * ResultActivity (0 link, 1 barcode, 2 text, 3 phone), recorded here.
 */
public class BarcodeTrackerFactory {
    public boolean resultHandled;
    final Activity activity;
    private final boolean camera;

    public BarcodeTrackerFactory(Activity activity, boolean camera) {
        this.activity = activity;
        this.camera = camera;
    }

    public void handleBarcode(Barcode barcode) {
        if (resultHandled) {
            return;
        }
        // Set before anything else, so a second detection before the screen opens returns early.
        resultHandled = true;
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("alreadyScanned", true).apply();
        String text = barcode.rawValue;
        Intent intent;
        // Checked first: a camera link skips the history step here.
        if (camera && barcode.valueFormat == Barcode.URL) {
            intent = new Intent(activity, WebviewActivity.class).putExtra("url", text).putExtra("text", text)
                    .putExtra("origin", "scanner");
        } else {
            int result = 2;
            if (barcode.valueFormat == Barcode.URL) {
                result = 0;
            } else if ((barcode.format & (Barcode.QR_CODE | Barcode.DATA_MATRIX | Barcode.PDF417 | Barcode.AZTEC)) == 0) {
                // No 2D format bit set, such as an EAN-13 code, gives 1; a link in such a code
                // already got 0 above.
                result = 1;
            } else if (barcode.valueFormat == Barcode.PHONE) {
                result = 3;
                // Case-insensitive and only at the start: "tel:123" becomes "123".
                text = text.replaceFirst("(?i)^tel:", "");
            }
            // History stores the cleaned text as both fields.
            new HistoryManager(activity).addHistory(text, text);
            intent = new Intent(activity, ResultActivity.class).putExtra("result", result).putExtra("content", text);
        }
        activity.startActivity(intent);
    }
}
