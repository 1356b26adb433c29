/*
 * Drives the loaded mod through its command dispatcher and its screen, and checks what it writes
 * to chat. Searches and opening the screen finish on other threads, so tests poll with await and
 * then call onClient to drain the client's event queue before counting lines. The client, its chat
 * list and the dispatcher are shared by every test, and reset clears the screen, the player and
 * the chat before each one.
 */
package com.example.bedrockfinder;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.awt.EventQueue;
import java.util.List;
import java.util.function.BooleanSupplier;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.minecraft.class_310;
import net.minecraft.class_437;
import net.minecraft.class_746;
import net.minecraft.client.main.Main;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Runs the mod as the stand-in game loads it: typed command lines and clicks on its screen. */
class BedrockFinderModTest {
    /**
     * Eight rows split on commas, # for bedrock and . for none; for seed 12345 it matches at (0,
     * 0) on layer Y=-60, as BedrockPatternFinderTest checks.
     */
    static final String Y60 = "........,.#.#....,##...#..,....#.#.,..#.....,.#.#.#..,...#....,.####.#.";
    static final class_310 client = new class_310();
    /**
     * A copy-on-write list, so tests can read it while other threads append lines.
     */
    static final List<String> chat = client.field_1705.method_1743().messages;
    static CommandDispatcher<FabricClientCommandSource> dispatcher;

    @BeforeAll
    static void loadMod() throws Exception {
        dispatcher = Main.loadMod();
    }

    @BeforeEach
    void reset() throws Exception {
        onClient(() -> client.method_1507(null));
        client.field_1724 = null;
        chat.clear();
    }

    static void type(String line) throws CommandSyntaxException {
        // Runs on the calling thread, and a line that no command takes throws.
        dispatcher.execute(line, new FabricClientCommandSource(client));
    }

    static void onClient(Runnable action) throws Exception {
        // The queue runs tasks in order, so even an empty action returns only after everything
        // queued before it has run.
        EventQueue.invokeAndWait(action);
    }

    static void await(BooleanSupplier condition) throws InterruptedException {
        // Waits at most about 15 seconds, and the last check prints the chat on failure.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) Thread.sleep(50);
        assertTrue(condition.getAsBoolean(), () -> "not reached; chat: " + chat);
    }

    /** Waits for the line, then for the client thread to finish the task that sent it. */
    static void awaitChat(String text) throws Exception {
        await(() -> chat.stream().anyMatch(line -> line.contains(text)));
        onClient(() -> { });
    }

    @Test
    void loadedModAnswersHelpWithFourLines() throws Exception {
        type("bedrockfind help");
        assertEquals(4, chat.size());
        assertEquals("=== Bedrock Coordinate Finder Help ===", chat.get(0));
    }

    @Test
    void findListsTheMatchAroundTheOriginWithoutPlayer() throws Exception {
        type("bedrockfind find 12345 \"" + Y60 + "\" 1");
        // With no player the centre is (0, 0), and radius 1 spans x and z from -16 to 31.
        awaitChat("- X: 0, Z: 0 (Chunk: 0, 0, Y=-60)");
        assertEquals("[BedrockFinder] Starting search with manual pattern around (0, 0)...", chat.get(0));
    }

    @Test
    void findReadsHexAndWordSeedsAndListsAtMostTwenty() throws Exception {
        // 0x3039 is 12345, so the same match has to appear.
        type("bedrockfind find 0x3039 \"" + Y60 + "\" 1");
        awaitChat("- X: 0, Z: 0 (Chunk: 0, 0, Y=-60)");
        type("bedrockfind find 1 \"" + Y60 + "\" 1");
        awaitChat("No matches found within the search area.");

        chat.clear();
        // A word seed is turned into a number with String.hashCode, as the total below assumes,
        // and a lone # matches every bedrock block on all four layers.
        type("bedrockfind find world \"#\" 1");
        int total = BedrockPatternFinder.findPattern("world".hashCode(), 1, 0, 0, new int[][] {{1}}).size();
        awaitChat("... and " + (total - 20) + " more.");
        assertTrue(chat.get(2).startsWith("[BedrockFinder] Found " + total + " matches in "));
        // Three lines before the list, 20 listed matches and the remainder line make 24.
        assertEquals(24, chat.size());
    }

