/*
 * Receives the barcodes detected for PhotoScanFragment and, for each one, sets the shared shown
 * flag, sends the fragment home, vibrates and builds a ScanData through ScanActions. Each record
 * is prepended to the JSON history list kept under "mutableList" in "sharePref". The first barcode
 * then opens the detail screen at position 0, unless it is an SMS code for "1922", which is opened
 * at once.
 */
package app.history

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zenlaTia.ScanData
import com.moloco.sdk.logEvent
import com.google.mlkit.vision.barcode.common.Barcode
import java.util.concurrent.atomic.AtomicBoolean

class ScanResultsHandler(private val fragment: PhotoScanFragment, private val shownFlag: AtomicBoolean) : (List<Barcode>) -> Unit {
  override fun invoke(barcodes: List<Barcode>) {
    val fragmentCreated = fragment.isAdded
    if (fragmentCreated) {
      for ((index, barcode) in barcodes.withIndex()) {
        // The flag is set before the isAdded and context checks, so it turns true even when the
        // fragment has detached mid-loop.
        shownFlag.set(true)
        val isFirst = index == 0
        if (!fragment.isAdded) {
          continue
        }
        val context = fragment.context ?: continue
        val activity = fragment.activity ?: continue
        fragment.popOrGoHome()
        context.logEvent("add_result")
        ScanActions.vibrate(activity)
        val scanData = ScanActions.createScanData(context, barcode)
        val sharePref = context.getSharedPreferences("sharePref", Context.MODE_PRIVATE)
        // The history is read and rewritten once per barcode; apply() updates the in-memory
        // preferences right away, so each later barcode reads the list that already holds the
        // earlier one.
        val newMutableList = sharePref.getString("mutableList", null)?.let { listStr ->
          val listType = TypeToken.getParameterized(List::class.java, ScanData::class.java).type
          val storedList: MutableList<ScanData> = Gson().fromJson(listStr, listType)
          storedList
        } ?: mutableListOf()
        // Newest entries go to index 0, which is the position the detail screen opens below.
        newMutableList.add(0, scanData)
        val jsonString = Gson().toJson(newMutableList)
        context.getSharedPreferences("sharePref", Context.MODE_PRIVATE).edit().apply {
          putString("mutableList", jsonString)
          apply()
        }
        when {
          // This case is checked first, so such an SMS code opens the composer and skips the
          // detail screen even when it is the first barcode.
          scanData.type == ScanData.TYPE_SMS && scanData.smsPhone == "1922" -> {
            ScanActions.openScanResult(context, scanData)
          }
          isFirst -> {
            ScanActions.showDetailFragment(activity.supportFragmentManager, position = 0)
          }
        }
      }
    }
  }
}
