/*
 * Drives a server-fetched dialog flow. initAndFetch bumps a launch counter in shared preferences,
 * stores a list of app ids once, builds a payload with IaaInfo and hands it to GetIaaInfoTask,
 * whose GetIaaInfoCallback is given the activity and an optional UrlHandler. showIaa later shows
 * whatever the iaa2 holder currently keeps, passing a UrlHandler and a show-at-once flag.
 * UrlHandler.handleUrl routes certain URL patterns to external apps. The object also keeps two
 * pieces of process-wide state: the ACPSWebView that both send methods post runnables to, and a
 * cached Android ID; getCountryCode and openStore are standalone helpers.
 */
package app.iaa

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.MailTo
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import android.util.Log
import android.webkit.WebViewClient
import app.acps.bridge.ActionScriptRunner
import app.acps.bridge.DialogActionRunnable
import app.iaa2.BaseDialog
import app.iaa2.IaaManager.holder as IaaHolder
import app.iaa2.IaaInfo
import app.iaa2.GetIaaInfoCallback
import app.config.Server
import app.config.tasks.GetIaaInfoTask
import app.qrcode.R
import com.synelix.commonlib.init.ACPSWebView
import java.util.HashMap
import java.util.Locale
import java.util.TimeZone
import org.json.JSONArray
import org.json.JSONObject

/**
 * Singleton, so webView and androidId are shared by every caller in the process; a value set from
 * one screen is seen by all others.
 */
object IaaManager {

    /**
     * Does nothing while webView is null; otherwise the runnable is posted with runOnUiThread, so
     * it may be called from any thread. The view's context must be an Activity, since the `as
     * Activity` cast throws ClassCastException otherwise.
     */
    @JvmStatic
    fun sendToWebView(key: String, info: JSONObject) {
        webView?.let {
            (it.context as Activity).runOnUiThread(ActionScriptRunner(it, key, info))
        }
    }

    /**
     * Same posting path as sendToWebView, with the extra cta string passed to
     * DialogActionRunnable; it is likewise a no-op while webView is null.
     */
    @JvmStatic
    fun sendToWebViewWithCta(key: String, info: JSONObject, cta: String) {
        webView?.let {
            (it.context as Activity).runOnUiThread(DialogActionRunnable(it, key, info, cta))
        }
    }

    /**
     * Target of both send methods; nothing in this object assigns it, and both methods skip their
     * work while it is null.
     */
    var webView: ACPSWebView? = null

    /**
     * Cache for getAndroidId: while it is empty the next call reads Settings.Secure and stores the
     * result, and later calls return the stored value.
     */
    var androidId: String = ""

    interface Callback {
        fun onSuccess()
        fun onFailure()
    }

