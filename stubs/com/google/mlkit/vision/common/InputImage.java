// Stands in for ML Kit's InputImage (com.google.mlkit:vision-common, not served here): holds the camera frame or a
// picture.
package com.google.mlkit.vision.common;

import android.graphics.Bitmap;
import android.media.Image;

public class InputImage {
    private final Image mediaImage;
    private final int rotationDegrees;
    private Bitmap bitmap;

    private InputImage(Image mediaImage, int rotationDegrees) {
        this.mediaImage = mediaImage;
        this.rotationDegrees = rotationDegrees;
    }

    /**
     * Takes any rotation; ML Kit throws IllegalArgumentException unless it is 0, 90, 180 or 270.
     */
    public static InputImage fromMediaImage(Image image, int rotationDegrees) {
        return new InputImage(image, rotationDegrees);
    }

    public static InputImage fromBitmap(Bitmap bitmap, int rotationDegrees) {
        InputImage image = new InputImage(null, rotationDegrees);
        image.bitmap = bitmap;
        return image;
    }

    public Bitmap getBitmapInternal() {
        return bitmap;
    }

    public Image getMediaImage() {
        return mediaImage;
    }

    public int getRotationDegrees() {
        return rotationDegrees;
    }
}
