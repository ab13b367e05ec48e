/*
 * Appends one letter as its own one-character span, marked with the given tile object, and returns
 * itself for chaining.
 */
package fred.scrabblesolver.text;

import app.text.SpanBuilder;

/**
 * Builds rack text one character at a time, each character under its own tile span.
 */
public class TiledTextBuilder extends SpanBuilder {
	public TiledTextBuilder append (char letter, Object tile) {
		appendSpan(String.valueOf(letter), tile);
		return this;
	}
}
