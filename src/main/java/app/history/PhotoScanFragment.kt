/*
 * Copies the image from the "uri" argument into the private file "picture-scan", gives that name
 * to the crop view and queues a scan of the crop rectangle on the executor. The same name goes to
 * the crop touch listener; if copying fails it is null and the crop view gets an empty name. The
 * executor and barcode scanner live as long as the fragment and are released in onDestroy.
 */
package app.history

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.binding.generated.AbstractCropBinding
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.zenlaTia.MainActivity
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class PhotoScanFragment : Fragment() {

    lateinit var binding: AbstractCropBinding
    /**
     * Four worker threads. The pool is shut down in onDestroy, and any later execute call is rejected.
     */
    val executor: ExecutorService = Executors.newFixedThreadPool(4)

    val scannerOptions = BarcodeScannerOptions.Builder().setBarcodeFormats(Barcode.FORMAT_ALL_FORMATS).build()
    val scanner = BarcodeScanning.getClient(scannerOptions)

    fun popOrGoHome() {
        val supportFragmentManager = mainActivity.supportFragmentManager
        // With nothing on the back stack there is no screen to return to, so the start fragment is
        // shown instead.
        if (supportFragmentManager.backStackEntryCount == 0) {
            mainActivity.setCurrentFragment(mainActivity.getStartFragment())
        } else {
            supportFragmentManager.popBackStack()
        }
    }

    fun toGrayscale(bitmap: Bitmap): Bitmap {
        val width: Int
        val height: Int
        height = bitmap.height
        width = bitmap.width
        val bmpGrayscale = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val c = Canvas(bmpGrayscale)
        val paint = Paint()
        val cm = ColorMatrix()
        // Saturation 0 makes each pixel gray and keeps alpha; the input bitmap is left unchanged.
        cm.setSaturation(0f)
        val f = ColorMatrixColorFilter(cm)
        paint.colorFilter = f
        c.drawBitmap(bitmap, 0f, 0f, paint)
        return bmpGrayscale
    }

    fun equalize(bitmap: Bitmap): Bitmap {
        val width = bitmap.width
        val height = bitmap.height
        val bmpEqualize = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val pixels = IntArray(width * height)
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height)
        // Only red is counted, so the input should already be gray, where red equals green and
        // blue.
        val histogramArray = IntArray(256)
        for (i in pixels.indices) {
            histogramArray[Color.red(pixels[i])]++
        }
        val sumArray = IntArray(256)
        sumArray[0] = histogramArray[0]
        for (i in 1..255) {
            sumArray[i] = sumArray[i - 1] + histogramArray[i]
        }
        // Cumulative counts never decrease, so this minimum is always sumArray[0].
        var minValue = sumArray[0]
        for (i in 1..255) if (minValue > sumArray[i]) minValue = sumArray[i]
        val resultArray = IntArray(256)
        // Level i maps to (cdf(i) - min) * 255 / (pixels - min). Example: red values 0, 0, 128,
        // 255 give cdf 2, 3, 4, min 2, factor 127.5, so 128 becomes 127 and 255 stays 255. If
        // every pixel is 0 the divisor is zero, the product is NaN and toInt gives 0.
        val arrayFactor = 255.0 / (width * height - minValue)
        for (i in 0..255) {
            val mult = sumArray[i] - minValue
            resultArray[i] = (mult * arrayFactor).toInt()
        }
        var pixel: Int
        var alpha: Int
        var index: Int
        var colorIndex: Int
        for (i in 0 until height) {
            for (j in 0 until width) {
                index = i * width + j
                pixel = pixels[index]
                alpha = Color.alpha(pixel)
                colorIndex = Color.red(pixel)
                colorIndex = resultArray[colorIndex]
                pixels[index] = Color.argb(alpha, colorIndex, colorIndex, colorIndex)
            }
        }
        bmpEqualize.setPixels(pixels, 0, width, 0, 0, width, height)
        return bmpEqualize
    }

    /**
     * Resolved on first use, when the fragment must be attached to a MainActivity or the cast
     * fails.
     */
    val mainActivity: MainActivity by lazy { activity as MainActivity }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = AbstractCropBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Already queued scans still finish, but new tasks are refused.
        executor.shutdown()
        scanner.close()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val arguments = this.arguments
        val uri: Uri? = arguments?.getParcelable("uri")

        var filename: String? = "picture-scan"

        val context: Context = requireContext()
        try {
            // A missing uri throws here and is handled below like any read failure.
            val stream = context.contentResolver.openInputStream(uri!!)
            // The output file is opened before the null check, so it is created or truncated even
            // when no input stream comes back.
            stream.use { input ->
                context.openFileOutput("picture-scan", Context.MODE_PRIVATE).use { output ->
                    requireNotNull(input) { "Input stream is null" }
                    val buf = ByteArray(1024)
                    var len: Int
                    // read returns -1 at end of stream, ending the loop; each pass writes only the
                    // len bytes read.
                    while (input.read(buf).also { len = it } > 0) {
                        output.write(buf, 0, len)
                    }
                }
            }
        } catch (e: Exception) {
            filename = null
        }
        binding.cropView.setPictureName(filename ?: "")

        // Scan
        val croppedRect = binding.cropView.getRelativeCropRect()
        // The scan runs on a pool thread rather than the main thread.
        executor.execute(ScanPictureTask(this, filename, croppedRect))

        binding.cropView.setOnTouchListener(CropTouchListener(this, filename))
        binding.backButton.setOnClickListener(BackButtonListener(this))
    }
}
