/*
 * Builds the text to encode from a form chosen by spinner position and starts GeneratedActivity
 * with it. Choosing a position records selectedMode and swaps the matching form layout into
 * detailContainer. The Generate click then reads that form's fields in buildContentIntent. The
 * order of R.array.generator_function_list, the layouts in onItemSelected and the cases in
 * buildContentIntent must therefore stay in step. Mode 1 yields a CODE_128 barcode, and every
 * other mode yields a QR code.
 */
package app.qrcode.generator;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;

import app.qrcode.R;

import com.google.zxing.BarcodeFormat;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class GeneratorActivity extends AppCompatActivity {

    private Spinner modeSpinner;
    private Button generateButton;
    /**
     * Holds the form currently shown, and its fields are read by buildContentIntent; it is null
     * until the first selection.
     */
    private View detailView = null;
    private int selectedMode = 0;
    private ViewGroup detailContainer = null;

    /**
     * Removes the previous form before inflating the new one, so the container holds only one
     * form. It inflates without attaching and then adds the view with full width and wrapped
     * height.
     */
    private void showDetailLayout(int layoutResource) {

        LayoutInflater inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (detailView != null) {
            detailContainer.removeView(detailView);
        }
        detailView = inflater.inflate(layoutResource, detailContainer, false);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        detailContainer.addView(detailView, layoutParams);
    }

    /**
     * Empty input becomes a single space. For modes 3 to 6 the formatted text always has a prefix,
     * so an empty phone in mode 5 gives "tel:" rather than a space.
     */
    private Intent buildContentIntent() {

        Intent intent = new Intent(this, GeneratedActivity.class);
        switch (selectedMode) {
            case 0: {
                String contents = ((EditText) detailView.findViewById(R.id.txt_text)).getText().toString();
                intent.putExtra("content", contents.isEmpty()? " " : contents);
            }
            break;
            case 1: {
                String contents = ((EditText) detailView.findViewById(R.id.txt_barcode)).getText().toString();
                if (contents.isEmpty()) {
                    contents = " ";
                }
                try {
                    // Makes the text fit Latin-1 for CODE_128; for example "a b" becomes "a+b" and
                    // "é" becomes "%E9". If encoding throws, the unencoded text is used.
                    contents = URLEncoder.encode(contents, "ISO-8859-1");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                intent.putExtra("content", contents);
            }
            break;
            case 2: {
                String url = ((EditText) detailView.findViewById(R.id.txt_url)).getText().toString();
                intent.putExtra("content", url.isEmpty()? " " : url);
            }
            break;
            case 3: {
                String email = ((EditText) detailView.findViewById(R.id.txt_email)).getText().toString();
                String subject = ((EditText) detailView.findViewById(R.id.txt_subject)).getText().toString();
                String body = ((EditText) detailView.findViewById(R.id.txt_mail_body)).getText().toString();
                String contents = String.format("mailto:%s?subject=%s&body=%s", email, subject, body);
                intent.putExtra("content", contents.isEmpty()? " " : contents);
            }
            break;
            case 4: {
                String phone = ((EditText) detailView.findViewById(R.id.txt_sms_phone)).getText().toString();
                String message = ((EditText) detailView.findViewById(R.id.txt_sms_body)).getText().toString();
                // Phone "123" and message "hi" give "SMSTO:123:hi".
                String contents = String.format("SMSTO:%s:%s", phone, message);
                intent.putExtra("content", contents.isEmpty()? " " : contents);
            }
            break;
            case 5: {
                String phone = ((EditText) detailView.findViewById(R.id.txt_phone)).getText().toString();
                String contents = String.format("tel:%s", phone);
                intent.putExtra("content", contents.isEmpty()? " " : contents);
            }
            break;
            case 6: {
                String ssid = ((EditText) detailView.findViewById(R.id.txt_ssid)).getText().toString();
                String password = ((EditText) detailView.findViewById(R.id.txt_pwd)).getText().toString();
                // Any checked id other than WPA or WEP, including -1 when nothing is checked,
                // keeps "nopass". For example, SSID "home" with WPA and password "pw" gives
                // "WIFI:S:home;T:WPA;P:pw;;".
                int id = ((RadioGroup) detailView.findViewById(R.id.rdg_encryption)).getCheckedRadioButtonId();
                String encryption = "nopass";
                switch (id) {
                    case R.id.rdb_wpa: {
                        encryption = "WPA";
                    }
                    break;
                    case R.id.rdb_wep: {
                        encryption = "WEP";
                    }
                    break;
                }
                // T: takes the encryption type, P: the password
                String contents = String.format("WIFI:S:%s;T:%s;P:%s;;", ssid, encryption, password);
                intent.putExtra("content", contents.isEmpty()? " " : contents);
            }
            break;
        }
        // The format is put for every mode, including positions with no case above, where it is
        // the only extra.
        if (selectedMode != 1) {
            intent.putExtra("barcode_format", BarcodeFormat.QR_CODE);
        } else {
            intent.putExtra("barcode_format", BarcodeFormat.CODE_128);
        }
        return intent;
    }

    private View.OnClickListener generateClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Log.d("GeneratorActivity", "onClick");
            // Only btn_generate is handled; clicks from any other view do nothing.
            switch (view.getId()) {
                case R.id.btn_generate: {
                    Intent intent = buildContentIntent();
                    startActivity(intent);
                }
                break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_generator);

        modeSpinner = findViewById(R.id.spinner_generator);
        generateButton = findViewById(R.id.btn_generate);
        detailContainer = findViewById(R.id.layout_detail);

        ArrayAdapter<CharSequence> modeAdapter = ArrayAdapter.createFromResource(this, R.array.generator_function_list, R.layout.spinner_item);
        modeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        modeSpinner.setAdapter(modeAdapter);
        generateButton.setOnClickListener(generateClickListener);

        modeSpinner.setOnItemSelectedListener(
            new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {

                    // selectedMode is stored before the switch, so a position above 6 changes
                    // selectedMode while the old form stays on screen. In that case the default
                    // branch calls the empty onNothingSelected.
                    selectedMode = position;

                    Log.d("GeneratorActivity", String.format("%d", selectedMode));
                    switch (selectedMode) {
                        case 0: {
                            showDetailLayout(R.layout.generator_text);
                        }
                        break;
                        case 1: {
                            showDetailLayout(R.layout.generator_barcode);
                        }
                        break;
                        case 2: {
                            showDetailLayout(R.layout.generator_url);
                        }
                        break;
                        case 3: {
                            showDetailLayout(R.layout.generator_email);
                        }
                        break;
                        case 4: {
                            showDetailLayout(R.layout.generator_sms);
                        }
                        break;
                        case 5: {
                            showDetailLayout(R.layout.generator_phone);
                        }
                        break;
                        case 6 : {
                            showDetailLayout(R.layout.generator_wifi);
                        }
                        break;
                        default: {
                            onNothingSelected(adapterView);
                        }
                        break;
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            }
        );
    }
}
