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

/**
 * This class is responsible for drawing the frame and creating the translucent
 * mask around the viewfinder.
 * 
 */
public final class OverlayView extends View {

	private final Paint paint;
	private Rect frame;
	private Context context;

	// This constructor MUST be implemented in order for the class to be used
	// within the xml file
	public OverlayView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	}

	// Given a value representing 75% of the frame's width/height, make sure the
	// dimension is
	// never less than a minimum value, or more than a maximum value.
	private int clampFrameSize(int val, int min, int max) {
		// For example, a shortest side of 1080 gives 810, which is inside 240 to 1200 and kept. A
		// side of 300 gives 225, which is raised to 240.
		val = (val * 3) / 4;
		if (val < min) {
			return min;
		} else {
			return val > max ? max : val;
		}
	}

	/**
	 * This is null until the first onDraw. It is rebuilt on every draw.
	 */
	public Rect getFrame() {
		return frame;
	}

	@SuppressLint("DrawAllocation")
	@Override
	public void onDraw(Canvas canvas) {
		
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
		
        // The frame size comes from the full display, before the action bar height is taken off
        // below. Only the vertical centring uses the reduced height.
        int minSide = Math.min(size.x, size.y);
        
		TypedValue tv = new TypedValue();
		
		if (context.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
				int actionbarSize = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());
				size.y -= actionbarSize;
		}
        
		int edgeLength = clampFrameSize(minSide, 240, 1200);

		int leftOffset = (size.x - edgeLength) / 2;
		int topOffset = (size.y - edgeLength) / 2;
		frame = new Rect(leftOffset, topOffset, leftOffset + edgeLength,
				topOffset + edgeLength);
		
		if (frame == null) {
			return;
		}

		paint.setColor(Color.WHITE);
		paint.setAlpha(0xFF);
		int left = frame.left;
		int right = frame.right;
		int top = frame.top;
		int bottom = frame.bottom;
		// The border is 6 px wide and drawn inside the frame edges.
		int lineWidth = 6;
		canvas.drawRect(left, top, left + lineWidth, bottom, paint);
        canvas.drawRect(left, top, right, top + lineWidth, paint);
		canvas.drawRect(left, bottom - lineWidth, right, bottom, paint);
		canvas.drawRect(right - lineWidth, top, right, bottom, paint);

		paint.setColor(Color.BLACK);
		// An alpha of 0xC4 of 0xFF makes the mask about 77% opaque. The mask starts one pixel past
		// the right and bottom edges.
		paint.setAlpha(0xC4);
		// top
		canvas.drawRect(0, 0, size.x, frame.top, paint);
		// left
		canvas.drawRect(0, frame.top, frame.left, frame.bottom + 1, paint);
		// right
		canvas.drawRect(frame.right + 1, frame.top, size.x, frame.bottom + 1, paint);
		// bottom
		canvas.drawRect(0, frame.bottom + 1, size.x, size.y, paint);
	}
}
