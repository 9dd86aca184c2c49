/*
 * Connects to Google Play Billing, tracks the configured SKUs and exposes their states, their
 * details and the subscription purchase history as LiveData. The constructor creates one state
 * LiveData and one details LiveData per SKU, then starts the connection. On a successful setup,
 * onBillingSetupFinished requests details, purchases and history; a failed or lost connection
 * retries through scheduleReconnect with a growing delay. onPurchasesUpdated hands purchases to
 * processPurchases, which checks signatures, posts states and then consumes or acknowledges. The
 * SKU maps, connected, retryDelay and lastSkuRefreshTime are mutable state shared by these
 * callbacks.
 */
package com.zenlaTia.billing;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import app.billing.ConsumeListener;
import app.billing.PurchaseAckListener;
import app.billing.PurchaseQueryTask;
import app.billing.PurchasesListener;
import app.billing.SingleMediatorLiveEvent;
import app.billing.SubscriptionsListener;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.OnLifecycleEvent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Implementing the four billing listener interfaces lets one instance receive setup, purchase
 * update, SKU details and history callbacks.
 */
public class BillingDataSource implements LifecycleObserver, PurchasesUpdatedListener, BillingClientStateListener, SkuDetailsResponseListener, PurchaseHistoryResponseListener {

    /*
     * This data source wraps the billing client {@link BillingClient} and turns its callbacks into
     * observable events.
     */


    public static final String TAG = "QR:" + BillingDataSource.class.getSimpleName();
    /**
     * Arrays.asList gives fixed-size lists backed by the caller's arrays.
     */
    public final List<String> inAppSkus;
    public final List<String> subsSkus;
    /**
     * A purchase whose SKUs are in this set is consumed instead of acknowledged.
     */
    public final Set<String> consumableSkus;
    public final BillingClient billingClient;
    /**
     * Holds purchases already sent to consumeAsync, so a repeated processPurchases call skips
     * them; membership relies on Purchase equality.
     */
    public final Set<Purchase> processedPurchases = new HashSet<>();

    /**
     * Static and bound to the main looper, so reconnect tasks run on the main thread whichever
     * thread scheduled them.
     */
    public final static Handler mainHandler = new Handler(android.os.Looper.getMainLooper());
    /**
     * Set to true only after a successful setup and cleared on disconnect. resume refreshes only
     * while it is true.
     */
    public boolean connected = false;

    public static volatile BillingDataSource instance;

    /**
     * Keyed by SKU id. A SKU that appears in a purchase but has no entry here is logged as unknown
     * and gets no state.
     */
    public final Map<String, MutableLiveData<SkuState>> skuStateMap = new HashMap<>();
    public final Map<String, MutableLiveData<SkuDetails>> skuDetailsMap = new HashMap<>();

    public final SingleMediatorLiveEvent<List<String>> inAppSkuSource = new SingleMediatorLiveEvent<>();
    public final SingleMediatorLiveEvent<List<String>> subsSkuSource =
            new SingleMediatorLiveEvent<>();

    /**
     * True while a purchase flow runs. onPurchasesUpdated resets it to false on every path except
     * an OK result carrying a purchase list, and resume holds back refreshes while it is true.
     */
    public final MutableLiveData<Boolean> purchaseInProgress = new MutableLiveData<>();
    /**
     * Reconnect delay in ms. It starts at 1000, doubles on each scheduleReconnect and returns to
     * 1000 after a successful setup.
     */
    public long retryDelay = 1000;
    /**
     * Starting at minus the interval makes the first onActive check pass. Example: at
     * elapsedRealtime 5000, 5000 - (-14,400,000) exceeds 14,400,000, so details are queried.
     */
    public long lastSkuRefreshTime = -RefreshInterval;
    /**
     * Four hours in ms, that is 14,400,000. Its use above compiles because it is a constant
     * expression.
     */
    private static final long RefreshInterval = 4 * 60 * 60 * 1000;
    public final MutableLiveData<List<String>> purchaseHistory = new MutableLiveData<>();
    public BillingDataSource(Application app, String[] inAppSkuArray, String[] subsSkuArray, String[] consumableSkuArray) {

        // Null arrays become empty lists, so the loops below need no null checks.
        inAppSkus = inAppSkuArray==null ? new ArrayList<>() : Arrays.asList(inAppSkuArray);
        subsSkus = subsSkuArray==null ? new ArrayList<>() : Arrays.asList(subsSkuArray);
        this.consumableSkus = new HashSet<>();
        if (consumableSkuArray!=null) consumableSkus.addAll(Arrays.asList(consumableSkuArray));

        // The Application check runs after the SKU fields are set but before the client is built,
        // so a null app fails before any connection starts.
        if (app == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
        }
        billingClient = BillingClient.newBuilder(app).setListener(this).enablePendingPurchases().build();
        // startConnection reports back to this object through onBillingSetupFinished or
        // onBillingServiceDisconnected.
        billingClient.startConnection(this);
        createSkuStateSources(inAppSkus);
        createSkuStateSources(subsSkus);
        // LiveData.setValue must run on the main thread, so the constructor must too; later
        // updates use postValue.
        purchaseInProgress.setValue(false);
        purchaseHistory.setValue(new ArrayList<>());
    }

