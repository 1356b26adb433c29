/*
 * Provides an editable 16 by 16 pattern grid with seed and radius text fields, plus buttons to
 * clear the grid or run a search. The grid contents and the last seed and radius text live in
 * static fields, so they carry over when the screen is rebuilt or reopened. Clicks toggle cells
 * and method_25394 draws them. runSearch trims the drawn cells to their bounding box, parses the
 * fields and calls BedrockPatternFinder.findPattern on a worker thread, then sends the results
 * back through client.execute to sendMessage.
 */
package com.example.bedrockfinder;

import java.util.List;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;

public class BedrockFinderScreen extends class_437 {
    /**
     * The grid is indexed grid[x][z], where x is the on-screen column and z the row. Cells only
     * ever hold 0 or 1, because clicks toggle modulo 2 and clearGrid replaces the whole array.
     */
    public static int[][] grid = new int[16][16];
    public static String lastSeed = "";
    public static String lastRadius = "100";
    
    private class_342 seedField;
    private class_342 radiusField;
    
    private int gridX, gridY;
    /**
     * The 160 pixels used throughout for grid size and hit testing equal 16 cells times this
     * cellSize of 10, so changing one means changing the other.
     */
    private int cellSize = 10;

    public BedrockFinderScreen(class_2561 title) {
        super(title);
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        // Centres the 160-pixel grid within field_22789 by field_22790. For example, a width of
        // 400 gives gridX 120, and the inputs start at 120 + 160 + 20 = 300.
        this.gridX = (this.field_22789 - 160) / 2;
        this.gridY = (this.field_22790 - 160) / 2;

        int inputX = gridX + 160 + 20;
        
        this.seedField = new class_342(this.field_22793, inputX, this.gridY + 15, 120, 20,
            class_2561.method_43470("Seed"));
        // The limits of 32 and 8 characters cap what can be typed. The listener passed to
        // method_1863 copies every edit into the statics, and method_1852 restores the saved text
        // when the screen is rebuilt.
        this.seedField.method_1880(32);
        this.seedField.method_1852(lastSeed);
        this.seedField.method_1863(s -> lastSeed = s);
        this.method_37063(this.seedField);

        this.radiusField = new class_342(this.field_22793, inputX, this.gridY + 60, 120, 20,
            class_2561.method_43470("Radius"));
        this.radiusField.method_1880(8);
        this.radiusField.method_1852(lastRadius);
        this.radiusField.method_1863(s -> lastRadius = s);
        this.method_37063(this.radiusField);

        this.method_37063(class_4185.method_46430(class_2561.method_43470("Clear Grid"), button -> clearGrid())
            .method_46434(inputX, this.gridY + 95, 120, 20)
            .method_46431());

        this.method_37063(class_4185.method_46430(class_2561.method_43470("Search Coordinates"), button -> runSearch())
            .method_46434(inputX, this.gridY + 125, 120, 20)
            .method_46431());
    }


    @Override
    public void method_25419() {
        // Saves the field text into the statics before calling super; the null checks cover fields
        // that method_25426 has not yet created.
        if (this.seedField != null) lastSeed = this.seedField.method_1882();
        if (this.radiusField != null) lastRadius = this.radiusField.method_1882();
        super.method_25419();
    }

    private void clearGrid() {
        grid = new int[16][16];
    }

