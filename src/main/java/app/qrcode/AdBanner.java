/*
 * An empty frame layout used as the banner view; loading adds nothing, and destroy removes any
 * children.
 */
package app.qrcode;

import android.content.Context;
import android.widget.FrameLayout;

/** The shared bottom banner's view. No ad network is reached here: it stays blank. */
public class AdBanner extends FrameLayout {
    public AdBanner(Context context) {
        super(context);
    }

    public void loadAd() {
    }

    public void destroy() {
        removeAllViews();
    }
}
