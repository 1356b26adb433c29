// Stand-in for the game's client player: stands where it was put; its messages go to the chat.
package net.minecraft;

public class class_746 {
    private final double x, z;

    public class_746(double x, double z) {
        this.x = x;
        this.z = z;
    }

    public class_2338 method_24515() {
        return new class_2338((int) Math.floor(x), (int) Math.floor(z));
    }

    public double method_23317() {
        return x;
    }

    public double method_23321() {
        return z;
    }

    /**
     * Overlay ignored; game shows above hotbar.
     */
    public void method_7353(class_2561 message, boolean overlay) {
        class_310.method_1551().field_1705.method_1743().method_1812(message);
    }
}
