/*
 * Static helpers for loading, fitting, scaling and drawing bitmaps, drawing text centred in a box,
 * and making LinearLayouts with baseline alignment turned off. computeScaleInfo picks one uniform
 * factor that fits a bitmap inside a target size, and scaleBitmap applies the scale carried in
 * that ScaleInfo. Bitmap drawing without a colour filter reuses one shared static Paint.
 */
package com.dorlavia.android.util.graphics;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.widget.LinearLayout;

public class GraphicsUtil {

	/**
	 * Shared by every drawBitmap call that has no colour filter; the static block also turns on
	 * dithering.
	 */
	private static final Paint defaultPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

	static {
		defaultPaint.setAntiAlias(true);
		defaultPaint.setDither(true);
		defaultPaint.setFilterBitmap(true);
	}

	public static int getDefaultSpacing(Context context) {
		// Converts 20 density-independent pixels to whole pixels, truncating; for example, density
		// 1.5 gives 30.
		return (int) (20 * context.getResources().getDisplayMetrics().density);
	}
	public static Bitmap loadBitmap(Resources resources, int resId) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inDither = true;
		// With inScaled off, the resource is decoded at its stored pixel size, whatever the screen
		// density.
		options.inScaled = false;
		options.inPreferredConfig = Bitmap.Config.ARGB_8888;
		return BitmapFactory.decodeResource(resources, resId, options);
	}

	/**
	 * Returns null when src is null; otherwise scaleInfo must be non-null.
	 */
	public static Bitmap scaleBitmap(Bitmap src, ScaleInfo scaleInfo) {
		Bitmap result = null;
		if (null != src) {
			// The scaled size is truncated before the factors are rederived; for example, 200x100
			// at scale 0.5 gives 100x50 and factors of 0.5 on both axes.
			int maxWidth = (int) (src.getWidth() * scaleInfo.scale);
			int maxHeight = (int) (src.getHeight() * scaleInfo.scale);
			final Matrix m = new Matrix();
			final int bitmapWidth = src.getWidth();
			final int bitmapHeight = src.getHeight();
			final float scaleWidth = (float) maxWidth / bitmapWidth;
			final float scaleHeight = (float) maxHeight / bitmapHeight;

			m.setScale(scaleWidth, scaleHeight);
			int width = bitmapWidth;
			int height = bitmapHeight;
			final int x = 0, y = 0;
			if (x + width > src.getWidth()) {
				throw new IllegalArgumentException("x + width must be <= bitmap.width()");
			}
			if (y + height > src.getHeight()) {
				throw new IllegalArgumentException("y + height must be <= bitmap.height()");
			}
			// The bitmap is returned without a copy only when it is immutable and the scale works
			// out to exactly 1 on both axes.
			if (!src.isMutable() && x == 0 && y == 0 && width == src.getWidth() && height == src.getHeight()
					&& m.isIdentity()) {
				return src;
			}
			final Canvas canvas = new Canvas();
			final Rect initialSrcR = new Rect(x, y, x + width,y + height);
			RectF dstR = new RectF(0, 0, width, height);
			Paint paint;
			// With a factor of 1, a mutable source is copied at the same size and drawn with no
			// paint.
			if (m.isIdentity()) {
				result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
				paint = null;
			} else {
				final boolean transformed = !m.rectStaysRect();
				final RectF deviceR = new RectF();
				// Mapping the full source rectangle through the scale gives the output size; for
				// example, 200x100 at 0.5 maps to 100x50.
				m.mapRect(deviceR, dstR);
				final int neww = Math.round(deviceR.width());
				final int newh = Math.round(deviceR.height());
				result = Bitmap.createBitmap(neww, newh, Bitmap.Config.ARGB_8888);
				if (transformed || src.hasAlpha()) {
					result.eraseColor(Color.TRANSPARENT);
				}
				// Moves the mapped bounds so that their top-left corner lands at the bitmap
				// origin.
				canvas.translate(-deviceR.left, -deviceR.top);
				canvas.concat(m);
				paint = new Paint();
				paint.setFilterBitmap(true);
				// Anti-aliasing is only needed when the matrix rotates or skews, not for a plain
				// scale.
				if (!m.rectStaysRect()) {
					paint.setAntiAlias(true);
				}
			}
			canvas.setBitmap(result);
			canvas.drawBitmap(src, initialSrcR, dstR, paint);
		}
		return result;
	}

    /**
     * Returns the pixel width and height of the text's bounding box, made non-negative.
     */
    private static Point measureText(String s, Paint paint)
    {
        Rect bounds = new Rect();
        paint.getTextBounds(s, 0, s.length(), bounds);
        int x = bounds.width();
        if (x < 0)
        	x *= -1;
        int y = bounds.height();
        if (y < 0)
        	y *= -1;
        return new Point(x, y);
    }

	public static LinearLayout disableBaselineAlign(LinearLayout ll) {
		ll.setBaselineAligned(false);
		return ll;
	}

	/**
	 * Fits the source inside sw x sh with its aspect ratio kept and centres it; for example,
	 * 400x200 into 300x300 gives r 0.75, a size of 300x150 and offsets 0 and 75.
	 */
	public static ScaleInfo computeScaleInfo(int sw, int sh, Bitmap source) {
		int ow = source.getWidth();
		int oh = source.getHeight();
		float rx = sw / (float) ow;
		float ry = sh / (float) oh;
		float r = Math.min(rx, ry);
		int dw = (int) (ow * r);
		int dh = (int) (oh * r);
		int dx = (sw - dw) / 2;
		int dy = (sh - dh) / 2;
		return new ScaleInfo(ow, oh, dw, dh, sw, sh, dx, dy, r);
	}

	public static LinearLayout createLinearLayout(Context context) {
		LinearLayout linearLayout = new LinearLayout(context);
		linearLayout.setBaselineAligned(false);
		return linearLayout;
	}

	/**
	 * Values from computeScaleInfo: the original, fitted and target sizes, the centring offsets,
	 * and the uniform factor.
	 */
	public static final class ScaleInfo {

		private int originalWidth;
		private int originalHeight;
		private int scaledWidth;
		private int scaledHeight;
		public final int targetWidth;
		public final int targetHeight;
		public final int offsetX;
		public final int offsetY;
		public final float scale;

		public ScaleInfo(int ow, int oh, int dw, int dh, int sw, int sh, int dx, int dy, float s) {
			super();
			originalWidth = ow;
			originalHeight = oh;
			scaledWidth = dw;
			scaledHeight = dh;
			targetWidth = sw;
			targetHeight = sh;
			offsetX = dx;
			offsetY = dy;
			scale = s;
		}
	}

	public static void drawBitmap(Canvas canvas, Bitmap bitmap, float left, float top){
		drawBitmap(canvas, bitmap, left, top, null);
	}

	/**
	 * A filter is set on a new Paint with the same flags, so the shared paint is never changed.
	 */
	public static void drawBitmap(Canvas canvas, Bitmap bitmap, float left, float top, ColorFilter colorFilter) {
		if(colorFilter == null){
			canvas.drawBitmap(bitmap, left, top, defaultPaint);
		}else{
			Paint p = new Paint(defaultPaint.getFlags());
			p.setColorFilter(colorFilter);
			canvas.drawBitmap(bitmap, left, top, p);
		}
	}

	public static void drawText(Canvas canvas, Paint paint, String text, int left, int top)
	{
		drawText(canvas, paint, text, left, top, 0, 0);
	}

	/**
	 * Centres the text's bounds in a w x h box, and y is a baseline one text-height below top; for
	 * example, 40x10 text in a 100x30 box at 0,0 is drawn at x 30, y 20. The (w - m.x) / 2 step
	 * uses integer division.
	 */
	public static void drawText(Canvas canvas, Paint paint, String text, int left, int top, int w, int h)
	{
		Point m = measureText(text, paint);
        float x = left + (w - m.x) / 2;
        float y = top + m.y ;
        y += (h - m.y) / 2;
        canvas.drawText(text, x, y, paint);
	}

	public static void drawText(Canvas canvas, Paint paint, String text, String fonctPortee, int left, int top, int w, int h)
	{
        // text is placed using the measured size of fonctPortee, not its own.
        Point m = measureText(fonctPortee, paint);
        float x = left + (w - m.x ) / 2;
        float y = top +m.y;
        y += (h - m.y ) / 2;
        canvas.drawText(text, x, y, paint);
	}


}
