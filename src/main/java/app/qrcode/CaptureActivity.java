/*
 * Hosts the barcode scanning screen: it builds a camera source that feeds frames to a barcode
 * detector, shows the preview under the frame overlay, and lets the user zoom with a seek bar and
 * toggle the flash. Camera start, stop and release go through a single-thread executor, so they
 * run off the UI thread in the order onResume, onPause and onDestroy queue them. When the camera
 * can't be used it shows a permission or error dialog, probing the camera app-op by reflection on
 * one manufacturer's devices. Zoom is held in a static seek bar, which CaptureSurfaceView also
 * moves through adjustResizeProgress during pinch gestures.
 */
package app.qrcode;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Point;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.qrcode.camera.CameraSource;
import app.qrcode.camera.CameraSourcePreview;

import com.crashlytics.android.Crashlytics;
import com.flurry.android.FlurryAgent;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.vision.MultiProcessor;
import com.google.android.gms.vision.barcode.BarcodeDetector;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class CaptureActivity extends AppCompatActivity {
    private CameraSourcePreview preview;
    private CameraFrameView frameView;
	private CameraSource cameraSource;
	/**
	 * Shared with every detector the activity builds. Its resultHandled flag is cleared on each
	 * resume so a new result can be acted on.
	 */
	private BarcodeTrackerFactory barcodeTrackerFactory;
    private TextView noPermissionText;
    private RelativeLayout noPermissionLayout;
    /**
     * Set only when the denied-camera dialog is shown, so that dialog appears once per activity
     * instance. The framework-error dialog never sets it and can show again.
     */
    private boolean permissionDialogShown = false;
	private Activity activity;
    private Button permissionButton;
    /** Starts, stops and releases the camera one after another, in the order the screen asks. */
    private final ExecutorService cameraThread = Executors.newSingleThreadExecutor();
    /**
     * Static so that the static adjustResizeProgress, called from CaptureSurfaceView, can reach
     * it. Its progress is the zoom level, which the listener set in onCreate forwards to the
     * camera.
     */
    private static SeekBar resizeSeekBar;
    /**
     * Holds the last flash state the camera accepted. Because it is static, onCreate resets it to
     * false for each new instance.
     */
    public static boolean torchOn;

    /**
     * If Play services are unavailable, shows their error dialog unless the activity is finishing,
     * and never touches the camera. Otherwise, and only when a camera source has been built,
     * queues the start on the camera thread.
     */
    private void startCamera() {
        int code = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(getApplicationContext());
        if (code != ConnectionResult.SUCCESS) {
            Dialog dlg =
                    GoogleApiAvailability.getInstance().getErrorDialog(this, code, 9001);
            if (!isFinishing())
                dlg.show();
        } else if (cameraSource != null) {
            cameraThread.execute(new Runnable() {
                public void run() {
                    try {
                        // Runs on the camera thread. The zoom range is read afterwards and applied
                        // on the UI thread, where the seek bar may be touched.
                        preview.start(cameraSource);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                int chachedMaxZoom = cameraSource.getMaxZoom();
                                // getMaxZoom reports -1 until the range is known. The seek bar,
                                // hidden by onResume, is shown only once a value arrives, with one
                                // retry after 2000 ms; if that also gets -1 it stays hidden until
                                // the next resume.
                                if (chachedMaxZoom != -1) {
                                    resizeSeekBar.setMax(chachedMaxZoom);
                                    resizeSeekBar.setVisibility(View.VISIBLE);
                                } else {
                                    // The zoom range may not be known yet, try again later
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            int chachedMaxZoom = cameraSource.getMaxZoom();
                                            if (chachedMaxZoom != -1) {
                                                resizeSeekBar.setMax(chachedMaxZoom);
                                                resizeSeekBar.setVisibility(View.VISIBLE);
                                            }
                                        }
                                    }, 2000);
                                }
                            }
                        });
                    } catch (SecurityException se) {
                        // A permission failure is only logged, and the source is kept so a later
                        // resume can try again.
                        Crashlytics.logException(se);
                        Log.e("Barcode-reader", "Do not have permission to start the camera", se);
                    } catch (IOException e) {
                        Crashlytics.logException(e);
                        Log.e("Barcode-reader", "Unable to start camera source.", e);
                        // Dropping the source makes toggleFlash, the zoom listener and later
                        // startCamera calls skip the camera until createCameraSource builds a new
                        // one.
                        cameraSource.release();
                        cameraSource = null;
                    }
                }
            });
        }
    }

    /**
     * Builds and shows the dialog on the UI thread, and does nothing if the activity is gone or
     * finishing.
     */
    public void showPermissionDialog() {
        if (activity != null && !activity.isFinishing()) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    boolean cameraOpDenied = false;

                    // The app-op probe runs only on API 19 and up, on devices whose manufacturer
                    // string equals the one checked. checkOp is found by reflection with an (int,
                    // int, String) signature and called with the calling uid and this package. Any
                    // exception, including a null result failing to unbox, leaves cameraOpDenied
                    // false.
                    boolean ismiui = Build.MANUFACTURER.equals("Xiaomi");
                    if (ismiui && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        AppOpsManager appOpsManager =
                                (AppOpsManager) getSystemService(android.content.Context.APP_OPS_SERVICE);
                        Class<?> appOpsClass;
                        Method checkOpMethod;
                        try {
                            appOpsClass = appOpsManager.getClass();
                            checkOpMethod = appOpsClass.getMethod("checkOp",
                                    new Class[]{int.class, int.class, String.class});

                            if (checkOpMethod == null) {
                                Crashlytics.logException(new Exception("Xiaomi error: no method 'checkOp'"));
                            }
                            // 26 is the camera app-op
                            Object mode = checkOpMethod.invoke(appOpsManager, new Object[]{26,
                                    android.os.Binder.getCallingUid(), getPackageName()});
                            // Any mode other than MODE_ALLOWED, such as ignored or errored, counts
                            // as denied.
                            cameraOpDenied = ((Integer) mode != AppOpsManager.MODE_ALLOWED);
                        } catch (Exception e) {
                            cameraOpDenied = false;
                        }
                    }

                    AlertDialog.Builder alert = new AlertDialog.Builder(activity);
                    alert.setTitle(getString(R.string.app_name));
                    // A denied app-op gets an OK button and a button that opens the permission
                    // settings. Any other case is treated as a camera framework fault, and its
                    // close button finishes the activity.
                    if (cameraOpDenied) {
                        alert.setMessage(getString(R.string.no_camera_permission));
                        alert.setPositiveButton(R.string.button_ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                              dialog.dismiss();
                            }
                        });

                        alert.setNegativeButton(R.string.get_premission, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                openAppPermissionSettings(activity, getPackageName());
                                dialog.dismiss();
                            }
                        });
                    } else {
                        alert.setMessage(getString(R.string.msg_camera_framework_bug));
                        alert.setPositiveButton(R.string.close, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                finish();
                                dialog.dismiss();
                             }
                        });
                    }

                    // Checked again because this runnable runs later than the outer check. Once
                    // the flag is set, no further dialog of either kind is shown.
                    if (activity != null && !activity.isFinishing() && !permissionDialogShown) {
                        if (cameraOpDenied) {
                            permissionDialogShown = true;
                        }
                        alert.show();
                    }
                }
            });
        }
    }

    /**
     * Reveals the frame overlay, hides the no-permission prompt, and builds a camera source with
     * autofocus and no flash. It does not start the preview; startCamera does that.
     */
    public void showCameraView() {
        frameView.setVisibility(View.VISIBLE);
        noPermissionText.setVisibility(View.GONE);
        permissionButton.setVisibility(View.GONE);
        createCameraSource(true, false);
    }

    /**
     * The tracker factory must exist before createCameraSource, which wraps it in the detector's
     * processor. The camera source is built here only if permission was already granted.
     */
    @Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.barcode_capture);
		activity = this;
        noPermissionLayout = findViewById(R.id.rl_no_permission);
        noPermissionText = findViewById(R.id.no_permission_text);

		preview = findViewById(R.id.preview);
        frameView = findViewById(R.id.frame_view);

        permissionButton = findViewById(R.id.get_premission);
        permissionButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // When the permission was denied permanently, sends the user to the system
                // app-details screen. Otherwise it casts the parent activity to MainActivity and
                // asks it to request the permission again.
                if (MainActivity.permissionDeniedForever) {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", getPackageName(), null));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } else {
                    ((MainActivity)getParent()).requestCameraPermission();
                }
            }
        });

        barcodeTrackerFactory = new BarcodeTrackerFactory(this, true);

        torchOn = false;
        if (MainActivity.cameraGranted) {
            frameView.setVisibility(View.VISIBLE);
            permissionButton.setVisibility(View.GONE);
            noPermissionText.setVisibility(View.GONE);
            createCameraSource(true, false);
        } else {
            frameView.setVisibility(View.GONE);
        }

        resizeSeekBar = findViewById(R.id.sb_resize);
        resizeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int value, boolean fromUser) {
                // Fires for user drags, for adjustResizeProgress and for the reset to 0 in
                // onResume. Each of these reaches setZoom when a source exists.
                if (cameraSource != null) {
                    cameraSource.setZoom(value);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
	}

    @Override
    protected void onDestroy() {
        // Release runs on the camera thread after any start or stop still queued there, so onDestroy
        // returns without waiting for it.
        if (preview != null) {
            cameraThread.execute(new Runnable() {
                public void run() {
                    preview.release();
                }
            });
        }
        // shutdown refuses new tasks but still runs those already queued, so the release above
        // still happens.
        cameraThread.shutdown();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back returns false without calling super, so this activity does not act on the key
        // itself.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
    
    @Override
    protected void onPause() {
		super.onPause();
		// The stop is queued behind any start still pending, so a quick resume then pause still
		// ends with the camera stopped.
		if (preview != null) {
            cameraThread.execute(new Runnable() {
                public void run() {
                    preview.stop();
                }
            });
		}
        if(noPermissionLayout != null) {
            noPermissionLayout.setVisibility(View.GONE);
        }
}
    @Override
    protected void onResume() {
        super.onResume();
        Log.d("Barcode-reader", "onResume");
        // Zoom is hidden and reset before the start, so the seek bar reappears only once
        // startCamera learns the maximum zoom.
        resizeSeekBar.setVisibility(View.GONE);
        resizeSeekBar.setProgress(0);
        barcodeTrackerFactory.resultHandled = false;
        startCamera();
        if(noPermissionLayout != null) {
            noPermissionLayout.setVisibility(View.VISIBLE);
        }
        MainActivity.showAd();
        MainActivity.setBottomMargin(GlobalApplication.bannerAdHeight);
    }
    
    /**
     * Flips torchOn first, then tries torch and, failing that, plain flash-on when turning on. If
     * the camera refuses, it flips torchOn back, so it follows the last accepted mode. For
     * example, if the flash is off and both modes are refused, torchOn returns to false,
     * flashlightOff is logged and false is returned.
     */
    public boolean toggleFlash() {
        if (!MainActivity.cameraGranted) {
            return false;
		} else {
			if (cameraSource == null) {
				return false;
			}
			torchOn = !torchOn;
			boolean accepted = false;
			if (torchOn) {
				// Fall back to the plain flash mode when torch is not supported
				accepted = cameraSource.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
				if (!accepted)
					accepted = cameraSource.setFlashMode(Camera.Parameters.FLASH_MODE_ON);
			} else {
				accepted = cameraSource.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
			}
			if (!accepted) {
				torchOn = !torchOn;
			}
            if (torchOn) {
                FlurryAgent.logEvent("flashlightOn");
            } else {
                FlurryAgent.logEvent("flashlightOff");
            }
			return accepted;
		}
	}

    /**
     * Tries two vendor security-center permission editors in turn, moving on when startActivity
     * throws, for example because the activity is absent. The last, generic app-details intent has
     * no catch, so its failure reaches the caller.
     */
    private static void openAppPermissionSettings(Context context, String pkgName) {
        try {
            Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
            intent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity");
            intent.putExtra("extra_pkgname", pkgName);
            context.startActivity(intent);
            return;
        } catch (Exception e) {}
        try {
            Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
            intent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.AppPermissionsEditorActivity");
            intent.putExtra("extra_pkgname", pkgName);
            context.startActivity(intent);
            return;
        } catch (Exception e) {}
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + pkgName));
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Moves the seek bar 3 steps, clamped to 0–100, so 98 rises to 100 and 2 drops to 0.
     * setProgress clamps again to the bar's own maximum and fires the listener, which applies the
     * zoom.
     */
    public static void adjustResizeProgress(boolean inc) {
        int prog = resizeSeekBar.getProgress();
        int max = 100;
        int newVal = -1;
        if (inc) {
            newVal = prog + 3;
            newVal = newVal > max ? max : newVal;
        } else {
            newVal = prog - 3;
            newVal = newVal < 0 ? 0 : newVal;
        }
        resizeSeekBar.setProgress(newVal);
    }

    /**
     * Builds a detector that feeds the shared tracker factory through a multi-processor, then
     * builds the camera source. autoFocus selects auto focus and useFlash selects torch; otherwise
     * null is passed.
     */
    @SuppressLint("InlinedApi")
    private void createCameraSource(boolean autoFocus, boolean useFlash) {
        Context context = getApplicationContext();
        BarcodeDetector barcodeDetector =
                new BarcodeDetector.Builder(context).build();
        BarcodeDetectorProcessor barcodeDetectorProcessor = new BarcodeDetectorProcessor(barcodeTrackerFactory);
        barcodeDetector.setProcessor(new MultiProcessor.Builder<>(barcodeDetectorProcessor).build());

        // The camera source is still built when the detector is not operational. Registering a
        // null receiver returns the sticky low-storage broadcast if one is current, and its
        // presence triggers the storage error.
        if (!barcodeDetector.isOperational()) {
            Log.w("Barcode-reader", "Detector dependencies are not yet available.");

            IntentFilter lowstorageFilter = new IntentFilter(Intent.ACTION_DEVICE_STORAGE_LOW);
            boolean hasLowStorage = registerReceiver(null, lowstorageFilter) != null;

            if (hasLowStorage) {
                Toast.makeText(this, R.string.low_storage_error, Toast.LENGTH_LONG).show();
                Log.w("Barcode-reader", getString(R.string.low_storage_error));
                Crashlytics.logException(new Exception("hasLowStorage"));
            }
        }
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point displaysize = new Point();
        display.getSize(displaysize);
        int displayHeight = displaysize.y;
        int displayWidth = displaysize.x;

        CameraSource.CameraSourceBuilder builder = new CameraSource.CameraSourceBuilder(getApplicationContext(), this, barcodeDetector);
        builder.setFacing(Camera.CameraInfo.CAMERA_FACING_BACK);
        builder.setRequestedPreviewSize(displayHeight, displayWidth);
        builder.setRequestedFps(15.0f);
        builder.setFocusMode(autoFocus ? Camera.Parameters.FOCUS_MODE_AUTO : null);
        builder.setFlashMode(useFlash ? Camera.Parameters.FLASH_MODE_TORCH : null);

        cameraSource = builder.build();
    }
}
