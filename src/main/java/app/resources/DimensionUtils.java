/*
 * Scales dp by the display density and rounds to whole pixels: 10 dp at density 1.5 gives 15.
 */
package app.resources;

import android.content.Context;

/**
 * Converts density-independent sizes to pixels.
 */
public final class DimensionUtils
{
	public static int dpToPx(Context context, int dp)
	{
		return Math.round(dp * context.getResources().getDisplayMetrics().density);
	}
}
