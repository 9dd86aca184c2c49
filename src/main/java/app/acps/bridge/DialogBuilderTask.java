/*
 * Builds an alert dialog from a JSON description and shows it. Each labelled button gets a
 * listener that reports the choice and opens that button's scheme. An optional countDownInfo picks
 * one button to carry a countdown: that button is relabelled, its click handling is stripped on
 * show, and a DialogCountDownTimer is started and then cancelled on dismiss. After the dialog is
 * shown, the info is sent to the web view.
 */
package app.acps.bridge;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import app.iaa.IaaManager;
import org.json.JSONException;
import org.json.JSONObject;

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
            JSONObject countDownInfo;
            String timerButtonType;
            AlertDialog dialog;
            // The show listener and the timer both get this button constant, so both act on the
            // same button.
            int whichButton = DialogInterface.BUTTON_NEUTRAL;

            // id, key, title, message and scheme are required: getString throws JSONException,
            // and no dialog is shown. The other fields default to empty.
            String id = info.getString("id");
            String key = info.getString("key");
            String title = info.getString("title");
            String message = info.getString("message");
            String positive = info.optString("positive");
            String negative = info.optString("negative");
            String neutral = info.optString("neutral");

            countDownInfo = info.optJSONObject("countDownInfo");
            scheme = info.getString("scheme");
            neutralScheme = info.optString("neutralScheme");
            negativeScheme = info.optString("negativeScheme");
            cancelable = info.optBoolean("cancelable");
            // Older field names serve as fallbacks: "ok" fills an empty positive label and "no"
            // fills an empty negative one. For example, {"ok":"Yes"} gives a positive button
            // labelled Yes.
            if (positive.length() == 0) {
                positive = info.optString("ok");
            }
            if (negative.length() == 0) {
                negative = info.optString("no");
            }
            builder = new AlertDialog.Builder(activity).setCancelable(cancelable).setTitle(title).setMessage(message);
            // A button is added only when its label is non-empty. The positive button opens the
            // required scheme, and the other two open their optional schemes.
            if (positive.length() > 0) {
                builder.setPositiveButton(positive, new PositiveButtonListener(key, info, activity, scheme));
            }
            if (negative.length() > 0) {
                builder.setNegativeButton(negative, new NegativeButtonListener(key, info, activity, negativeScheme));
            }
            if (neutral.length() > 0) {
                builder.setNeutralButton(neutral, new NeutralButtonListener(key, info, activity, neutralScheme));
            }
            if (countDownInfo != null && countDownInfo.length() > 0) {
                timerButtonType = countDownInfo.optString("position");
                switch (timerButtonType) {
                    case "no":
                        whichButton = DialogInterface.BUTTON_NEGATIVE;
                        // Setting the same button again replaces both its label and its listener,
                        // so the countdown button drops any listener added above and shows the
                        // timer text.
                        builder.setNegativeButton(countDownInfo.optString("timer"), null);
                        break;
                    case "ok":
                        whichButton = DialogInterface.BUTTON_POSITIVE;
                        builder.setPositiveButton(countDownInfo.optString("timer"), null);
                        break;
                    case "neutral":
                        // Any position other than ok or no stays BUTTON_NEUTRAL; only "neutral"
                        // relabels that button.
                        builder.setNeutralButton(countDownInfo.optString("timer"), null);
                        break;
                }
            }
            dialog = builder.create();
            // If the activity is finishing, there is no dialog, no timer and no web view message.
            if (!activity.isFinishing()) {
                // An empty countDownInfo still gets here: no button was relabeled, whichButton
                // stays BUTTON_NEUTRAL and the timer is given 0 ms.
                if (countDownInfo != null) {
                    if (dialog != null) {
                        dialog.setOnShowListener(new ShowButtonResetListener(dialog, whichButton));
                    }
                    // The timer value counts seconds. For example, {"timer": 5} gives the label
                    // "5" and 5 * 1000 = 5000 ms, and a missing value gives 0.
                    long millis = countDownInfo.optInt("timer", 0) * 1000;
                    DialogCountDownTimer timer = new DialogCountDownTimer(dialog, whichButton, info, countDownInfo, activity, owner, millis);
                    if (dialog != null) {
                        // The timer is cancelled whenever the dialog is dismissed, by any path.
                        dialog.setOnDismissListener(new TimerDismissHandler(timer));
                    }
                    timer.start();
                }
                dialog.show();
                // The web view is told only after show() returns.
                IaaManager.sendToWebView(key, info);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
