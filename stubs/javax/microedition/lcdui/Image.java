// Replacement of the MIDP API (javax.microedition.lcdui) over Android: an Image is a Bitmap.
package javax.microedition.lcdui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.solsatra.android.wrapper.Utils;

import java.io.IOException;
import java.io.InputStream;

public class Image
{
	final Bitmap _bitmap;

	private Image(Bitmap bitmap)
	{
		_bitmap = bitmap;
	}

	/** Reads a PNG from the app's assets. */
	public static Image createImage(String name) throws IOException
	{
		InputStream in = Utils.getResourceAsStream(name);
		if (in == null)
			throw new IOException(name + " not found");
		try
		{
			Bitmap bitmap = BitmapFactory.decodeStream(in);
			if (bitmap == null)
				throw new IOException(name + " is no image");
			return new Image(bitmap);
		}
		finally
		{
			in.close();
		}
	}

	/** Decodes a PNG. */
	public static Image createImage(byte[] imageData, int imageOffset, int imageLength)
	{
		Bitmap bitmap = BitmapFactory.decodeByteArray(imageData, imageOffset, imageLength);
		if (bitmap == null)
			throw new IllegalArgumentException("no image");
		return new Image(bitmap);
	}

	public static Image createRGBImage(int[] rgb, int width, int height, boolean processAlpha)
	{
		return new Image(toBitmap(rgb, 0, width, width, height, processAlpha));
	}

	/** ARGB pixels to a Bitmap; without processAlpha every pixel is opaque. */
	static Bitmap toBitmap(int[] rgb, int offset, int scanlength, int width, int height, boolean processAlpha)
	{
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		if (processAlpha)
		{
			bitmap.setPixels(rgb, offset, scanlength, 0, 0, width, height);
		}
		else
		{
			int[] row = new int[width];
			for (int y = 0; y < height; y++)
			{
				for (int x = 0; x < width; x++)
					row[x] = 0xFF000000 | rgb[offset + y * scanlength + x];
				bitmap.setPixels(row, 0, width, 0, y, width, 1);
			}
		}
		return bitmap;
	}

	public int getWidth()
	{
		return _bitmap.getWidth();
	}

	public int getHeight()
	{
		return _bitmap.getHeight();
	}

	public void getRGB(int[] rgbData, int offset, int scanlength, int x, int y, int width, int height)
	{
		_bitmap.getPixels(rgbData, offset, scanlength, x, y, width, height);
	}
}
