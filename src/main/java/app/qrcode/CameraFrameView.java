/*
 * Draws four white L-shaped corner marks around a square scan frame centred in this view. Each
 * draw reads the display size, takes its shorter side and makes the square three fifths of it,
 * clamped to 240–1200 pixels. Each corner arm is a sixth of the square long and 10 pixels thick.
 * One anti-aliased paint is made in the constructor and reused on every draw.
 */
package app.qrcode;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

public final class CameraFrameView extends View {

	private Context context;
	private final Paint paint;
	private Rect frameRect;

	public CameraFrameView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	}
	
	/**
	 * Takes three fifths of the given width, truncated, then clamps it. For example, 1080 gives
	 * 648, 300 gives 180 raised to 240, and 2400 gives 1440 capped at 1200.
	 */
	private int computeFrameSize(int screenWidth, int minSize, int maxSize) {
	    int size = (screenWidth * 3) / 5;
	    if (size < minSize) return minSize;
	    if (size > maxSize) return maxSize;
	    return size;
	}

	@SuppressLint("DrawAllocation")
	@Override
	public void onDraw(Canvas canvas) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point displaysize = new Point();
        display.getSize(displaysize);
        int displayWidth = displaysize.x;
        int displayHeight = displaysize.y;
        // The size comes from the whole display, not this view, so the square follows the
        // display's short side. In a view smaller than the square the offsets go negative and the
        // corners land outside it.
        int screenSize = Math.min(displayWidth, displayHeight);

        TypedValue tv = new TypedValue();
        if (context.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true))
        {
            int actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data,getResources().getDisplayMetrics());
        }

		int minSize = 240;
		int maxSize = 1200;
		int frameSize = computeFrameSize(screenSize, minSize, maxSize);
		// Centered in this view. With an odd leftover, integer division puts the extra pixel on
		// the right or bottom.
		int leftOffset = (getWidth() - frameSize) / 2;
		int topOffset = (getHeight() - frameSize) / 2;
		frameRect = new Rect(leftOffset, topOffset, frameSize+leftOffset, topOffset+frameSize);
		if (frameRect == null) {
			return;
		}
	    // Draw the opaque white frame corners
	    paint.setColor(Color.WHITE);
	    paint.setAlpha(0xFF);
	    int left = frameRect.left;
	    int right = frameRect.right;
	    int top = frameRect.top;
	    int bottom = frameRect.bottom;
	    int frameShadowSize = frameSize/6;
	    // Each corner is two overlapping bars from the same outer point, one 10 pixels wide and
	    // border long, the other the reverse. A 648-pixel square gives 108-pixel arms.
	    int border = Math.min(frameShadowSize, frameShadowSize);

	    // Top left
	    canvas.drawRect(left, top, left+10, top + border, paint);
	    canvas.drawRect(left, top, left + border, top +10, paint);

	    // Bottom Left
	    canvas.drawRect(left, bottom-border, left+10, bottom, paint);
	    canvas.drawRect(left, bottom-10, left + border, bottom, paint);

	    // Top Right
	    canvas.drawRect(right - border, top, right, top +10, paint);
	    canvas.drawRect(right -10 , top, right, top + border, paint);

	    // Bottom Right
	    canvas.drawRect(right - border, bottom-10, right, bottom, paint);
	    canvas.drawRect(right -10, bottom-border, right, bottom, paint);
	}
	
}
