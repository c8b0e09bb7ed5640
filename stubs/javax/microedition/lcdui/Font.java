// Replacement of the MIDP API (javax.microedition.lcdui) over Android: a Font is a Paint with a
// text size, in the system's plain face.
package javax.microedition.lcdui;

import android.graphics.Paint;

public final class Font
{
	public static final int FACE_SYSTEM = 0;
	public static final int STYLE_PLAIN = 0;
	public static final int SIZE_LARGE = 16;

	private static final Font DEFAULT = new Font(14);
	private static final Font LARGE = new Font(18);

	final Paint _paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	private Font(float textSize)
	{
		_paint.setTextSize(textSize);
	}

	/** Face and style are always the plain system font; SIZE_LARGE is 18 px, any other size 14 px. */
	public static Font getFont(int face, int style, int size)
	{
		// Invalid face, style or size values throw nothing here, where MIDP throws
		// IllegalArgumentException.
		return size == SIZE_LARGE ? LARGE : DEFAULT;
	}

	public static Font getDefaultFont()
	{
		return DEFAULT;
	}

	public int getHeight()
	{
		Paint.FontMetricsInt fm = _paint.getFontMetricsInt();
		return fm.descent - fm.ascent;
	}

	public int stringWidth(String str)
	{
		return (int) Math.ceil(_paint.measureText(str));
	}

	public int substringWidth(String str, int offset, int len)
	{
		return (int) Math.ceil(_paint.measureText(str, offset, offset + len));
	}
}
