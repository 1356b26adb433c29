// Stand-in for the game's block position (the x and z that the mod reads).
package net.minecraft;

public class class_2338 {
    private final int x, z;

    public class_2338(int x, int z) {
        this.x = x;
        this.z = z;
    }

    public int method_10263() {
        return x;
    }

    public int method_10260() {
        return z;
    }
}
