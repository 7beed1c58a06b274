package com.pelnetec.support.gdx.module;

import com.badlogic.gdx.utils.viewport.FitViewport;
import com.badlogic.gdx.utils.viewport.Viewport;

/**
 * Display configuration shared by every scene: an 800x480 world fitted into the window.
 */
public class ConfigModule {

    public Viewport viewport = new FitViewport(800, 480);
}
