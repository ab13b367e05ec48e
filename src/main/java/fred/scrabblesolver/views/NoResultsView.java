/*
 * Shows or hides the panel for an empty search. When shown, the pinning warning inside it is
 * visible only if the rack has a pinned placement.
 */
package fred.scrabblesolver.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import fred.scrabblesolver.R;
import fred.scrabblesolver.tiles.TileRack;

public class NoResultsView extends FrameLayout {

	public NoResultsView (Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void hide () {
		setVisibility(GONE);
	}

	public void show (TileRack tiles) {
		findViewById(R.id.pinning_warning).setVisibility(tiles.hasPlacement() ? VISIBLE : GONE);
		setVisibility(VISIBLE);
	}

}