    private void runSearch() {
        if (this.seedField != null) lastSeed = this.seedField.method_1882();
        if (this.radiusField != null) lastRadius = this.radiusField.method_1882();

        // Finds the bounding box of the set cells. Because min starts at 16 and max at -1, maxX
        // stays -1 only when no cell is set. For set cells (3,5) and (4,7) the box is x 3..4 and z
        // 5..7, which gives a 3-row by 2-column pattern. Unset cells inside the box stay 0, the
        // code parsePattern assigns to '?' and '*'.
        int minX = 16, maxX = -1, minZ = 16, maxZ = -1;
        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                if (grid[x][z] != 0) {
                    if (x < minX) minX = x;
                    if (x > maxX) maxX = x;
                    if (z < minZ) minZ = z;
                    if (z > maxZ) maxZ = z;
                }
            }
        }

        if (maxX == -1) {
            sendMessage("§c[BedrockFinder] Grid is empty! Draw a pattern first.");
            return;
        }

        // Pattern rows follow the grid's z axis, columns its x axis
        int[][] pattern = new int[maxZ - minZ + 1][maxX - minX + 1];
        for (int x = minX; x <= maxX; x++) {
            for (int z = minZ; z <= maxZ; z++) {
                pattern[z - minZ][x - minX] = grid[x][z];
            }
        }

        // Unlike the command, this has no hex prefix handling. Empty text gives seed 0, decimal
        // text is parsed, and anything else, including "0x10", becomes the hashCode of the trimmed
        // text.
        long seed = 0;
        try {
            if (lastSeed != null && !lastSeed.trim().isEmpty()) {
                seed = Long.parseLong(lastSeed.trim());
            }
        } catch (Exception e) {
            seed = (lastSeed != null) ? lastSeed.trim().hashCode() : 0;
        }

        // Empty or non-numeric input falls back to 100. Like the command, the radius is 1 to 10000.
        int radius = 100;
        try {
            if (lastRadius != null && !lastRadius.trim().isEmpty()) {
                radius = Integer.parseInt(lastRadius.trim());
            }
        } catch (Exception e) {
            radius = 100;
        }
        // This check also rejects values the 8-character field lets through, such as 0, -5 or
        // 99999999.
        if (radius < 1 || radius > 10000) {
            sendMessage("§c[BedrockFinder] Range must be 1 to 10000 chunks.");
            return;
        }

        var client = class_310.method_1551();
        var player = client != null ? client.field_1724 : null;
        // If there is no class_310 or field_1724, the method returns silently, after the pattern
        // is built but before any message is sent.
        if (player == null) return;

        // Flooring the doubles from method_23317 and method_23321 rounds negative positions down,
        // so -0.5 becomes -1 rather than 0.
        int centerX = (int) Math.floor(player.method_23317());
        int centerZ = (int) Math.floor(player.method_23321());

        final long searchSeed = seed;
        final int searchRadius = radius;

        // The screen closes before the start message is sent, and method_25419 saves the fields
        // once more.
        this.method_25419();
        sendMessage(String.format("§a[BedrockFinder] Searching within %d chunks (Seed: %d)...", searchRadius, searchSeed));

        // Unlike the command, this prints every match with no cap. Timing uses milliseconds, and
        // durations show two decimals of a second.
        new Thread(() -> {
            try {
                long startTime = System.currentTimeMillis();
                List<BedrockPatternFinder.Match> matches = BedrockPatternFinder.findPattern(searchSeed, searchRadius, centerX, centerZ, pattern);
                double executionTime = (System.currentTimeMillis() - startTime) / 1000.0;

                client.execute(() -> {
                    if (matches != null && !matches.isEmpty()) {
                        sendMessage(String.format("§a[BedrockFinder] Found %d match(es) in %.2fs!", matches.size(), executionTime));
                        for (BedrockPatternFinder.Match m : matches) {
                            sendMessage(String.format("  §e-> Match at X: %d, Z: %d (%s)", m.x, m.z, m.formulaType));
                        }
                    } else {
                        sendMessage(String.format("§c[BedrockFinder] No matches found within %d chunks. (Took %.2fs)", searchRadius, executionTime));
                    }
                });
            } catch (Exception e) {
                // Prints the stack trace on the worker thread, then reports only the exception
                // message through client.execute.
                e.printStackTrace();
                client.execute(() -> {
                    sendMessage("§c[BedrockFinder] Error during search: " + e.getMessage());
                });
            }
        }).start();
    }

    /**
     * Sends through field_1705.method_1743().method_1812 when both are present, otherwise through
     * field_1724.method_7353 with false. If the class_310 is null, or both paths are null, the
     * message is dropped.
     */
    private static void sendMessage(String message) {
        var client = class_310.method_1551();
        if (client != null) {
            if (client.field_1705 != null && client.field_1705.method_1743() != null) {
                client.field_1705.method_1743().method_1812(class_2561.method_43470(message));
            } else if (client.field_1724 != null) {
                client.field_1724.method_7353(class_2561.method_43470(message), false);
            }
        }
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);
        context.method_27534(this.field_22793, class_2561.method_43470("Bedrock Pattern Finder"), this.field_22789 / 2, 10, 0xFFFFFFFF);

        int inputX = gridX + 160 + 20;
        context.method_51439(this.field_22793, class_2561.method_43470("Seed:"), inputX, gridY + 3, 0xFFFFFFFF, true);
        context.method_51439(this.field_22793, class_2561.method_43470("Range in chunks:"), inputX, gridY + 48, 0xFFFFFFFF, true);

        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                int rx = gridX + x * cellSize;
                int ry = gridY + z * cellSize;
                int state = grid[x][z];

                // Colours are ARGB. An unset cell has a translucent dark fill and a faint border,
                // a set cell is opaque grey, and hovering brightens the border and either fill.
                int borderColor = 0x40FFFFFF;
                int bgColor = 0x80000000;
                
                if (state == 1) {
                    bgColor = 0xFF808080;
                }

                boolean isHovered = mouseX >= rx && mouseX < rx + cellSize && mouseY >= ry && mouseY < ry + cellSize;
                if (isHovered) {
                    borderColor = 0xFFFFFFFF;
                    if (state == 1) {
                        bgColor = 0xFFA0A0A0;
                    } else {
                        bgColor = 0x40FFFFFF;
                    }
                }

                // Fills the cell inset by one pixel, then draws one-pixel strips along the top,
                // bottom, left and right edges, so the border frames the fill without covering it.
                context.method_25294(rx + 1, ry + 1, rx + cellSize - 1, ry + cellSize - 1, bgColor);

                context.method_25294(rx, ry, rx + cellSize, ry + 1, borderColor);
                context.method_25294(rx, ry + cellSize - 1, rx + cellSize, ry + cellSize, borderColor);
                context.method_25294(rx, ry, rx + 1, ry + cellSize, borderColor);
                context.method_25294(rx + cellSize - 1, ry, rx + cellSize, ry + cellSize, borderColor);
            }
        }
    }


    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // Only button 0 toggles cells. Dividing the offset by cellSize picks the cell, so a click
        // at gridX + 37, gridY + 12 flips grid[3][1]. A toggle returns true without calling super,
        // and clicks anywhere else fall through to super.
        if (button == 0) {
            if (mouseX >= gridX && mouseX < gridX + 160 && mouseY >= gridY && mouseY < gridY + 160) {
                int gx = (int) ((mouseX - gridX) / cellSize);
                int gy = (int) ((mouseY - gridY) / cellSize);
                
                if (gx >= 0 && gx < 16 && gy >= 0 && gy < 16) {
                    grid[gx][gy] = (grid[gx][gy] + 1) % 2;
                    return true;
                }
            }
        }
        return super.method_25402(mouseX, mouseY, button);
    }

}
