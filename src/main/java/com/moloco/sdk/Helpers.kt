/*
 * Extension shortcuts that pass their receiver and arguments unchanged to the matching f_2
 * function, so Kotlin code can write context.toast(msg) or error.report().
 */
package com.moloco.sdk

import android.content.Context
import android.os.Bundle

fun Context.logEvent(name: String, params: Bundle? = null) = f_2.logEvent(this, name, params)

fun Context.logScreen(screen: String) = f_2.logScreen(this, screen)

fun Context.toast(msg: String) = f_2.toast(this, msg)

fun Throwable.report() = f_2.report(this)

fun String.copyToClipboard(context: Context) = f_2.copyToClipboard(this, context)
