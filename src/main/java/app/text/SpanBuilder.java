package app.text;

import android.text.SpannableStringBuilder;
import android.text.Spanned;

/**
 * Builder class for easily assembling spannable strings.
 */
public class SpanBuilder extends SpannableStringBuilder
{
	/**
	 * Append a span with default flags
	 */
	public SpanBuilder appendSpan(CharSequence text, Object what)
	{
		// EXCLUSIVE_EXCLUSIVE means text typed right before or after the span does not join it.
		appendSpanWithFlags(text, what, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return this;
	}

	/**
	 * Routes the framework append through appendSpanWithFlags
	 */
	@Override
	public SpannableStringBuilder append(CharSequence text, Object what, int flags)
	{
		appendSpanWithFlags(text, what, flags);

		return this;
	}

	/**
	 * Append a span with custom flags
	 */
	public SpanBuilder appendSpanWithFlags(CharSequence text, Object what, int flags)
	{
		int start = length();
		// The one-argument append is the framework's, not the overridden three-argument one, so
		// there is no recursion.
		append(text);
		setSpan(what, start, length(), flags);

		return this;
	}
}
