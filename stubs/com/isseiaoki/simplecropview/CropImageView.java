// Stand-in for SimpleCropView's com.isseiaoki.simplecropview.CropImageView (no registry serves that library):
// an ImageView that shows its bitmap fit-centred with a crop frame over it, whose nearest corner follows the finger;
// only the members the app calls.
package com.isseiaoki.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

public class CropImageView extends ImageView {
  /** The crop frame in view coordinates; null frames the whole image. */
  private RectF mFrameRect;
  private final Paint mFramePaint = new Paint();

  public CropImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
    setScaleType(ScaleType.FIT_CENTER);
    mFramePaint.setStyle(Paint.Style.STROKE);
    mFramePaint.setStrokeWidth(4);
    mFramePaint.setColor(Color.WHITE);
  }

  public Bitmap getImageBitmap() {
    Drawable d = getDrawable();
    return d instanceof BitmapDrawable ? ((BitmapDrawable) d).getBitmap() : null;
  }

  /** Where the bitmap is drawn (fit-centred), or null with no bitmap or no size yet. */
  private RectF imageRect(Bitmap b) {
    int w = getWidth() - getPaddingLeft() - getPaddingRight(), h = getHeight() - getPaddingTop() - getPaddingBottom();
    if (b == null || w <= 0 || h <= 0) return null;
    float scale = Math.min((float) w / b.getWidth(), (float) h / b.getHeight());
    float l = getPaddingLeft() + (w - b.getWidth() * scale) / 2, t = getPaddingTop() + (h - b.getHeight() * scale) / 2;
    return new RectF(l, t, l + b.getWidth() * scale, t + b.getHeight() * scale);
  }

  /** The crop frame in bitmap pixels, or null with no bitmap; the whole bitmap before layout. */
  public RectF getActualCropRect() {
    Bitmap b = getImageBitmap();
    if (b == null) return null;
    RectF img = imageRect(b);
    if (img == null || mFrameRect == null) return new RectF(0, 0, b.getWidth(), b.getHeight());
    float scale = img.width() / b.getWidth();
    return new RectF(Math.max(0, (mFrameRect.left - img.left) / scale), Math.max(0, (mFrameRect.top - img.top) / scale),
        Math.min(b.getWidth(), (mFrameRect.right - img.left) / scale), Math.min(b.getHeight(), (mFrameRect.bottom - img.top) / scale));
  }

  /**
   * Any touch event moves the edges nearest the finger, which SimpleCropView does only when a
   * handle is grabbed; there a drag inside the frame moves the whole frame instead.
   */
  @Override
  public boolean onTouchEvent(MotionEvent e) {
    RectF img = imageRect(getImageBitmap());
    if (img == null) return false;
    if (mFrameRect == null) mFrameRect = new RectF(img);
    float x = Math.max(img.left, Math.min(img.right, e.getX())), y = Math.max(img.top, Math.min(img.bottom, e.getY()));
    if (Math.abs(x - mFrameRect.left) < Math.abs(x - mFrameRect.right)) mFrameRect.left = Math.min(x, mFrameRect.right - 1);
    else mFrameRect.right = Math.max(x, mFrameRect.left + 1);
    if (Math.abs(y - mFrameRect.top) < Math.abs(y - mFrameRect.bottom)) mFrameRect.top = Math.min(y, mFrameRect.bottom - 1);
    else mFrameRect.bottom = Math.max(y, mFrameRect.top + 1);
    invalidate();
    return true;
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    RectF frame = mFrameRect != null ? mFrameRect : imageRect(getImageBitmap());
    // Only a white outline is drawn; SimpleCropView also dims the area outside the frame and draws
    // handles.
    if (frame != null) canvas.drawRect(frame, mFramePaint);
  }
}
