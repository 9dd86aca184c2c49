/*
 * WebView subclass that keeps the soft keyboard usable. It reports itself as a text editor and
 * requests focus on touch down or up before normal touch handling. It also carries a dialog and a
 * first-load flag for page-finish handling, and it can clear itself to a blank page.
 */
package com.synelix.commonlib;

import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

/**
 * 修正 WebView 無法正常使用鍵盤的問題
 * */
public class FocusableWebView extends WebView {
	public boolean focusable = true;

	public FocusableWebView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public FocusableWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public FocusableWebView(Context context) {
		super(context);
	}

	public Dialog dialog;

	/** True until the first page has finished loading (HtmlPageFinishClient shows the dialog then). */
	public boolean isFirstLoad = true;

	public void loadBlankPage(){
		loadUrl("about:blank");
	}

	@Override
	public boolean onCheckIsTextEditor() {
		// Returning true lets the input method treat this view as an editor, so the keyboard can
		// open for page fields.
		return true;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_UP:
			// Focus is requested only when missing, then the event still goes to WebView's own
			// handling.
			if (!hasFocus()) {
				requestFocus();
			}
			break;
		}
		return super.onTouchEvent(event);
	}
}
