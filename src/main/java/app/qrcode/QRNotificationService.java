/*
 * Stores the integer sent under the iaaId key of a Firebase message's data payload in the default
 * shared preferences; messages with an empty data payload write nothing.
 */
package app.qrcode;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class QRNotificationService extends FirebaseMessagingService {

	@Override
	public void onMessageReceived(RemoteMessage remote) {
		if (remote.getData().size() > 0) {
			SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
			int iaaId = -1;
			try {
				// A missing or non-numeric value makes parseInt throw NumberFormatException, so -1
				// is stored instead.
				iaaId = Integer.parseInt(remote.getData().get("iaaId"));
			} catch (NumberFormatException e) {
			}
			preferences.edit().putInt("iaaId", iaaId).apply();
		}
	}
}
