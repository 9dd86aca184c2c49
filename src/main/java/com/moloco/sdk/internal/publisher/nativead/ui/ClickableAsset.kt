package com.moloco.sdk.internal.publisher.nativead.ui

import androidx.compose.foundation.clickable
import androidx.compose.ui.Modifier

// If the parameter `onClick` is not null, this Modifier gets a clickable with that handler;
// otherwise the Modifier is returned unchanged.
fun Modifier.clickable(onClick: (() -> Unit)?): Modifier = if (onClick != null) {
    // The smart-cast non-null handler selects the foundation overload, not this function.
    clickable(onClick = onClick)
} else {
    this
}
