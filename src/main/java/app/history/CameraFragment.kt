package app.history

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageFormat
import android.graphics.Matrix
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.camera.core.CameraControl
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import app.core.json.util.parseJsonObject
import app.binding.generated.CameraBindingBase
import app.qrcode.R
import com.google.android.gms.tasks.OnSuccessListener
import com.google.gson.reflect.TypeToken
import com.google.mlkit.vision.barcode.internal.BarcodeScannerImpl
import com.moloco.sdk.V3
import com.moloco.sdk.W4
import com.moloco.sdk.X3
import com.moloco.sdk.x4
import com.zenlaTia.MainActivity
import com.zenlaTia.ScanData
import h.e.b.e2
import h.e.b.h2
import h.e.b.l1
import h.e.b.p1
import h.e.b.q1
import h.e.c.f_2
import k.d.c.c.g3.h0
import k.d.g.j_2
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Shows the scanner preview, requests camera and storage permissions, and switches the on-screen
 * controls depending on whether the camera can be used.
 */
class CameraFragment : Fragment() {
    lateinit var binding: CameraBindingBase
    var container: ViewGroup? = null
    var isFlashOn = false
    var cameraSelector: q1 = q1.b
    lateinit var cameraControl: CameraControl
    /**
     * Android 13 (TIRAMISU) and later read gallery images through READ_MEDIA_IMAGES; older
     * releases need READ_EXTERNAL_STORAGE.
     */
    val storagePermission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
        Manifest.permission.READ_MEDIA_IMAGES else Manifest.permission.READ_EXTERNAL_STORAGE
    lateinit var cameraUseCase: l1
    lateinit var camera: p1
    var preview: e2? = null
    lateinit var cameraExecutor: ExecutorService
    var isScanning = false
    lateinit var requestStoragePermissionLauncher: h.a.q.b<String>
    lateinit var requestCameraPermissionLauncher: h.a.q.b<String>
    var isResumed = false
    lateinit var requestPickImageLauncher: h.a.q.b<Intent>

    /**
     * Handles one detected barcode by saving it at the head of the stored history and then opening
     * it.
     */
    class BarcodeResultHandler(
        private val cameraFragment: CameraFragment,
        private val context: Context
    ) : (k.d.h.b.a.c.a) -> Unit {
        override fun invoke(barcode: k.d.h.b.a.c.a) {
            // Failures while reaching the camera provider are ignored so the result is still saved
            // and shown.
            try {
                val cameraProvider: f_2 = f_2.b(context).get()
                cameraProvider.c()
            } catch (_: Exception) {
            }
            if (cameraFragment.D()) {
                val validContext = cameraFragment.j() ?: return
                val activity = cameraFragment.g() ?: return
                validContext.X3("add_result")
                ScanResultHelper.vibrate(activity)
                val item = ScanResultHelper.createScanData(validContext, barcode)
                val sharedPreferences =
                    validContext.getSharedPreferences("sharePref", Context.MODE_PRIVATE)
                val savedList = sharedPreferences.getString("mutableList", null)
                // With no saved history the list starts empty; otherwise the stored JSON array is
                // read back as ScanData items.
                val itemsList: MutableList<ScanData> = if (savedList == null) {
                    mutableListOf()
                } else {
                    val type = TypeToken.getParameterized(List::class.java, ScanData::class.java).type
                    savedList.parseJsonObject(type, "fromJson(...)") as MutableList<ScanData>
                }
                // New scans go to index 0, so history stays newest first, and the whole list is
                // rewritten on every scan.
                itemsList.add(0, item)
                val jsonString = j_2().g(itemsList)
                // apply() updates the in-memory preferences at once and writes to disk in the
                // background.
                sharedPreferences.edit().putString("mutableList", jsonString).apply()
                // Only an SMS result addressed to "1922" is opened directly; every other result
                // shows the detail screen.
                val isCall = item.type == ScanData.TYPE_SMS && item.smsPhone == "1922"
                if (isCall) {
                    ScanResultHelper.openScanResult(validContext, item)
                } else {
                    ScanResultHelper.showDetailFragment(
                        activity.supportFragmentManager,
                        0
                    )
                }
            }
        }

    }

