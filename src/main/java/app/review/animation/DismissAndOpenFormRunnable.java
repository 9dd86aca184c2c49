/*
 * Final step after a submitted rating below five stars in the animated review dialog;
 * ReviewSubmitListener posts it 350 ms after the submit tap. It opens WebViewActivity on a
 * feedback form chosen by the default locale's language. It then dismisses the dialog and calls
 * the dialog's optional dismiss callback. The form selection and the order of steps match
 * OpenFeedbackFormRunnable, with ReviewAnimationDialogFragment supplying the activity and the
 * callback.
 */
package app.review.animation;

import android.app.Activity;
import android.content.Intent;

import com.zenlaTia.WebViewActivity;

import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DismissAndOpenFormRunnable implements Runnable {

    /**
     * Animated dialog whose activity hosts the launch and whose dismiss callback is invoked. It is
     * set once in the constructor.
     */
    public final ReviewAnimationDialogFragment fragment;

    public DismissAndOpenFormRunnable(ReviewAnimationDialogFragment reviewAnimationDialogFragment) {
        this.fragment = reviewAnimationDialogFragment;
    }

    @Override
    public final void run() {
        // getActivity() returns null when the fragment is no longer attached to an activity, and
        // then no form is opened.
        Activity activity = this.fragment.getActivity();
        if (activity != null) {
            Intent intent = new Intent(activity, WebViewActivity.class);
            String language = Locale.getDefault().getLanguage();
            // Feedback form in the user's language, falling back to the default one
            String url = "https://feedback.example/forms/default";
            if (language != null) {
                // The match uses the language code alone, so the region is ignored: a pt_BR locale
                // yields "pt" and the pt form. A code outside the thirteen cases keeps the default
                // address.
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
            // The address is passed to WebViewActivity as the "url" string extra.
            intent.putExtra("url", url);
            activity.startActivity(intent);
        }
        // Reached on both branches, so the dialog closes even when no activity was available to
        // launch from.
        this.fragment.dismiss();
        Function0<Unit> onDismiss = this.fragment.getOnDismissListener();
        // The null check is needed because the callback is optional.
        if (onDismiss != null) {
            onDismiss.invoke();
        }
    }
}
