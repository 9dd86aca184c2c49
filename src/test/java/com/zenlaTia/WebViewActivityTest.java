/*
 * Starts WebViewActivity with a url extra and checks that the url is loaded and that the popup's
 * copy-link item puts that same url on the clipboard.
 */
package com.zenlaTia;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.PopupMenu;

import app.qrcode.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    @Test
    public void loadsTheUrlAndCopyLinkPutsItOnTheClipboard() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class).putExtra("url", "https://example.org/");
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        assertEquals("https://example.org/", shadowOf(web.binding.webView).getLastLoadedUrl());

        // The more-options button opens a PopupMenu, which is then read from ShadowPopupMenu.
        web.binding.moreOptionsButton.performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // Runs the copy_link item's handler directly, with no flags, instead of clicking a row in
        // the popup.
        popup.getMenu().performIdentifierAction(R.id.copy_link, 0);

        ClipboardManager clipboard = (ClipboardManager) web.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://example.org/", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
