/*
 * Holds a word's definition text already measured as PrecomputedTextCompat, ready for a text view
 * with matching parameters.
 */
package fred.wordnikdefinitions.models;

import androidx.core.text.PrecomputedTextCompat;

/**
 * A word's definitions, laid out ahead for the text view that shows them.
 */
public class WordDefinition {
	public final PrecomputedTextCompat text;

	public WordDefinition (PrecomputedTextCompat text) {
		this.text = text;
	}
}
