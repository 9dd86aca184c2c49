/*
 * Holds the assets a native template draws, which are title, sponsor text, icon, rating and
 * call-to-action, each paired with its own click handler. Sponsor text and rating are nullable so
 * a template can leave them out.
 */
package com.moloco.sdk.internal.publisher.nativead.ui.templates

internal open class NativeTemplateBaseData(
    val title: TextField,
    val sponsored: TextField?,
    val icon: Image,
    val rating: Rating?,
    val cta: CTA,
    val privacyOnClick: (() -> Unit)?,
    val mainLinkOnClick: (() -> Unit)?,
) {
    internal class TextField(
        val text: String,
        val onClick: (() -> Unit)?,
    )

    internal class Image(
        val uri: String,
        val onClick: (() -> Unit)?,
    )

    /**
     * stars is a Float, so it can hold fractions, while outOf is an Int.
     */
    internal class Rating(
        val stars: Float,
        val outOf: Int,
        val onClick: (() -> Unit)?,
    )

    /**
     * Unlike the other assets, the CTA always carries a non-null click handler.
     */
    internal class CTA(
        val text: String,
        val onClick: () -> Unit,
    )
}
