// Stands in for ML Kit's BarcodeScanner (com.google.mlkit:barcode-scanning, whose native decoder cannot load here):
// zxing decodes the luminance (Y) plane of the frame, or the picture's pixels; one code per frame at most.
package com.google.mlkit.vision.barcode;

import android.graphics.Bitmap;
import android.media.Image;

import com.google.android.gms.tasks.Task;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.common.InputImage;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BarcodeScanner {
    private final BarcodeScannerOptions options;

    BarcodeScanner(BarcodeScannerOptions options) {
        this.options = options;
    }

    /**
     * Decodes on the calling thread and returns a Task that is already done, whereas ML Kit
     * decodes in the background and completes later; the image's rotation is never read here,
     * though ML Kit applies it.
     */
    public Task<List<Barcode>> process(InputImage image) {
        List<Barcode> barcodes = new ArrayList<>();
        try {
            LuminanceSource source;
            Bitmap bitmap = image.getBitmapInternal();
            if (bitmap != null) {
                int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
                bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
                source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
            } else {
                Image frame = image.getMediaImage();
                Image.Plane y = frame.getPlanes()[0];
                ByteBuffer buffer = y.getBuffer().duplicate();
                buffer.rewind();
                byte[] data = new byte[y.getRowStride() * frame.getHeight()];
                buffer.get(data, 0, Math.min(data.length, buffer.remaining()));
                source = new PlanarYUVLuminanceSource(data, y.getRowStride(), frame.getHeight(),
                        0, 0, frame.getWidth(), frame.getHeight(), false);
            }
            Barcode barcode = new Barcode(new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source)),
                    Collections.singletonMap(DecodeHintType.TRY_HARDER, Boolean.TRUE)));
            if (options.formats == Barcode.FORMAT_ALL_FORMATS || (options.formats & barcode.getFormat()) != 0) barcodes.add(barcode);
        } catch (ReaderException e) {
            // no code in this frame: an empty list, as ML Kit gives
        } catch (RuntimeException e) {
            return new Task<>(null, e);
        }
        return new Task<>(barcodes, null);
    }

    public void close() {
    }
}
