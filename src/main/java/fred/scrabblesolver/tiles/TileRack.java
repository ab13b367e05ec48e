/*
 * Holds rack letters, with ' ' as a blank, and tests whether a word can be made from them. Two int
 * bitmasks hold the state: placedMask marks tiles fixed at a position in the word, and usedMask
 * marks tiles consumed during the current canForm call. A word fits when every placed tile lines
 * up with it and each of its letters takes an unused matching tile, or else an unused blank.
 */
package fred.scrabblesolver.tiles;

public class TileRack {
    /**
     * Tile i is recorded at bit i + 1, so marking tile 0 still makes the mask greater than zero.
     */
    int placedMask = 0;
    /**
     * Bit i is set once tile i has been taken in the current match; canForm resets it at the
     * start.
     */
    int usedMask;
    private char[] letters;

    public TileRack(CharSequence chars) {
        letters = chars.toString().toCharArray();
    }

    public boolean canForm(char[] word) {
        clearUsed();

        if (placedMask > 0) {
            for (int i = 0; i < letters.length; i++) {
                if (isPlaced(i)) {
                    char current = letters[i];
                    // Placed tiles in the first half anchor to the word's start, the rest to its end
                    int offset = i < ((letters.length + 1) / 2) ? i : word.length + i - letters.length;
                    // With a 7-tile rack and a 4-letter word, a placed tile at index 1 must equal
                    // word[1], and one at index 5 must equal word[4 + 5 - 7] = word[2]; any offset
                    // outside the word rejects the word.
                    if (offset < 0 || offset >= word.length || word[offset] != current) {
                        return false;
                    }
                }
            }
        }

        for (char letter : word) {
            // Placed tiles are consumed here like any other tile, and a blank is used only when no
            // unused tile holds the letter.
            if (!(takeLetter(letter) || takeLetter(' '))) {
                return false;
            }
        }
        return true;
    }

    public boolean hasPlacement() {
        return placedMask > 0;
    }

    public boolean isPlaced(int i) {
        return bitAt(placedMask, i + 1) == 1;
    }

    public void clearUsed() {
        usedMask = 0;
    }

    public void markPlaced(int i) {
        placedMask = withBit(placedMask, i + 1);
    }

    public int size() {
        return letters.length;
    }

    /**
     * Takes the lowest-index unused tile equal to the letter.
     */
    public boolean takeLetter(char letter) {
        for (int i = 0; i < letters.length; i++) {
            if (bitAt(usedMask, i) == 0 && letters[i] == letter) {
                usedMask = withBit(usedMask, i);
                return true;
            }
        }
        return false;
    }

    @Override
    public String toString() {
        StringBuilder concatenated = new StringBuilder();
        for (int i = 0; i < letters.length; i++) {
            concatenated.append(letters[i]);
        }
        return concatenated.toString();
    }

    private static int bitAt(int mask, int position) {
        return (mask >> position) & 1;
    }

    private static int withBit(int mask, int position) {
        return mask | (1 << position);
    }
}
