package app.review2

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BitmapRegionDecoder
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.graphics.RectF
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream

object BitmapRegionUtils {

    /**
     * Decode a region of a bitmap.
     * @param inputStream InputStream for bitmap data
     * @param outWidth requested output width in pixels
     * @param outHeight requested output height in pixels
     * @param region region in normalized values (0,0 -> 1,1)
     * @return Bitmap of decoded region, or null if decoding fails
     */
    @JvmStatic
    fun decodeSampledRegion(inputStream: InputStream, outWidth: Int, outHeight: Int, region: RectF): Bitmap? {
        var croppedBitmap: Bitmap? = null
        // Non-positive sizes would divide by zero below; null is returned without reading the
        // stream.
        if (outWidth > 0 && outHeight > 0) {
            var decoder: BitmapRegionDecoder? = null
            try {
                // Decode only the region of bitmap within view
                decoder = BitmapRegionDecoder.newInstance(inputStream, true)
                val bitmapWidth = decoder!!.width
                val bitmapHeight = decoder.height
                // Normalized edges are scaled to pixels and clamped to the image, e.g. left 0.25
                // of 2000 px gives 500.
                val preScaledRect = Rect(
                    Math.max(0, Math.round(region.left * bitmapWidth)),
                    Math.max(0, Math.round(region.top * bitmapHeight)),
                    Math.min(bitmapWidth, Math.round(region.right * bitmapWidth)),
                    Math.min(bitmapHeight, Math.round(region.bottom * bitmapHeight))
                )

                // Pick the smallest inSampleSize that keeps the sampled region within the target size
                val options = BitmapFactory.Options()
                val preSampledWidth = preScaledRect.width() - 1
                val preSampledHeight = preScaledRect.height() - 1
                // Example: region 1000x800 into 300x300 gives 999/300=3, 799/300=2, so sample 4,
                // about 250x200. The -1 stops an exact multiple sampling one step more: 600 px
                // into 300 gives 2, not 3.
                options.inSampleSize = Math.max(1, 1 + Math.max(preSampledWidth / outWidth, preSampledHeight / outHeight))
                croppedBitmap = decoder.decodeRegion(preScaledRect, options)

                // Transparent pixels are flattened onto white in RGB_565, which has no alpha
                // channel and uses 2 bytes per pixel.
                if (croppedBitmap!!.hasAlpha()) {
                    val background = Bitmap.createBitmap(croppedBitmap.width, croppedBitmap.height, Bitmap.Config.RGB_565)
                    val canvas = Canvas(background)
                    canvas.drawColor(Color.WHITE)
                    canvas.drawBitmap(croppedBitmap, 0f, 0f, null)
                    // Recycled only after drawing, because the canvas reads from it.
                    croppedBitmap.recycle()
                    croppedBitmap = background
                }

                decoder.recycle()
            } catch (e: Throwable) {
                croppedBitmap = null
                decoder?.recycle()
            }
        }
        return croppedBitmap
    }

    /**
     * Decode only a portion of a Bitmap stored in an app-private file, specified by the
     * normalized region.
     * @return Bitmap
     */
    @JvmStatic
    fun loadCroppedBitmapFromFile(context: Context, fileName: String?, outWidth: Int,
            outHeight: Int, region: RectF?): Bitmap? {
        // A null name or a missing file returns null rather than throwing.
        if (fileName == null) {
            return null
        }

        // open stream
        var imageStream: FileInputStream
        try {
            imageStream = context.openFileInput(fileName)
        } catch (e: FileNotFoundException) {
            // file not found
            return null
        }

        // decode region
        var decodedRegion: Bitmap? = null

        try {
            decodedRegion = decodeSampledRegion(imageStream, outWidth, outHeight, region!!)
        } catch (e: FileNotFoundException) {
            // File deleted prior to closing
        } finally {
            // close stream
            try {
                // Runs in finally so the stream is closed whether decoding returns or throws.
                imageStream.close()
            } catch (e: IOException) { /* Ignore */
            }

        }

        return decodedRegion
    }

}
