/*
 * Tests TileRack and WordResult directly, with no Android views: canForm spends each tile at most
 * once with blanks covering missing letters, pinned tiles fix a word's start or end, and
 * WordResult gives the scores.
 */
package fred.scrabblesolver.tiles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import fred.scrabblesolver.search.WordResult;

import org.junit.Test;

/**
 * The rules under solving: which words a rack forms, and what they score.
 */
public class TileRackTest {
    static TileRack rack(String letters, int... pins) {
        TileRack rack = new TileRack(letters);
        for (int pin : pins) {
            rack.markPlaced(pin);
        }
        return rack;
    }

    @Test
    public void eachTileIsUsedOnceAndBlanksStandInForMissingLetters() {
        assertFalse(rack("AB").canForm("AA".toCharArray()));
        assertTrue(rack("BAA").canForm("ABA".toCharArray()));
        assertTrue(rack("C T").canForm("CAT".toCharArray()));
        // The one blank can cover the A of CAT but not both the A and the S of CAST.
        assertFalse(rack("C T").canForm("CAST".toCharArray()));
        // The blank is kept for the letter that the rack lacks.
        assertTrue(rack(" AT").canForm("TAX".toCharArray()));
    }

    @Test
    public void pinsInTheFirstHalfAnchorTheStartAndTheOthersTheEnd() {
        // Index 0 of three lies in the first half, so the pinned T must start the word: TA passes,
        // while CAT and AT fail.
        TileRack startPinned = rack("TAC", 0);
        assertTrue(startPinned.canForm("TA".toCharArray()));
        assertFalse(startPinned.canForm("CAT".toCharArray()));
        assertFalse(startPinned.canForm("AT".toCharArray()));
        // Index 2 lies past the half, so the pinned T must end the word.
        TileRack endPinned = rack("CAT", 2);
        assertTrue(endPinned.canForm("CAT".toCharArray()));
        assertTrue(endPinned.canForm("AT".toCharArray()));
        assertFalse(endPinned.canForm("TA".toCharArray()));
        assertTrue(endPinned.hasPlacement());
    }

    @Test
    public void scoreCountsTheRackLettersOfTheWordButNotBlanks() {
        // The blank stands for T and adds nothing: C 3 + A 1 = 4.
        assertEquals(4, new WordResult("CAT").score(rack("CA ")));
        assertEquals(2, new WordResult("AA").score(rack("A ")));
        // Q 10 + U 1 + I 1 + Z 10 = 22.
        assertEquals(22, new WordResult("QUIZ").score(rack("QUIZ")));
    }
}
