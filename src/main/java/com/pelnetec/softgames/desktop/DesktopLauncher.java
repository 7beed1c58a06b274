/*
 * Desktop entry point that opens a fixed 800x480 window and hands a new BaseGame to the LWJGL3
 * backend, which then calls its create, pause and dispose.
 */
package com.pelnetec.softgames.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.pelnetec.softgames.base.BaseGame;

/**
 * Starts the game in an 800x480 desktop window.
 */
public class DesktopLauncher {

    public static void main(String[] args) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("Gin Rummy");
        config.setWindowedMode(800, 480);
        // The constructor runs the game loop and returns only after the window closes.
        new Lwjgl3Application(new BaseGame(), config);
    }
}
