/*
 * Lets the user pick an image from the device, fit it to the screen width, pan and pinch-zoom it
 * under an overlay frame, then crop the bitmap to the framed region and run a barcode detector on
 * it. onCreate sets up the views, screen size and detector, then launches the picker if
 * read-storage permission is held, and otherwise asks for it or shows a permission panel. onResume
 * retries the launch after the user comes back. onActivityResult loads, rotates and scales the
 * picked image, the touch listener edits the ImageView's matrix, and the OK button inverts that
 * matrix to find the crop. The activity finishes after a decode attempt, a failure or a cancel.
 */
package app.qrcode;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.vision.Frame;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;

import java.io.InputStream;

public class PictureActivity extends AppCompatActivity {

	/**
	 * Set once the picker has been launched, so onResume does not launch it a second time.
	 */
	private boolean galleryOpened;
	BarcodeDetector detector;
	BarcodeTrackerFactory resultHandler;
	private ImageView imageView;
	/**
	 * Holds the picked image, already rotated and scaled to the screen width; it stays null until
	 * a pick succeeds, which lets the OK button tell that nothing was loaded.
	 */
	private Bitmap bitmap;
	private Button okButton;
	private Button cancelButton;
	private OverlayView overlayView;

	/**
	 * Both are overwritten in onCreate with the display width and height, the height less the
	 * action bar, before any image is scaled.
	 */
	private float screenWidth = 1;
	private float screenHeight = -1;
	private static int pickImageRequest = 100;
	private static int storagePermissionRequest = 217;

