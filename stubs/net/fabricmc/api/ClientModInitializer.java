// Stand-in for the Fabric loader's ClientModInitializer: the client entrypoint of a mod.
package net.fabricmc.api;

public interface ClientModInitializer {
    void onInitializeClient();
}
