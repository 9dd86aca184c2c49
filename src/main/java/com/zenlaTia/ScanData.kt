/*
 * Holds one scanned code: its decoded text plus the fields for whichever content type it carries.
 * The type field is compared against the TYPE constants below, and format is -1 until a format is
 * set.
 */
package com.zenlaTia

import androidx.annotation.Keep

@Keep
class ScanData {
    var title: String = ""
    var format = -1
    var displayValue: String? = ""
    var decode: String? = ""
    var time: String = ""
    var note: String = ""
    var type: String = ""

    var wifiPassword: String = ""
    var wifiSSID: String = ""

    var phone: String? = ""

    var smsPhone: String? = ""
    var smsMessage: String? = ""

    var show: String = ""

    companion object {
        const val TYPE_WIFI = "WIFI"
        const val TYPE_URL = "URL"
        const val TYPE_TEXT = "TEXT"
        const val TYPE_PHONE = "PHONE"
        const val TYPE_SMS = "SMS"

        const val UNKNOWN_FORMAT = "Unknown format"
    }
}
