package app.acps.bridge;

import android.app.Activity;
import android.app.AlertDialog;

import app.iaa.IaaManager;
import kotlin.jvm.internal.Intrinsics;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds and shows an alert dialog from a JSON description, with an optional countdown on one
 * button.
 */
public final class DialogBuilderTask implements Runnable {
    public final JSONObject info;
    public final ACPSManager owner;
    public final Activity activity;

    public DialogBuilderTask(JSONObject info, Activity activity, ACPSManager owner) {
        this.info = info;
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public final void run() {
        try {
            AlertDialog.Builder builder;
            String scheme;
            String neutralScheme;
            String negativeScheme;
            boolean cancelable;
            int nType;
            JSONObject countDownInfo;
            String timerButtonType;
            AlertDialog dialog;
            // Defaults to -3, DialogInterface.BUTTON_NEUTRAL; -1 is BUTTON_POSITIVE and -2
            // BUTTON_NEGATIVE.
            int whichButton = -3;

            // id, key, title, message and scheme are required: getString throws JSONException,
            // and no dialog is shown. The other fields default to empty.
            String id = info.getString("id");
            Intrinsics.checkNotNullExpressionValue(id, "info.getString(\"id\")");
            String key = info.getString("key");
            Intrinsics.checkNotNullExpressionValue(key, "info.getString(\"key\")");
            String title = info.getString("title");
            Intrinsics.checkNotNullExpressionValue(title, "info.getString(\"title\")");
            String message = info.getString("message");
            Intrinsics.checkNotNullExpressionValue(message, "info.getString(\"message\")");
            String positive = info.optString("positive");
            Intrinsics.checkNotNullExpressionValue(positive, "info.optString(\"positive\")");
            String negative = info.optString("negative");
            Intrinsics.checkNotNullExpressionValue(negative, "info.optString(\"negative\")");
            String neutral = info.optString("neutral");
            Intrinsics.checkNotNullExpressionValue(neutral, "info.optString(\"neutral\")");

            countDownInfo = info.optJSONObject("countDownInfo");
            scheme = info.getString("scheme");
            Intrinsics.checkNotNullExpressionValue(scheme, "info.getString(\"scheme\")");
            neutralScheme = info.optString("neutralScheme");
            Intrinsics.checkNotNullExpressionValue(neutralScheme, "info.optString(\"neutralScheme\")");
            negativeScheme = info.optString("negativeScheme");
            Intrinsics.checkNotNullExpressionValue(negativeScheme, "info.optString(\"negativeScheme\")");
            cancelable = info.optBoolean("cancelable");
            // An absent or empty positive label falls back to ok, and negative to no; neutral has
            // no fallback.
            if (positive.length() == 0) {
                positive = info.optString("ok");
                Intrinsics.checkNotNullExpressionValue(positive, "info.optString(\"ok\")");
            }
            if (negative.length() == 0) {
                negative = info.optString("no");
                Intrinsics.checkNotNullExpressionValue(negative, "info.optString(\"no\")");
            }
            builder = new AlertDialog.Builder(activity).setCancelable(cancelable).setTitle(title).setMessage(message);
            // Each button is added only when its label is non-empty: positive opens scheme,
            // negative negativeScheme, neutral neutralScheme.
            if (positive.length() > 0) {
                builder.setPositiveButton(positive, new PositiveButtonListener(key, info, activity, scheme));
            }
            if (negative.length() > 0) {
                builder.setNegativeButton(negative, new NegativeButtonListener(key, info, activity, negativeScheme));
            }
            if (neutral.length() > 0) {
                builder.setNeutralButton(neutral, new NeutralButtonListener(key, info, activity, neutralScheme));
            }
            // The countdown button gets the timer text as its label and no listener, replacing any
            // earlier label and listener.
            if (countDownInfo != null && countDownInfo.length() > 0) {
                timerButtonType = countDownInfo.optString("position");
                if (timerButtonType != null) {
                    // 3521 is "no", 3548 is "ok", 1844321735 is "neutral"
                    nType = timerButtonType.hashCode();
                    if (nType != 3521) {
                        if (nType != 3548) {
                            if (nType == 1844321735) {
                                if (timerButtonType.equals("neutral")) {
                                    builder.setNeutralButton(countDownInfo.optString("timer"), null);
                                }
                            }
                            // Any position other than ok or no ends up as -3; only "neutral"
                            // relabels that button.
                            nType = -3;
                        } else if (timerButtonType.equals("ok")) {
                            nType = -1;
                            builder.setPositiveButton(countDownInfo.optString("timer"), null);
                        } else {
                            nType = -3;
                        }
                    } else if (timerButtonType.equals("no")) {
                        nType = -2;
                        builder.setNegativeButton(countDownInfo.optString("timer"), null);
                    } else {
                        nType = -3;
                    }
                    whichButton = nType;
                }
                else {
                    whichButton = -3;
                }
            }
            dialog = builder.create();
            // Nothing is shown or reported to the web view while the activity is finishing.
            if (!activity.isFinishing()) {
                // An empty countDownInfo still gets here: no button was relabeled, whichButton
                // stays -3 and the timer is given 0 ms.
                if (countDownInfo != null) {
                    if (dialog != null) {
                        dialog.setOnShowListener(new ShowButtonResetListener(dialog, whichButton));
                    }
                    // Seconds to milliseconds: a timer of 5 gives 5000.
                    long optInt = (long) (countDownInfo.optInt("timer", 0) * 1000);
                    DialogCountDownTimer timer = new DialogCountDownTimer(dialog, whichButton, info, countDownInfo, activity, owner, optInt);
                    if (dialog != null) {
                        // Calls the timer's cancel on every dismissal of the dialog.
                        dialog.setOnDismissListener(new TimerDismissHandler(timer));
                    }
                    timer.start();
                }
                dialog.show();
                IaaManager.sendToWebView(key, info);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions unchanged.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