    @Override
    public void onPurchaseHistoryResponse(BillingResult billingResult, List<PurchaseHistoryRecord> list) {
        // 0 is OK. On any other code, or a null list, the previous history stays. A record may
        // hold several SKUs, and all are appended, duplicates included.
        if (billingResult.getResponseCode() == 0 && list!=null) {
            ArrayList<String> newList = new ArrayList<>();
            for (PurchaseHistoryRecord purchaseHistoryRecord:list) {
                newList.addAll(purchaseHistoryRecord.getSkus());
            }
            purchaseHistory.postValue(newList);
        }
    }

    /**
     * Creates a state and a details live data for each SKU in the list.
     */
    public final void createSkuStateSources(List<String> skuList) {
        for (String sku : skuList) {
            MutableLiveData<SkuState> skuState = new MutableLiveData<>();
            // Each SKU gets its own details LiveData, but all of them share lastSkuRefreshTime, so
            // a single stale check queries details for every SKU.
            MutableLiveData<SkuDetails> details = new MutableLiveData<SkuDetails>() {
                /**
                 * Re-queries the SKU details if they are older than the refresh interval.
                 */
                @Override
                public void onActive() {
                    long timeNow = SystemClock.elapsedRealtime();
                    if (timeNow - lastSkuRefreshTime > RefreshInterval) {
                        // The time is stored before the query so that other details LiveData
                        // becoming active in the meantime do not send duplicate queries;
                        // onSkuDetailsResponse later overwrites it with the result.
                        lastSkuRefreshTime = SystemClock.elapsedRealtime();
                        Log.v(TAG, "Skus not fresh, requerying");
                        querySkuDetails();
                    }
                }
            };
            // A SKU listed twice, or in both lists, replaces its earlier entries in both maps.
            skuStateMap.put(sku, skuState);
            skuDetailsMap.put(sku, details);
        }
    }

