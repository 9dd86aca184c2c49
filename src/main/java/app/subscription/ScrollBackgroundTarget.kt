/*
 * Picasso Target that sets a loaded bitmap as a ScrollView's background; failed and pending loads
 * do nothing.
 */
package app.subscription

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.widget.ScrollView
import com.zenlaTia.subscription.SubscriptionActivity
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target

class ScrollBackgroundTarget(
    private val scrollView: ScrollView,
    private val activity: SubscriptionActivity
) : Target {

    override fun onBitmapLoaded(bitmap: Bitmap, from: Picasso.LoadedFrom) {
        // The activity's resources give the drawable the screen density, so the bitmap is scaled
        // for the display.
        scrollView.background = BitmapDrawable(activity.resources, bitmap)
    }

    override fun onBitmapFailed(e: Exception, drawable: Drawable?) {
        // a failed load leaves the background unchanged
    }

    override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
    }
}