    /**
     * Per-frame analyzer that passes YUV camera frames to ML Kit and reports each barcode found to
     * the listener.
     */
    class BarcodeAnalyzer(
        private val listener: (k.d.h.b.a.c.a) -> Unit,
    ) : h.e.b.a2.a {

        @SuppressLint("UnsafeExperimentalUsageError", "UnsafeOptInUsageError")
        override fun b(imageProxy: h2) {
            // The format list is empty, so the OR loop leaves barcodeFormats at 0.
            val formats = IntArray(0)
            var barcodeFormats = 0
            for (format in formats) {
                barcodeFormats = barcodeFormats or format
            }
            val options = k.d.h.b.a.b(barcodeFormats, false, null)

            val mediaImage = imageProxy.t0()
            // Frames in any format other than YUV_420_888 are not scanned.
            if (mediaImage != null && mediaImage.format == ImageFormat.YUV_420_888) {
                val rotationDegrees = imageProxy.e0().d()
                // The start time is taken before the input image is built and is passed on with
                // the frame size and rotation.
                val startMs = SystemClock.elapsedRealtime()
                h0.n(mediaImage, "Please provide a valid image")
                k.d.h.b.b.a.b(rotationDegrees)
                h0.e(
                    mediaImage.format == ImageFormat.JPEG || mediaImage.format == ImageFormat.YUV_420_888,
                    "Only JPEG and YUV_420_888 are supported now"
                )
                val planes = mediaImage.planes
                val inputImage: k.d.h.b.b.a
                val size: Int
                // Builds the ML Kit input image directly from the camera frame
                if (mediaImage.format == ImageFormat.JPEG) {
                    size = mediaImage.planes[0].buffer.limit()
                    h0.e(mediaImage.format == ImageFormat.JPEG, "Only JPEG is supported now")
                    val jpegPlanes = mediaImage.planes
                    if (jpegPlanes == null || jpegPlanes.size != 1) {
                        throw IllegalArgumentException("Unexpected image format, JPEG should have exactly 1 image plane")
                    }
                    val buffer = jpegPlanes[0].buffer
                    buffer.rewind()
                    val remaining = buffer.remaining()
                    val bytes = ByteArray(remaining)
                    buffer.get(bytes)
                    val decoded = BitmapFactory.decodeByteArray(bytes, 0, remaining)
                    val width = decoded.width
                    val height = decoded.height
                    val bitmap = if (rotationDegrees == 0) {
                        Bitmap.createBitmap(decoded, 0, 0, width, height)
                    } else {
                        val matrix = Matrix()
                        matrix.postRotate(rotationDegrees.toFloat())
                        Bitmap.createBitmap(decoded, 0, 0, width, height, matrix, true)
                    }
                    inputImage = k.d.h.b.b.a(bitmap, 0)
                } else {
                    // Each plane is rewound so the scanner reads it from position 0.
                    for (plane in planes) {
                        if (plane.buffer != null) {
                            plane.buffer.rewind()
                        }
                    }
                    inputImage = k.d.h.b.b.a(
                        mediaImage,
                        mediaImage.width,
                        mediaImage.height,
                        rotationDegrees,
                        null
                    )
                    // A 4:2:0 frame is treated as 1.5 times the first plane; for example, a plane
                    // limit of 307200 bytes gives 460800.
                    size = mediaImage.planes[0].buffer.limit() * 3 / 2
                }
                k.d.h.b.b.a.c(
                    mediaImage.format, 5, startMs, mediaImage.height,
                    mediaImage.width, size, rotationDegrees
                )

                val barcodeScanner = k.d.c.f.b.b.m0(options)

                // GlobalFlags.enabled works as a one-shot gate. After a barcode is found, later
                // frames are not scanned until onResume clears the flag.
                if (!GlobalFlags.enabled) {
                    // Several barcodes found in the same frame each reach the listener, because
                    // the flag is checked only before the scan starts.
                    val onSuccess: (Any?) -> Unit = {
                        for (barcode in it as List<k.d.h.b.a.c.a>) {
                            GlobalFlags.enabled = true
                            listener(barcode)
                        }
                    }
                    (barcodeScanner as BarcodeScannerImpl).L(inputImage)
                        .addOnSuccessListener(OnSuccessListener { onSuccess(it) })
                        .addOnFailureListener { }
                        .addOnCompleteListener {
                            // The frame is closed after both success and failure, so the analyzer
                            // can receive the next frame.
                            imageProxy.close()
                        }
                }
            }
        }
    }

