// Stand-in for Google Mobile Vision's com.google.android.gms.vision.barcode.Barcode (play-services-vision, not
// served here): the decoded value with its symbology and value type.
package com.google.android.gms.vision.barcode;

public class Barcode {
    public static final int QR_CODE = 256;
    public static final int DATA_MATRIX = 16;
    public static final int PDF417 = 2048;
    public static final int AZTEC = 4096;

    public static final int PHONE = 4;
    public static final int TEXT = 7;
    public static final int URL = 8;

    public String rawValue;
    public String displayValue;
    public int format;
    public int valueFormat;
}
