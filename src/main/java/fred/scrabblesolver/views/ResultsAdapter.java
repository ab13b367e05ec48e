/*
 * Feeds word results to a sectioned list. Header items show their header text, and other items
 * show the word and its score against the rack stored with the data. Clicks are forwarded only for
 * non-header items.
 */
package fred.scrabblesolver.views;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import fred.scrabblesolver.R;
import fred.scrabblesolver.search.WordResult;
import fred.scrabblesolver.tiles.TileRack;

import java.util.ArrayList;
import java.util.List;

public class ResultsAdapter extends BaseSectionQuickAdapter<WordResult, BaseViewHolder> {

	public interface OnResultClickListener {
		void onResultClick (final WordResult result);
	}

	private TileRack tiles;

	public ResultsAdapter () {
		super(R.layout.result, R.layout.result_header, new ArrayList<>());
	}

	@Override
	protected void convert (BaseViewHolder holder, WordResult result) {
		holder.setText(R.id.word, result.getWord());
		// The score uses the rack given to setResults, so data and rack must always be set
		// together.
		holder.setText(R.id.points, result.score(tiles) + " points");
	}

	@Override
	protected void convertHead (BaseViewHolder holder, WordResult result) {
		holder.setText(R.id.header_text, result.header);
	}

	public void clearResults () {
		// An empty list is not reset again, but the rack is cleared in either case.
		if (getData().size() > 0) {
			super.setNewData(new ArrayList<>());
		}
		tiles = null;
	}

	public void setResults (List<WordResult> words, TileRack tiles) {
		super.setNewData(words);
		this.tiles = tiles;
	}

	public void setOnResultClickListener (final OnResultClickListener listener) {
		setOnItemClickListener((adapter, view, position) -> {
			if (getItem(position) instanceof WordResult) {
				WordResult result = getItem(position);
				if (!result.isHeader) {
					listener.onResultClick(result);
				}
			}
		});
	}
}
