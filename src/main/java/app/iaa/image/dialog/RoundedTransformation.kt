/*
 * A Picasso Transformation that rounds only the top two corners. It paints the source through a
 * clamped BitmapShader, first as a rounded strip as tall as the corner diameter. It then paints a
 * plain rectangle from radius down to the bottom, which covers and squares off the strip's lower
 * corners.
 */
package app.iaa.image.dialog

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import com.squareup.picasso.Transformation

class RoundedTransformation(private val radius: Int, private val margin: Int = 0) : Transformation {
    private val diameter: Int = radius * 2

    override fun transform(source: Bitmap): Bitmap {
        val width = source.width
        val height = source.height
        val output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(output)
        val paint = Paint()
        paint.isAntiAlias = true
        val shader = BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        paint.shader = shader
        // With radius 18 and margin 0, the rounded strip covers y 0 to 36 and the rectangle covers
        // y 18 to the height, so only the top corners stay curved.
        canvas.drawRoundRect(
            RectF(margin.toFloat(), margin.toFloat(), (width - margin).toFloat(), (diameter + margin).toFloat()),
            radius.toFloat(),
            radius.toFloat(),
            paint
        )
        canvas.drawRect(
            RectF(margin.toFloat(), (radius + margin).toFloat(), (width - margin).toFloat(),
                (height - margin).toFloat()),
            paint
        )
        // Picasso requires a transformation that returns a new bitmap to recycle its input, so the
        // source must not be used after this point.
        source.recycle()
        return output
    }

    /**
     * This key must be non-null, which Picasso checks when the transformation is added.
     */
    override fun key(): String {
        // Radius and margin are part of the key, so results with different shapes are not cached
        // under the same entry.
        return "RoundedTransformation(radius=$radius, margin=$margin, diameter=$diameter, cornerType=TOP)"
    }
}