    /**
     * Adds handleUrl, an overridable router that opens matching URLs through external intents and
     * reports whether it consumed the URL.
     */
    open class UrlHandler : WebViewClient() {
        /**
         * No-op in this base class, so calling it on a plain UrlHandler has no effect; subclasses
         * may override it.
         */
        open fun setListener(listener: AcpsResult?) {}
        open fun handleUrl(presentingActivity: Activity, url: String?): Boolean {
            if (url == null) return false
            if (url.contains("fb://")) {
                // Starts false so the rewrite below applies whenever the version check cannot
                // succeed.
                var shouldTryDirectLink = false
                var facebookUrl = url
                try {
                    // Looks up the installed package; NameNotFoundException means it is absent,
                    // and the URL is then rewritten to a web form.
                    val pInfo: PackageInfo =
                        presentingActivity.packageManager.getPackageInfo("com.facebook.katana", 0)
                    // From API 28 the long version code is read and narrowed to Int; older
                    // releases use the deprecated int versionCode.
                    val verCode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        pInfo.longVersionCode.toInt()
                    } else {
                        @Suppress("DEPRECATION")
                        pInfo.versionCode
                    }
                    shouldTryDirectLink = verCode >= 3002850
                } catch (e: PackageManager.NameNotFoundException) {
                    shouldTryDirectLink = false
                }
                if (!shouldTryDirectLink) {
                    if (url.contains("fb://page")) {
                        facebookUrl = "https://www.facebook.com/" + url.substring(10)
                    } else if (url.contains("fb://facewebmodal")) {
                        facebookUrl = url.substring(25)
                    }
                }
                // Launch failures are ignored and the URL is still reported as handled, so the
                // caller does not process it either way.
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(facebookUrl)
                try {
                    presentingActivity.startActivity(intent)
                } catch (ex: Exception) {
                }
                return true
            }
            // The URL is opened as given first; only if that throws is the package id taken from
            // the split and retried as an http URL. The condition guarantees "id=" occurs, so
            // index 1 exists; for "...details?id=com.example.app&hl=en" it is
            // "com.example.app&hl=en", kept whole.
            if (url.contains("://play.google.com/store/apps/details?id=")) {
                try {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse(url)
                    presentingActivity.startActivity(intent)
                } catch (ex: Exception) {
                    val packageId = url.split("id=".toRegex()).toTypedArray()[1]
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse("http://play.google.com/store/apps/details?id=$packageId")
                    presentingActivity.startActivity(intent)
                }
                return true
            }
            if (url.contains("market://")) {
                try {
                    val packageId = url.split("id=".toRegex()).toTypedArray()[1]
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse("http://play.google.com/store/apps/details?id=$packageId")
                    presentingActivity.startActivity(intent)
                } catch (ex: Exception) {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse(url)
                    presentingActivity.startActivity(intent)
                }
                return true
            }
            // Opened in whatever app handles the URL, with no fallback form.
            if (url.contains("http://line.naver.jp")) {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(url)
                presentingActivity.startActivity(intent)
                return true
            }
            if (url.startsWith("mailto:")) {
                // MailTo.parse extracts the recipient; only mt.to is forwarded, so a subject or
                // body in the mailto URL is not passed on.
                val mt = MailTo.parse(url)
                val i = Intent(Intent.ACTION_SEND)
                // EXTRA_EMAIL expects a String array, hence the one-element wrapper; a
                // comma-separated to value stays a single element.
                i.putExtra(Intent.EXTRA_EMAIL, arrayOf(mt.to))
                // The message/rfc822 type limits the targets to apps that accept email messages;
                // with none, nothing opens.
                i.type = "message/rfc822"
                // When no app matches, the ActivityNotFoundException is ignored and the URL is
                // still reported as handled.
                try {
                    presentingActivity.startActivity(i)
                } catch (ex: ActivityNotFoundException) {
                }
                return true
            }
            // None of the patterns matched, so the caller decides what to do with the URL.
            return false
        }
    }

    /**
     * Runs three steps in order: bump the launch counter, store the app id list once, then build
     * and send the payload. The first two steps run even when payload building fails and no
     * request is sent. shouldSendPermissionData and countryCode go only to IaaInfo.buildPayload,
     * and urlHandler only to the callback.
     */
    fun initAndFetch(
        activity: Activity,
        shouldSendPermissionData: Boolean,
        countryCode: JSONObject?,
        urlHandler: UrlHandler?
    ) {
        val sharedPref = activity.getSharedPreferences(
            activity.getString(R.string.lib_shared_pref_name),
            Context.MODE_PRIVATE
        )
        // Read, increment, write: a stored 4 becomes 5, and on the first launch the default 0
        // yields 1. The prefix increment means the incremented value is the one written.
        var cnt = sharedPref.getInt(
            activity.resources.getString(R.string.pref_key_Run_Count),
            0
        )
        sharedPref.edit()
            .putInt(activity.resources.getString(R.string.pref_key_Run_Count), ++cnt)
            .apply()
        // Guarded by a flag, so the resource array is copied into preferences only once; while the
        // flag stays true, later changes to need_check_app_ids are not picked up.
        if (!sharedPref.getBoolean(
                activity.resources.getString(R.string.pref_key_IsProcessInstallApps),
                false
            )
        ) {
            val appIds = activity.resources.getStringArray(R.array.need_check_app_ids)
            // Stored as a JSON array string: ids a and b give ["a","b"], and an empty resource
            // array gives [].
            val JSONAppIds = JSONArray(appIds.toList())
            // The flag and the list go through one editor, so they are applied together.
            val editor = sharedPref.edit()
            editor.putBoolean(
                activity.resources.getString(R.string.pref_key_IsProcessInstallApps),
                true
            )
            editor.putString(
                activity.resources.getString(R.string.iaa_app_ids),
                JSONAppIds.toString()
            )
            editor.apply()
        }
        // Any exception while building the payload ends the method: no task is created, no request
        // is made and no callback is built.
        var json: JSONObject? = null
        try {
            json = IaaInfo.buildPayload(activity, shouldSendPermissionData, countryCode)
        } catch (ex: Exception) {
            return
        }
        // The callback gets the activity and urlHandler up front, so the response is handled
        // against the activity that started the fetch.
        val task = GetIaaInfoTask(GetIaaInfoCallback(activity, urlHandler))
        // Server.url resolves the path "prod/client/getiaa"; how the request runs and how its
        // result reaches the callback is up to GetIaaInfoTask.
        task.fetchIaaInfo(activity, json, Server.url("prod/client/getiaa"))
    }

    // Resolves a lowercase country code: override, network/SIM, time zone, then default locale.
    @JvmStatic
    fun getCountryCode(context: Context): String {
        // A non-null override skips every detection step. Every return path lowercases with
        // Locale.ENGLISH, so the result does not depend on the device's locale casing rules.
        if (DeviceInfo.countryCodeOverride != null) return DeviceInfo.countryCodeOverride!!.lowercase(Locale.ENGLISH)
        // as? yields null when the service is unavailable or of another type, which skips both
        // telephony lookups and moves to the time zone step.
        val telephonyManager =
            context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        if (telephonyManager != null) {
            val phoneType = telephonyManager.phoneType
            // On CDMA phones networkCountryIso is not consulted; only the SIM value below is
            // tried.
            if (phoneType != TelephonyManager.PHONE_TYPE_CDMA) {
                val countryCodeValue = telephonyManager.networkCountryIso
                if (countryCodeValue != null && countryCodeValue.isNotEmpty()) {
                    return countryCodeValue.lowercase(Locale.ENGLISH)
                }
            }
            // Also reached when the network ISO is null or empty, for example with no registered
            // network.
            val countryCodeValue = telephonyManager.simCountryIso
            if (countryCodeValue != null && countryCodeValue.isNotEmpty()) {
                return countryCodeValue.lowercase(Locale.ENGLISH)
            }
        }
        // The default zone's ID is looked up in a fixed table of zone IDs; a zone missing from it,
        // such as "UTC", falls through to the locale step.
        val timezone = TimeZone.getDefault().id
        if (timezone != null) {
            // The table is rebuilt on every call that reaches this step. Several zones can share
            // one country, for example every "America/Argentina/..." ID maps to AR.
            val iso3166map: MutableMap<String, String> =
                HashMap()
            iso3166map["Europe/Andorra"] = "AD"
            iso3166map["Asia/Dubai"] = "AE"
            iso3166map["Asia/Kabul"] = "AF"
            iso3166map["America/Antigua"] = "AG"
            iso3166map["America/Anguilla"] = "AI"
            iso3166map["Europe/Tirane"] = "AL"
            iso3166map["Asia/Yerevan"] = "AM"
            iso3166map["Africa/Luanda"] = "AO"
            iso3166map["Antarctica/McMurdo"] = "AQ"
            iso3166map["Antarctica/Rothera"] = "AQ"
            iso3166map["Antarctica/Palmer"] = "AQ"
            iso3166map["Antarctica/Mawson"] = "AQ"
            iso3166map["Antarctica/Davis"] = "AQ"
            iso3166map["Antarctica/Casey"] = "AQ"
            iso3166map["Antarctica/Vostok"] = "AQ"
            iso3166map["Antarctica/DumontDUrville"] = "AQ"
            iso3166map["Antarctica/Syowa"] = "AQ"
            iso3166map["Antarctica/Troll"] = "AQ"
            iso3166map["America/Argentina/Buenos_Aires"] = "AR"
            iso3166map["America/Argentina/Cordoba"] = "AR"
            iso3166map["America/Argentina/Salta"] = "AR"
            iso3166map["America/Argentina/Jujuy"] = "AR"
            iso3166map["America/Argentina/Tucuman"] = "AR"
            iso3166map["America/Argentina/Catamarca"] = "AR"
            iso3166map["America/Argentina/La_Rioja"] = "AR"
            iso3166map["America/Argentina/San_Juan"] = "AR"
            iso3166map["America/Argentina/Mendoza"] = "AR"
            iso3166map["America/Argentina/San_Luis"] = "AR"
            iso3166map["America/Argentina/Rio_Gallegos"] = "AR"
            iso3166map["America/Argentina/Ushuaia"] = "AR"
            iso3166map["Pacific/Pago_Pago"] = "AS"
            iso3166map["Europe/Vienna"] = "AT"
            iso3166map["Australia/Lord_Howe"] = "AU"
            iso3166map["Antarctica/Macquarie"] = "AU"
            iso3166map["Australia/Hobart"] = "AU"
            iso3166map["Australia/Currie"] = "AU"
            iso3166map["Australia/Melbourne"] = "AU"
            iso3166map["Australia/Sydney"] = "AU"
            iso3166map["Australia/Broken_Hill"] = "AU"
            iso3166map["Australia/Brisbane"] = "AU"
            iso3166map["Australia/Lindeman"] = "AU"
            iso3166map["Australia/Adelaide"] = "AU"
            iso3166map["Australia/Darwin"] = "AU"
            iso3166map["Australia/Perth"] = "AU"
            iso3166map["Australia/Eucla"] = "AU"
            iso3166map["America/Aruba"] = "AW"
            iso3166map["Europe/Mariehamn"] = "AX"
            iso3166map["Asia/Baku"] = "AZ"
            iso3166map["Europe/Sarajevo"] = "BA"
            iso3166map["America/Barbados"] = "BB"
            iso3166map["Asia/Dhaka"] = "BD"
            iso3166map["Europe/Brussels"] = "BE"
            iso3166map["Africa/Ouagadougou"] = "BF"
            iso3166map["Europe/Sofia"] = "BG"
            iso3166map["Asia/Bahrain"] = "BH"
            iso3166map["Africa/Bujumbura"] = "BI"
            iso3166map["Africa/Porto-Novo"] = "BJ"
            iso3166map["America/St_Barthelemy"] = "BL"
            iso3166map["Atlantic/Bermuda"] = "BM"
            iso3166map["Asia/Brunei"] = "BN"
            iso3166map["America/La_Paz"] = "BO"
            iso3166map["America/Kralendijk"] = "BQ"
            iso3166map["America/Noronha"] = "BR"
            iso3166map["America/Belem"] = "BR"
            iso3166map["America/Fortaleza"] = "BR"
            iso3166map["America/Recife"] = "BR"
            iso3166map["America/Araguaina"] = "BR"
            iso3166map["America/Maceio"] = "BR"
            iso3166map["America/Bahia"] = "BR"
            iso3166map["America/Sao_Paulo"] = "BR"
            iso3166map["America/Campo_Grande"] = "BR"
            iso3166map["America/Cuiaba"] = "BR"
            iso3166map["America/Santarem"] = "BR"
            iso3166map["America/Porto_Velho"] = "BR"
            iso3166map["America/Boa_Vista"] = "BR"
            iso3166map["America/Manaus"] = "BR"
            iso3166map["America/Eirunepe"] = "BR"
            iso3166map["America/Rio_Branco"] = "BR"
            iso3166map["America/Nassau"] = "BS"
            iso3166map["Asia/Thimphu"] = "BT"
            iso3166map["Africa/Gaborone"] = "BW"
            iso3166map["Europe/Minsk"] = "BY"
            iso3166map["America/Belize"] = "BZ"
            iso3166map["America/St_Johns"] = "CA"
            iso3166map["America/Halifax"] = "CA"
            iso3166map["America/Glace_Bay"] = "CA"
            iso3166map["America/Moncton"] = "CA"
            iso3166map["America/Goose_Bay"] = "CA"
            iso3166map["America/Blanc-Sablon"] = "CA"
            iso3166map["America/Toronto"] = "CA"
            iso3166map["America/Nipigon"] = "CA"
            iso3166map["America/Thunder_Bay"] = "CA"
            iso3166map["America/Iqaluit"] = "CA"
            iso3166map["America/Pangnirtung"] = "CA"
            iso3166map["America/Resolute"] = "CA"
            iso3166map["America/Atikokan"] = "CA"
            iso3166map["America/Rankin_Inlet"] = "CA"
            iso3166map["America/Winnipeg"] = "CA"
            iso3166map["America/Rainy_River"] = "CA"
            iso3166map["America/Regina"] = "CA"
            iso3166map["America/Swift_Current"] = "CA"
            iso3166map["America/Edmonton"] = "CA"
            iso3166map["America/Cambridge_Bay"] = "CA"
            iso3166map["America/Yellowknife"] = "CA"
            iso3166map["America/Inuvik"] = "CA"
            iso3166map["America/Creston"] = "CA"
            iso3166map["America/Dawson_Creek"] = "CA"
            iso3166map["America/Vancouver"] = "CA"
            iso3166map["America/Whitehorse"] = "CA"
            iso3166map["America/Dawson"] = "CA"
            iso3166map["Indian/Cocos"] = "CC"
            iso3166map["Africa/Kinshasa"] = "CD"
            iso3166map["Africa/Lubumbashi"] = "CD"
            iso3166map["Africa/Bangui"] = "CF"
            iso3166map["Africa/Brazzaville"] = "CG"
            iso3166map["Europe/Zurich"] = "CH"
            iso3166map["Africa/Abidjan"] = "CI"
            iso3166map["Pacific/Rarotonga"] = "CK"
            iso3166map["America/Santiago"] = "CL"
            iso3166map["Pacific/Easter"] = "CL"
            iso3166map["Africa/Douala"] = "CM"
            iso3166map["Asia/Shanghai"] = "CN"
            iso3166map["Asia/Harbin"] = "CN"
            iso3166map["Asia/Chongqing"] = "CN"
            iso3166map["Asia/Urumqi"] = "CN"
            iso3166map["Asia/Kashgar"] = "CN"
            iso3166map["America/Bogota"] = "CO"
            iso3166map["America/Costa_Rica"] = "CR"
            iso3166map["America/Havana"] = "CU"
            iso3166map["Atlantic/Cape_Verde"] = "CV"
            iso3166map["America/Curacao"] = "CW"
            iso3166map["Indian/Christmas"] = "CX"
            iso3166map["Asia/Nicosia"] = "CY"
            iso3166map["Europe/Prague"] = "CZ"
            iso3166map["Europe/Berlin"] = "DE"
            iso3166map["Europe/Busingen"] = "DE"
            iso3166map["Africa/Djibouti"] = "DJ"
            iso3166map["Europe/Copenhagen"] = "DK"
            iso3166map["America/Dominica"] = "DM"
            iso3166map["America/Santo_Domingo"] = "DO"
            iso3166map["Africa/Algiers"] = "DZ"
            iso3166map["America/Guayaquil"] = "EC"
            iso3166map["Pacific/Galapagos"] = "EC"
            iso3166map["Europe/Tallinn"] = "EE"
            iso3166map["Africa/Cairo"] = "EG"
            iso3166map["Africa/El_Aaiun"] = "EH"
            iso3166map["Africa/Asmara"] = "ER"
            iso3166map["Europe/Madrid"] = "ES"
            iso3166map["Africa/Ceuta"] = "ES"
            iso3166map["Atlantic/Canary"] = "ES"
            iso3166map["Africa/Addis_Ababa"] = "ET"
            iso3166map["Europe/Helsinki"] = "FI"
            iso3166map["Pacific/Fiji"] = "FJ"
            iso3166map["Atlantic/Stanley"] = "FK"
            iso3166map["Pacific/Chuuk"] = "FM"
            iso3166map["Pacific/Pohnpei"] = "FM"
            iso3166map["Pacific/Kosrae"] = "FM"
            iso3166map["Atlantic/Faroe"] = "FO"
            iso3166map["Europe/Paris"] = "FR"
            iso3166map["Africa/Libreville"] = "GA"
            iso3166map["Europe/London"] = "GB"
            iso3166map["America/Grenada"] = "GD"
            iso3166map["Asia/Tbilisi"] = "GE"
            iso3166map["America/Cayenne"] = "GF"
            iso3166map["Europe/Guernsey"] = "GG"
            iso3166map["Africa/Accra"] = "GH"
            iso3166map["Europe/Gibraltar"] = "GI"
            iso3166map["America/Godthab"] = "GL"
            iso3166map["America/Danmarkshavn"] = "GL"
            iso3166map["America/Scoresbysund"] = "GL"
            iso3166map["America/Thule"] = "GL"
            iso3166map["Africa/Banjul"] = "GM"
            iso3166map["Africa/Conakry"] = "GN"
            iso3166map["America/Guadeloupe"] = "GP"
            iso3166map["Africa/Malabo"] = "GQ"
            iso3166map["Europe/Athens"] = "GR"
            iso3166map["Atlantic/South_Georgia"] = "GS"
            iso3166map["America/Guatemala"] = "GT"
            iso3166map["Pacific/Guam"] = "GU"
            iso3166map["Africa/Bissau"] = "GW"
            iso3166map["America/Guyana"] = "GY"
            iso3166map["Asia/Hong_Kong"] = "HK"
            iso3166map["America/Tegucigalpa"] = "HN"
            iso3166map["Europe/Zagreb"] = "HR"
            iso3166map["America/Port-au-Prince"] = "HT"
            iso3166map["Europe/Budapest"] = "HU"
            iso3166map["Asia/Jakarta"] = "ID"
            iso3166map["Asia/Pontianak"] = "ID"
            iso3166map["Asia/Makassar"] = "ID"
            iso3166map["Asia/Jayapura"] = "ID"
            iso3166map["Europe/Dublin"] = "IE"
            iso3166map["Asia/Jerusalem"] = "IL"
            iso3166map["Europe/Isle_of_Man"] = "IM"
            iso3166map["Asia/Kolkata"] = "IN"
            iso3166map["Indian/Chagos"] = "IO"
            iso3166map["Asia/Baghdad"] = "IQ"
            iso3166map["Asia/Tehran"] = "IR"
            iso3166map["Atlantic/Reykjavik"] = "IS"
            iso3166map["Europe/Rome"] = "IT"
            iso3166map["Europe/Jersey"] = "JE"
            iso3166map["America/Jamaica"] = "JM"
            iso3166map["Asia/Amman"] = "JO"
            iso3166map["Asia/Tokyo"] = "JP"
            iso3166map["Africa/Nairobi"] = "KE"
            iso3166map["Asia/Bishkek"] = "KG"
            iso3166map["Asia/Phnom_Penh"] = "KH"
            iso3166map["Pacific/Tarawa"] = "KI"
            iso3166map["Pacific/Enderbury"] = "KI"
            iso3166map["Pacific/Kiritimati"] = "KI"
            iso3166map["Indian/Comoro"] = "KM"
            iso3166map["America/St_Kitts"] = "KN"
            iso3166map["Asia/Pyongyang"] = "KP"
            iso3166map["Asia/Seoul"] = "KR"
            iso3166map["Asia/Kuwait"] = "KW"
            iso3166map["America/Cayman"] = "KY"
            iso3166map["Asia/Almaty"] = "KZ"
            iso3166map["Asia/Qyzylorda"] = "KZ"
            iso3166map["Asia/Aqtobe"] = "KZ"
            iso3166map["Asia/Aqtau"] = "KZ"
            iso3166map["Asia/Oral"] = "KZ"
            iso3166map["Asia/Vientiane"] = "LA"
            iso3166map["Asia/Beirut"] = "LB"
            iso3166map["America/St_Lucia"] = "LC"
            iso3166map["Europe/Vaduz"] = "LI"
            iso3166map["Asia/Colombo"] = "LK"
            iso3166map["Africa/Monrovia"] = "LR"
            iso3166map["Africa/Maseru"] = "LS"
            iso3166map["Europe/Vilnius"] = "LT"
            iso3166map["Europe/Luxembourg"] = "LU"
            iso3166map["Europe/Riga"] = "LV"
            iso3166map["Africa/Tripoli"] = "LY"
            iso3166map["Africa/Casablanca"] = "MA"
            iso3166map["Europe/Monaco"] = "MC"
            iso3166map["Europe/Chisinau"] = "MD"
            iso3166map["Europe/Podgorica"] = "ME"
            iso3166map["America/Marigot"] = "MF"
            iso3166map["Indian/Antananarivo"] = "MG"
            iso3166map["Pacific/Majuro"] = "MH"
            iso3166map["Pacific/Kwajalein"] = "MH"
            iso3166map["Europe/Skopje"] = "MK"
            iso3166map["Africa/Bamako"] = "ML"
            iso3166map["Asia/Rangoon"] = "MM"
            iso3166map["Asia/Ulaanbaatar"] = "MN"
            iso3166map["Asia/Hovd"] = "MN"
            iso3166map["Asia/Choibalsan"] = "MN"
            iso3166map["Asia/Macau"] = "MO"
            iso3166map["Pacific/Saipan"] = "MP"
            iso3166map["America/Martinique"] = "MQ"
            iso3166map["Africa/Nouakchott"] = "MR"
            iso3166map["America/Montserrat"] = "MS"
            iso3166map["Europe/Malta"] = "MT"
            iso3166map["Indian/Mauritius"] = "MU"
            iso3166map["Indian/Maldives"] = "MV"
            iso3166map["Africa/Blantyre"] = "MW"
            iso3166map["America/Mexico_City"] = "MX"
            iso3166map["America/Cancun"] = "MX"
            iso3166map["America/Merida"] = "MX"
            iso3166map["America/Monterrey"] = "MX"
            iso3166map["America/Matamoros"] = "MX"
            iso3166map["America/Mazatlan"] = "MX"
            iso3166map["America/Chihuahua"] = "MX"
            iso3166map["America/Ojinaga"] = "MX"
            iso3166map["America/Hermosillo"] = "MX"
            iso3166map["America/Tijuana"] = "MX"
            iso3166map["America/Santa_Isabel"] = "MX"
            iso3166map["America/Bahia_Banderas"] = "MX"
            iso3166map["Asia/Kuala_Lumpur"] = "MY"
            iso3166map["Asia/Kuching"] = "MY"
            iso3166map["Africa/Maputo"] = "MZ"
            iso3166map["Africa/Windhoek"] = "NA"
            iso3166map["Pacific/Noumea"] = "NC"
            iso3166map["Africa/Niamey"] = "NE"
            iso3166map["Pacific/Norfolk"] = "NF"
            iso3166map["Africa/Lagos"] = "NG"
            iso3166map["America/Managua"] = "NI"
            iso3166map["Europe/Amsterdam"] = "NL"
            iso3166map["Europe/Oslo"] = "NO"
            iso3166map["Asia/Kathmandu"] = "NP"
            iso3166map["Pacific/Nauru"] = "NR"
            iso3166map["Pacific/Niue"] = "NU"
            iso3166map["Pacific/Auckland"] = "NZ"
            iso3166map["Pacific/Chatham"] = "NZ"
            iso3166map["Asia/Muscat"] = "OM"
            iso3166map["America/Panama"] = "PA"
            iso3166map["America/Lima"] = "PE"
            iso3166map["Pacific/Tahiti"] = "PF"
            iso3166map["Pacific/Marquesas"] = "PF"
            iso3166map["Pacific/Gambier"] = "PF"
            iso3166map["Pacific/Port_Moresby"] = "PG"
            iso3166map["Asia/Manila"] = "PH"
            iso3166map["Asia/Karachi"] = "PK"
            iso3166map["Europe/Warsaw"] = "PL"
            iso3166map["America/Miquelon"] = "PM"
            iso3166map["Pacific/Pitcairn"] = "PN"
            iso3166map["America/Puerto_Rico"] = "PR"
            iso3166map["Asia/Gaza"] = "PS"
            iso3166map["Asia/Hebron"] = "PS"
            iso3166map["Europe/Lisbon"] = "PT"
            iso3166map["Atlantic/Madeira"] = "PT"
            iso3166map["Atlantic/Azores"] = "PT"
            iso3166map["Pacific/Palau"] = "PW"
            iso3166map["America/Asuncion"] = "PY"
            iso3166map["Asia/Qatar"] = "QA"
            iso3166map["Indian/Reunion"] = "RE"
            iso3166map["Europe/Bucharest"] = "RO"
            iso3166map["Europe/Belgrade"] = "RS"
            iso3166map["Europe/Kaliningrad"] = "RU"
            iso3166map["Europe/Moscow"] = "RU"
            iso3166map["Europe/Volgograd"] = "RU"
            iso3166map["Europe/Samara"] = "RU"
            iso3166map["Europe/Simferopol"] = "RU"
            iso3166map["Asia/Yekaterinburg"] = "RU"
            iso3166map["Asia/Omsk"] = "RU"
            iso3166map["Asia/Novosibirsk"] = "RU"
            iso3166map["Asia/Novokuznetsk"] = "RU"
            iso3166map["Asia/Krasnoyarsk"] = "RU"
            iso3166map["Asia/Irkutsk"] = "RU"
            iso3166map["Asia/Yakutsk"] = "RU"
            iso3166map["Asia/Khandyga"] = "RU"
            iso3166map["Asia/Vladivostok"] = "RU"
            iso3166map["Asia/Sakhalin"] = "RU"
            iso3166map["Asia/Ust-Nera"] = "RU"
            iso3166map["Asia/Magadan"] = "RU"
            iso3166map["Asia/Kamchatka"] = "RU"
            iso3166map["Asia/Anadyr"] = "RU"
            iso3166map["Africa/Kigali"] = "RW"
            iso3166map["Asia/Riyadh"] = "SA"
            iso3166map["Pacific/Guadalcanal"] = "SB"
            iso3166map["Indian/Mahe"] = "SC"
            iso3166map["Africa/Khartoum"] = "SD"
            iso3166map["Europe/Stockholm"] = "SE"
            iso3166map["Asia/Singapore"] = "SG"
            iso3166map["Atlantic/St_Helena"] = "SH"
            iso3166map["Europe/Ljubljana"] = "SI"
            iso3166map["Arctic/Longyearbyen"] = "SJ"
            iso3166map["Europe/Bratislava"] = "SK"
            iso3166map["Africa/Freetown"] = "SL"
            iso3166map["Europe/San_Marino"] = "SM"
            iso3166map["Africa/Dakar"] = "SN"
            iso3166map["Africa/Mogadishu"] = "SO"
            iso3166map["America/Paramaribo"] = "SR"
            iso3166map["Africa/Juba"] = "SS"
            iso3166map["Africa/Sao_Tome"] = "ST"
            iso3166map["America/El_Salvador"] = "SV"
            iso3166map["America/Lower_Princes"] = "SX"
            iso3166map["Asia/Damascus"] = "SY"
            iso3166map["Africa/Mbabane"] = "SZ"
            iso3166map["America/Grand_Turk"] = "TC"
            iso3166map["Africa/Ndjamena"] = "TD"
            iso3166map["Indian/Kerguelen"] = "TF"
            iso3166map["Africa/Lome"] = "TG"
            iso3166map["Asia/Bangkok"] = "TH"
            iso3166map["Asia/Dushanbe"] = "TJ"
            iso3166map["Pacific/Fakaofo"] = "TK"
            iso3166map["Asia/Dili"] = "TL"
            iso3166map["Asia/Ashgabat"] = "TM"
            iso3166map["Africa/Tunis"] = "TN"
            iso3166map["Pacific/Tongatapu"] = "TO"
            iso3166map["Europe/Istanbul"] = "TR"
            iso3166map["America/Port_of_Spain"] = "TT"
            iso3166map["Pacific/Funafuti"] = "TV"
            iso3166map["Asia/Taipei"] = "TW"
            iso3166map["Africa/Dar_es_Salaam"] = "TZ"
            iso3166map["Europe/Kiev"] = "UA"
            iso3166map["Europe/Uzhgorod"] = "UA"
            iso3166map["Europe/Zaporozhye"] = "UA"
            iso3166map["Africa/Kampala"] = "UG"
            iso3166map["Pacific/Johnston"] = "UM"
            iso3166map["Pacific/Midway"] = "UM"
            iso3166map["Pacific/Wake"] = "UM"
            iso3166map["America/New_York"] = "US"
            iso3166map["America/Detroit"] = "US"
            iso3166map["America/Kentucky/Louisville"] = "US"
            iso3166map["America/Kentucky/Monticello"] = "US"
            iso3166map["America/Indiana/Indianapolis"] = "US"
            iso3166map["America/Indiana/Vincennes"] = "US"
            iso3166map["America/Indiana/Winamac"] = "US"
            iso3166map["America/Indiana/Marengo"] = "US"
            iso3166map["America/Indiana/Petersburg"] = "US"
            iso3166map["America/Indiana/Vevay"] = "US"
            iso3166map["America/Chicago"] = "US"
            iso3166map["America/Indiana/Tell_City"] = "US"
            iso3166map["America/Indiana/Knox"] = "US"
            iso3166map["America/Menominee"] = "US"
            iso3166map["America/North_Dakota/Center"] = "US"
            iso3166map["America/North_Dakota/New_Salem"] = "US"
            iso3166map["America/North_Dakota/Beulah"] = "US"
            iso3166map["America/Denver"] = "US"
            iso3166map["America/Boise"] = "US"
            iso3166map["America/Phoenix"] = "US"
            iso3166map["America/Los_Angeles"] = "US"
            iso3166map["America/Anchorage"] = "US"
            iso3166map["America/Juneau"] = "US"
            iso3166map["America/Sitka"] = "US"
            iso3166map["America/Yakutat"] = "US"
            iso3166map["America/Nome"] = "US"
            iso3166map["America/Adak"] = "US"
            iso3166map["America/Metlakatla"] = "US"
            iso3166map["Pacific/Honolulu"] = "US"
            iso3166map["America/Montevideo"] = "UY"
            iso3166map["Asia/Samarkand"] = "UZ"
            iso3166map["Asia/Tashkent"] = "UZ"
            iso3166map["Europe/Vatican"] = "VA"
            iso3166map["America/St_Vincent"] = "VC"
            iso3166map["America/Caracas"] = "VE"
            iso3166map["America/Tortola"] = "VG"
            iso3166map["America/St_Thomas"] = "VI"
            iso3166map["Asia/Ho_Chi_Minh"] = "VN"
            iso3166map["Pacific/Efate"] = "VU"
            iso3166map["Pacific/Wallis"] = "WF"
            iso3166map["Pacific/Apia"] = "WS"
            iso3166map["Asia/Aden"] = "YE"
            iso3166map["Indian/Mayotte"] = "YT"
            iso3166map["Africa/Johannesburg"] = "ZA"
            iso3166map["Africa/Lusaka"] = "ZM"
            iso3166map["Africa/Harare"] = "ZW"
            // Exact-match lookup: "Asia/Tokyo" gives "JP", returned as "jp".
            val code = iso3166map[timezone]
            if (code != null) return code.lowercase(Locale.ENGLISH)
        }
        // Last resort: the default locale's country, lowercased the same way, so en_US yields
        // "us".
        val locale = Locale.getDefault()
        val fallbackCountry = locale.country
        return fallbackCountry.lowercase(Locale.ENGLISH)
    }

    /**
     * Reads ANDROID_ID only while the cached field is empty and then returns the cache, so once it
     * is filled the context argument is not used.
     */
    @JvmStatic
    fun getAndroidId(context: Context): String {
        if (androidId.isEmpty()) {
            androidId = Settings.Secure.getString(
                context.contentResolver,
                Settings.Secure.ANDROID_ID
            )
        }
        return androidId
    }

    @JvmStatic
    fun openStore(context: Context, packageId: String?) {
        var packageName = packageId
        if (packageName == null || packageName.isEmpty()) {
            packageName = context.packageName
        }
        try {
            val urlString = String.format("market://details?id=%s", packageName)
            context.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(urlString)
                )
            )
        } catch (anfe: ActivityNotFoundException) {
            val intent = Intent(
                Intent.ACTION_VIEW, Uri.parse(
                    String.format(
                        "https://play.google.com/store/apps/details?id=%s", packageName
                    )
                )
            )
            // resolveActivity returns null when no installed app accepts the intent, and then the
            // method returns without opening anything.
            if (intent.resolveActivity(context.packageManager) != null) {
                context.startActivity(intent)
            }
        }
    }

    /**
     * Dismisses whatever the holder currently shows, then reads holder.current again and shows it
     * with a BaseDialog.Result carrying urlHandler and showAtOnce. Because of the second read, the
     * dialog shown is whatever the holder contains after dismissDialog returns. A null holder only
     * logs an error; an exception while showing is printed and the dialog is dismissed, so the
     * failure does not reach the caller.
     */
    @JvmStatic
    fun showIaa(context: Context, urlHandler: UrlHandler?, showAtOnce: Boolean) {
        IaaHolder.current?.dismissDialog() // dismiss a previously shown IAA first
        val iaa = IaaHolder.current
        if (iaa == null) {
            Log.e("IaaManager", "show IAA is called with iaa being null")
        } else {
            try {
                iaa.showIaa(context, BaseDialog.Result(urlHandler, showAtOnce))
            } catch (e: Exception) {
                e.printStackTrace()
                iaa.dismissDialog()
            }
        }
    }
}
