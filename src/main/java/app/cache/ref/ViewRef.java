/*
 * Weak reference to a View, so holding it here does not keep the View from being collected.
 */
package app.cache.ref;

import android.view.View;

import java.lang.ref.WeakReference;

public class ViewRef extends WeakReference<View> {

    public ViewRef(View referent) {
        super(referent);
    }
}
