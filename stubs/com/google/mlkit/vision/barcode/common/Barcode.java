// Stands in for ML Kit's Barcode (com.google.mlkit:barcode-scanning, not served here): a zxing result, its value
// type and fields parsed by zxing's result parsers and given ML Kit's numbers.
package com.google.mlkit.vision.barcode.common;

import com.google.zxing.Result;
import com.google.zxing.client.result.ParsedResult;
import com.google.zxing.client.result.ResultParser;
import com.google.zxing.client.result.SMSParsedResult;
import com.google.zxing.client.result.TelParsedResult;
import com.google.zxing.client.result.WifiParsedResult;

import java.util.Arrays;

public class Barcode {
    public static final int FORMAT_UNKNOWN = -1;
    public static final int FORMAT_ALL_FORMATS = 0;
    public static final int FORMAT_QR_CODE = 256;
    public static final int TYPE_CONTACT_INFO = 1;
    public static final int TYPE_EMAIL = 2;
    public static final int TYPE_ISBN = 3;
    public static final int TYPE_PHONE = 4;
    public static final int TYPE_PRODUCT = 5;
    public static final int TYPE_SMS = 6;
    public static final int TYPE_TEXT = 7;
    public static final int TYPE_URL = 8;
    public static final int TYPE_WIFI = 9;
    public static final int TYPE_GEO = 10;
    public static final int TYPE_CALENDAR_EVENT = 11;

    // zxing's BarcodeFormat names in the order of ML Kit's FORMAT_* bits (CODE_128 = 1 ... QR_CODE = 256 ...)
    private static final String[] FORMATS = {"CODE_128", "CODE_39", "CODE_93", "CODABAR", "DATA_MATRIX", "EAN_13",
            "EAN_8", "ITF", "QR_CODE", "UPC_A", "UPC_E", "PDF_417", "AZTEC"};
    // ML Kit's TYPE_* for zxing's ParsedResultType, in its order: ADDRESSBOOK, EMAIL_ADDRESS, PRODUCT, URI, TEXT,
    // GEO, TEL, SMS, CALENDAR, WIFI, ISBN, VIN
    private static final int[] TYPES = {TYPE_CONTACT_INFO, TYPE_EMAIL, TYPE_PRODUCT, TYPE_URL, TYPE_TEXT, TYPE_GEO,
            TYPE_PHONE, TYPE_SMS, TYPE_CALENDAR_EVENT, TYPE_WIFI, TYPE_ISBN, TYPE_TEXT};

    private final Result result;
    private final ParsedResult parsed;

    public Barcode(Result result) {
        this.result = result;
        this.parsed = ResultParser.parseResult(result);
    }

    public int getFormat() {
        int i = Arrays.asList(FORMATS).indexOf(result.getBarcodeFormat().name());
        return i < 0 ? FORMAT_UNKNOWN : 1 << i;
    }

    /**
     * ML Kit's TYPE_DRIVER_LICENSE is never returned here, since zxing has no parser for it and so
     * no ParsedResultType that maps to it.
     */
    public int getValueType() {
        return TYPES[parsed.getType().ordinal()];
    }

    public String getRawValue() {
        return result.getText();
    }

    public String getDisplayValue() {
        return parsed.getDisplayResult();
    }

    public WiFi getWifi() {
        return parsed instanceof WifiParsedResult ? new WiFi((WifiParsedResult) parsed) : null;
    }

    public Phone getPhone() {
        return parsed instanceof TelParsedResult ? new Phone(((TelParsedResult) parsed).getNumber()) : null;
    }

    public Sms getSms() {
        return parsed instanceof SMSParsedResult ? new Sms((SMSParsedResult) parsed) : null;
    }

    public static class WiFi {
        private final WifiParsedResult wifi;

        WiFi(WifiParsedResult wifi) {
            this.wifi = wifi;
        }

        public String getSsid() {
            return wifi.getSsid();
        }

        public String getPassword() {
            return wifi.getPassword();
        }
    }

    public static class Phone {
        private final String number;

        Phone(String number) {
            this.number = number;
        }

        public String getNumber() {
            return number;
        }
    }

    public static class Sms {
        private final SMSParsedResult sms;

        Sms(SMSParsedResult sms) {
            this.sms = sms;
        }

        public String getMessage() {
            return sms.getBody();
        }

        public String getPhoneNumber() {
            return sms.getNumbers()[0];
        }
    }
}
