/*
 * Draws a filled circular bullet in a paragraph's leading margin and reserves room for the dot's
 * diameter plus a gap. Sizes are converted from dp to pixels once, at construction. A dot is
 * painted only on the line where the span starts. The shared Paint's fill style, and its colour
 * when a custom colour is used, are restored afterwards so that text drawing is unaffected.
 */
package app.spans;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.LeadingMarginSpan;

import app.resources.DimensionUtils;

/**
 * A span which adds bullets to a whole paragraph.
 */
public class BulletSpan implements LeadingMarginSpan
{
	private final int dotRadius, gapWidth, customColor;
	private final boolean useCustomColor;
	/**
	 * A circle centred on the origin, built lazily on the first hardware-accelerated draw and then
	 * reused by translating the canvas.
	 */
	private Path circlePath = null;

	/**
	 * Bullet radius and gap are given in dp
	 */
	public BulletSpan(Context context)
	{
		this.dotRadius = DimensionUtils.dpToPx(context, 2);
		this.gapWidth = DimensionUtils.dpToPx(context, 8);
		this.useCustomColor = false;
		this.customColor = 0;
	}

	@Override
	public int getLeadingMargin(boolean first)
	{
		// The margin is the dot's diameter plus the gap. For example, if dpToPx returns 4 and 16,
		// the margin is 2*4+16 = 24 px.
		return 2 * dotRadius + gapWidth;
	}

	@Override
	public void drawLeadingMargin(final Canvas c, final Paint p, final int x, final int dir, final int top, final int baseline, final int bottom, final CharSequence text, final int start, final int end, final boolean first, final Layout layout)
	{
		// Only the span's first line gets a dot; wrapped lines keep the margin but stay blank.
		// This check also requires text to be a Spanned.
		if (((Spanned) text).getSpanStart(this) == start)
		{
			final Paint.Style style = p.getStyle();

			final int oldColor = useCustomColor ? p.getColor() : 0;

			if (useCustomColor)
			{
				p.setColor(customColor);
			}

			p.setStyle(Paint.Style.FILL);

			// dir is the layout direction, +1 or -1, so the centre sits one radius inward from x
			// on either side.
			float xPosition = x + dir * dotRadius;
			float yPosition = (top + bottom) / 2f;

			if (c.isHardwareAccelerated())
			{
				if (circlePath == null)
				{
					circlePath = new Path();
					circlePath.addCircle(0.0f, 0.0f, dotRadius, Path.Direction.CW);
				}

				// save and restore undo the translate, so later drawing on this canvas is not
				// shifted.
				c.save();
				c.translate(xPosition, yPosition);
				c.drawPath(circlePath, p);
				c.restore();
			}
			else
			{
				c.drawCircle(xPosition, yPosition, dotRadius, p);
			}

			if (useCustomColor)
			{
				p.setColor(oldColor);
			}

			p.setStyle(style);
		}
	}
}
