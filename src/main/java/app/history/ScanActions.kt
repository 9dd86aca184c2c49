/*
 * Turns an ML Kit barcode into a ScanData record and then acts on that record. createScanData
 * fills the record and picks its `show` text from the type name that getTypeName gives.
 * openScanResult branches on the same type name to open a web view, the dialer, an SMS composer, a
 * Wi-Fi join or a search page. showDetailFragment pushes the detail screen, and uses the shared
 * `navigating` flag and the main-looper handler to drop repeat calls for 500 ms. The object also
 * keeps one pending Wi-Fi network callback across calls.
 */
package app.history

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.Uri
import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiManager
import android.net.wifi.WifiNetworkSpecifier
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import android.provider.Telephony
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentManager
import app.qrcode.R
import com.moloco.sdk.logEvent
import com.moloco.sdk.copyToClipboard
import com.moloco.sdk.report
import com.zenlaTia.ScanData
import com.zenlaTia.WebViewActivity
import com.google.mlkit.vision.barcode.common.Barcode
import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import java.text.SimpleDateFormat
import java.util.Calendar

object ScanActions {
  /**
   * Set true by showDetailFragment and cleared 500 ms later on the main looper; while it is true,
   * further showDetailFragment calls return at once.
   */
  var navigating: Boolean = false
  // The Wi-Fi network request of the last opened Wi-Fi code; the next one replaces it.
  private var wifiCallback: WifiCallback? = null
  val mainHandler = Handler(Looper.getMainLooper())

  fun createScanData(context: Context, barcode: Barcode): ScanData {
    val scanData = ScanData()
    // The type name is set first because the `show` branch below keys on it.
    scanData.type = getTypeName(barcode.valueType)
    scanData.format = barcode.format
    scanData.decode = barcode.rawValue
    scanData.displayValue = barcode.displayValue
    val c = Calendar.getInstance()
    // The pattern gives year/month/day and a 24-hour clock, formatted in the first locale of the
    // resources configuration.
    val df = SimpleDateFormat("yyyy/MM/dd HH:mm:ss", context.resources.configuration.locales.get(0))
    scanData.time = df.format(c.time)
    scanData.wifiSSID = barcode.wifi?.ssid.toString()
    scanData.wifiPassword = barcode.wifi?.password.toString()
    scanData.phone = barcode.phone?.number
    scanData.smsMessage = barcode.sms?.message.toString()
    scanData.smsPhone = barcode.sms?.phoneNumber.toString()
    // For example, a TYPE_PRODUCT barcode maps to TEXT and is not a QR code, so it shows its
    // display value unless that is empty.
    scanData.show = when (scanData.type) {
      ScanData.TYPE_TEXT -> {
        // A QR code or an empty display value falls back to the raw decoded text.
        if (scanData.format == Barcode.FORMAT_QR_CODE || scanData.displayValue == "") {
          scanData.decode.toString()
        } else {
          scanData.displayValue.toString()
        }
      }
      ScanData.TYPE_URL -> scanData.decode.toString()
      ScanData.TYPE_SMS -> scanData.smsMessage.toString()
      ScanData.TYPE_WIFI -> scanData.wifiSSID
      ScanData.TYPE_PHONE -> scanData.phone.toString()
      else -> scanData.decode.toString()
    }
    return scanData
  }

