/*
 * Delivers frames from a Bitmap to the app's CameraX analyzer. A Robolectric shadow of
 * ImageAnalysis records the executor and analyzer when the app calls setAnalyzer, and still
 * performs the real call. feed then runs the captured analyzer on the captured executor and blocks
 * the calling test thread until it returns. Frame and FramePlane build the ImageProxy: a full-size
 * luminance plane and two quarter-size chroma planes.
 */
package app.history;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.media.Image;

import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageInfo;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.ImmutableImageInfo;
import androidx.camera.core.impl.TagBundle;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

/**
 * The camera device here: Robolectric has no camera that CameraX could open, so this stand-in takes the analyzer
 * the app sets on its ImageAnalysis (through {@link ShadowImageAnalysis}) and feeds it frames made from a picture,
 * on the app's executor, as CameraX would: YUV_420_888, rotation 0.
 */
public final class CameraFrames {
    /**
     * Both static fields are overwritten by every setAnalyzer call, so feed always uses the most
     * recently set analyzer and executor.
     */
    static Executor executor;
    static ImageAnalysis.Analyzer analyzer;

    /** Records the analyzer the app sets, then sets it for real. */
    @Implements(ImageAnalysis.class)
    public static class ShadowImageAnalysis {
        @RealObject ImageAnalysis real;

        @Implementation
        public void setAnalyzer(Executor executor, ImageAnalysis.Analyzer analyzer) {
            CameraFrames.executor = executor;
            CameraFrames.analyzer = analyzer;
            // @Direct runs ImageAnalysis's own setAnalyzer instead of this shadow method, so
            // recording the analyzer does not stop CameraX from storing it.
            reflector(Reflector.class, real).setAnalyzer(executor, analyzer);
        }

        @ForType(ImageAnalysis.class)
        interface Reflector {
            @Direct
            void setAnalyzer(Executor executor, ImageAnalysis.Analyzer analyzer);
        }
    }

    /** Feeds one frame to the app's analyzer and waits until analyze returns; false if no analyzer is set. */
    public static boolean feed(Frame frame) throws InterruptedException {
        if (analyzer == null) return false;
        CountDownLatch done = new CountDownLatch(1);
        // Copied into a local so the task runs the analyzer that was current when feed was called,
        // even if another setAnalyzer replaces the field meanwhile.
        ImageAnalysis.Analyzer target = analyzer;
        executor.execute(() -> {
            try {
                target.analyze(frame);
            } finally {
                // Counting down in finally releases the waiting test even when analyze throws, so
                // a failure ends the wait at once instead of after the timeout.
                done.countDown();
            }
        });
        // Returns false if analyze has not finished within ten seconds.
        return done.await(10, TimeUnit.SECONDS);
    }

    /** A YUV_420_888 frame whose luminance is the picture's (U and V neutral); the app closes it. */
    public static final class Frame implements ImageProxy {
        private final int width;
        private final int height;
        private final FramePlane[] planes;
        private final Image image;
        /**
         * Volatile because close runs on the analyzer's executor thread while the test thread
         * reads the flag.
         */
        public volatile boolean closed;
        private Rect crop;

        public Frame(Bitmap bitmap) {
            width = bitmap.getWidth();
            height = bitmap.getHeight();
            crop = new Rect(0, 0, width, height);
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            byte[] y = new byte[width * height];
            for (int i = 0; i < y.length; i++) {
                int p = pixels[i];
                // The weights sum to 1000, so opaque white becomes 255*1000/1000 = 255 and black
                // becomes 0. The QR modules therefore come out as dark luminance on a bright
                // background.
                y[i] = (byte) ((Color.red(p) * 299 + Color.green(p) * 587 + Color.blue(p) * 114) / 1000);
            }
            // For 240x240 this is 120*120 = 14400 bytes. The U and V planes share this one array,
            // with row stride 120 and pixel stride 1.
            byte[] uv = new byte[(width / 2) * (height / 2)];
            Arrays.fill(uv, (byte) 128);
            planes = new FramePlane[] {new FramePlane(y, width), new FramePlane(uv, width / 2), new FramePlane(uv, width / 2)};
            image = new Image() {
                @Override public int getFormat() { return ImageFormat.YUV_420_888; }
                @Override public int getWidth() { return width; }
                @Override public int getHeight() { return height; }
                @Override public long getTimestamp() { return 0; }
                @Override public int getTransform() { return 0; }
                @Override public int getScalingMode() { return 0; }
                @Override public Plane[] getPlanes() { return planes; }
                // Closing through the wrapped Image marks the Frame itself closed, so either close
                // path satisfies the tests' closed checks.
                @Override public void close() { Frame.this.close(); }
            };
        }

        @Override public int getFormat() { return ImageFormat.YUV_420_888; }
        @Override public int getWidth() { return width; }
        @Override public int getHeight() { return height; }
        @Override public PlaneProxy[] getPlanes() { return planes; }
        @Override public void close() { closed = true; }
        @Override public Rect getCropRect() { return crop; }
        @Override public void setCropRect(Rect rect) { crop = rect; }
        @Override public Image getImage() { return image; }

        @Override
        public ImageInfo getImageInfo() {
            // Image info with timestamp and rotation 0 and an identity sensor-to-buffer matrix.
            return ImmutableImageInfo.create(TagBundle.emptyBundle(), 0, 0, new Matrix(), 0);
        }
    }

    private static final class FramePlane extends Image.Plane implements ImageProxy.PlaneProxy {
        private final byte[] data;
        private final int rowStride;

        FramePlane(byte[] data, int rowStride) {
            this.data = data;
            this.rowStride = rowStride;
        }

        @Override public int getRowStride() { return rowStride; }
        @Override public int getPixelStride() { return 1; }
        /**
         * Each call wraps the array in a new buffer positioned at 0, so one reader advancing its
         * buffer does not move another's.
         */
        @Override public ByteBuffer getBuffer() { return ByteBuffer.wrap(data); }
    }
}
