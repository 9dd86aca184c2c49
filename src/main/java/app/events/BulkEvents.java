/*
 * Holds one batch of analytics events together with the device parameters and turns it into
 * request JSON; it also parses the server's reply into a success flag. toString nests the device
 * params and wraps each entry's params under EventParams inside an Entries array. It returns null
 * when there is nothing to send or building fails. parseStatus reads only the first element of a
 * JSON array reply.
 */
package app.events;

import com.kidoz.sdk.api.general.utils.SDKLogger;
import com.kidoz.sdk.api.server_connect.ResponseStatus;
import com.kidoz.sdk.api.server_connect.ResultData;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
  2 main types of objects for this json structure:
  DeviceParams
  Array of EventParams
*/

public class BulkEvents {

    public static final String logTag = "b";
    public JSONObject deviceParams;
    public ArrayList<EventEntry> entries;

    /**
     * A null response returns an empty ResultData. The data flag is true only when the error code
     * equals "1000", taken from messageCode or, failing that, errorMessage. The success field sets
     * the status but does not affect the flag. Example: [{"success":false,"messageCode":"1000"}]
     * gives true.
     */
    public static ResultData<Boolean> parseStatus(String response){

        ResultData<Boolean> resultData = new ResultData<>();

        // Parse JSON response and return the status.
        if (response != null) {
            ResponseStatus status = new ResponseStatus();
            try {
                JSONArray statusArray = new JSONArray(response);
                if (statusArray.length() > 0) {
                    JSONObject statusJson = statusArray.getJSONObject(0);
                    if (statusJson != null) {

                        if (!statusJson.isNull("success")) {
                            status.setIsSuccessful(statusJson.getBoolean("success"));
                        }

                        if(statusJson.has("messageCode") && !statusJson.isNull("messageCode")){
                            status.setErrorCode( statusJson.getString("messageCode"));
                        }else if(statusJson.has("errorMessage") && !statusJson.isNull("errorMessage")){
                            status.setErrorCode(statusJson.getString("errorMessage"));
                        }
                    }
                }
            }catch (JSONException ex){
                SDKLogger.printErrorLog("Error parsing response status: " + ex.getMessage());
                // A parse failure discards any fields already read from the reply and stores a
                // fresh status in their place.
                status = new ResponseStatus();
            }
            resultData.setResponseStatus(status);

            if(resultData.getResponseStatus().getErrorCode() != null && resultData.getResponseStatus().getErrorCode().equals(String.valueOf(1000))) {
                resultData.setData(true);
            }else {
                resultData.setData(false);
            }
        }

        return resultData;
    }

    @Override
    public String toString() {

        // Locks on the batch, so another block that holds the same lock cannot change it while it
        // is serialized.
        synchronized (this) {
            String result = null;

            // Missing device params, or a missing or empty entries list, produce null; the sync
            // task then sends nothing.
            if (deviceParams != null && entries != null && entries.size() > 0) {

                // build the JSON object before returning the data.

                try {
                    // root object
                    JSONObject json = new JSONObject();
                    // Resulting shape: {"DeviceParams":{...},"Entries":[{"EventParams":{...}}]},
                    // with one wrapper object per entry, in list order.
                    json.put("DeviceParams", deviceParams);

                    JSONArray array = new JSONArray();
                    for (EventEntry entry : entries) {
                        JSONObject eventParams = new JSONObject();
                        eventParams.put("EventParams", entry.params);
                        array.put(eventParams);
                    }
                    json.put("Entries", array);

                    result = json.toString();

                } catch (Exception e) {
                    SDKLogger.printErrorLog(logTag, "Error when trying to create JSONObject from Bulk : " + e.getMessage());
                }
            }

            return result;
        }
    }
}
