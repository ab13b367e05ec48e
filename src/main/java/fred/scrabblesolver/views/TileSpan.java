/*
 * Image span that draws a character as a tile with the letter centred on it. Both the plain and
 * the pinned drawable are loaded at their intrinsic sizes, and getDrawable picks one by the pinned
 * flag, so togglePinned changes the look at the next layout and draw. getSize measures the current
 * drawable and enlarges the line's font metrics so that a tile centred on the text fits. draw
 * moves the canvas to the tile, paints the drawable, then paints the letter in bold.
 */
package fred.scrabblesolver.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import fred.scrabblesolver.R;

class TileSpan extends ImageSpan {
	private final Context context;
	private Drawable pinnedDrawable;
	private Drawable tileDrawable;
	private boolean pinned;
	private Rect bounds;
	private int tileWidth;
	private int tileHeight;

	public TileSpan (final Context context) {
		this(context, R.drawable.tile);
	}

	/**
	 * Gives the tile top relative to the baseline; with ascent -30, descent 10 and a tile 20 high,
	 * -30 + (40 - 20) / 2 = -20.
	 */
	private int baselineOffset (final Paint.FontMetricsInt fm) {
		// center tile vertically
		return fm.ascent + (fm.descent - fm.ascent - tileHeight) / 2;
	}

	private void measureTile () {
		// The bounds come from whichever drawable the pinned flag selects, so the size follows the
		// current state.
		this.bounds = getDrawable().getBounds();
		tileWidth = bounds.width();
		tileHeight = bounds.height();
	}

	private void loadDrawables () {
		pinnedDrawable = context.getResources().getDrawable(R.drawable.tile_pinned);
		pinnedDrawable.setBounds(0, 0, pinnedDrawable.getIntrinsicWidth(), pinnedDrawable.getIntrinsicHeight());
		tileDrawable = context.getResources().getDrawable(R.drawable.tile);
		tileDrawable.setBounds(0, 0, tileDrawable.getIntrinsicWidth(), tileDrawable.getIntrinsicHeight());
	}

	public TileSpan (final Context context, final int drawableRes) {
		super(context, drawableRes);
		// The context must be stored before loadDrawables, which reads resources through it.
		this.context = context;
		loadDrawables();
	}

	public boolean isPinned () {
		return pinned;
	}

	public void togglePinned () {
		pinned = !pinned;
	}

	@Override
	public void draw (final Canvas canvas, final CharSequence text, final int start, final int end, final float x, final int top, final int y, final int bottom, final Paint paint) {
		Drawable drawable = getDrawable();
		Paint.FontMetricsInt metrics = new Paint.FontMetricsInt();
		paint.getFontMetricsInt(metrics);
		int tileTop = y + baselineOffset(metrics);

		// Drawing happens in tile-local coordinates, and the closing translate undoes this one so
		// later spans land in the right place.
		canvas.translate(x, tileTop);
		drawable.draw(canvas);

		// draw text
		String letter = text.subSequence(start, end).toString();
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTypeface(Typeface.DEFAULT_BOLD);
		// The letter sits at half the tile width, and is lowered from the tile's middle by half of
		// (descent + ascent) to centre it vertically.
		canvas.drawText(letter, drawable.getBounds().width() / 2, (int) ((drawable.getBounds().height() / 2) - (paint.descent() + paint.ascent()) / 2), paint);

		canvas.translate(-x, -tileTop);
	}

	@Override
	public Drawable getDrawable () {
		return pinned ? pinnedDrawable : tileDrawable;
	}

	@Override
	public int getSize (final Paint paint, final CharSequence text, final int start, final int end, final Paint.FontMetricsInt fm) {
		measureTile();
		// fm is null when only the width is needed; otherwise the metrics are only ever enlarged
		// to cover the tile's top and bottom.
		if (fm != null) {
			int tileTop = baselineOffset(fm);
			int bottom = tileTop + tileHeight;
			if (tileTop < fm.ascent) fm.ascent = tileTop;
			if (tileTop < fm.top) fm.top = tileTop;
			if (bottom > fm.descent) fm.descent = bottom;
			if (bottom > fm.bottom) fm.bottom = bottom;
		}
		// Each character takes the drawable's width, whatever the letter is.
		return tileWidth;
	}
}
