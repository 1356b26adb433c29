package com.example.bedrockfinder;

/** Started on its own thread by BedrockFinderMod.openGui. */
public class GuiOpener implements Runnable {
    @Override
    public void run() {
        // Calls openGuiReal on whichever thread runs this.
        BedrockFinderMod.openGuiReal();
    }
}