    @Test
    void badPatternIsReportedAndStartsNoSearch() throws Exception {
        type("bedrockfind find 12345 \"#x#\"");
        type("bedrockfind find 12345 \"#.#,.#\" 5");
        assertEquals(List.of("[BedrockFinder] Invalid pattern: Invalid character: x",
            "[BedrockFinder] Invalid pattern: Inconsistent row widths"), chat);
        // Radius 0 is rejected while the line is parsed, so it throws instead of writing to chat.
        assertThrows(CommandSyntaxException.class, () -> type("bedrockfind find 12345 \"#.#\" 0"));
    }

    @Test
    void guiAndBareCommandOpenTheScreen() throws Exception {
        type("bedrockfind gui");
        await(() -> client.currentScreen instanceof BedrockFinderScreen);
        onClient(() -> client.method_1507(null));
        type("bedrockfind");
        await(() -> client.currentScreen instanceof BedrockFinderScreen);
    }

    @Test
    void screenSearchesTheDrawnPatternAroundThePlayerAndKeepsItsInput() throws Exception {
        // The expected search uses centre (40, -21), so the position is rounded down, and -21 >> 4
        // puts it in chunk -2.
        client.field_1724 = new class_746(40.5, -20.5);
        type("bedrockfind gui");
        await(() -> client.currentScreen instanceof BedrockFinderScreen);
        // 480x270 screen: the grid starts at (160, 55), the input column at x = 340.
        class_437 screen = client.currentScreen;
        // (350, 190) is the search button, as the later steps show; with nothing drawn it only
        // reports the empty grid.
        onClient(() -> {
            screen.method_25402(350, 160, 0);
            screen.method_25402(350, 190, 0);
        });
        assertEquals(List.of("[BedrockFinder] Grid is empty! Draw a pattern first."), chat);

        onClient(() -> {
            // Sets seed 12345 and range 0. The grid clicks, at 10 pixels a cell from (160, 55),
            // fill row 0 columns 0 and 2 and row 1 column 1, which is the pattern recomputed
            // below.
            screen.method_25402(350, 75, 0);
            "12345".chars().forEach(c -> screen.charTyped((char) c));
            screen.method_25402(350, 120, 0);
            for (int i = 0; i < 8; i++) screen.backspace();
            screen.charTyped('0');
            screen.method_25402(165, 60, 0);
            screen.method_25402(185, 60, 0);
            screen.method_25402(175, 70, 0);
            screen.method_25402(350, 190, 0);
            screen.method_25402(350, 120, 0);
            screen.backspace();
            screen.charTyped('1');
            screen.method_25419();
        });
        assertEquals("[BedrockFinder] Range must be 1 to 10000 chunks.", chat.get(1));
        // Searching at once after reopening works only if the screen kept the seed, the range and
        // the grid.
        type("bedrockfind");
        await(() -> client.currentScreen instanceof BedrockFinderScreen);
        onClient(() -> client.currentScreen.method_25402(350, 190, 0));
        assertFalse(client.currentScreen instanceof BedrockFinderScreen);

        int found = BedrockPatternFinder.findPattern(12345, 1, 40, -21, new int[][] {{1, 0, 1}, {0, 1, 0}}).size();
        awaitChat("[BedrockFinder] Found " + found + " match(es)");
        assertTrue(chat.contains("[BedrockFinder] Searching within 1 chunks (Seed: 12345)..."));
        // The two errors, the searching line and the found line make four, so each match has one
        // line of its own.
        assertEquals(found + 4, chat.size());
    }
}
