/*
 * Creates a tracker for each code the detector sees; the tracker posts the code to the factory
 * activity's UI thread.
 */
package app.qrcode;

import com.google.android.gms.vision.MultiProcessor;
import com.google.android.gms.vision.Tracker;
import com.google.android.gms.vision.barcode.Barcode;

/** Gives each newly detected code to the factory on the screen's UI thread. */
public class BarcodeDetectorProcessor implements MultiProcessor.Factory<Barcode> {
    private final BarcodeTrackerFactory factory;

    public BarcodeDetectorProcessor(BarcodeTrackerFactory factory) {
        this.factory = factory;
    }

    @Override
    public Tracker<Barcode> create(Barcode barcode) {
        // Only onNewItem is overridden, so updates to a tracked code and its loss are ignored.
        return new Tracker<Barcode>() {
            @Override
            public void onNewItem(int id, final Barcode item) {
                // Posting to the UI thread puts every handleBarcode call on one thread, where its
                // resultHandled check holds.
                factory.activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        factory.handleBarcode(item);
                    }
                });
            }
        };
    }
}
