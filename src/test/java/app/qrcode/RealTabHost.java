package app.qrcode;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;

/**
 * Lets TabHost's own code run, as on a device: Robolectric's default shadow only lists the tabs and starts no
 * tab activity. With it MainActivity's tabs start their activities through its LocalActivityManager.
 */
@Implements(TabHost.class)
public class RealTabHost {
}
