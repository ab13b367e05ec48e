/*
 * Shows or hides the soft keyboard through the InputMethodManager that each call looks up from the
 * given context.
 */
package fred.scrabblesolver;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Shows and hides the soft keyboard.
 */
public final class KeyboardUtils
{
	public static void showKeyboard(View view, Context context)
	{
		// showSoftInput acts only for the focused view, so focus is requested first.
		view.requestFocus();
		inputMethodManager(context).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
	}

	public static void hideKeyboard(View view, Context context)
	{
		inputMethodManager(context).hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	private static InputMethodManager inputMethodManager(Context context)
	{
		return (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
	}
}
