/*
 * Registers a client-side /bedrockfind command tree and turns its arguments into a call to
 * BedrockPatternFinder.findPattern. The bare command and its gui branch both go through openGui,
 * help prints usage lines, and find parses a seed string and a comma-separated pattern into an int
 * grid before searching. The search runs on a new thread, and each result or error is handed back
 * through client.execute instead of being sent from the worker thread.
 */
package com.example.bedrockfinder;

import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;

import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandManager;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_310;

public class BedrockFinderMod implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        // Each executes lambda returns 1, Brigadier's success count. The find branch has two
        // executes: one after radius, which IntegerArgumentType limits to 1..10000, and one
        // directly after pattern that passes a radius of 100, so /bedrockfind find 123 "#.#"
        // searches 100 chunks.
        ClientCommandRegistrationCallback.EVENT
            .register((dispatcher, registryAccess) -> dispatcher.register(
                ClientCommandManager.<FabricClientCommandSource>literal("bedrockfind")
                    .executes(ctx -> {
                        openGui();
                        return 1;
                    })
                    .then(ClientCommandManager.<FabricClientCommandSource>literal("gui")
                        .executes(ctx -> {
                            openGui();
                            return 1;
                        })
                    )
                    .then(ClientCommandManager.<FabricClientCommandSource>literal("help")
                        .executes(ctx -> {
                            sendHelp(ctx.getSource());
                            return 1;
                        })
                    )
                    .then(ClientCommandManager.<FabricClientCommandSource>literal("find")
                        .then(ClientCommandManager.argument("seed", StringArgumentType.string())
                            .then(ClientCommandManager.argument("pattern", StringArgumentType.string())
                                .then(ClientCommandManager.argument("radius", IntegerArgumentType.integer(1, 10000))
                                    .executes(ctx -> {
                                        String seedStr = StringArgumentType.getString(ctx, "seed");
                                        String patternStr = StringArgumentType.getString(ctx, "pattern");
                                        int radius = IntegerArgumentType.getInteger(ctx, "radius");
                                        runFind(ctx.getSource(), seedStr, patternStr, radius);
                                        return 1;
                                    })
                                )
                                .executes(ctx -> {
                                    String seedStr = StringArgumentType.getString(ctx, "seed");
                                    String patternStr = StringArgumentType.getString(ctx, "pattern");
                                    runFind(ctx.getSource(), seedStr, patternStr, 100);
                                    return 1;
                                })
                            )
                        )
                    )
            ));
    }

    /**
     * Builds a BedrockFinderScreen and passes it to method_1507 inside client.execute, so that
     * call runs on the thread execute schedules onto rather than on the caller's thread.
     */
    public static void openGuiReal() {
        class_310 client = class_310.method_1551();
        client.execute(() -> {
            client.method_1507(new BedrockFinderScreen(class_2561.method_43470("Bedrock Coordinate Finder")));
        });
    }

    private static void sendHelp(FabricClientCommandSource source) {
        // Lines use § formatting codes: §6, §e and §7 set the colour of the text that follows
        // them.
        source.sendFeedback(class_2561.method_43470("§6=== Bedrock Coordinate Finder Help ==="));
        source.sendFeedback(class_2561.method_43470("§e/bedrockfind find <seed> <pattern> [radius] §7- Manually searches with a pattern."));
        source.sendFeedback(class_2561.method_43470("§7Pattern format: row1,row2,row3 where '#' = bedrock, '.' = air (e.g. \"#.#,.#.,###\")"));
        source.sendFeedback(class_2561.method_43470("§e/bedrockfind help §7- Shows this message."));
    }

    /**
     * Resolves a seed in three ways. A 0x or 0X prefix is read as unsigned hex, so "0x1F" gives 31
     * and "0xFFFFFFFFFFFFFFFF" wraps to -1. Other input is read as a signed decimal long. Any text
     * that fails the parse becomes its String.hashCode widened to long.
     */
    private static long parseWorldSeed(String seedStr) {
        try {
            if (seedStr.startsWith("0x") || seedStr.startsWith("0X")) {
                return Long.parseUnsignedLong(seedStr.substring(2), 16);
            }
            return Long.parseLong(seedStr);
        } catch (NumberFormatException e) {
            return seedStr.hashCode();
        }
    }

    /**
     * Maps each character to a cell code: '#' to 1, '.' to 2, and '?' or '*' to 0; any other
     * character throws. The first row sets the width and all rows must match it. For "#.#,.#.,###"
     * the result is 3 by 3 with rows {1,2,1}, {2,1,2} and {1,1,1}. A pattern made only of commas
     * splits to no rows and fails the empty check.
     */
    private static int[][] parsePattern(String patternStr) {
        String[] rows = patternStr.split(",");
        int height = rows.length;
        if (height == 0) throw new IllegalArgumentException("Empty pattern");
        int width = rows[0].length();
        int[][] pattern = new int[height][width];
        for (int r = 0; r < height; r++) {
            if (rows[r].length() != width) throw new IllegalArgumentException("Inconsistent row widths");
            for (int c = 0; c < width; c++) {
                char ch = rows[r].charAt(c);
                if (ch == '#') {
                    pattern[r][c] = 1;
                } else if (ch == '.') {
                    pattern[r][c] = 2;
                } else if (ch == '?' || ch == '*') {
                    pattern[r][c] = 0;
                } else {
                    throw new IllegalArgumentException("Invalid character: " + ch);
                }
            }
        }
        return pattern;
    }

    /**
     * Parses the pattern before any thread starts, so a bad pattern is reported at once. The seed
     * can't fail here, because parseWorldSeed falls back to a hash.
     */
    private static void runFind(FabricClientCommandSource source, String seedStr, String patternStr, int radius) {
        long seed = parseWorldSeed(seedStr);
        class_310 client = source.getClient();
        int[][] pattern;
        try {
            pattern = parsePattern(patternStr);
        } catch (Exception e) {
            source.sendError(class_2561.method_43470("§c[BedrockFinder] Invalid pattern: " + e.getMessage()));
            return;
        }

        // When client.field_1724 is null the search is centred on 0, 0. Otherwise it is centred on
        // the X and Z of the class_2338 returned by method_24515.
        int centerX = 0;
        int centerZ = 0;
        if (client.field_1724 != null) {
            class_2338 playerPos = client.field_1724.method_24515();
            centerX = playerPos.method_10263();
            centerZ = playerPos.method_10260();
        }

        source.sendFeedback(class_2561.method_43470("§a[BedrockFinder] Starting search with manual pattern around (" + centerX + ", " + centerZ + ")..."));
        source.sendFeedback(class_2561.method_43470("§a[BedrockFinder] Searching radius of " + radius + " chunks. Please wait..."));

        // These copies are needed because the lambda below can capture only effectively final
        // variables, and centerX and centerZ are reassigned above.
        final int finalCenterX = centerX;
        final int finalCenterZ = centerZ;

        // The search runs on a new unnamed thread so the command returns at once. Exceptions from
        // findPattern are caught here and reported through client.execute, the same way results
        // are.
        new Thread(() -> {
            try {
                long startTime = System.nanoTime();
                List<BedrockPatternFinder.Match> matches = BedrockPatternFinder.findPattern(seed, radius, finalCenterX, finalCenterZ, pattern);
                long endTime = System.nanoTime();
                // Elapsed nanoseconds divided by 1e9 give seconds, which are printed with three
                // decimals; for example, 1234000000 ns shows as 1.234s.
                double duration = (endTime - startTime) / 1_000_000_000.0;

                client.execute(() -> {
                    if (!matches.isEmpty()) {
                        source.sendFeedback(class_2561.method_43470("§6[BedrockFinder] Found " + matches.size() + " matches in " + String.format("%.3f", duration) + "s:"));
                        int count = 0;
                        for (BedrockPatternFinder.Match match : matches) {
                            // Prints at most 20 matches. With 25 matches, count reaches 20 on the
                            // 21st match, so the summary reports 5 more and the loop breaks.
                            if (count++ >= 20) {
                                source.sendFeedback(class_2561.method_43470("§7... and " + (matches.size() - 20) + " more."));
                                break;
                            }
                            source.sendFeedback(class_2561.method_43470(String.format("§e- X: %d, Z: %d §7(Chunk: %d, %d, %s)",
                                match.x, match.z, match.chunkX, match.chunkZ, match.formulaType)));
                        }
                    } else {
                        source.sendFeedback(class_2561.method_43470("§c[BedrockFinder] No matches found within the search area."));
                    }
                });
            } catch (Exception e) {
                client.execute(() -> {
                    source.sendError(class_2561.method_43470("§c[BedrockFinder] Search failed: " + e.getMessage()));
                });
            }
        }).start();
    }

    // The screen is opened from a separate thread rather than directly from the command callback.
    private static void openGui() {
        new Thread(new GuiOpener()).start();
    }


}
