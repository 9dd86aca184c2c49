/*
 * Runs after a rating below five stars in the plain review dialog. It opens WebViewActivity on a
 * feedback form page chosen from the default locale's language, then closes the dialog and
 * notifies its dismiss callback. StarClickListener posts it 350 ms after the tap. If getActivity()
 * returns null by then, the launch is skipped, but dismissal and the callback still happen.
 */
package app.review;

import android.app.Activity;
import android.content.Intent;

import com.zenlaTia.WebViewActivity;

import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class OpenFeedbackFormRunnable implements Runnable {

    /**
     * Dialog that supplies the host activity, gets dismissed, and holds the optional dismiss
     * callback. It is fixed at construction.
     */
    public final ReviewDialogFragment fragment;

    public OpenFeedbackFormRunnable(ReviewDialogFragment reviewDialogFragment) {
        this.fragment = reviewDialogFragment;
    }

    @Override
    public final void run() {
        Activity activity = this.fragment.getActivity();
        if (activity != null) {
            Intent intent = new Intent(activity, WebViewActivity.class);
            String language = Locale.getDefault().getLanguage();
            // Feedback form in the user's language, falling back to the default one
            String url = "https://feedback.example/forms/default";
            if (language != null) {
                // Only the thirteen listed language codes have their own form, and any other code
                // keeps the default address. Example: a German default locale gives "de" and the
                // de form, while "en" falls through to the default.
                switch (language) {
                    case "de":
                        url = "https://feedback.example/forms/de";
                        break;
                    case "es":
                        url = "https://feedback.example/forms/es";
                        break;
                    case "fr":
                        url = "https://feedback.example/forms/fr";
                        break;
                    case "in":
                        url = "https://feedback.example/forms/in";
                        break;
                    case "it":
                        url = "https://feedback.example/forms/it";
                        break;
                    case "ja":
                        url = "https://feedback.example/forms/ja";
                        break;
                    case "ko":
                        url = "https://feedback.example/forms/ko";
                        break;
                    case "nl":
                        url = "https://feedback.example/forms/nl";
                        break;
                    case "pt":
                        url = "https://feedback.example/forms/pt";
                        break;
                    case "ru":
                        url = "https://feedback.example/forms/ru";
                        break;
                    case "th":
                        url = "https://feedback.example/forms/th";
                        break;
                    case "tr":
                        url = "https://feedback.example/forms/tr";
                        break;
                    case "zh":
                        url = "https://feedback.example/forms/zh";
                        break;
                }
            }
            // The chosen address is handed to WebViewActivity as the "url" string extra.
            intent.putExtra("url", url);
            activity.startActivity(intent);
        }
        // Runs whether or not an activity was found, so the dialog does not stay open after the
        // delay.
        this.fragment.dismiss();
        // The dismiss callback is optional; when it is unset, nothing else is notified.
        Function0<Unit> onDismiss = this.fragment.getOnDismissListener();
        if (onDismiss != null) {
            onDismiss.invoke();
        }
    }
}