    /**
     * Receives the result of the SKU details query.
     * Store the SkuDetails list and post them in the {@link #skuDetailsMap}. This allows other
     * parts of the app to use the {@link SkuDetails} to show SKU information to the user.
     */
    public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
        int response = billingResult.getResponseCode();
        String debugMessage = billingResult.getDebugMessage();
        switch (response) {
            // These codes are library failures: service disconnected, service unavailable, billing
            // unavailable, item unavailable, developer error and generic error. They are only
            // logged.
            case -1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
                Log.e(TAG, "onSkuDetailsResponse: " + response + " " + debugMessage);
                break;
            case 0:
                Log.i(TAG, "onSkuDetailsResponse: " + response + " " + debugMessage);
                if (skuDetailsList == null || skuDetailsList.isEmpty()) {
                    Log.e(TAG, "onSkuDetailsResponse: " +
                            "Found null or empty SkuDetails. " +
                            "Check to see if the SKUs you requested are correctly published " +
                            "in the Google Play Console.");
                } else {
                    for (SkuDetails skuDetails : skuDetailsList) {
                        String sku = skuDetails.getSku();
                        MutableLiveData<SkuDetails> detailsMutableLiveData =
                                skuDetailsMap.get(sku);
                        if (null != detailsMutableLiveData) {
                            // postValue lets the response arrive on any thread. SKUs the caller
                            // did not configure are only logged.
                            detailsMutableLiveData.postValue(skuDetails);
                        } else {
                            Log.e(TAG, "Unknown sku: " + sku);
                        }
                    }
                }
                break;
            // 1 is a user cancellation, logged at info level. Any code not listed is logged
            // through wtf.
            case 1:
                Log.i(TAG, "onSkuDetailsResponse: " + response + " " + debugMessage);
                break;
            default:
                Log.wtf(TAG, "onSkuDetailsResponse: " + response + " " + debugMessage);
        }
        // Any failure resets the time to minus the interval, so the next active observer
        // re-queries. The in-app and subscription responses share this field, so whichever arrives
        // later decides its value.
        if (response == 0) {
            lastSkuRefreshTime = SystemClock.elapsedRealtime();
        } else {
            lastSkuRefreshTime = -RefreshInterval;
        }
    }
    /**
     * For each purchase, first collects its known SKUs into newSkus, then acts on its state.
     * Afterwards any SKU in resultList that appears in no purchase is marked unpurchased; a null
     * resultList, as passed by onPurchasesUpdated, skips that step.
     */
    public final void processPurchases(List<Purchase> purchasesList, List<String> resultList) {
        Set<String> newSkus = new HashSet<>();
        if (purchasesList != null) {
            for (Purchase purchase : purchasesList) {
                for (String sku : purchase.getSkus()) {
                    MutableLiveData<SkuState> skuStateLiveData =
                            skuStateMap.get(sku);
                    if (null == skuStateLiveData) {
                        Log.e(TAG, "Unknown SKU " + sku + ". Check to make sure " +
                                "SKU matches SKUS in the Play developer console.");
                        continue;
                    }
                    // A SKU is counted whatever the purchase state or signature, so a pending or
                    // badly signed purchase still keeps it from being reset to unpurchased.
                    newSkus.add(sku);
                }
                // State 1 is PURCHASED. Pending and unspecified purchases only have their state
                // posted.
                if (purchase.getPurchaseState() == 1) {
                    // A failing signature skips the rest of this purchase, so its SKU states stay
                    // unchanged.
                    if (!verifyValidSignature(purchase.getOriginalJson(), purchase.getSignature())) {
                        // Invalid purchase
                        Log.e(TAG, "Invalid signature on purchase. Check to make sure your public key is correct.");
                        continue;
                    }
                    // else purchase is valid
                    updateSkuStates(purchase);
                    // Example: for SKUs [consumableA, plainB], consumableA sets the flag; plainB
                    // then logs the mix, resets the flag to false and breaks, so the purchase is
                    // acknowledged, not consumed.
                    boolean isConsumable = false;
                    for (String sku : purchase.getSkus()) {
                        if (consumableSkus.contains(sku)) {
                            isConsumable = true;
                        } else {
                            if (isConsumable) {
                                // mixing consumables and non-consumables is not supported
                                Log.e(TAG, "Purchase cannot contain a mixture of consumable" +
                                        "and non-consumable items: " + purchase.getSkus().toString());
                                isConsumable = false;
                                break;
                            }
                        }
                    }
                    if (isConsumable) {
                        //check if this item is being processed. If yes, skip this call
                        if (processedPurchases.contains(purchase)) {
                            continue;
                        } else {
                            // The purchase is recorded before consumeAsync, so a second call
                            // arriving before the consume result skips it.
                            processedPurchases.add(purchase);
                        }
                        String purchaseToken = purchase.getPurchaseToken();
                        if (purchaseToken == null) {
                            // A missing token throws out of processPurchases, so later purchases
                            // in the list and the resultList step are not processed.
                            throw new IllegalArgumentException("Purchase token must be set");
                        }
                        ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchaseToken).build();
                        billingClient.consumeAsync(consumeParams, new ConsumeListener(this, purchase));
                    } else {
                        // Already acknowledged purchases need no call, because updateSkuStates has
                        // already posted PURCHASED_AND_ACKNOWLEDGED for them.
                        if (!purchase.isAcknowledged()) {
                            // acknowledge purchase
                            String purchaseToken = purchase.getPurchaseToken();
                            if (purchaseToken == null) {
                                throw new IllegalArgumentException("Purchase token must be set");
                            }
                            AcknowledgePurchaseParams acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchaseToken).build();
                            billingClient.acknowledgePurchase(acknowledgePurchaseParams, new PurchaseAckListener(this, purchase));
                        }
                    }
                } else {
                    // States other than purchased skip the signature check, consume and
                    // acknowledge.
                    updateSkuStates(purchase);
                }
            }
        } else {
            Log.d(TAG, "Empty purchase list.");
        }
        // Example: with resultList [a, b] and only a purchase of a, UNPURCHASED is posted for b.
        if (resultList != null) {
            for (String sku : resultList) {
                if (!newSkus.contains(sku)) {
                    setSkuState(sku, SkuState.SKU_STATE_UNPURCHASED);
                }
            }
        }
    }

    private boolean verifyValidSignature(String signedData, String signature) {
        String base64Key = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAj0Gjq4GES4r7xP/JwiXHrf3WB3NojKAEfeUCWhlgYrPCqrEvL4/NhmaVCGovpNpEOuryAxaBhAAwzE0+a56/AtQOOyJOkeiTCJ2dmY29EE5/iWf9w5vc1HofZ/Oo/pJ88z1gkJOVLw4U0A1l4MP07Xhc6OaUKxg7eRk8z/ThIIdEWuOQfdsa2FwiPSzR5smtQrveF3Cxaw4LCY7oMRBFOV7Qcr6iMuBC1cQ3tw1bFQ31ClNfUom3IamVBOVtXltMJ1XxeugjfSBYkMcwio4tw4mbSgiGg/RcfvZvCzWwtQ+ZGcImlJHFHXfne96M2M9cTrScxXAzn830KDvO63KajQIDAQAB";
        // TextUtils.isEmpty treats null and empty alike, so any missing input fails verification
        // without an exception.
        if (TextUtils.isEmpty(signedData) || TextUtils.isEmpty(base64Key) || TextUtils.isEmpty(signature)) {
            Log.w("IABUtil/Security", "Purchase verification failed: missing data.");
            return false;
        }
        try {
            // decodes the public key and checks the signature of the purchase data
            return com.moloco.sdk.f_2.V5(com.moloco.sdk.f_2.b3(base64Key), signedData, signature);
        } catch (IOException e) {
            // An IOException while reading the key counts as a failed check, never as a valid one;
            // other exceptions are not caught here.
            Log.e("IABUtil/Security", "Error generating PublicKey from encoded key: " + e.getMessage());
            return false;
        }
    }

    /**
     * Queries Google Play Billing for in-app purchases and subscriptions.
     */
    public void refreshPurchases() {
        // Both queries run asynchronously and report to separate listener objects, each given this
        // instance.
        billingClient.queryPurchasesAsync("inapp", new PurchasesListener(this));
        billingClient.queryPurchasesAsync("subs", new SubscriptionsListener(this));
        Log.d(TAG, "Refreshing purchases started.");
    }

    /**
     * Posts the retry task after the current delay and doubles the delay, up to 15 minutes.
     */
    public final void scheduleReconnect() {
        // The current delay is used before it doubles. Delays run 1, 2, 4 and so on up to 512 s;
        // the next doubling, 1,024,000 ms, is capped at 900,000 ms for every later retry.
        mainHandler.postDelayed(new PurchaseQueryTask(this), retryDelay);
        retryDelay = Math.min(retryDelay * 2, 15 * 60 * 1000);
    }


    /**
     * Requests the {@link SkuDetails} for the in-app and subscription SKUs.
     */
    public final void querySkuDetails() {
        // Empty lists send no request. Each request gets its own copy of the SKU list, and both
        // results arrive in onSkuDetailsResponse.
        if (inAppSkus != null && !inAppSkus.isEmpty()) {
            SkuDetailsParams params = SkuDetailsParams.newBuilder().setType("inapp").setSkusList(new ArrayList<String>(inAppSkus)).build();
            billingClient.querySkuDetailsAsync(params, this);
        }
        if (subsSkus != null && !subsSkus.isEmpty()) {
            SkuDetailsParams params = SkuDetailsParams.newBuilder().setType("subs").setSkusList(new ArrayList<String>(subsSkus)).build();
            billingClient.querySkuDetailsAsync(params, this);
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
        // Clearing the flag stops resume from querying the client until setup succeeds again.
        connected = false;
        scheduleReconnect();
    }

    /**
     * @param billingResult the result from the Google Play Billing Library.
     */
    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        int responseCode = billingResult.getResponseCode();
        String debugMessage = billingResult.getDebugMessage();
        Log.d(TAG, "onBillingSetupFinished: " + responseCode + " " + debugMessage);
        switch (responseCode) {
            case 0:
                // Code 0 is OK: the backoff resets, then details, purchases and subscription
                // history are requested. Any other code schedules a retry.
                retryDelay = 1000;
                connected = true;
                querySkuDetails();
                refreshPurchases();
                // The history result arrives in onPurchaseHistoryResponse.
                billingClient.queryPurchaseHistoryAsync("subs", this);
                break;
            default:
                scheduleReconnect();
        }
    }
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        switch (billingResult.getResponseCode()) {
            case 0:
                if (purchases != null) {
                    // A null resultList means SKUs missing from this update are not reset. The
                    // early return skips the purchaseInProgress reset below, which every other
                    // path reaches.
                    processPurchases(purchases, null);
                    return;
                } else {
                    Log.d(TAG, "Null Purchase List Returned from OK response!");
                }
                break;
            // 7 is ITEM_ALREADY_OWNED, 5 is DEVELOPER_ERROR and 1 is USER_CANCELED; all three only
            // log.
            case 7:
                Log.i(TAG, "onPurchasesUpdated: The user already owns this item");
                break;
            case 5:
                Log.e(TAG, "onPurchasesUpdated: Developer error means that Google Play " +
                        "does not recognize the configuration. If you are just getting started, " +
                        "make sure you have configured the application correctly in the " +
                        "Google Play Console. The SKU product ID must match and the APK you " +
                        "are using must be signed with release keys."
                );
                break;
            case 1:
                Log.i(TAG, "onPurchasesUpdated: User canceled the purchase");
                break;
            default:
                Log.d(TAG, "BillingResult [" + billingResult.getResponseCode() + "]: " + billingResult.getDebugMessage());
        }
        purchaseInProgress.postValue(false);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void resume() {
        Log.d(TAG, "ON_RESUME");
        // A null value counts as no purchase in progress.
        Boolean inProgress = purchaseInProgress.getValue();
        // Refreshes on each resume, but only when connected and outside a purchase flow.
        if (connected && (inProgress == null || !inProgress)) {
            refreshPurchases();
            billingClient.queryPurchaseHistoryAsync("subs", this);
        }
    }

    /**
     * Possible states of a SKU.
     */
    public enum SkuState {
        /**
         * Product is not purchased.
         */
        SKU_STATE_UNPURCHASED,

        /**
         * Purchase request initiated. Product can not be purchased from this state.
         */
        SKU_STATE_PENDING,

        /**
         * Product purchased but not yet acknowledged.
         */
        SKU_STATE_PURCHASED,

        /**
         * Product purchased and acknowledged.
         */
        SKU_STATE_PURCHASED_AND_ACKNOWLEDGED
    }

    /**
     * Posts the state for one SKU; unknown SKUs are logged and ignored.
     */
    public final void setSkuState(String sku, SkuState skuState) {
        MutableLiveData<SkuState> skuStateMutableLiveData =
                skuStateMap.get(sku);
        if (null == skuStateMutableLiveData) {
            Log.e(TAG, "Unknown SKU " + sku + ". Check to make sure " +
                    "SKU matches SKUS in the Play developer console.");
        } else {
            skuStateMutableLiveData.postValue(skuState);
        }
    }

    /**
     * Used by {@link #processPurchases(List, List)} to update the appropriate sku's livedata
     * to {@link SkuState#SKU_STATE_UNPURCHASED}, {@link SkuState#SKU_STATE_PENDING},
     * {@link SkuState#SKU_STATE_PURCHASED} or {@link SkuState#SKU_STATE_PURCHASED_AND_ACKNOWLEDGED}.
     */
    public final void updateSkuStates(Purchase purchase) {
        // Every SKU in the purchase receives the same state.
        for (String sku : purchase.getSkus()) {
            MutableLiveData<SkuState> skuStateMutableLiveData =
                    skuStateMap.get(sku);
            if (null == skuStateMutableLiveData) {
                Log.e(TAG, "Unknown SKU " + sku + ". Check to make sure " +
                        "SKU matches SKUS in the Play developer console.");
                continue;
            }
            // Example: state 2 gives PENDING, 0 gives UNPURCHASED, and 1 gives PURCHASED or
            // PURCHASED_AND_ACKNOWLEDGED depending on isAcknowledged().
            switch (purchase.getPurchaseState()) {
                case 2:
                    skuStateMutableLiveData.postValue(SkuState.SKU_STATE_PENDING);
                    break;
                case 0:
                    skuStateMutableLiveData.postValue(SkuState.SKU_STATE_UNPURCHASED);
                    break;
                case 1:
                    if (purchase.isAcknowledged()) {
                        skuStateMutableLiveData.postValue(SkuState.SKU_STATE_PURCHASED_AND_ACKNOWLEDGED);
                    } else {
                        skuStateMutableLiveData.postValue(SkuState.SKU_STATE_PURCHASED);
                    }
                    break;
                // Any other state is logged and leaves the SKU's LiveData unchanged.
                default:
                    Log.e(TAG, "Purchase in unknown state: " + purchase.getPurchaseState());
            }
        }
    }


}
