/*
 * Wraps either a word or a section header as an entry for a sectioned list, and scores a word
 * against a rack using the standard Scrabble letter values.
 */
package fred.scrabblesolver.search;

import com.chad.library.adapter.base.entity.SectionEntity;

import fred.scrabblesolver.tiles.TileRack;

import java.util.Arrays;

public class WordResult extends SectionEntity<CharSequence> {

    public WordResult(CharSequence item) {
        super(item);
    }

    public WordResult(boolean isHeader, String header) {
        super(isHeader, header);
    }

    /**
     * Returns the tile value of an uppercase letter; lowercase letters and the blank ' ' fall
     * through every list and score 0.
     */
    private static int letterScore(Character letter) {
        if (Arrays.asList('A', 'E', 'I', 'O', 'U', 'L', 'N', 'S', 'T', 'R').contains(letter)) {
            return 1;
        }
        if (Arrays.asList('D', 'G').contains(letter)) {
            return 2;
        }
        if (Arrays.asList('B', 'C', 'M', 'P').contains(letter)) {
            return 3;
        }
        if (Arrays.asList('F', 'H', 'V', 'W', 'Y').contains(letter)) {
            return 4;
        }
        if (Arrays.asList('K').contains(letter)) {
            return 5;
        }
        if (Arrays.asList('J', 'X').contains(letter)) {
            return 8;
        }
        if (Arrays.asList('Q', 'Z').contains(letter)) {
            return 10;
        }
        return 0;
    }

    /**
     * Adds a letter's value only when that letter appears somewhere in the rack's text, so letters
     * supplied by blanks add nothing: with rack "CAT " the word "CATS" scores 3 + 1 + 1 + 0 = 5.
     */
    public int score(TileRack rack) {
        String letters = rack.toString();
        int score = 0;
        String word = t.toString();
        for (int i = 0; i < word.length(); i++) {
            Character letter = word.charAt(i);
            if (letters.contains(letter.toString())) {
                score += letterScore(letter);
            }
        }
        return score;
    }

    /**
     * Returns the item given to the one-argument constructor.
     */
    public CharSequence getWord() {
        return t;
    }
}
