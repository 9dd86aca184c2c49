/*
 * Turns the "content" extra into a barcode bitmap in the format given by the "barcode_format"
 * extra, shows it, and offers save and share. onCreate builds the bitmap once into qrBitmap, and
 * both buttons use that one bitmap. Saving writes a PNG under the public Downloads directory in a
 * folder named after the package, after first asking for WRITE_EXTERNAL_STORAGE with request code
 * 12. When that permission is granted, onRequestPermissionsResult retries the save. Sharing writes
 * the PNG to the app cache and passes it to a share chooser through a FileProvider content URI.
 */
package app.qrcode.generator;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import app.qrcode.R;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.EnumMap;

public class GeneratedActivity extends AppCompatActivity {

    /**
     * Static, so it lives as long as the process: only the first granted permission request in a
     * process saves automatically, and later grants need another tap on Save.
     */
    private static boolean permissionRequested = false;
    private Bitmap qrBitmap;
    private ImageView qrImage;
    private Button saveButton;
    private Button shareButton;

    /**
     * Without the permission it only sends the request and returns; the save resumes from
     * onRequestPermissionsResult. The toast appears only when compress reports that the PNG was
     * written.
     */
    private void saveToGallery(Bitmap bitmap) {

        if(ContextCompat.checkSelfPermission(GeneratedActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED){
            ActivityCompat.requestPermissions(GeneratedActivity.this,new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},12);
            return;
        }

        File mediaFile = createImageFile();
        // null comes only from an exception thrown by mkdirs; a false result from mkdirs still
        // reaches the write, and any failure there ends in the catch blocks below.
        if (mediaFile == null) {
            Log.d("GeneratedActivity", "Error creating media file, check storage permissions: ");
            return;
        }

        try {
            Log.d("GeneratedActivity", mediaFile.getAbsolutePath());
            FileOutputStream fos = new FileOutputStream(mediaFile);
            boolean written = bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
            if (written) {
                Toast.makeText(this, "Save to\n" + mediaFile.getPath(), Toast.LENGTH_SHORT).show();
            }
        } catch (FileNotFoundException e) {
            Log.d("GeneratedActivity", "File not found: " + e.getMessage());
        } catch (IOException e) {
            Log.d("GeneratedActivity", "Error accessing file: " + e.getMessage());
        }
    }

    /**
     * Builds Downloads/<package name>/QR_yyyyMMdd_HHmmss.png. Two saves within the same second get
     * the same name, and the second one overwrites the first.
     */
    private File createImageFile() {

        File publicDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        File imageDir = new File(
                publicDir.getAbsolutePath() +
                        File.separator + getApplicationContext().getPackageName()
        );
        try {
            imageDir.mkdirs();
        } catch (Exception e) {
            Log.e("GeneratedActivity", e.toString());
            return null;
        }
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "QR_" + timeStamp + ".png";
        return new File(imageDir.getPath() + File.separator + imageFileName);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_generated);

        qrImage = findViewById(R.id.img_qr_code);
        saveButton = findViewById(R.id.btn_save);
        shareButton = findViewById(R.id.btn_share);

        String qrData = getIntent().getStringExtra("content");
        Log.d("GeneratedActivity", qrData);

        // generateQrBitmap returns null when ZXing cannot encode the content, and the image is
        // then left empty.
        qrBitmap = generateQrBitmap(qrData);
        if (qrBitmap != null) {
            qrImage.setImageBitmap(qrBitmap);
        }
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        saveButton.setOnClickListener(
            new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    saveToGallery(qrBitmap);
                }
            }
        );

        shareButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        shareBitmap(qrBitmap);
                    }
                }
        );
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home) {
            // The up arrow behaves like the back button.
            GeneratedActivity.this.onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Only request code 12 is handled. grantResults[0] is checked because that request asks for
     * one permission.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        if (requestCode == 12) {
            Log.d("GeneratedActivity", String.format("grantResults.length = %d", grantResults.length));
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                if(!GeneratedActivity.permissionRequested) {
                    GeneratedActivity.permissionRequested = true;
                    saveToGallery(qrBitmap);
                }
            } else {
                Toast.makeText(this, "No writing permissions to save", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Writes the PNG to cacheDir/images under a time-stamped name and returns without sharing if
     * the write throws or compress returns false.
     */
    public void shareBitmap(Bitmap bitmap){

        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "QR_" + timeStamp + ".png";

        try {
            File imagesDirectory = new File(getCacheDir() + "/images");
            imagesDirectory.mkdirs();
            FileOutputStream fos = new FileOutputStream(imagesDirectory + File.separator + imageFileName);
            boolean written = bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.close();
            // A picture that was not written whole is not shared.
            if (!written) {
                return;
            }
        } catch(IOException e) {
            e.printStackTrace();
            return;
        }

        // Rebuilds the same cacheDir/images path written above. FileProvider.getUriForFile accepts
        // it only if the "app.qrcode.fileprovider" authority is configured to cover that
        // directory.
        File cachePath = new File(getCacheDir(), "images");
        File newFile = new File(cachePath, imageFileName);
        Uri bitmapURI = FileProvider.getUriForFile(this, "app.qrcode.fileprovider",newFile);

        if (bitmapURI != null) {

            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            // The read grant lets the receiving app open the content URI. The MIME type comes from
            // the provider, based on the file name.
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            shareIntent.setDataAndType(bitmapURI, getContentResolver().getType(bitmapURI));
            shareIntent.putExtra(Intent.EXTRA_STREAM, bitmapURI);
            startActivity(Intent.createChooser(shareIntent, "Share"));
        }

    }

    /**
     * Encodes into a 200 by 200 module matrix with a UTF-8 character set hint. The
     * "barcode_format" extra must be present, because its value is used without a null check. Each
     * set module becomes a black pixel and each clear one a white pixel.
     */
    private Bitmap generateQrBitmap(String qrData) {

        final int WIDTH = 200;
        final int HEIGHT = 200;

        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        BarcodeFormat format = (BarcodeFormat) bundle.get("barcode_format");
        Log.d("GeneratedActivity", format.toString());

        EnumMap<EncodeHintType, Object> hintMap = new EnumMap<EncodeHintType, Object>(EncodeHintType.class);
        hintMap.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        // Encode the content as a barcode
        MultiFormatWriter writer = new MultiFormatWriter();
        BitMatrix matrix = null;
        try {
            matrix = writer.encode(qrData, format, WIDTH, HEIGHT, hintMap);
        } catch (WriterException e) {
            return null;
        }
        int[] pixels = new int[WIDTH * HEIGHT];
        for (int y = 0; y < HEIGHT; y++) {
            for (int x = 0; x < WIDTH; x++) {
                if (matrix.get(x, y)) {
                    pixels[y * WIDTH + x] = ContextCompat.getColor(this, R.color.black);
                } else {
                    pixels[y * WIDTH + x] = ContextCompat.getColor(this, R.color.white);
                }
            }
        }
        // For CODE_128 only the top 100 of the 200 rows are copied, because setPixels reads rows 0
        // to 99 with stride 200. A one-dimensional barcode has the same pattern on every row, so
        // the bar is only shorter.
        int height = (format == BarcodeFormat.CODE_128)? HEIGHT/2 : HEIGHT;
        Bitmap bitmap = Bitmap.createBitmap(WIDTH, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, WIDTH, 0, 0, WIDTH, height);
        return bitmap;
    }
}