    companion object {
        const val INITIAL_FLAG = 0
    }

    @SuppressLint("ClickableViewAccessibility")
    fun setupButtons(context: Context) {
        binding.flipCameraButton.setOnClickListener(
            CameraSwitchListener(this, context))
        binding.flashlightButton.setOnClickListener(
            TorchToggleListener(this))
    }

    /**
     * Tints the gallery icon blue while the picker is open; onResume sets it back to black.
     */
    fun pickImageFromGallery() {
        binding.galleryButton.drawable?.let {
            h.l.d.p.b.g(it, h.l.c.a.c.a(this.r0().applicationContext, R.color.design_blue))
        }
        val pickIntent = Intent(Intent.ACTION_PICK)
        pickIntent.type = "image/*"
        try {
            j()?.X3("open_storage_to_pick_image")
            requestPickImageLauncher.a(pickIntent, null)
        } catch (e: Exception) {
            Toast.makeText(
                j(),
                B(R.string.alert_gallery_not_found), Toast.LENGTH_SHORT
            ).show()
            e.x4()
        }
    }

    fun setupImageClick(context: Context) {
        binding.galleryButton.setOnClickListener(
            StoragePermissionClickListener(context, this))
    }

    /**
     * The camera is bound in CameraStartRunnable once the provider future completes. The buttons
     * are wired right away.
     */
    fun startCamera(context: Context) {
        try {
            val previewView = binding.viewFinder
            val cameraProviderFuture = f_2.b(context)
            val runnable = CameraStartRunnable(
                cameraProviderFuture,
                this,
                context,
                previewView
            )
            val executor: Executor = h.l.c.a.b(s0())
            cameraProviderFuture.addListener(runnable, executor)
            setupButtons(context)
        } catch (e: Exception) {
            // Failures are sorted by exception type and by literal message text. Anything
            // unmatched is only reported and leaves the controls as they are.
            when {
                e is AssertionError -> {
                    context.W4(B(R.string.alert_camera_init_fail))
                    updateCameraState(context, false, R.string.alert_camera_init_fail)
                }
                e.message?.contains("Do Not Disturb") == true -> {
                    context.W4(B(R.string.alert_camera_unavailable_dnd))
                    updateCameraState(context, false, R.string.alert_camera_unavailable_dnd)
                }
                e.message?.contains("No available camera can be found.") == true -> {
                    context.W4(B(R.string.alert_no_available_camera))
                    updateCameraState(context, false, R.string.alert_no_available_camera)
                }
                else -> {
                    e.x4()
                }
            }
        }
    }

