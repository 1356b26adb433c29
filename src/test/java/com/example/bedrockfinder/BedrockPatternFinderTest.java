/*
 * Checks findPattern against floor layouts known for seed 12345 and against the exact area that a
 * search covers.
 */
package com.example.bedrockfinder;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.IntSummaryStatistics;
import java.util.List;
import org.junit.jupiter.api.Test;

class BedrockPatternFinderTest {

    /** Rows split on commas; # is 1, . is 2. */
    static int[][] floor(String rows) {
        // Never yields 0, so every cell is fixed: "#." becomes {1, 2}.
        return Arrays.stream(rows.split(",")).map(r -> r.chars().map(c -> c == '#' ? 1 : 2).toArray()).toArray(int[][]::new);
    }

    static boolean matchesAtOrigin(int[][] pattern, String layer) throws Exception {
        // Radius 0 searches only chunk (0, 0), that is x and z from 0 to 15 on the four layers.
        return BedrockPatternFinder.findPattern(12345, 0, 0, 0, pattern).stream()
            .anyMatch(m -> m.x == 0 && m.z == 0 && m.formulaType.equals(layer));
    }

    @Test
    void floorOfSeed12345MatchesTheCheckValues() throws Exception {
        assertTrue(matchesAtOrigin(floor(BedrockFinderModTest.Y60), "Y=-60"));
        assertTrue(matchesAtOrigin(floor("#######.,##.#####,########,##.##.##,#..##.##,.#...##.,######..,.#######"), "Y=-63"));
    }

    @Test
    void cellTwoRejectsBedrockAndZeroAcceptsBoth() throws Exception {
        int[][] pattern = floor(BedrockFinderModTest.Y60);
        // Y60 has bedrock at row 1, column 1, so demanding none there must fail; then a 0 there
        // and at row 0, column 0 must still match.
        pattern[1][1] = 2;
        assertFalse(matchesAtOrigin(pattern, "Y=-60"));
        pattern[1][1] = 0;
        pattern[0][0] = 0;
        assertTrue(matchesAtOrigin(pattern, "Y=-60"));
    }

    @Test
    void searchCoversTheCentreChunkPlusRadiusAndNoMore() throws Exception {
        List<BedrockPatternFinder.Match> all = BedrockPatternFinder.findPattern(7, 1, 40, -21, new int[][] {{0}});
        // Centre (40, -21) is in chunk (2, -2), and radius 1 covers chunks 1 to 3 in x and -3 to
        // -1 in z. That gives 48 by 48 columns on 4 layers, and every one matches the free
        // pattern.
        assertEquals(48 * 48 * 4, all.size());
        IntSummaryStatistics x = all.stream().mapToInt(m -> m.x).summaryStatistics();
        IntSummaryStatistics z = all.stream().mapToInt(m -> m.z).summaryStatistics();
        assertEquals(List.of(16, 63, -48, -1), List.of(x.getMin(), x.getMax(), z.getMin(), z.getMax()));
        // For negative x, x >> 4 rounds down like floorDiv, so -1 gives chunk -1.
        assertTrue(all.stream().allMatch(m -> m.chunkX == Math.floorDiv(m.x, 16) && m.chunkZ == Math.floorDiv(m.z, 16)));
    }
}
