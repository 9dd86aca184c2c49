/*
 * Fetches the Play install referrer and hands the outcome to a ReferrerCallback, either as a
 * string or through onNoReferrer. fetchInstallReferrer first checks Google Play services. Unless
 * they report SUCCESS, it answers at once with a "no_play_services_" code, or with onNoReferrer
 * while the services update. Otherwise it opens an InstallReferrerClient, keeps it in a static
 * field, and answers from the setup callback: it reads the referrer details on OK and maps the
 * other listed responses to "install_referrer_" codes before ending the connection. The broadcast
 * receive method does nothing.
 */
package com.synelix.commonlib;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.RemoteException;
import android.util.Log;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

public class PackageInstallReceiver extends BroadcastReceiver {

	/**
	 * Holds the client of the latest fetch; each call overwrites it.
	 */
	private static InstallReferrerClient referrerClient;

	@Deprecated
	@Override
	public void onReceive(Context context, Intent intent) {
	}

	/**
	 * onReferrer gets either the referrer URL or a status string prefixed "no_play_services_" or
	 * "install_referrer_". onNoReferrer is used for SERVICE_UPDATING and SERVICE_DISCONNECTED.
	 */
	public interface ReferrerCallback {
		void onReferrer(String referrer);
		void onNoReferrer();
	}

	public static void fetchInstallReferrer(Context context, ReferrerCallback callback){

		// Google Play Services
		String googlePlayServices = "";
		int gp = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context);
		// A status not listed here leaves googlePlayServices empty, so the callback gets the bare
		// prefix "no_play_services_".
		switch(gp){
			case ConnectionResult.SUCCESS: //	0	此應用使用安裝的Google Play服務版本。
				googlePlayServices = "SUCCESS";
				break;
			case ConnectionResult.SERVICE_MISSING: //	1	未安裝Google Play服務。
				googlePlayServices = "SERVICE_MISSING";
				break;
			case ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED: // 2  已安裝Google Play服務，版本出錯。
				googlePlayServices = "SERVICE_VERSION_UPDATE_REQUIRED";
				break;
			case ConnectionResult.SERVICE_DISABLED:				//	3  已安裝Google Play服務但已停用。
				googlePlayServices = "SERVICE_DISABLED";
				break;
			case ConnectionResult.SERVICE_INVALID:	//	9  Google Play服務無效。
				googlePlayServices = "SERVICE_INVALID";
				break;
			case ConnectionResult.SERVICE_UPDATING: // 18
				googlePlayServices = "SERVICE_UPDATING";
				break;
		}

		if(gp!=ConnectionResult.SUCCESS){
			Log.w("PackageInstallReceiver", "Google Play Service "+googlePlayServices);
			// For example, SERVICE_MISSING yields "no_play_services_SERVICE_MISSING", while an
			// updating service gets onNoReferrer and no string.
			if(gp==ConnectionResult.SERVICE_UPDATING){
				callback.onNoReferrer();
			}else{
				callback.onReferrer("no_play_services_"+googlePlayServices);
			}
			return;
		}

		// Exceptions from building or starting the client are caught below and reported
		// synchronously with an "install_referrer_" code.
		try {
			final InstallReferrerClient client = InstallReferrerClient.newBuilder(context).build();
			referrerClient = client;
			client.startConnection(new InstallReferrerStateListener(){

				@Override
				public void onInstallReferrerSetupFinished(int responseCode) {
					// A response code not listed here calls no callback method, but it still
					// reaches endConnection below.
					switch (responseCode) {
						//2
						case InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED: {
							//API version is not supported by the installed Play Store app.
							callback.onReferrer("install_referrer_FEATURE_NOT_SUPPORTED");
							break;
						}
						//1
						case InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE: {
							//Connection couldn't be established.
							callback.onReferrer("install_referrer_SERVICE_UNAVAILABLE");
							break;
						}
						//3
						case InstallReferrerClient.InstallReferrerResponse.DEVELOPER_ERROR: {
							//Invalid arguments provided to the API.
							callback.onReferrer("install_referrer_DEVELOPER_ERROR");
							break;
						}
						//-1
						case InstallReferrerClient.InstallReferrerResponse.SERVICE_DISCONNECTED: {
							//The client is not connected to the service
							callback.onNoReferrer();
							break;
						}
						case InstallReferrerClient.InstallReferrerResponse.OK: {
							try {
								ReferrerDetails response = client.getInstallReferrer();
								String referrerUrl = response.getInstallReferrer();
								long referrerClickTime = response.getReferrerClickTimestampSeconds();
								long appInstallTime = response.getInstallBeginTimestampSeconds();

								// The details are read before the connection ends below, since they
								// come from the live connection.
								Log.d("PackageInstallReceiver", "Install Referrer = " + referrerUrl);
								Log.d("PackageInstallReceiver", "Click Timestamp = " + referrerClickTime);
								Log.d("PackageInstallReceiver", "Install Timestamp = " + appInstallTime);

								callback.onReferrer(referrerUrl);
							} catch (RemoteException r) {
								Log.e("PackageInstallReceiver", "" + r.getMessage());
								callback.onReferrer("install_referrer_RemoteException");
							} catch (IllegalStateException e) {
								Log.e("PackageInstallReceiver", "" + e.getMessage());
								callback.onReferrer("install_referrer_IllegalStateException");
							} catch (Exception e) {
								Log.e("PackageInstallReceiver", "" + e.getMessage());
								// Any other exception is named by its class; for example, a
								// NullPointerException gives
								// "install_referrer_NullPointerException".
								callback.onReferrer("install_referrer_"+e.getClass().getSimpleName());
							}
							break;
						}
					}
					// Every answer ends the connection, also a failed read of the details.
					client.endConnection();
				}

				// A later disconnect is not passed on to the callback.
				@Override
				public void onInstallReferrerServiceDisconnected(){
				}


			});



		} catch (SecurityException e) {
			Log.e("PackageInstallReceiver", "" + e.getMessage());
			callback.onReferrer("install_referrer_SecurityException");
		}catch (Exception e) {
			Log.e("PackageInstallReceiver", "" + e.getMessage());
			callback.onReferrer("install_referrer_"+e.getClass().getSimpleName());
		}


	}


}