  fun openScanResult(context: Context, scanData: ScanData) {
    when (scanData.type) {
      ScanData.TYPE_URL -> {
        val intent = Intent(context, WebViewActivity::class.java)
        // The raw decoded text is passed unchanged as the "url" extra.
        intent.putExtra("url", scanData.decode)
        context.startActivity(intent)
      }
      ScanData.TYPE_PHONE -> {
        context.logEvent("open_phone")
        val intent = Intent(Intent.ACTION_DIAL).apply {
          // The NEW_TASK flag lets this start from a non-activity context.
          flags = Intent.FLAG_ACTIVITY_NEW_TASK
          data = Uri.parse("tel:${scanData.phone}")
        }
        context.startActivity(intent)
      }
      ScanData.TYPE_SMS -> {
        try {
          context.logEvent("open_sms")
          var isDialogShow = false
          // For this default SMS package, the text is copied to the clipboard, and a notice dialog takes the place
          // of sending here.
          if (Telephony.Sms.getDefaultSmsPackage(context) == "com.facebook.orca") {
            scanData.smsMessage?.copyToClipboard(context)
            // The preference defaults to false, so the dialog appears until that flag is stored as
            // true.
            if (!context.getSharedPreferences("sharePref", Context.MODE_PRIVATE)
                .getBoolean("NeverShowFacebookMessengerSmsIssueDialogAgain", false)
            ) {
              // Marks that the dialog replaced sending, so the sendSms call below is skipped; the
              // OK button's SmsIssueClickListener receives the check box and the scan data
              // instead.
              isDialogShow = true
              val checkBox = CheckBox(context).apply {
                text = context.getString(R.string.checkbox_never_show_again)
              }
              val linearLayout =
                LinearLayout(context).apply {
                  layoutParams =
                    LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
                  orientation = LinearLayout.VERTICAL
                  setPadding(48, 48, 48, 48)
                  addView(checkBox)
                }
              AlertDialog.Builder(context).run {
                setView(linearLayout)
                setMessage(R.string.dialog_facebook_messenger_sms_issue_text)
                setPositiveButton(R.string.commonlib_ok, SmsIssueClickListener(checkBox, context, scanData))
                show()
              }
            }
          }
          if (!isDialogShow) {
            sendSms(context, scanData.smsPhone, scanData.smsMessage)
          }
        } catch (e: Exception) {
          // Any failure, including a missing SMS handler, is reported instead of crashing.
          e.report()
        }
      }
      ScanData.TYPE_WIFI -> {
        val manager = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager?
        val isWifiEnable = manager!!.isWifiEnabled
        // On API 29 and above, joining goes through a network request with a WPA2 passphrase, and
        // only while Wi-Fi is on; otherwise a toast asks the user to enable it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
          when {
            isWifiEnable -> {
              val wifiNetworkSpecifier = WifiNetworkSpecifier.Builder()
                  .setSsid(scanData.wifiSSID)
                  .setWpa2Passphrase(scanData.wifiPassword)
                  .build()
              val networkRequest = NetworkRequest.Builder()
                  .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                  .setNetworkSpecifier(wifiNetworkSpecifier)
                  .build()
              val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
              wifiCallback?.let { connectivityManager!!.unregisterNetworkCallback(it) }
              wifiCallback = WifiCallback().also { connectivityManager!!.requestNetwork(networkRequest, it) }
            }
            else -> {
              val toastMessage = context.getString(R.string.enable_wifi)
              Toast.makeText(context, toastMessage, Toast.LENGTH_SHORT).show()
            }
          }
        } else {
          // On older APIs the code enables Wi-Fi itself, then adds a configuration whose SSID and
          // key are wrapped in double quotes, as WifiConfiguration expects for text values.
          if (!isWifiEnable) {
            manager.isWifiEnabled = true
          }
          val wifiConfig = WifiConfiguration()
          wifiConfig.SSID = "\"" + scanData.wifiSSID + "\""
          wifiConfig.preSharedKey = "\"" + scanData.wifiPassword + "\""
          val netId = manager.addNetwork(wifiConfig)
          // Disconnecting, enabling the new network id with other networks disabled, then
          // reconnecting moves the device onto the scanned network.
          manager.disconnect()
          manager.enableNetwork(netId, true)
          manager.reconnect()
        }
      }
      else -> {
        val intent = Intent(context, WebViewActivity::class.java)
        // The search prefix comes from the "SearchUrl" preference and defaults to a Google search
        // URL.
        val formatUrl = context.getSharedPreferences("sharePref", Context.MODE_PRIVATE)
            .getString("SearchUrl", "https://www.google.com/search?q=")
        // The decoded text is URL-encoded as UTF-8, so "a b" becomes "a+b" and gives
        // "...search?q=a+b"; if encoding throws, the raw text is appended as it is.
        val encoded = try {
          URLEncoder.encode(scanData.decode, StandardCharsets.UTF_8.name())
        } catch (e: Exception) {
          scanData.decode
        }
        intent.putExtra("url", "$formatUrl$encoded")
        context.startActivity(intent)
      }
    }
  }

  fun showDetailFragment(fragmentManager: FragmentManager, position: Int) {
    val detailFragment = DetailFragment.newInstance(position)
    // For example, with two taps 200 ms apart, the second returns here; a tap after the 500 ms
    // reset goes through.
    if (detailFragment.isAdded || navigating) {
      return
    }
    navigating = true
    val ft = fragmentManager.beginTransaction().apply {
      setCustomAnimations(
          R.anim.enter_from_right,
          R.anim.exit_to_left,
          R.anim.enter_from_left,
          R.anim.exit_to_right
      )
      // The fragment goes on the back stack, so Back pops to the previous screen with the last two
      // animations, which slide in from the left and out to the right.
      addToBackStack(null)
      replace(R.id.flFragment, detailFragment, "DetailFragment")
    }
    ft.commit()
    mainHandler.postDelayed({ navigating = false }, 500)
  }

  fun vibrate(activity: Activity) {
    val vibrator = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
      val vibratorManager = activity.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager?
      vibratorManager?.defaultVibrator
    } else {
      activity.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?
    }
    // A single 500 ms pulse at amplitude 100, on the platform's 1–255 scale.
    val vibrationEffect = VibrationEffect.createOneShot(500, 100)
    vibrator!!.vibrate(vibrationEffect)
  }

  fun sendSms(context: Context, smsPhone: String?, smsMessage: String?) {
    // The phone number goes in the sms: URI and the text in the "sms_body" extra.
    val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("sms:$smsPhone")).apply {
      flags = Intent.FLAG_ACTIVITY_NEW_TASK
      putExtra("sms_body", smsMessage)
    }
    context.startActivity(intent)
  }

  // Maps the barcode's numeric value type to the stored type name
  fun getTypeName(valueType: Int?): String =
      when (valueType) {
        // TYPE_TEXT and TYPE_PRODUCT both give TEXT; null or any unlisted value gives UNKNOWN_FORMAT.
        Barcode.TYPE_URL -> "URL"
        Barcode.TYPE_CONTACT_INFO -> "CONTACT_INFO"
        Barcode.TYPE_EMAIL -> "EMAIL"
        Barcode.TYPE_ISBN -> "ISBN"
        Barcode.TYPE_TEXT -> "TEXT"
        Barcode.TYPE_PHONE -> "PHONE"
        Barcode.TYPE_SMS -> "SMS"
        Barcode.TYPE_WIFI -> "WIFI"
        Barcode.TYPE_PRODUCT -> "TEXT"
        Barcode.TYPE_GEO -> "GEO"
        else        -> ScanData.UNKNOWN_FORMAT
      }

  /**
   * Overrides no callback methods; its instance only serves as the handle stored in wifiCallback
   * so the request can be unregistered later.
   */
  class WifiCallback : ConnectivityManager.NetworkCallback()
}
