/*
 * Reads the four action-log fields from a JSON object, using keys taken from string resources;
 * org.json's optString gives an empty string, not null, when a key is missing.
 */
package app.iaa.image.dialog

import android.content.Context
import app.qrcode.R
import org.json.JSONObject

class ActionLogParameters(context: Context, jsonObject: JSONObject) {
    val iaaName: String? = jsonObject.optString(context.getString(R.string.iaa_name))
    val appFrom: String? = jsonObject.optString(context.getString(R.string.iaa_appFrom))
    val appTo: String? = jsonObject.optString(context.getString(R.string.iaa_appTo))
    val variantName: String? = jsonObject.optString(context.getString(R.string.iaa_variantName))
}
