/*
 * A TileSpan subtype; ScrabbleEditText's input filter looks for this class when a character is
 * typed again.
 */
package fred.scrabblesolver.views;

import android.content.Context;

import fred.scrabblesolver.R;

class PinnedTileSpan extends TileSpan {
	public PinnedTileSpan (final Context context) {
		super(context, R.drawable.tile_pinned);
	}
}
