// Replacement of the MIDP API (javax.microedition.lcdui) over Android: draws with an
// android.graphics.Canvas and Paint.
package javax.microedition.lcdui;

import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;

public class Graphics
{
	public static final int HCENTER = 1;
	public static final int VCENTER = 2;
	public static final int LEFT = 4;
	public static final int RIGHT = 8;
	public static final int TOP = 16;
	public static final int BOTTOM = 32;
	public static final int BASELINE = 64;

	/**
	 * The MIDP transforms 0..7 (NONE, MIRROR_ROT180, MIRROR, ROT180, MIRROR_ROT270, ROT90, ROT270,
	 * MIRROR_ROT90) as {a, b, d, e}: a point (x, y) of the region goes to (a x + b y, d x + e y),
	 * shifted so the turned region starts at (0, 0).
	 */
	private static final int[][] TRANSFORMS = {
		{ 1, 0, 0, 1 }, { 1, 0, 0, -1 }, { -1, 0, 0, 1 }, { -1, 0, 0, -1 },
		{ 0, 1, 1, 0 }, { 0, -1, 1, 0 }, { 0, 1, -1, 0 }, { 0, -1, -1, 0 }
	};

	private final android.graphics.Canvas _canvas;
	private final Paint _paint = new Paint();
	private final Paint _imagePaint = new Paint();
	private int _clipX, _clipY, _clipWidth, _clipHeight;
	private Font _font = Font.getDefaultFont();

	Graphics(android.graphics.Canvas canvas, int width, int height)
	{
		_canvas = canvas;
		_canvas.save();
		setClip(0, 0, width, height);
		setColor(0);
	}

	public void setClip(int x, int y, int width, int height)
	{
		_clipX = x;
		_clipY = y;
		_clipWidth = Math.max(0, width);
		_clipHeight = Math.max(0, height);
		_canvas.restore();
		_canvas.save();
		_canvas.clipRect(_clipX, _clipY, _clipX + _clipWidth, _clipY + _clipHeight);
	}

	/** Intersects the clip with the rectangle. */
	public void clipRect(int x, int y, int width, int height)
	{
		int left = Math.max(x, _clipX);
		int top = Math.max(y, _clipY);
		setClip(left, top, Math.min(x + width, _clipX + _clipWidth) - left, Math.min(y + height, _clipY + _clipHeight) - top);
	}

	public int getClipX()
	{
		return _clipX;
	}

	public int getClipY()
	{
		return _clipY;
	}

	public int getClipWidth()
	{
		return _clipWidth;
	}

	public int getClipHeight()
	{
		return _clipHeight;
	}

	public void setColor(int rgb)
	{
		_paint.setColor(0xFF000000 | rgb);
	}

	public void setFont(Font font)
	{
		_font = font;
	}

	public void fillRect(int x, int y, int width, int height)
	{
		if (width <= 0 || height <= 0)
			return;
		_canvas.drawRect(x, y, x + width, y + height, _paint);
	}

	/** The outline covers width + 1 by height + 1 pixels, as in MIDP: four one-pixel bars. */
	public void drawRect(int x, int y, int width, int height)
	{
		if (width < 0 || height < 0)
			return;
		fillRect(x, y, width + 1, 1);
		fillRect(x, y + height, width + 1, 1);
		fillRect(x, y, 1, height + 1);
		fillRect(x + width, y, 1, height + 1);
	}

	public void fillRoundRect(int x, int y, int width, int height, int arcWidth, int arcHeight)
	{
		if (width <= 0 || height <= 0)
			return;
		_canvas.drawRoundRect(new RectF(x, y, x + width, y + height), arcWidth / 2f, arcHeight / 2f, _paint);
	}

	public void drawImage(Image img, int x, int y, int anchor)
	{
		// Anchors go unchecked: an invalid one such as BASELINE, which MIDP rejects with
		// IllegalArgumentException, draws here as if TOP.
		_canvas.drawBitmap(img._bitmap, anchorX(x, img.getWidth(), anchor), anchorY(y, img.getHeight(), anchor), _imagePaint);
	}

	/** Draws the region (xSrc, ySrc, width, height) of the image turned by a MIDP transform. */
	public void drawRegion(Image src, int xSrc, int ySrc, int width, int height, int transform, int xDest, int yDest, int anchor)
	{
		// A transform outside 0..7 throws ArrayIndexOutOfBoundsException, not MIDP's
		// IllegalArgumentException, and a region reaching past the image is not rejected.
		int[] t = TRANSFORMS[transform];
		int w = transform < 4 ? width : height;
		int h = transform < 4 ? height : width;
		int x = anchorX(xDest, w, anchor);
		int y = anchorY(yDest, h, anchor);
		// a x + b y runs from its minimum to its maximum over the region; shift the minimum to 0
		float dx = Math.max(0, -t[0] * width) + Math.max(0, -t[1] * height);
		float dy = Math.max(0, -t[2] * width) + Math.max(0, -t[3] * height);
		Matrix m = new Matrix();
		m.setValues(new float[] { t[0], t[1], x + dx, t[2], t[3], y + dy, 0, 0, 1 });
		m.preTranslate(-xSrc, -ySrc);
		_canvas.save();
		_canvas.clipRect(x, y, x + w, y + h);
		_canvas.drawBitmap(src._bitmap, m, _imagePaint);
		_canvas.restore();
	}

	public void drawRGB(int[] rgbData, int offset, int scanlength, int x, int y, int width, int height, boolean processAlpha)
	{
		_canvas.drawBitmap(Image.toBitmap(rgbData, offset, scanlength, width, height, processAlpha), x, y, _imagePaint);
	}

	/** Text in the current colour and font; LEFT, HCENTER or RIGHT and TOP, BASELINE or BOTTOM. */
	public void drawChars(char[] data, int offset, int length, int x, int y, int anchor)
	{
		Paint p = _font._paint;
		p.setColor(_paint.getColor());
		p.setTextAlign((anchor & HCENTER) != 0 ? Paint.Align.CENTER : (anchor & RIGHT) != 0 ? Paint.Align.RIGHT : Paint.Align.LEFT);
		Paint.FontMetricsInt fm = p.getFontMetricsInt();
		// VCENTER, which MIDP rejects for text, is not checked and places the text as TOP does.
		int baseline = (anchor & BOTTOM) != 0 ? y - fm.descent : (anchor & BASELINE) != 0 ? y : y - fm.ascent;
		_canvas.drawText(data, offset, length, x, baseline, p);
	}

	private static int anchorX(int x, int width, int anchor)
	{
		return (anchor & HCENTER) != 0 ? x - width / 2 : (anchor & RIGHT) != 0 ? x - width : x;
	}

	private static int anchorY(int y, int height, int anchor)
	{
		return (anchor & VCENTER) != 0 ? y - height / 2 : (anchor & BOTTOM) != 0 ? y - height : y;
	}
}
