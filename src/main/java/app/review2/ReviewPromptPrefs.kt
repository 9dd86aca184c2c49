/*
 * Context extensions that save a private shared-preferences flag for whether the rate-app view was
 * shown and read the review prompt group, variant and dialog message; the flag and the prompt
 * values live in two separate preference files.
 */
package app.review2

import android.content.Context

/**
 * Shared preference used for review prompt and in-app rating.
 */

private const val FILE_NAME = "sharePref"

private const val PREF_REVIEW_PROMPT = "reviewPromptPreference"

private const val KEY_ALREADY_SHOWN_RATE_APP_VIEW = "AlreadyShownRateAppView"

fun Context.setAlreadyShownRateAppView(value: Boolean) {
    // apply() changes the in-memory value at once and saves to disk in the background.
    getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit()
        .putBoolean(KEY_ALREADY_SHOWN_RATE_APP_VIEW, value)
        .apply()
}

private const val KEY_GROUP = "reviewPromptGroup"

private const val KEY_VARIANT = "reviewPromptVariant"

private const val KEY_DIALOG_MESSAGE = "reviewPromptDialogMessage"

fun Context.getReviewPromptGroup(): String? {
    return getSharedPreferences(PREF_REVIEW_PROMPT, Context.MODE_PRIVATE).getString(KEY_GROUP, "")
}

fun Context.getReviewPromptVariant(): String? {
    return getSharedPreferences(PREF_REVIEW_PROMPT, Context.MODE_PRIVATE).getString(KEY_VARIANT, "")
}

fun Context.getReviewPromptDialogMessage(): String? {
    return getSharedPreferences(PREF_REVIEW_PROMPT, Context.MODE_PRIVATE).getString(KEY_DIALOG_MESSAGE, "")
}