    /**
     * When enabled is true, the camera controls are shown and the title and never-ask button are
     * hidden; when false, the reverse. A null text means the permission is missing: the
     * no-permission title is shown along with the never-ask button.
     */
    fun updateCameraState(context: Context, enabled: Boolean, text: Int?) {
        val visibility = if (enabled) View.VISIBLE else View.INVISIBLE
        val flipVisibility = if (enabled) View.INVISIBLE else View.VISIBLE
        try {
            val cameraProvider: f_2 = f_2.b(context).get()
            val frontCamera = q1.a
            var hasFrontCamera = false
            // Throws when no front camera is available
            try {
                frontCamera.d(cameraProvider.f.c.a())
                hasFrontCamera = true
            } catch (_: IllegalArgumentException) {
            }
            // The flip controls are changed only when a front camera exists; otherwise they keep
            // their current visibility.
            if (hasFrontCamera) {
                binding.flipCameraButton.visibility = visibility
                binding.flipCameraBg.visibility = visibility
            }
        } catch (e: Exception) {
            binding.flipCameraButton.visibility = flipVisibility
            binding.flipCameraBg.visibility = flipVisibility
        }
        // The flash button is changed only on devices that report a camera flash.
        if (context.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH))
            binding.flashlightButton.visibility = visibility
        binding.cameraPreviewIcon.visibility = visibility
        binding.cameraTitleText.text = x().getString(text ?: R.string.no_camera_permission)
        binding.cameraTitleText.visibility = flipVisibility
        if (text != null) binding.neverAskButton.visibility = View.GONE else
            binding.neverAskButton.visibility = flipVisibility
    }

    /**
     * The permission and picker launchers are registered here so they exist before the fragment
     * starts.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        j()?.let {
            requestCameraPermissionLauncher = q0(h.a.q.d.c(),
                CameraPermissionCallback(this, it))
        }
        requestStoragePermissionLauncher = q0(
            h.a.q.d.c(),
            GalleryPermissionCallback(this)
        )
        requestPickImageLauncher =
            q0(h.a.q.d.d(),
                ImagePickerResultCallback(this))
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ViewDataBinding.g(inflater, R.layout.fragment_camera, container, false, null) as CameraBindingBase
        this.container = container
        return binding.root
    }

    override fun onDestroyView() {
        // Drops the parent reference so the destroyed view hierarchy is not kept alive.
        container = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        // cameraExecutor is created only in onViewCreated. If the view was never set up, the
        // uninitialized access is caught here.
        try {
            cameraExecutor.shutdown()
        } catch (e: Exception) {
            e.x4()
        }
        super.onDestroy()
    }

    override fun onPause() {
        j()?.let {
            try {
                val cameraProvider: f_2 = f_2.b(it).get()
                cameraProvider.c()
            } catch (_: Exception) {
            }
        }
        super.onPause()
    }

    override fun onResume() {
        j()?.V3("CameraFragment")
        // Clearing the flag lets the analyzer scan again each time the fragment comes back.
        GlobalFlags.enabled = false
        isResumed = false

        binding.galleryButton.drawable?.let {
            h.l.d.p.b.g(it, h.l.c.a.c.a(this.r0().applicationContext, R.color.black))
        }
        binding.flashlightButton.drawable?.let {
            h.l.d.p.b.g(it, h.l.c.a.c.a(this.r0().applicationContext, R.color.black))
        }

        j()?.let {
            val isCameraPermission =
                h.l.c.a.a(it, Manifest.permission.CAMERA)
            if (isCameraPermission == PackageManager.PERMISSION_GRANTED) {
                binding.permissionButton.visibility = View.INVISIBLE
                updateCameraState(it, true, null)
                startCamera(it)
            }
            // The gallery click is wired here only when storage permission is already granted.
            val isStoragePermission = h.l.c.a.a(it, storagePermission)
            if (isStoragePermission == PackageManager.PERMISSION_GRANTED) setupImageClick(it)
        }
        (g() as MainActivity).updateUi(false)
        super.onResume()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Without a context nothing is set up, including cameraExecutor.
        val context = j() ?: return
        cameraExecutor = Executors.newSingleThreadExecutor()
        val isCameraPermission =
            h.l.c.a.a(context, Manifest.permission.CAMERA)
        if (isCameraPermission == PackageManager.PERMISSION_GRANTED) {
            updateCameraState(context, true, null)
            startCamera(context)
        } else {
            updateCameraState(context, false, null)
            // The camera permission is requested only here, once the view exists.
            requestCameraPermissionLauncher.a(Manifest.permission.CAMERA, null)
        }
        setupImageClick(context)
        binding.neverAskButton.setOnClickListener(
            NeverAskClickListener(this))
    }
   }
