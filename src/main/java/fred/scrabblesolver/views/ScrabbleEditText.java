/*
 * Text field for a rack of up to nine tiles, where each letter or blank is drawn as a tile that a
 * tap can pin or unpin. The input filters upper-case the text, drop other characters and wrap each
 * kept one in a tile span. Touches hide the keyboard and go to a gesture detector, which turns the
 * tap's x position into a character index. getTiles builds a TileRack from the text and marks each
 * pinned index as placed.
 */
package fred.scrabblesolver.views;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

import com.google.android.material.snackbar.Snackbar;

import fred.scrabblesolver.KeyboardUtils;
import fred.scrabblesolver.text.TiledTextBuilder;
import fred.scrabblesolver.tiles.TileRack;

public class ScrabbleEditText extends AppCompatEditText {

	private GestureDetector gestureDetector;

	class PinGestureListener extends GestureDetector.SimpleOnGestureListener {
		@Override
		public void onLongPress (final MotionEvent e) {
			// A long press toggles a pin the same way a tap does.
			onSingleTapUp(e);
		}

		@Override
		public boolean onSingleTapUp (final MotionEvent e) {
			// The text starts after the left padding. Example: with 40px characters, 10px padding,
			// x=100 and no scroll, this gives (100-10)/40 = 2.
			int index = (int) ((e.getX() - getTotalPaddingLeft() + getScrollX()) / getCharWidth());
			// Taps beyond the last character do nothing, but the event is still consumed.
			if (index < getText().length()) {
				if (getText().charAt(index) == ' ') {
					Snackbar.make(ScrabbleEditText.this, "Blank tiles can't be pinned", Snackbar.LENGTH_SHORT).show();
				}
				else {
					togglePinAt(index);
				}
			}
			return true;
		}
	}

	public ScrabbleEditText (final Context context, AttributeSet attrs) {
		super(context, attrs);

		gestureDetector = new GestureDetector(context, new PinGestureListener());

		// keeps only letters and spaces, each wrapped in a tile span;
		// a character re-entered over the same pinned character gets a pinned tile span
		InputFilter filter = (source, start, end, dest, dstart, dend) -> {
			TiledTextBuilder filtered = new TiledTextBuilder();
			for (int i = start; i < end; i++) {
				char srcchar = source.charAt(i);
				if (Character.isLetter(srcchar) || Character.isSpaceChar(srcchar)) {
					// i + dstart is the destination position that this source character replaces,
					// and a pin survives only if the same character already sat there with a
					// pinned span.
					if (dest.length() > i + dstart && srcchar == dest.charAt(i + dstart) && dest.getSpans(i + dstart, i + dstart + 1, PinnedTileSpan.class).length > 0) {
						filtered.append(srcchar, new PinnedTileSpan(context));
					}
					else {
						filtered.append(srcchar, new TileSpan(context));
					}
				}
			}
			return filtered;
		};
		// Order matters: AllCaps runs before the tile filter, and the limit of 9 is applied last,
		// to the wrapped text.
		setFilters(new InputFilter[] {new InputFilter.AllCaps(), filter, new InputFilter.LengthFilter(9)});
	}

	private void togglePinAt (final int index) {
		// The filter wraps every character in a tile span, so element 0 exists for any index below
		// the text length.
		TileSpan tile = getEditableText().getSpans(index, index + 1, TileSpan.class)[0];
		tile.togglePinned();
		requestLayout();
		invalidate();
	}

	private float getCharWidth () {
		return getLayout().getLineWidth(0) / getLayout().getLineEnd(0);
	}

	public TileRack getTiles () {
		Editable text = getEditableText();
		TileRack tiles = new TileRack(text);
		for (int i = 0; i < text.length(); i++) {
			TileSpan span = text.getSpans(i, i + 1, TileSpan.class)[0];
			if (span.isPinned()) {
				tiles.markPlaced(i);
			}
		}
		return tiles;
	}

	@Override
	public boolean onTouchEvent (MotionEvent event) {
		KeyboardUtils.hideKeyboard(this, getContext());
		gestureDetector.onTouchEvent(event);
		getMovementMethod().onTouchEvent(this, getEditableText(), event);
		// All touches are consumed, but the movement method still receives each one so it can keep
		// handling the cursor.
		return true;
	}

}
