// Stand-in for the maker's cross-promotion ("More games") service, which is not rebuilt: it
// reports itself available and shows a plain page with the splash images it is given; back
// (action 26, or a tap on the bottom right corner, where the game puts its back soft key) leaves.
package com.solsatra.android.wrapper;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public class IGP
{
	private static final Image[] _splashes = new Image[3];
	private static int _width, _height;
	private static boolean _backTapped;

	public static void initialize(MIDlet midlet, Canvas canvas, int width, int height)
	{
		_width = width;
		_height = height;
	}

	public static boolean IsAvailable()
	{
		return true;
	}

	public static void setSplashImage(Image image, int index)
	{
		_splashes[index] = image;
	}

	public static void enterIGP(String title, int language)
	{
		_backTapped = false;
	}

	/** True (leave) for back. */
	public static boolean update(int action)
	{
		boolean leave = action == 26 || _backTapped;
		_backTapped = false;
		return leave;
	}

	/** A black page with the splash images one below the other. */
	public static void paint(Graphics g)
	{
		g.setClip(0, 0, _width, _height);
		g.setColor(0);
		g.fillRect(0, 0, _width, _height);
		for (int i = 0; i < _splashes.length; i++)
		{
			if (_splashes[i] != null)
				g.drawImage(_splashes[i], _width / 2, _height * (i + 1) / (_splashes.length + 1), Graphics.HCENTER | Graphics.VCENTER);
		}
	}

	public static void updatePointerPressed(int x, int y)
	{
	}

	public static void updatePointerDragged(int x, int y)
	{
	}

	/** The game moves a tap on its right soft key to (310, 470). */
	public static void updatePointerReleased(int x, int y)
	{
		_backTapped = x == 310 && y == 470;
	}
}
