// Stand-in for Google Mobile Vision's com.google.android.gms.vision.barcode.BarcodeDetector (play-services-vision,
// not served here; it decodes in native code). This one decodes with zxing: a frame's bitmap or grayscale data,
// all formats; the value type comes from zxing's result parser. A code keeps its id across frames.
package com.google.android.gms.vision.barcode;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.SparseArray;

import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.Frame;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.client.result.ResultParser;
import com.google.zxing.common.HybridBinarizer;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class BarcodeDetector extends Detector<Barcode> {
    // zxing's format names in the order of Mobile Vision's format bits (1 << index)
    private static final List<String> FORMATS = Arrays.asList("CODE_128", "CODE_39", "CODE_93", "CODABAR",
            "DATA_MATRIX", "EAN_13", "EAN_8", "ITF", "QR_CODE", "UPC_A", "UPC_E", "PDF_417", "AZTEC");
    // zxing's parsed result types in the order of Mobile Vision's value types (index + 1)
    private static final List<String> TYPES = Arrays.asList("ADDRESSBOOK", "EMAIL_ADDRESS", "ISBN", "TEL",
            "PRODUCT", "SMS", "TEXT", "URI", "WIFI", "GEO", "CALENDAR");

    private BarcodeDetector() {
    }

    @Override
    public SparseArray<Barcode> detect(Frame frame) {
        int width = frame.getMetadata().getWidth();
        int height = frame.getMetadata().getHeight();
        LuminanceSource source;
        Bitmap bitmap = frame.getBitmap();
        if (bitmap != null) {
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            source = new RGBLuminanceSource(width, height, pixels);
        } else {
            ByteBuffer buffer = frame.getGrayscaleImageData().duplicate();
            byte[] data = new byte[buffer.remaining()];
            buffer.get(data);
            source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
        }
        // At most one code per frame goes in here, while Mobile Vision returns every code the
        // frame shows.
        SparseArray<Barcode> barcodes = new SparseArray<>();
        try {
            Result result = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source)),
                    Collections.singletonMap(DecodeHintType.TRY_HARDER, Boolean.TRUE));
            Barcode barcode = new Barcode();
            // displayValue is just the raw text here; Mobile Vision gives a user-friendly form
            // that may leave out parts of the value.
            barcode.rawValue = barcode.displayValue = result.getText();
            barcode.format = 1 << FORMATS.indexOf(result.getBarcodeFormat().name());
            barcode.valueFormat = TYPES.indexOf(ResultParser.parseResult(result).getType().name()) + 1;
            if (barcode.valueFormat == 0) {
                barcode.valueFormat = Barcode.TEXT;
            }
            barcodes.put(barcode.rawValue.hashCode(), barcode);
        } catch (ReaderException e) {
            // no code in this frame
        }
        return barcodes;
    }

    public static class Builder {
        public Builder(Context context) {
        }

        public BarcodeDetector build() {
            return new BarcodeDetector();
        }
    }
}
