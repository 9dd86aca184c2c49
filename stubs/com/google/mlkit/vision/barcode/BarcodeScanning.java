// Stands in for ML Kit's BarcodeScanning (com.google.mlkit:barcode-scanning, not served here).
package com.google.mlkit.vision.barcode;

public class BarcodeScanning {
    public static BarcodeScanner getClient(BarcodeScannerOptions options) {
        return new BarcodeScanner(options);
    }
}