	/**
	 * Pans or pinch-zooms the image by editing the ImageView's matrix; each gesture starts from a
	 * copy of the matrix taken when it began and applies the whole offset or scale since then,
	 * rather than adding small steps.
	 */
	private View.OnTouchListener touchListener = new View.OnTouchListener() {
		PointF startPoint = new PointF();
		Matrix matrix = new Matrix();
		Matrix savedMatrix = new Matrix();
		float startDistance;
		PointF startMidPoint;

		// we can be in one of these 3 states
		static final int NONE = 0;
		static final int DRAG = 1;
		static final int ZOOM = 2;
		int touchMode = NONE;
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// handle touch events here
			switch (event.getAction() & MotionEvent.ACTION_MASK) {
				case MotionEvent.ACTION_DOWN: // first finger down only
					touchMode = DRAG;
					savedMatrix.set(imageView.getImageMatrix());
					startPoint.set(event.getX(), event.getY());
					break;
				case MotionEvent.ACTION_UP:
				// Lifting any finger ends the gesture, so after a pinch the remaining finger does
				// not drag until a new touch starts.
				case MotionEvent.ACTION_POINTER_UP: // a finger lifted
					touchMode = NONE;
					break;
				case MotionEvent.ACTION_POINTER_DOWN: // second finger down
					startDistance = spacing(event);
					// If the distance is big enough, start scaling of the bitmap,
					// otherwise skip it
					if (startDistance > 10f) {
						touchMode = ZOOM;
						startMidPoint = midPoint(event);
						savedMatrix.set(imageView.getImageMatrix());
					}
					break;
				case MotionEvent.ACTION_MOVE:
					if (touchMode == DRAG) { // dragging
						float dx = event.getX() - startPoint.x;
						float dy = event.getY() - startPoint.y;
						matrix.set(savedMatrix);
						matrix.postTranslate(dx, dy);
					} else if (touchMode == ZOOM) { // pinch zooming
						float newDist = spacing(event);
						// Only scale when the fingers are far enough apart
						if (newDist > 10f) {
							float scale = newDist / startDistance; // setting the scaling of the matrix...if scale > 1 means zoom in...if scale < 1 means zoom out
							matrix.set(savedMatrix);
							// Fingers that start 100 px apart and are now 150 px apart give a
							// scale of 1.5, applied about the starting midpoint so that point
							// stays fixed on screen.
							matrix.postScale(scale, scale, startMidPoint.x, startMidPoint.y);
						}
					}
					imageView.setImageMatrix(matrix); // display the transformation on screen
					break;
			}

			return true; // indicate event was handled
		}
	};

    /**
     * Request permission to access to external storage.
     */
    public void requestStoragePermission() {
            // The answer arrives in onRequestPermissionsResult under storagePermissionRequest.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, storagePermissionRequest);
    }

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Stays true unless an image is decoded and shown, so a canceled pick or a failed load
        // closes the activity.
        boolean finishActivity = true;
        // The assignment clears any bitmap from an earlier pick before loading; the comparison
        // itself always holds.
        if (resultCode == Activity.RESULT_OK && (bitmap = null) == null) {
			Uri imageUri = data.getData();
			if (imageUri != null) {
				final ContentResolver contentResolver = getContentResolver();
				String[] orientationColumn = {MediaStore.Images.Media.ORIENTATION};
				String imageOrientation = null;
				// Reads the media orientation column if the provider offers it; a missing column
				// or an empty value leaves the rotation at 0 degrees.
				Cursor cursor = contentResolver.query(imageUri, null, null, null, null);
				if (cursor != null) {
					cursor.moveToFirst();
					int orientation_index = cursor.getColumnIndex(orientationColumn[0]);
					if (orientation_index != -1) {
						imageOrientation = cursor.getString(orientation_index);
					}
					cursor.close();
				}
				// Resets pan and zoom so the new image is placed starting from an identity matrix.
				imageView.setImageMatrix(new Matrix());
				try {
					try (InputStream stream = contentResolver.openInputStream(imageUri)) {
						bitmap = BitmapFactory.decodeStream(stream);
					}

					Matrix rotateMatrix = new Matrix();
                    boolean noImageOrientation = (imageOrientation == null || "".equals(imageOrientation));
					int rotation = noImageOrientation ? 0 : Integer.parseInt(imageOrientation);

					Integer imageWidth = bitmap.getWidth();
					Integer imageHeight = bitmap.getHeight();

					// The bitmap is rescaled so its on-screen width matches the screen; a
					// 4000x3000 image on a screen 1080 pixels wide gives a factor of 0.27, or
					// about 1080x810.
					float scaleMultiplier = screenWidth / imageWidth;

					if (rotation != 0) {
						rotateMatrix.postRotate(rotation);
						// After a quarter turn the bitmap's height lies across the screen, so the
						// height sets the scale.
						if (rotation % 180 != 0) {
							scaleMultiplier = screenWidth / imageHeight;
						}
					}
					// With a rotation of 90 the same image scales by 1080/3000 = 0.36 and ends up
					// about 1080x1440.
					rotateMatrix.postScale(scaleMultiplier, scaleMultiplier);
					bitmap = Bitmap.createBitmap(bitmap, 0, 0, imageWidth, imageHeight, rotateMatrix, true);
					imageView.setImageBitmap(bitmap);

					// Centres the image vertically in the area below the action bar: a bitmap 1440
					// pixels high in an area 1776 pixels high gives dy 336 and a shift of 168. A
					// bitmap taller than the area gives a negative dy and shifts up.
					float dy = screenHeight - bitmap.getHeight();

					Matrix matrix = imageView.getImageMatrix();
					matrix.postTranslate(0, dy / 2);
					imageView.setImageMatrix(matrix);
					finishActivity = false;
				} catch (Exception e) {
                    Toast.makeText(this, getResources().getString(R.string.filenotimage), Toast.LENGTH_LONG).show();
                    Crashlytics.setString("uri", imageUri.toString());
                    Crashlytics.logException(e);
                }
			}
		}
        if (finishActivity) {
			finish();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.picture);
		overlayView = findViewById(R.id.overlayView);
		okButton = findViewById(R.id.ok);
		okButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (bitmap != null) {
					// The image matrix maps bitmap pixels to view coordinates, so its inverse
					// takes the overlay's frame from view coordinates back into pixels of the
					// scaled bitmap.
					Matrix imageMatrix = imageView.getImageMatrix();
					Matrix inverse = new Matrix();
					imageMatrix.invert(inverse);
					RectF frame = new RectF(overlayView.getFrame());
					inverse.mapRect(frame);

					// Clamp the frame to the bitmap bounds
					int width = bitmap.getWidth();
					int height = bitmap.getHeight();

					// Parts of the frame outside the bitmap are cut away; for a bitmap 1080 wide,
					// a mapped frame with left -20 and right 500 becomes columns 0 to 500.
					int left = Math.max((int) frame.left, 0);
					int top = Math.max((int) frame.top, 0);
					int right = Math.min((int) frame.right, width);
					int bottom = Math.min((int) frame.bottom, height);

					int newWidth = right - left;
					int newHeight = bottom - top;
					// A frame that lies wholly off the image leaves a zero or negative size, which
					// createBitmap cannot take, so it is handled as if no image were loaded.
					if (newWidth > 0 && newHeight > 0) {
						bitmap = Bitmap.createBitmap(bitmap, left, top, newWidth, newHeight);
						decodeBarcode(bitmap);
					} else {
                        Toast.makeText(PictureActivity.this, getString(R.string.nothing), Toast.LENGTH_SHORT).show();
						finish();
                    }
				} else {
                    Toast.makeText(PictureActivity.this, getString(R.string.nothing), Toast.LENGTH_SHORT).show();
					finish();
				}
			}
		});

		cancelButton = findViewById(R.id.cancel);
		cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		imageView = findViewById(R.id.pic);
		imageView.setOnTouchListener(touchListener);

		// The screen size is read here, before any pick result arrives, because onActivityResult
		// scales with it.
		DisplayMetrics displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		screenWidth = displayMetrics.widthPixels;
		screenHeight = displayMetrics.heightPixels;

		TypedValue tv = new TypedValue();
		if (getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
			int actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data,getResources().getDisplayMetrics());
			screenHeight -= actionBarHeight;
		}

        detector = new BarcodeDetector.Builder(getApplicationContext()).build();

		if (!detector.isOperational()) {
			Log.w("PictureActivity", "Detector dependencies are not yet available.");

			// Check for low storage.  If there is low storage, the native library will not be
			// downloaded, so detection will not become operational.
			IntentFilter lowstorageFilter = new IntentFilter(Intent.ACTION_DEVICE_STORAGE_LOW);
			// Passing a null receiver only returns the current sticky broadcast, so a non-null
			// result means the device-storage-low state is in effect.
			boolean hasLowStorage = registerReceiver(null, lowstorageFilter) != null;

			if (hasLowStorage) {
				Toast.makeText(this, R.string.low_storage_error, Toast.LENGTH_LONG).show();
				Log.w("PictureActivity", getString(R.string.low_storage_error));
			}
		}
		// Receives only the first barcode found by decodeBarcode.
		resultHandler = new BarcodeTrackerFactory(this, false);

		galleryOpened = false;
		// Check whether the permission is already granted or not.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
			galleryOpened = true;
			Intent intent = new Intent();
			// Show only images, no videos or anything else
			intent.setType("image/*");
			intent.setAction(Intent.ACTION_GET_CONTENT);
			// Marks the result as canceled up front, so the caller sees a cancel unless the result
			// is changed later.
			setResult(RESULT_CANCELED);
            startActivityForResult(intent, pickImageRequest);
		} else if (MainActivity.permissionDeniedForever) {
            findViewById(R.id.rl_no_permission).setVisibility(View.VISIBLE);
        } else {
            requestStoragePermission();
		}
        findViewById(R.id.get_premission).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When the user has chosen not to be asked again, only the app's system settings
                // page can grant the permission; onResume launches the picker once the user comes
                // back with it granted.
                if (MainActivity.permissionDeniedForever) {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", getPackageName(), null));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    return;
                }
                requestStoragePermission();
            }
        });

        findViewById(R.id.cancel_premission).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
	}

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != storagePermissionRequest) {
            Log.d("PictureActivity", "Got unexpected permission result: " + requestCode);
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        } else if (grantResults.length != 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            galleryOpened = true;
            findViewById(R.id.rl_no_permission).setVisibility(View.GONE);
            Intent intent = new Intent();
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            setResult(RESULT_CANCELED);
            startActivityForResult(intent, pickImageRequest);
        } else if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            Toast.makeText(this, getString(R.string.no_read_permission), Toast.LENGTH_SHORT).show();
            MainActivity.permissionDeniedForever = false;
            findViewById(R.id.rl_no_permission).setVisibility(View.VISIBLE);
        } else {
            MainActivity.permissionDeniedForever = true;
            findViewById(R.id.rl_no_permission).setVisibility(View.VISIBLE);
        }
    }

	@Override
	public void onResume() {
		super.onResume();
        // Covers a return from the settings page, or any other path where permission was granted
        // without the picker being opened.
        if (!galleryOpened && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            galleryOpened = true;
            findViewById(R.id.rl_no_permission).setVisibility(View.GONE);
            Intent intent = new Intent();
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            setResult(RESULT_CANCELED);
            startActivityForResult(intent, pickImageRequest);
        }
		// When the application's initPending flag is set, it is cleared and this activity closes.
		if (((GlobalApplication) getApplication()).initPending) {
			((GlobalApplication) getApplication()).initPending = false;
			finish();
		}
	}

	/*
	 * --------------------------------------------------------------------------
	 * Method: spacing Parameters: MotionEvent Returns: float Description: checks
	 * the spacing between the two fingers on touch
	 * ----------------------------------------------------
	 */
	public float spacing(MotionEvent event) {
		// Distance between the first two pointers; points at (0,0) and (30,40) give 50. The event
		// must carry at least two pointers.
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return (float) Math.sqrt(x * x + y * y);
	}

	/*
	 * --------------------------------------------------------------------------
	 * Method: midPoint Parameters: MotionEvent
	 * Returns: PointF Description: calculates the midpoint between the two
	 * fingers ------------------------------------------------------------
	 */
	public PointF midPoint(MotionEvent event) {
		// The same two points give (15,20).
		float x = (event.getX(0) + event.getX(1)) / 2;
		float y = (event.getY(0) + event.getY(1)) / 2;
		return new PointF(x, y);
	}

	/**
	 * Runs the detector on the cropped bitmap and hands only the first barcode found, if any, to
	 * resultHandler. No result or a detector exception shows a message, and the activity finishes
	 * in every case.
	 */
	private void decodeBarcode(Bitmap bitmap) {
		Frame.Builder frameBuilder = new Frame.Builder();
		frameBuilder.setBitmap(bitmap);
		Frame frame = frameBuilder.build();
		SparseArray<Barcode> barcodes;
		boolean successfull = false;
		try {
			barcodes = detector.detect(frame);
			if (barcodes != null && barcodes.size() > 0) {
				successfull = true;
				resultHandler.handleBarcode(barcodes.valueAt(0));
			} else {
                Toast.makeText(this, getString(R.string.nobarcode), Toast.LENGTH_SHORT).show();
            }
		} catch (Exception e) {
			if (!successfull) {
                Toast.makeText(this, getString(R.string.nobarcode), Toast.LENGTH_SHORT).show();
            }
		}
		finish();
	}
}
