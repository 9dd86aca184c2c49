/*
 * Sends one BulkEvents batch to the server from doInBackground. It holds the context weakly and
 * gives up if the context is gone, or if it is an Activity that is destroyed or finishing.
 * Otherwise it serializes the batch, passes it to the SDK API manager and then clears the
 * reference. Any exception is swallowed, and the result is always null.
 */
package app.events;

import android.app.Activity;
import android.content.Context;

import com.kidoz.sdk.api.general.utils.KidozAsyncTask;
import com.kidoz.sdk.api.general.utils.SDKLogger;
import com.kidoz.sdk.api.server_connect.SdkAPIManager;

import java.lang.ref.WeakReference;

public class BulkSyncTask extends KidozAsyncTask {

    /**
     * Weak, so a pending sync does not keep an Activity alive.
     */
    public WeakReference<Context> contextRef = null;
    public final BulkEvents payload;

    public BulkSyncTask(Context context,  BulkEvents payload) {

        contextRef = new WeakReference<>(context);
        this.payload = payload;
    }

    @Override
    public Object doInBackground() {
        try {

            SDKLogger.printWarningLog(" ----------------------  ********************* ----------------------");
            SDKLogger.printWarningLog(" -----------------    START EVENTS SYNCING THREAD ---------------------");
            SDKLogger.printWarningLog(" ----------------------  ******************** ----------------------");
            if (contextRef != null) {
                Context context = contextRef.get();
                if (context != null && payload != null) {
                    //if activity and is finishing or
                    if ((context instanceof Activity) && ((((Activity) context).isDestroyed()) || (((Activity) context).isFinishing()))) {
                        // This early return skips the reference clearing below.
                        return null;
                    }

                    // Null here means the batch had no entries or no device params, so nothing is
                    // sent.
                    String eventsRequestData = payload.toString();

                    SDKLogger.printWarningLog("Log Events Sync info : bulk value:" + eventsRequestData);
                    if (eventsRequestData != null){

                        SdkAPIManager.getSdkApiInstance(context).sendKidozEventsToServerNotAsync(eventsRequestData);
                    }
                }
            }
        } catch (Exception ex) {
        }

        if (contextRef != null) {
            // Clearing after use lets the context be collected even while this task object is
            // still reachable.
            contextRef.clear();
        }
        return null;
    }

    @Override
    public void onPostExecute(Object result) {
    }
}
