/*
 * A platform RadioGroup that reports each call to check(id) to an optional listener. The listener
 * runs before the parent applies the new selection, and without a listener check behaves as in the
 * parent.
 */
package fred.scrabblesolver.views;

import android.content.Context;
import android.util.AttributeSet;

public class RadioGroup extends android.widget.RadioGroup {

	public interface OnCheckedListener {
		void onChecked (int id);
	}

	private OnCheckedListener checkedListener;

	public RadioGroup (Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void check (final int id) {
		if (checkedListener != null) {
			checkedListener.onChecked(id);
		}
		super.check(id);
	}

	public void setOnCheckedListener (OnCheckedListener listener) {
		this.checkedListener = listener;
	}

}
