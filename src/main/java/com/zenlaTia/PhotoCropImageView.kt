/*
 * Extends the crop view with three additions: a picture loaded by name, a crop rectangle expressed
 * as fractions of the bitmap, and direct access to the library's frame rectangle. Setting the name
 * loads the file at once, sized to the view's current width and height.
 */
package com.zenlaTia

import android.content.Context
import android.graphics.RectF
import android.os.Parcelable
import android.util.AttributeSet
import app.history.CropLayoutChangeListener
import app.review2.BitmapRegionUtils
import com.isseiaoki.simplecropview.CropImageView

class PhotoCropImageView(context: Context, attributeSet: AttributeSet) : CropImageView(context, attributeSet) {
    private var pictureName: String? = null
    /**
     * Divides the crop rectangle, which is in bitmap pixels, by the bitmap size. It clamps left
     * and top to at least 0 and right and bottom to at most 1. With no bitmap it returns the whole
     * image. For example, a 200x100 bitmap with crop (50, 25, 250, 75) gives (0.25, 0.25, 1,
     * 0.75).
     */
    fun getRelativeCropRect(): RectF? {
        val actualCropRect = actualCropRect
        val bitmap = imageBitmap ?: return RectF(0f, 0f, 1f, 1f)
        val width = bitmap.width.toFloat()
        val height = bitmap.height.toFloat()
        return RectF(
            Math.max(0f, actualCropRect.left / width),
            Math.max(0f, actualCropRect.top / height),
            Math.min(1f, actualCropRect.right / width),
            Math.min(1f, actualCropRect.bottom / height)
        )
    }

    init {
        addOnLayoutChangeListener(
            CropLayoutChangeListener(
                this
            )
        )
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        super.onRestoreInstanceState(state)
    }

    /**
     * Clears the bitmap before the superclass saves its state, so the view shows no image until
     * loadPicture runs again.
     */
    override fun onSaveInstanceState(): Parcelable? {
        setImageBitmap(null)
        return super.onSaveInstanceState()
    }

    fun loadPicture() {
        val bitmap = BitmapRegionUtils.loadCroppedBitmapFromFile(
            context, pictureName,
            width, height, RectF(0f, 0f, 1f, 1f)
        )
        setImageBitmap(bitmap)
    }

    /*
        Sets the crop frame through the library's private field "mFrameRect".
     */
    fun setFrameRectViaReflection(rect: RectF?) {
        try {
            // The field is looked up on the direct superclass, so this works only while the class
            // extends CropImageView directly. Any failure to find or set the field is rethrown as
            // a RuntimeException.
            val frameRectField = javaClass.superclass.getDeclaredField("mFrameRect")
            frameRectField.isAccessible = true
            frameRectField[this] = rect
            invalidate()
        } catch (e: Exception) {
            throw RuntimeException(e)
        }
    }

    fun setPictureName(name: String) {
        this.pictureName = name
        loadPicture()
    }

}
