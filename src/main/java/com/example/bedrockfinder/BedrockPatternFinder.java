package com.example.bedrockfinder;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

/** Searches the overworld bedrock floor (1.18 and later) of a world seed for a pattern. */
public class BedrockPatternFinder {

    public static class Match {
        public final int x, z, chunkX, chunkZ;
        public final String formulaType;

        Match(int x, int z, int y) {
            this.x = x;
            this.z = z;
            // Arithmetic shift floors: x = -1 gives chunk -1, as Math.floorDiv does.
            this.chunkX = x >> 4;
            this.chunkZ = z >> 4;
            this.formulaType = "Y=" + y;
        }
    }

    private static final long GOLDEN = 0x9E3779B97F4A7C15L;
    private static final long SILVER = 0x6A09E667F3BCC909L;

    /**
     * Tries each block within radius chunks of the centre's chunk, on each random layer (y = -63
     * to -60), as the first cell. pattern[row][col] lies at (x + col, z + row): 1 must be bedrock,
     * 2 must not be, 0 is either.
     */
    public static List<Match> findPattern(long seed, int radius, int centerX, int centerZ, int[][] pattern)
            throws NoSuchAlgorithmException {
        // World state: the first two outputs of a generator seeded from the mixed seed.
        long[] world = twoLongs(mix(seed ^ SILVER), mix((seed ^ SILVER) + GOLDEN));
        // The 16-byte MD5 is read as two big-endian longs (ByteBuffer's default order).
        ByteBuffer name = ByteBuffer.wrap(MessageDigest.getInstance("MD5")
            .digest("minecraft:bedrock_floor".getBytes(StandardCharsets.UTF_8)));
        long[] floor = twoLongs(name.getLong() ^ world[0], name.getLong() ^ world[1]);

        List<Match> matches = new ArrayList<>();
        // Centre x 40 with radius 1 gives chunk 2 ± 1, so x runs 16 to 63.
        int minX = ((centerX >> 4) - radius) * 16, maxX = ((centerX >> 4) + radius) * 16 + 15;
        int minZ = ((centerZ >> 4) - radius) * 16, maxZ = ((centerZ >> 4) + radius) * 16 + 15;
        for (int x = minX; x <= maxX; x++) {
            for (int z = minZ; z <= maxZ; z++) {
                // y = -64 always passes the threshold and -59 never, so only these four layers
                // vary.
                for (int y = -63; y <= -60; y++) {
                    if (matches(floor[0], floor[1], pattern, x, y, z)) matches.add(new Match(x, z, y));
                }
            }
        }
        return matches;
    }

    private static boolean matches(long floorLo, long floorHi, int[][] pattern, int x, int y, int z) {
        for (int row = 0; row < pattern.length; row++) {
            for (int col = 0; col < pattern[row].length; col++) {
                int cell = pattern[row][col];
                // Any nonzero value other than 1 demands no bedrock; an empty pattern matches
                // everywhere.
                if (cell != 0 && isBedrock(floorLo, floorHi, x + col, y, z + row) != (cell == 1)) return false;
            }
        }
        return true;
    }

    private static boolean isBedrock(long floorLo, long floorHi, int x, int y, int z) {
        // x is multiplied in int and may wrap before widening, unlike z.
        long p = (long) (x * 3129871) ^ (long) z * 116129781L ^ (long) y;
        p = p * p * 42317861L + p * 11L;
        p >>= 16;
        float f = (first(p ^ floorLo, floorHi) >>> 40) * 5.9604645E-8F;
        // f is in [0, 1); the threshold is 0.8 at y = -63, falling to 0.2 at y = -60.
        return f < 1 - (y + 64) / 5.0;
    }

    private static long mix(long z) {
        z = (z ^ (z >>> 30)) * 0xBF58476D1CE4E5B9L;
        z = (z ^ (z >>> 27)) * 0x94D049BB133111EBL;
        return z ^ (z >>> 31);
    }

    /** The first output of a xoroshiro128++ generator started at (lo, hi). */
    private static long first(long lo, long hi) {
        if ((lo | hi) == 0) {
            lo = GOLDEN;
            hi = SILVER;
        }
        return Long.rotateLeft(lo + hi, 17) + lo;
    }

    /** The first two outputs of a xoroshiro128++ generator started at (lo, hi). */
    private static long[] twoLongs(long lo, long hi) {
        if ((lo | hi) == 0) {
            lo = GOLDEN;
            hi = SILVER;
        }
        long a = first(lo, hi);
        hi ^= lo;
        return new long[] {a, first(Long.rotateLeft(lo, 49) ^ hi ^ (hi << 21), Long.rotateLeft(hi, 28))};
    }
}
