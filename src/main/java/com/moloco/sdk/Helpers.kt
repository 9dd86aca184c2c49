package com.moloco.sdk

import android.content.Context
import android.os.Bundle

fun Context.X3(name: String, params: Bundle? = null) = f_2.W3(this, name, params)

fun Context.V3(screen: String) = f_2.V3(this, screen)

fun Context.W4(msg: String) = f_2.W4(this, msg)

fun Throwable.x4() = f_2.x4(this)

fun String.f2(context: Context) = f_2.f2(this, context)
