/*
 * Runs a camera screen that scans barcodes from the live preview and saves each result to a
 * history list stored as JSON. The lifecycle callbacks check the camera and storage permissions.
 * startCamera then hands the camera provider future to a runnable on the main executor, while
 * updateCameraState chooses which controls and messages are shown. BarcodeAnalyzer sends each
 * preview frame to the ML Kit scanner and, behind the shared GlobalFlags.barcodeFound gate, passes
 * any barcodes found to the listener it was built with. BarcodeResultHandler is that kind of
 * listener: it unbinds the camera, adds the result to the front of the stored list and opens it.
 * onPause unbinds every use case, and onResume clears the gate and starts the camera again when
 * permission is granted.
 */
package app.history

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.ImageFormat
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.Camera
import androidx.camera.core.CameraControl
import androidx.camera.core.CameraInfo
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageProxy
import androidx.camera.core.UseCase
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.binding.generated.CameraBindingBase
import app.qrcode.R
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage
import com.moloco.sdk.logEvent
import com.moloco.sdk.logScreen
import com.moloco.sdk.report
import com.moloco.sdk.toast
import com.zenlaTia.MainActivity
import com.zenlaTia.ScanData
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class CameraFragment : Fragment() {
    lateinit var binding: CameraBindingBase
    /**
     * Holds the parent passed to onCreateView; onDestroyView sets it back to null.
     */
    var container: ViewGroup? = null
    @JvmField
    var hasFlashUnit = false
    @JvmField
    var cameraSelector: CameraSelector = CameraSelector.DEFAULT_BACK_CAMERA
    /**
     * Assigned outside this class once the camera is bound, and read by CameraTouchListener for
     * tap-to-focus. Reading it before then throws, and that caller catches the exception.
     */
    lateinit var cameraControl: CameraControl
    /**
     * From Android 13 (TIRAMISU) onward the gallery needs READ_MEDIA_IMAGES; older versions check
     * READ_EXTERNAL_STORAGE.
     */
    @JvmField
    val storagePermission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
        Manifest.permission.READ_MEDIA_IMAGES else Manifest.permission.READ_EXTERNAL_STORAGE
    lateinit var cameraUseCase: UseCase
    lateinit var camera: Camera
    lateinit var cameraInfo: CameraInfo
    @JvmField
    var imageCapture: ImageCapture? = null
    /**
     * Created in onViewCreated and shut down in onDestroy.
     */
    lateinit var cameraExecutor: ExecutorService
    @JvmField
    var isTorchOn = false
    lateinit var requestStoragePermissionLauncher: ActivityResultLauncher<String>
    lateinit var requestCameraPermissionLauncher: ActivityResultLauncher<String>
    @JvmField
    var isPickerOpen = false
    lateinit var requestPickImageLauncher: ActivityResultLauncher<Intent>

    /**
     * Barcode callback that turns a hit into a saved history entry and then opens that entry. It
     * unbinds the camera first so no more frames arrive while the result is shown.
     * ProcessCameraProvider.getInstance(...).get() blocks until the provider is ready, and any
     * failure there is ignored so the result is still handled.
     */
    class BarcodeResultHandler(
        private val cameraFragment: CameraFragment,
        private val context: Context
    ) : (Barcode) -> Unit {
        override fun invoke(barcode: Barcode) {
            try {
                val cameraProvider: ProcessCameraProvider = ProcessCameraProvider.getInstance(context).get()
                cameraProvider.unbindAll()
            } catch (_: Exception) {
            }
            // The callback can run after the fragment has been detached. Without the isAdded check
            // and the null returns, the preference and fragment-manager calls below would have no
            // context or activity to use.
            if (cameraFragment.isAdded) {
                val validContext = cameraFragment.context ?: return
                val activity = cameraFragment.activity ?: return
                validContext.logEvent("add_result")
                ScanActions.vibrate(activity)
                val item = ScanActions.createScanData(validContext, barcode)
                // The history is read, changed and written back as a single JSON array under key
                // "mutableList". When nothing is stored yet it starts from an empty list.
                val sharedPreferences =
                    validContext.getSharedPreferences("sharePref", Context.MODE_PRIVATE)
                val savedList = sharedPreferences.getString("mutableList", null)
                val itemsList: MutableList<ScanData> = if (savedList == null) {
                    mutableListOf()
                } else {
                    val type = TypeToken.getParameterized(List::class.java, ScanData::class.java).type
                    Gson().fromJson<MutableList<ScanData>>(savedList, type)
                }
                // The newest scan goes to index 0, which is why showDetailFragment below is given
                // position 0. For example, a stored [A, B] is saved as [item, A, B].
                itemsList.add(0, item)
                val jsonString = Gson().toJson(itemsList)
                sharedPreferences.edit().putString("mutableList", jsonString).apply()
                // SMS results whose phone equals this exact literal open their action right away;
                // every other result shows the detail screen instead.
                val opensDirectly = item.type == ScanData.TYPE_SMS && item.smsPhone == "1922"
                if (opensDirectly) {
                    ScanActions.openScanResult(validContext, item)
                } else {
                    ScanActions.showDetailFragment(
                        activity.supportFragmentManager,
                        0
                    )
                }
            }
        }

    }

    /**
     * Analyzer that sends each camera frame to ML Kit. Each ImageProxy must be closed on every
     * path, because ImageAnalysis delivers no new frame until the previous one is closed.
     */
    class BarcodeAnalyzer(
        private val listener: (Barcode) -> Unit,
    ) : ImageAnalysis.Analyzer {

        @SuppressLint("UnsafeExperimentalUsageError", "UnsafeOptInUsageError")
        override fun analyze(imageProxy: ImageProxy) {
            val formats = IntArray(0)
            var barcodeFormats = 0
            for (format in formats) {
                barcodeFormats = barcodeFormats or format
            }
            val options = BarcodeScannerOptions.Builder().setBarcodeFormats(barcodeFormats).build()

            val mediaImage = imageProxy.image
            // Only frames that carry an image in YUV_420_888 format are scanned; any other frame
            // is closed at once in the else branch.
            if (mediaImage != null && mediaImage.format == ImageFormat.YUV_420_888) {
                // Passing the rotation lets ML Kit read barcodes in the orientation the sensor
                // captured them.
                val rotationDegrees = imageProxy.imageInfo.rotationDegrees
                val inputImage = InputImage.fromMediaImage(mediaImage, rotationDegrees)

                val barcodeScanner = BarcodeScanning.getClient(options)

                // GlobalFlags.barcodeFound works as a one-shot gate. After a barcode is found, later
                // frames are not scanned until onResume clears the flag.
                if (!GlobalFlags.barcodeFound) {
                    // The flag is set before the listener is called, so frames that arrive after
                    // this success are skipped.
                    val onSuccess: (List<Barcode>) -> Unit = {
                        for (barcode in it) {
                            GlobalFlags.barcodeFound = true
                            listener(barcode)
                        }
                    }
                    barcodeScanner.process(inputImage)
                        .addOnSuccessListener(onSuccess)
                        .addOnFailureListener { }
                        .addOnCompleteListener {
                            // The complete listener runs after either success or failure, so a
                            // scanned frame is closed only after ML Kit has finished reading its
                            // image.
                            imageProxy.close()
                        }
                } else {
                    // Skipped frames are closed too, so the analyzer keeps receiving frames.
                    imageProxy.close()
                }
            } else {
                imageProxy.close()
            }
        }
    }

    /**
     * Wires the camera-flip and torch buttons. startCamera calls this each time it runs.
     */
    @SuppressLint("ClickableViewAccessibility")
    fun setupButtons(context: Context) {
        binding.flipCameraButton.setOnClickListener(
            CameraSwitchListener(this, context))
        binding.flashlightButton.setOnClickListener(
            TorchToggleListener(this))
    }

    /**
     * Tints the gallery icon blue while the picker is open, and onResume tints it black again. If
     * the launch throws, for example because no app can handle ACTION_PICK, the user sees a toast
     * and the error is reported.
     */
    fun pickImageFromGallery() {
        binding.galleryButton.drawable?.let {
            DrawableCompat.setTint(it, ContextCompat.getColor(this.requireActivity().applicationContext, R.color.design_blue))
        }
        val pickIntent = Intent(Intent.ACTION_PICK)
        pickIntent.type = "image/*"
        try {
            context?.logEvent("open_storage_to_pick_image")
            requestPickImageLauncher.launch(pickIntent, null)
        } catch (e: Exception) {
            Toast.makeText(
                context,
                getString(R.string.alert_gallery_not_found), Toast.LENGTH_SHORT
            ).show()
            e.report()
        }
    }

    /**
     * Gallery clicks go through StoragePermissionClickListener. onViewCreated always wires it, and
     * onResume rewires it only once storage permission is granted.
     */
    fun setupImageClick(context: Context) {
        binding.galleryButton.setOnClickListener(
            StoragePermissionClickListener(context, this))
    }

    /**
     * Binding happens later in CameraStartRunnable, when the provider future completes on the
     * main-thread executor. Exceptions thrown while setting this up are sorted by type or message
     * text to pick a toast and a disabled camera state.
     */
    fun startCamera(context: Context) {
        try {
            val previewView = binding.viewFinder
            val cameraProviderFuture = ProcessCameraProvider.getInstance(context)
            val runnable = CameraStartRunnable(
                cameraProviderFuture,
                this,
                context,
                previewView
            )
            val executor: Executor = ContextCompat.getMainExecutor(requireContext())
            cameraProviderFuture.addListener(runnable, executor)
            setupButtons(context)
        } catch (e: Exception) {
            // For example, a message containing "No available camera can be found." shows
            // alert_no_available_camera and calls updateCameraState(context, false, that string).
            // Unmatched exceptions are only reported, and the UI stays as it is.
            when {
                e is AssertionError -> {
                    context.toast(getString(R.string.alert_camera_init_fail))
                    updateCameraState(context, false, R.string.alert_camera_init_fail)
                }
                e.message?.contains("Do Not Disturb") == true -> {
                    context.toast(getString(R.string.alert_camera_unavailable_dnd))
                    updateCameraState(context, false, R.string.alert_camera_unavailable_dnd)
                }
                e.message?.contains("No available camera can be found.") == true -> {
                    context.toast(getString(R.string.alert_no_available_camera))
                    updateCameraState(context, false, R.string.alert_no_available_camera)
                }
                else -> {
                    e.report()
                }
            }
        }
    }

    /**
     * enabled shows the camera controls and hides the title text; disabled does the reverse. A
     * null text means the permission is missing: the title shows no_camera_permission and the
     * never-ask button follows the title. Any other text hides that button. For example, (ctx,
     * false, null) hides the preview icon and shows the title with no_camera_permission plus the
     * never-ask button.
     */
    fun updateCameraState(context: Context, enabled: Boolean, text: Int?) {
        val visibility = if (enabled) View.VISIBLE else View.INVISIBLE
        val flipVisibility = if (enabled) View.INVISIBLE else View.VISIBLE
        try {
            // The flip controls change only when a front camera exists. If the provider lookup
            // throws, they get the opposite of the requested visibility.
            val cameraProvider: ProcessCameraProvider = ProcessCameraProvider.getInstance(context).get()
            val frontCamera = CameraSelector.DEFAULT_FRONT_CAMERA
            val hasFrontCamera = cameraProvider.hasCamera(frontCamera)
            if (hasFrontCamera) {
                binding.flipCameraButton.visibility = visibility
                binding.flipCameraBg.visibility = visibility
            }
        } catch (e: Exception) {
            binding.flipCameraButton.visibility = flipVisibility
            binding.flipCameraBg.visibility = flipVisibility
        }
        // On devices without a flash, the flash button keeps whatever visibility the layout gave
        // it.
        if (context.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH))
            binding.flashlightButton.visibility = visibility
        binding.cameraPreviewIcon.visibility = visibility
        binding.cameraTitleText.text = resources.getString(text ?: R.string.no_camera_permission)
        binding.cameraTitleText.visibility = flipVisibility
        if (text != null) binding.neverAskButton.visibility = View.GONE else
            binding.neverAskButton.visibility = flipVisibility
    }

    /**
     * registerForActivityResult must be called before the fragment starts, so all three launchers
     * are created here. The camera launcher is created only when a context is present.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        context?.let {
            requestCameraPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission(),
                CameraPermissionCallback(this, it))
        }
        requestStoragePermissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestPermission(),
            GalleryPermissionCallback(this)
        )
        requestPickImageLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult(),
                ImagePickerResultCallback(this))
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_camera, container, false)
        this.container = container
        return binding.root
    }

    override fun onDestroyView() {
        container = null
        super.onDestroyView()
    }

    /**
     * If onViewCreated returned before creating the executor, reading the lateinit throws; the
     * exception is caught and reported so super.onDestroy still runs.
     */
    override fun onDestroy() {
        try {
            cameraExecutor.shutdown()
        } catch (e: Exception) {
            e.report()
        }
        super.onDestroy()
    }

    /**
     * Releases the camera while the screen is hidden; onResume binds it again.
     */
    override fun onPause() {
        context?.let {
            try {
                val cameraProvider: ProcessCameraProvider = ProcessCameraProvider.getInstance(it).get()
                cameraProvider.unbindAll()
            } catch (_: Exception) {
            }
        }
        super.onPause()
    }

    /**
     * Clears the scan gate so frames are analyzed again after a result was shown. Permissions are
     * checked again because they may have changed while the fragment was paused. The cast requires
     * the host activity to be a MainActivity.
     */
    override fun onResume() {
        context?.logScreen("CameraFragment")
        GlobalFlags.barcodeFound = false
        isPickerOpen = false

        binding.galleryButton.drawable?.let {
            DrawableCompat.setTint(it, ContextCompat.getColor(this.requireActivity().applicationContext, R.color.black))
        }
        binding.flashlightButton.drawable?.let {
            DrawableCompat.setTint(it, ContextCompat.getColor(this.requireActivity().applicationContext, R.color.black))
        }

        context?.let {
            val isCameraPermission =
                ContextCompat.checkSelfPermission(it, Manifest.permission.CAMERA)
            if (isCameraPermission == PackageManager.PERMISSION_GRANTED) {
                binding.permissionButton.visibility = View.INVISIBLE
                updateCameraState(it, true, null)
                startCamera(it)
            }
            val isStoragePermission = ContextCompat.checkSelfPermission(it, storagePermission)
            if (isStoragePermission == PackageManager.PERMISSION_GRANTED) setupImageClick(it)
        }
        (activity as MainActivity).updateUi(false)
        super.onResume()
    }

    /**
     * Creates the analysis executor and then either starts the camera or shows the disabled state
     * and asks for permission. CameraPermissionCallback handles the answer. The gallery and
     * never-ask clicks are wired in both cases.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val context = context ?: return
        cameraExecutor = Executors.newSingleThreadExecutor()
        val isCameraPermission =
            ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA)
        if (isCameraPermission == PackageManager.PERMISSION_GRANTED) {
            updateCameraState(context, true, null)
            startCamera(context)
        } else {
            updateCameraState(context, false, null)
            requestCameraPermissionLauncher.launch(Manifest.permission.CAMERA, null)
        }
        setupImageClick(context)
        binding.neverAskButton.setOnClickListener(
            NeverAskClickListener(this))
    }
   }
