/*
 * Bundles four Int values; as a data class, instances compare by field.
 */
package app.review.animation

data class ReviewContent(
    val title: Int,
    val desc: Int,
    val emoji: Int,
    val buttonText: Int
)
