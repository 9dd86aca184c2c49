/*
 * Decodes part of a picture file, runs it through the fragment's barcode scanner, and chains a
 * second attempt on an enhanced copy when the first finds nothing.
 */
package app.history

import android.graphics.Bitmap
import android.graphics.RectF
import app.qrcode.R
import app.review2.BitmapRegionUtils
import com.google.android.gms.tasks.Task
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage
import com.moloco.sdk.toast
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Scans the crop (fractions of the picture) of the copied picture; runs on the fragment's pool. With no code
 * found, the crop is scanned once more in gray with its levels equalized, and with none there either a toast
 * says so. The results go to ScanResultsHandler on the main thread.
 */
class ScanPictureTask(private val fragment: PhotoScanFragment, private val filename: String?, private val cropRect: RectF?) : Runnable {
    override fun run() {
        // A fragment that is no longer attached has no context, and the task ends.
        val context = fragment.context ?: return
        // No copied file (null name) or an unreadable picture gives no bitmap, and nothing is scanned.
        val bitmap = BitmapRegionUtils.loadCroppedBitmapFromFile(context, filename, SIZE, SIZE, cropRect) ?: return
        // One flag is shared by both passes and their result handlers; the second pass and the
        // toast run only while it is still false.
        val shownFlag = AtomicBoolean()
        // The scanner works asynchronously, so the follow-up sits in its completion listener,
        // which also fires when the scan fails.
        scan(bitmap, shownFlag).addOnCompleteListener {
            if (!shownFlag.get()) scan(fragment.equalize(fragment.toGrayscale(bitmap)), shownFlag).addOnCompleteListener {
                if (!shownFlag.get()) context.toast(context.getString(R.string.nobarcode))
            }
        }
    }

    /**
     * The success listener is attached before the caller's completion listener; rotation 0 treats
     * the bitmap as upright.
     */
    private fun scan(bitmap: Bitmap, shownFlag: AtomicBoolean): Task<List<Barcode>> =
        fragment.scanner.process(InputImage.fromBitmap(bitmap, 0)).addOnSuccessListener { ScanResultsHandler(fragment, shownFlag)(it) }

    companion object {
        // The crop is decoded at most about this many pixels wide and high.
        private const val SIZE = 1024
    }
}
