// Stand-in for Fabric API's FabricClientCommandSource: its messages go to the client's chat.
package net.fabricmc.fabric.api.client.command.v2;

import net.minecraft.class_2561;
import net.minecraft.class_310;

public class FabricClientCommandSource {
    private final class_310 client;

    public FabricClientCommandSource(class_310 client) {
        this.client = client;
    }

    public void sendFeedback(class_2561 message) {
        client.field_1705.method_1743().method_1812(message);
    }

    public void sendError(class_2561 message) {
        // Plain here; Fabric colours errors red.
        sendFeedback(message);
    }

    public class_310 getClient() {
        return client;
    }
}
