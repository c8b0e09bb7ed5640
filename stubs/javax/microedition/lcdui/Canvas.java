// Replacement of the MIDP API (javax.microedition.lcdui) over Android: the game paints into a
// 320x480 bitmap (480x320 while the view is wider than tall), which an Android View shows scaled
// to its size; touches on the view reach the pointer methods in canvas coordinates.
package javax.microedition.lcdui;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import javax.microedition.midlet.MIDlet;

public abstract class Canvas
{
	private final Bitmap _portrait = Bitmap.createBitmap(320, 480, Bitmap.Config.ARGB_8888);
	private final Bitmap _landscape = Bitmap.createBitmap(480, 320, Bitmap.Config.ARGB_8888);
	/** The bitmap painted last, the one the view shows. */
	private Bitmap _shown = _portrait;
	private volatile boolean _repaintPending;
	final View _view = new CanvasView();

	private final class CanvasView extends View
	{
		private final Paint _scaled = new Paint(Paint.FILTER_BITMAP_FLAG);

		CanvasView()
		{
			super(MIDlet._activity);
		}

		@Override
		protected void onDraw(android.graphics.Canvas c)
		{
			synchronized (Canvas.this)
			{
				c.drawBitmap(_shown, null, new Rect(0, 0, getWidth(), getHeight()), _scaled);
			}
		}

		@Override
		public boolean onTouchEvent(MotionEvent e)
		{
			int x = (int) (e.getX() * Canvas.this.getWidth() / getWidth());
			int y = (int) (e.getY() * Canvas.this.getHeight() / getHeight());
			switch (e.getActionMasked())
			{
				case MotionEvent.ACTION_DOWN:
					pointerPressed(x, y);
					break;
				case MotionEvent.ACTION_MOVE:
					pointerDragged(x, y);
					break;
				case MotionEvent.ACTION_UP:
					pointerReleased(x, y);
					break;
			}
			return true;
		}
	}

	private boolean isLandscape()
	{
		return _view.getWidth() > _view.getHeight();
	}

	public int getWidth()
	{
		// A fixed size, not the device's pixels as in MIDP.
		return isLandscape() ? 480 : 320;
	}

	public int getHeight()
	{
		return isLandscape() ? 320 : 480;
	}

	/** The d-pad codes 19..23 (up, down, left, right, fire) are their own game actions; other keys have none. */
	public int getGameAction(int keyCode)
	{
		// MIDP returns its own action constants (UP 1, DOWN 6, LEFT 2, RIGHT 5, FIRE 8); here the
		// Android key code comes back.
		return keyCode >= 19 && keyCode <= 23 ? keyCode : 0;
	}

	public final void repaint()
	{
		// Unlike MIDP, which paints later on its own, nothing is painted until serviceRepaints()
		// is called.
		_repaintPending = true;
	}

	/** Paints a pending repaint now, on the caller's thread, and has the view show it. */
	public final void serviceRepaints()
	{
		if (!_repaintPending)
			return;
		_repaintPending = false;
		Bitmap target = isLandscape() ? _landscape : _portrait;
		synchronized (this)
		{
			paint(new Graphics(new android.graphics.Canvas(target), target.getWidth(), target.getHeight()));
			_shown = target;
		}
		_view.postInvalidate();
	}

	protected abstract void paint(Graphics g);

	public void hideNotify()
	{
	}

	public void showNotify()
	{
	}

	public void keyPressed(int keyCode)
	{
	}

	public void keyRepeated(int keyCode)
	{
	}

	public void keyReleased(int keyCode)
	{
	}

	public void pointerPressed(int x, int y)
	{
	}

	public void pointerDragged(int x, int y)
	{
	}

	public void pointerReleased(int x, int y)
	{
	}
}
