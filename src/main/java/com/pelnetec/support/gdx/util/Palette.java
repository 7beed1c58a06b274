/*
 * Holds three shared RGBA text colours as constants; the private constructor stops the class from
 * being instantiated.
 */
package com.pelnetec.support.gdx.util;

import com.badlogic.gdx.graphics.Color;

/**
 * Text colours of the UI.
 */
public final class Palette {

    public static final Color TITLE = new Color(1f, 0.84f, 0.3f, 1f);
    public static final Color SUBTITLE = new Color(0.75f, 0.8f, 0.85f, 1f);
    public static final Color AMOUNT = new Color(1f, 0.95f, 0.4f, 1f);

    private Palette() {
    }
}
